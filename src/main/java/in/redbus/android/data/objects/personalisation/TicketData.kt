/*
 * Gson-mapped ticket summary of tin, source and destination, each an empty string by default.
 */
package `in`.redbus.android.data.objects.personalisation

import com.google.gson.annotations.SerializedName

data class TicketData(
    @SerializedName(value = "tin") val tin: String = "",
    @SerializedName(value = "source") val source: String = "",
    @SerializedName(value = "destination") val destination: String = "",
)

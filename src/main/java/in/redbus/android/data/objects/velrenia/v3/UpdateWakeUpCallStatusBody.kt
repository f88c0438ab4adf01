/*
 * Gson request body sending an integer status for a given tin.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class UpdateWakeUpCallStatusBody(
    @SerializedName("status")
    val status: Int,
    @SerializedName("tin")
    val tin: String
)

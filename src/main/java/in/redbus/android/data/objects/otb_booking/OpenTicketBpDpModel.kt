/*
 * Gson model shared by the bpList and dpList entries of OpenTicketBpDpResponse: a name, an address
 * and scheduledAt strings.
 */
package `in`.redbus.android.data.objects.otb_booking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation.
 */
data class OpenTicketBpDpModel(
    @Expose
    @SerializedName("bpName")
    val bpName: String,
    @Expose
    @SerializedName("bpAddress")
    val bpAddress: String,
    @Expose
    @SerializedName("scheduledAt")
    val scheduledAt: List<String>
)

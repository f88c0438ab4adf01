/*
 * Request body for a rebook status call, serialized by Gson under the JSON keys given in each
 * annotation.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class RebookStatusRequestBody(
    @SerializedName("onwardItemUuid")
    val onwardItemUuid: String,
    @SerializedName("rs")
    val rs: Int?,
    @SerializedName("status")
    val status: String
)

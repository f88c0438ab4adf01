/*
 * Gson-serialized request naming an order and order item by their identifiers.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

/**
 * showSavedNeftDetails defaults to false, so it is sent as false unless a caller sets it.
 */
data class RefundRequestBody(
    @SerializedName("orderUuid")
    val orderUuid: String,

    @SerializedName("orderItemUuid")
    val orderItemUuid: String,

    @SerializedName("showSavedNeftDetails")
    val showSavedNeftDetails: Boolean = false
)

/*
 * Gson-mapped response holding a refund message and amount, the order and order-item identifiers,
 * a flag for showing the refund breakup link, and NEFT form and account details.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any field missing from the JSON.
 */
data class RefundNeftResponseBody(

    @SerializedName("refundMsg")
    var refundMsg: String?,

    @SerializedName("refundAmount")
    var refundAmount: RefundAmount?,

    @SerializedName("orderUuid")
    var orderUuid: String?,

    @SerializedName("orderItemUuid")
    var orderItemUuid: String?,

    @SerializedName("showRefundBreakupLink")
    var showRefundBreakupLink: Boolean?,

    @SerializedName("formDetails")
    var formDetails: FormDetails?,

    @SerializedName("accountDetails")
    var accountDetails: AccountDetails?
)

/*
 * Gson-mapped result of a NEFT submission, carrying a status and an optional error message and
 * disbursal request id.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit ErrorMsg and DisbursalRequestID, which default to null.
 */
data class RefundNeftSubmitResponse(
    @SerializedName("Status")
    var Status: String,

    @SerializedName("ErrorMsg")
    var ErrorMsg: String? = null,

    @SerializedName("DisbursalRequestID")
    var DisbursalRequestID: String? = null
)

/*
 * Gson-serialized body that submits NEFT details for one order item, keyed by PascalCase JSON
 * names.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit DisbursalId, which defaults to empty, and IsSave, which defaults to false.
 */
data class RefundNeftSubmitRequestBody(

    @SerializedName("OrderId")
    var OrderId: String,

    @SerializedName("OrderItemUuid")
    var OrderItemUuid: String,

    @SerializedName("DisbursalId")
    var DisbursalId: String= "",

    @SerializedName("NeftDetails")
    var NeftDetails : Map<String, String>,

    @SerializedName("IsSave")
    var IsSave: Boolean = false
)

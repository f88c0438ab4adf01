/*
 * Request body for creating a payment, written by Gson under the keys given in @SerializedName.
 * Every parameter has a default, so callers pass only what applies. Unset ints go out as 0 and
 * booleans as false. Strings left null are dropped from the JSON unless Gson is set to serialize
 * nulls.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

class CreatePaymentRequest(
    @SerializedName("PgId") val pgId: Int = 0,
    @SerializedName("PgType") val pgType: Int = 0,
    @SerializedName("offlinePg") val isOfflinePg: String? = null,
    @SerializedName("CardNo") val cardNo: String? = null,
    @SerializedName("DBTBankName") val dbtBankName: String? = null,
    @SerializedName("preferredIns") val preferredInstrumentSelected: Int = 0,
    @SerializedName("savedCard") val savedCardSelected: Int = 0,
    @SerializedName("IsAsyncPay") val isAsyncPayEnabled: Boolean = false,
    @SerializedName("SId") val sId: Int = 0,
    @SerializedName("IId") val iId: Int = 0,
    @SerializedName("CId") val cId: Int = 0,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("IsAmbassadorBooking") val isAmbassadorBooking: Boolean = false
)

/*
 * Models the JSON reply to applying an offer code, read by Gson through @SerializedName keys that
 * mix lower-case, camel-case and capitalised forms and are matched case-sensitively. The outer
 * class carries the status, code type, OTP hash and wallet flag, one OfferData object and a list
 * of CashBackData entries. The two nested classes share most keys but differ in some types.
 */
package com.lorralin.vehicledetail.entities.reqres

import com.google.gson.annotations.SerializedName

class TryAndApplyOfferResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("codetype")
    val codeType: String,
    @SerializedName("otphash")
    val otpHash: String,
    @SerializedName("data")
    val offerData: OfferData,
    @SerializedName("cashBackData")
    val cashBackData: List<CashBackData>,
    @SerializedName("BusinessUnit")
    val businessUnit: String,
    @SerializedName("IsCashBackOffer")
    val isCashBackOffer: Boolean,
    @SerializedName("disableWallet")
    val isDisableWallet: Boolean
) {
    class OfferData(
        @SerializedName("Value")
        val offerValue: Float,
        @SerializedName("Message")
        val message: String,
        @SerializedName("Code")
        val code: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("Response")
        val response: String,
        @SerializedName("OType")
        val oType: String,
        @SerializedName("OExpiryDays")
        val oExpiryDays: Int,
        @SerializedName("StatusCode")
        val statusCode: Int,
        @SerializedName("PgTypeId")
        val pgTypeId: String
    )
    /**
     * Unlike OfferData, OType is read here as an Int rather than a String, there is no PgTypeId,
     * and this is a data class, so two entries with equal values compare equal.
     */
    data class CashBackData(
        @SerializedName("Value")
        val cashBackValue: Float,
        @SerializedName("Message")
        val message: String,
        @SerializedName("Code")
        val code: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("Response")
        val response: String,
        @SerializedName("OType")
        val oType: Int,
        @SerializedName("OExpiryDays")
        val OExpiryDays: Int,
        @SerializedName("StatusCode")
        val statusCode: Int
    )
}

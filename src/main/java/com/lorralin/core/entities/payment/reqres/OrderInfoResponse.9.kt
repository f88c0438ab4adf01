package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

class OrderInfoResponse {

    /**
     * Keys with an alternate are read under either spelling, but Gson writes only the first name.
     * Gson builds this class without calling its constructor, so a missing key leaves a non-null
     * String, object or list property null at runtime, and a missing Boolean false.
     */
    data class OfferResponse(
        @SerializedName("BusinessUnit", alternate = ["businessUnit"]) val businessUnit: String,
        @SerializedName("cashBackData") val cashBackData: List<CashBackData>?,
        @SerializedName("codetype") val codeType: String,
        @SerializedName("data") val offerData: OfferDataResponse,
        @SerializedName("fallBackOffer") val fallBackOffer: PaymentOfferResponse.BackBtnDisplay?,
        @SerializedName("IsCashBackOffer", alternate = ["isCashBackOffer"]) val isCashBackOffer: Boolean,
        @SerializedName("isSavedCardDisabled") val isSavedCardDisabled: Boolean,
        @SerializedName("isWalletDisabled") val isWalletDisabled: Boolean,
        @SerializedName("pgID") val pgOfferAllowedPayment: List<PgOfferAllowedPayment>?,
        @SerializedName("status") val status: String,
        @SerializedName("walletMessage") val walletMessage: String?,
        @SerializedName("isBinBasedOffer") val isBinBasedOffer: Boolean,
    ) {
        /**
         * Properties typed Any hold whatever shape the JSON has: Gson turns a number into Double,
         * an object into a map and a string into String.
         */
        data class CashBackData(
            @SerializedName("Category", alternate = ["category"]) val category: Any,
            @SerializedName("Code", alternate = ["code"]) val code: String,
            @SerializedName("CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any,
            @SerializedName("Description", alternate = ["description"]) val description: String,
            @SerializedName("Message", alternate = ["message"]) val message: String,
            @SerializedName("OExpiryDays", alternate = ["oExpiryDays"]) val oExpiryDays: Int,
            @SerializedName("OType", alternate = ["oType"]) val oType: String,
            @SerializedName("PgTypeId", alternate = ["pgTypeId"]) val pgTypeId: Any,
            @SerializedName("Response", alternate = ["response"]) val response: String,
            @SerializedName("StatusCode", alternate = ["statusCode"]) val statusCode: Int,
            @SerializedName("Value", alternate = ["value"]) val value: Double
        )

        /**
         * The offerCategory default never runs under Gson. An absent key still leaves it null.
         */
        data class OfferDataResponse(
            @SerializedName("Category", alternate = ["category"]) val category: Any,
            @SerializedName("Code", alternate = ["code"]) val code: String,
            @SerializedName("CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any?,
            @SerializedName("Description", alternate = ["description"]) val description: String,
            @SerializedName("Message", alternate = ["message"]) val message: String,
            @SerializedName("OExpiryDays", alternate = ["oExpiryDays"]) val oExpiryDays: Int,
            @SerializedName("OType", alternate = ["oType"]) val oType: String,
            @SerializedName("PgTypeId", alternate = ["pgTypeId"]) val pgTypeId: String,
            @SerializedName("Response", alternate = ["response"]) val response: String,
            @SerializedName("StatusCode", alternate = ["statusCode"]) val statusCode: Int,
            @SerializedName("Value", alternate = ["value"]) val value: Double,
            @SerializedName("offerCategory") val offerCategory: String? = null
        )
    }
}

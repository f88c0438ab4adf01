package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

 class OrderInfoResponse {


    class ItemInfoResponse {
        /**
         * The "" default stays only when the key is absent. An explicit JSON null overwrites it.
         */
        @SerializedName("name")
        private val name: String? = ""


        /**
         * Gson reads passengerCardNumber as Any?, so it comes back as a Double, String or map
         * depending on the JSON. A missing age becomes 0.
         */
        data class PassengerResponse(
            @SerializedName("age")
            val age: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("gender")
            val gender: String?,
            @SerializedName("seatNo")
            val seatNo: String?,
            @SerializedName("berthPreference")
            val berthPreference: String?,
            @SerializedName("childBerthFlag")
            val childBerthFlag: Boolean?,
            @SerializedName("concessionOpted")
            val concessionOpted: Boolean?,
            @SerializedName("foodPreference")
            val foodPreference: String?,
            @SerializedName("isPrimaryPassenger")
            val isPrimaryPassenger: Boolean?,
            @SerializedName("nationality")
            val nationality: String?,
            @SerializedName("passengerBedrollChoice")
            val passengerBedrollChoice: Boolean?,
            @SerializedName("passengerCardNumber")
            val passengerCardNumber: Any?,
            @SerializedName("passengerCardType")
            val passengerCardType: String,
            @SerializedName("passengerICardFlag")
            val passengerICardFlag: Boolean?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("MPaxList")
            val MPaxList: Mpaxlist?,
        )

        /**
         * The detailed message key starts with a capital D, unlike the other two.
         */
        data class TentativeError(
            @SerializedName("customErrorMessage")
            val customErrorMessage: String?,
            @SerializedName("customErrorCode")
            val customErrorCode: String?,
            @SerializedName("DetailedErrorMessage")
            val detailedErrorMessage: String?
        )
    }

    /**
     * Gson accepts either capitalisation for BusinessUnit and IsCashBackOffer. With no no-arg
     * constructor, Gson skips Kotlin's null checks, so a missing key leaves null even in a
     * non-null field, and false in a Boolean.
     */
    data class OfferResponse(
        @SerializedName(value = "BusinessUnit", alternate = ["businessUnit"])
        val businessUnit: String,
        @SerializedName("cashBackData")
        val cashBackData: List<CashBackData>?,
        @SerializedName("codetype")
        val codeType: String,
        @SerializedName("data")
        val offerData: OfferDataResponse,
        @SerializedName("fallBackOffer")
        val fallBackOffer: PaymentOfferResponse.BackBtnDisplay?,
        @SerializedName(value = "IsCashBackOffer", alternate = ["isCashBackOffer"])
        val isCashBackOffer: Boolean,
        @SerializedName("isSavedCardDisabled")
        val isSavedCardDisabled: Boolean,
        @SerializedName("isWalletDisabled")
        val isWalletDisabled: Boolean,
        @SerializedName("pgID")
        val pgOfferAllowedPayment: List<PgOfferAllowedPayment>?,
        @SerializedName("status")
        val status: String,
        @SerializedName("walletMessage")
        val walletMessage: String?,
        @SerializedName("isBinBasedOffer")
        val isBinBasedOffer: Boolean
    )

}

/*
 * Describes the JSON payload listing a user's stored payment options as Kotlin data classes bound
 * by Gson. The top-level response holds an optional list of preferred instruments, a saved-cards
 * block, a saved-VPA block and an optional customer id. Each nested class maps one JSON object
 * through its @SerializedName keys. No logic runs here: Gson fills the fields and callers read
 * them.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * The property savedUPIs reads the JSON key SavedVpas, so a rename on either side must keep the
 * annotation in step.
 */
data class UserSpecificPaymentInstrumentsResponse(
    @SerializedName("PreferredInstruments")
    val preferredInstruments: List<PreferredInstruments>?,
    @SerializedName("SavedCards")
    val savedCards: SavedCards,
    @SerializedName("SavedVpas")
    val savedUPIs: SavedUPIs,
    @SerializedName("KredivoCustomerId")
    val kredivoCustomerId: String?,
) {

    /**
     * Type is a raw string kept beside Data, which reuses the nested instrument class from
     * PaymentInstrumentsResponse, so changing that class also changes the shape parsed here.
     */
    data class PreferredInstruments(
        @SerializedName("Type")
        val type: String,
        @SerializedName("Data")
        val data: PaymentInstrumentsResponse.PaymentSectionResponse.PaymentInstrumentResponse,
    )

    /**
     * The user_cards JSON object becomes a map whose keys are the object's own keys; when the
     * object is absent, the map is null.
     */
    data class SavedCards(
        @SerializedName("status")
        val status: Int,
        @SerializedName("msg")
        val msg: String?,
        @SerializedName("showTokenizationNudge")
        val showTokenizationNudge: Boolean?,
        @SerializedName("defaultTokenization")
        val defaultTokenization: Boolean?,
        @SerializedName("user_cards")
        val savedCards: Map<String, SavedCard>?,
    ) {

        /**
         * isExpired and cardCvv arrive as integers rather than booleans. isDisabled and clientId
         * have no annotation, so Gson matches them by their Kotlin names. cardNumber is the only
         * var, so it can be reassigned after parsing.
         */
        data class SavedCard(
            @SerializedName("isDomestic")
            val isDomestic: String,
            @SerializedName("expiry_month")
            val expiryMonth: String,
            @SerializedName("card_mode")
            val cardMode: String,
            @SerializedName("is_expired")
            val isExpired: Int,
            @SerializedName("card_cvv")
            val cardCvv: Int,
            @SerializedName("card_no")
            var cardNumber: String,
            @SerializedName("card_token")
            val cardToken: String,
            @SerializedName("card_name")
            val cardName: String,
            @SerializedName("card_type")
            val cardType: String,
            @SerializedName("expiry_year")
            val expiryYear: String,
            @SerializedName("name_on_card")
            val nameOnCard: String,
            @SerializedName("card_brand")
            val cardBrand: String,
            @SerializedName("card_bin")
            val cardBin: String,
            @SerializedName("card_fingerprint")
            val cardFingerprint: String,
            @SerializedName("S_Id")
            val sectionId: Int,
            @SerializedName("Id")
            val instrumentId: Int,
            @SerializedName("IsFC_Enabled")
            val isFraudCheckEnabled: Boolean,
            @SerializedName("IsPS_Enabled")
            val isPubSubEnabled: Boolean,
            @SerializedName("PS_Time")
            val psTime: Int,
            @SerializedName("tokenizeSupport")
            val tokenizeSupport: Boolean,
            @SerializedName("token_details")
            val tokenDetails: TokenizationDetails?,
            val isDisabled: Boolean = false,
            val clientId: Int? = null,
        )
    }

    /**
     * Follows the same pattern as saved cards: the user_vpas object becomes a map keyed by its
     * JSON keys, or null when absent.
     */
    data class SavedUPIs(
        @SerializedName("user_vpas")
        val userUPIs: Map<String, UserUPI>?,
    ) {

        /**
         * isDisabled has no annotation, so Gson reads it from a key of that exact name. Both VPA
         * strings are nullable.
         */
        data class UserUPI(
            @SerializedName("UserVpa")
            val savedUpiID: String?,
            @SerializedName("PaasVpaId")
            val upiPaasId: String?,
            @SerializedName("S_Id")
            val sectionId: Int,
            @SerializedName("Id")
            val instrumentId: Int,
            @SerializedName("IsPS_Enabled")
            val isPubSubEnabled: Boolean = true,
            @SerializedName("PS_Time")
            val pubSubPollingTime: Int,
            val isDisabled: Boolean = false,
        )
    }

    /**
     * par and tokenization_status may be null, while cvv_less_support is declared as a non-null
     * Boolean.
     */
    data class TokenizationDetails(
        @SerializedName("par")
        val par: String?,
        @SerializedName("tokenization_status")
        val tokenizationStatus: String?,
        @SerializedName("cvv_less_support")
        val isSavedCardCvvLessSupportEnabled: Boolean,
    )
}

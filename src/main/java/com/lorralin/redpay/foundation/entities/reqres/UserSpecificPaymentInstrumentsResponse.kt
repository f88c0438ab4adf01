/*
 * Holds the Gson-mapped response listing a user's payment instruments: an optional list of
 * preferred instruments, a saved-cards block whose cards sit in a string-keyed map, and an
 * optional customer id string. Each @SerializedName ties a property to its JSON key, so renaming a
 * property is safe but changing an annotation breaks parsing.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class UserSpecificPaymentInstrumentsResponse(
    @SerializedName("PreferredInstruments")
    val preferredInstruments: List<PreferredInstruments>?,
    @SerializedName("SavedCards")
    val savedCards: SavedCards,
    @SerializedName("KredivoCustomerId")
    val kredivoCustomerId: String?,
) {
  /**
   * Data reuses the instrument type nested in PaymentInstrumentsResponse, so a preferred entry has
   * the same shape as an instrument from that response, and Type is kept as a raw string.
   */
  data class PreferredInstruments(
      @SerializedName("Type")
      val type: String,
      @SerializedName("Data")
      val data: PaymentInstrumentsResponse.PaymentSectionResponse.PaymentInstrumentResponse
  )

  /**
   * The card map sits under the JSON key user_cards but is exposed as savedCards, the same name as
   * the outer property, so the outer path reads savedCards.savedCards.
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
     * cardNumber is a var, so it can be reassigned after parsing, while is_expired arrives as an
     * Int rather than a Boolean; isDisabled and clientId have no annotation, so Gson matches them
     * by their Kotlin names.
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
        val clientId: Int? = null
    )
  }
  /**
   * Declared in the outer class rather than in SavedCards, yet SavedCard can still name it
   * directly because nested classes see their enclosing scopes.
   */
  data class TokenizationDetails(
      @SerializedName("par")
      val par: String?,
      @SerializedName("tokenization_status")
      val tokenizationStatus: String?
  )
}

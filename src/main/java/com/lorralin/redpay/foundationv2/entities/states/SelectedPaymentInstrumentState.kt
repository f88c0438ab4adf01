/*
 * Holds the immutable state of one chosen payment instrument: flags for confirmation, sign-in and
 * phone verification, form post data, nested UPI ID and card entry states, and a fraud-check
 * result container that starts empty. The instrument ids are read from the wrapped instrument data
 * on construction. The card draft keeps one state per input field and derives the expiry month and
 * year from the expiry text.
 */
package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse

// Keeping payment instrument specific data based on selected payment instrument type and selection state
data class SelectedPaymentInstrumentState(
    val paymentInstrumentState: PaymentInstrumentState,
    val isConfirmed: Boolean = false,
    val paymentInstrumentFormPostData: String? = null,
    val isSignInRequired: Boolean = false,
    val isPhoneNumberVerificationRequired: Boolean = false,
    val upiIdValidationState: UpiIdValidationState? = null,
    val phoneNumber: String? = null,
    val cardDraftState: CardDraftState? = null,
    val additionalFieldState: AdditionalFieldState? = null,
    val additionalPaymentInstrumentData: Map<String, String>? = null,
    val fraudCheckState: RedPayDataContainer<FraudCheckResponse> = RedPayDataContainer.Empty
) : State {

    /**
     * Set in the class body, so copy() recomputes these ids from the new paymentInstrumentState,
     * but they are not part of equals, hashCode or toString.
     */
    val instrumentId: Int = paymentInstrumentState.paymentInstrumentData.instrumentId
    val uniqueID: Int? = paymentInstrumentState.paymentInstrumentData.uniqueID

    /**
     * The two validity flags are nullable, so null is kept apart from an explicit false.
     */
    data class UpiIdValidationState(
        val isValidUsingRegex: Boolean? = null,
        val loading: Boolean = false,
        val upiId: String? = null,
        val isValid: Boolean? = null,
        val exception: Exception? = null,
        val isSaveUPIToggleEnabled: Boolean? = false,
    ) : State

    /**
     * securityCodeTitle has no default, so every card draft must be given one.
     */
    data class CardDraftState(
        val card: Card? = null,
        val cardNumberState : CardFieldState = CardFieldState(),
        val expiryDate : CardFieldState? = CardFieldState(),
        val cvv : CardFieldState? = CardFieldState(),
        val cardHolderName : CardFieldState? = CardFieldState(),
        val isAllowedToSaveCard: Boolean = false,
        val isOptedToSaveCard: Boolean = false,
        val isCvvOptional: Boolean = false,
        val isExpiryDateOptional: Boolean = false,
        val isCardHolderNameOptional: Boolean = false,
        val showTokenizationNudge: Boolean = false,
        val isTokenizationNudgeShown: Boolean = false,
        val isCardNumberValid: Boolean = false,
        val securityCodeTitle: String,
        val saveCardText: String? = null,
        val errorMessage: String? = null,
        val cardBrandIdIdentifiedFromAPI: Int = 0,
        val optionalCvvExpiryDateItems: List<String> = emptyList(),
        val additionalFieldState: AdditionalFieldState = AdditionalFieldState()

    ){
        /**
         * Takes the first two characters, so "08/27" gives "08". Empty text gives "", and the
         * result is null only when expiryDate is null.
         */
        fun getExpiryMonth() = expiryDate?.textValue?.take(2)

        /**
         * Blank text gives null. Otherwise the text is trimmed and its last two characters are
         * prefixed, so "08/27" with "20" gives "2027".
         */
        fun getExpiryYear(yearPrefix: String) =  expiryDate?.textValue?.takeIf { it.isNotBlank() }?.trim()?.takeLast(2)?.let { "$yearPrefix$it" }

        /**
         * Text and error details for one card input field.
         */
        data class CardFieldState(
            val textValue: String = "",
            val isError: Boolean = false,
            val errorMessage: String? = null,
            val isBinBasedOfferApplied: Boolean = false,
        )
    }

}

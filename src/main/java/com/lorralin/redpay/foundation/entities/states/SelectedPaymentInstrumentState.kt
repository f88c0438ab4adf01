/*
 * Holds the immutable state for the payment instrument the user has picked. It tracks
 * confirmation, sign-in and phone-verification flags, optional UPI ID validation, a card being
 * typed in, extra fields and the fraud-check result. The card draft keeps the expiry as one string
 * and derives the month and year from it. All of these are data classes, so updates go through
 * copy.
 */
package com.lorralin.redpay.foundation.entities.states

import androidx.annotation.ColorRes
import com.alrovex.flywheel.State
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckResponse

data class SelectedPaymentInstrumentState(
    val paymentInstrumentState: PaymentInstrumentState,
    val isConfirmed: Boolean = false,
    val paymentInstrumentFormPostData: String? = null,
    val isSignInRequired: Boolean = false,
    val isPhoneNumberVerificationRequired: Boolean = false,
    val upiIdValidationState: UpiIdValidationState? = null,
    val phoneNumber : String? = null,
    val cardDraftState: CardDraftState? = null,
    val additionalFieldState: AdditionalFieldState? = null,
    val additionalPaymentInstrumentData: Map<String, String>? = null,
    val fraudCheckState: RedPayDataContainer<FraudCheckResponse> = RedPayDataContainer.Empty
): State {
    /**
     * This is read from paymentInstrumentState when the object is built, and again on each copy,
     * so it cannot drift from the wrapped instrument.
     */
    val instrumentId = paymentInstrumentState.paymentInstrumentData.instrumentId

    data class CardDraftState(
        val card: Card? = null,
        val cardNumberState: CardNumberState = CardNumberState(),
        val expiryDate: String? = null,
        val cvv: String? = null,
        val cardHolderName: String? = null,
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
        val optionalCvvExpiryDateItems: List<String> = emptyList(),
        val additionalFieldState : AdditionalFieldState = AdditionalFieldState()
    ) {
        /**
         * Takes the first two characters with no trimming, so "08/27" gives "08". A null
         * expiryDate gives null.
         */
        val expiryMonth: String?
            get() = expiryDate?.take(2)

        /**
         * Trims, keeps the last two characters and adds the prefix. With expiryDate " 08/27 " and
         * prefix "20", the result is "2027". A null or blank expiryDate gives null.
         */
        fun getExpiryYear(yearPrefix:String): String? {
            return if (!expiryDate.isNullOrBlank()) {
                val year = expiryDate.trim()
                "$yearPrefix${year.takeLast(2)}"
            } else {
                null
            }
        }

        /**
         * An empty cardNumber is the default before any input.
         */
        data class CardNumberState(
            val cardNumber: String = "",
            val isError : Boolean = false,
            val errorMessage: String? = null,
            @ColorRes val errorMessageColor: Int? = null
        )
    }

    /**
     * The two validity flags stay null until a result is set.
     */
    data class UpiIdValidationState(
        val isValidUsingRegex: Boolean? = null,
        val loading: Boolean = false,
        val upiId: String? = null,
        val isValid: Boolean? = null,
        val exception: Exception? = null
    ) : State
}

package com.lorralin.redpay.foundationv2.entities.states.itemstates

import androidx.annotation.DrawableRes

import com.lorralin.redpay.foundationv2.entities.reqres.visa.CardEligibilityCheckResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayItemState

/**
 * Represents a saved card item state extending [RedPayItemState].
 *
 * This data class encapsulates the information of a saved card.
 *
 * @property id The unique identifier for the card item.
 * @property type The type of the item.
 * @property nameOnCard The name of the cardholder.
 * @property cardName The name identifier for the card.
 * @property expiryYear The year part of the card's expiry date.
 * @property expiryMonth The month part of the card's expiry date.
 * @property cardType The type of the card.
 * @property cardToken The token associated with the card.
 * @property cardFingerPrint The fingerprint of the card.
 * @property cardMode The mode of the card.
 * @property cardCVV The CVV of the card.
 * @property cardNumber The card number.
 * @property cardBrand The brand of the card.
 * @property cardBin The BIN (Bank Identification Number) of the card.
 * @property isDomestic Indicator if the card is domestic.
 * @property cardLogoDrawableResId The drawable resource ID for the card logo.
 * @property card An optional [CardEligibilityCheckResponse.Payload.InnerPayload.Card] object with detailed card information.
 * @property isEnrolledForVisaNoOtp Indicates if the card is enrolled for Visa No OTP.
 * @property isVisible Indicates if the item is visible.
 */
data class SavedCardItemState(
    override val id: Int,
    override val type: Int,
    val nameOnCard: String,
    val cardName: String,
    val expiryYear: String,
    val expiryMonth: String,
    val cardType: String,
    val cardToken: String,
    val cardFingerPrint: String,
    val cardMode: String,
    val cardCVV: Int,
    val cardNumber: String,
    val cardBrand: String,
    val cardBin: String,
    val isDomestic: String,
    @DrawableRes val cardLogoDrawableResId: Int,
    val card: CardEligibilityCheckResponse.Payload.InnerPayload.Card?,
    val isEnrolledForVisaNoOtp: Boolean,
    val isVisible: Boolean,
) : RedPayItemState

/*
 * Holds one saved card's details as an immutable data class that implements RedPayItemState,
 * supplying the id and type that interface declares; equality and copy come from all listed
 * fields.
 */
package com.lorralin.redpay.foundation.entities.states.itemstates

import androidx.annotation.DrawableRes
import com.lorralin.redpay.foundation.entities.reqres.visa.CardEligibilityCheckResponse
import com.lorralin.redpay.foundation.entities.states.RedPayItemState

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
    val isVisible: Boolean
) : RedPayItemState

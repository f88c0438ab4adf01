/*
 * Holds one card's eligibility outcome: its identifiers, BIN, token, check flags and the card
 * object from the eligibility response.
 */
package com.lorralin.redpay.foundationv2.entities.data.dortarix

import com.lorralin.redpay.foundationv2.entities.reqres.visa.CardEligibilityCheckResponse

data class CardEligibilityCheckData(
    val sectionId: Int,
    val instrumentId: Int,
    val cardAlias: String,
    val cardBin: String,
    val cardToken: String,
    val isEligibleForVies: Boolean,
    val isEligibleForNativeOtp: Boolean,
    val isEnrolledForVies: Boolean,
    val isUserOptedForVies: Boolean,
    val expired: Boolean,
    val card: CardEligibilityCheckResponse.Payload.InnerPayload.Card
) {
    /**
     * True when either VIES flag is set, so a card the user opted in but isn't enrolled still
     * counts.
     */
    val isEnrolled: Boolean
        get() = isEnrolledForVies || isUserOptedForVies
}

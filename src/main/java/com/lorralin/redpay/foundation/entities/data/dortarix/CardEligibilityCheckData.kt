/*
 * Holds one card's eligibility flags together with its identifiers and the card object from the
 * eligibility response.
 */
package com.lorralin.redpay.foundation.entities.data.dortarix

import com.lorralin.redpay.foundation.entities.reqres.visa.CardEligibilityCheckResponse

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
     * True when either the enrolment flag or the opt-in flag is set; the expired flag is not
     * considered.
     */
    val isEnrolled: Boolean
        get() {
            return isEnrolledForVies || isUserOptedForVies
        }
}

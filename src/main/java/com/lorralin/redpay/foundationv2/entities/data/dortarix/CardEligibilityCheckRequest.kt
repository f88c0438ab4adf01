/*
 * Asks for an eligibility check of several cards against one order and amount.
 */
package com.lorralin.redpay.foundationv2.entities.data.dortarix

data class CardEligibilityCheckRequest(
    val orderId: String,
    val amount: String,
    val cards: List<Card>,
    val checkIsEligibleForNativeOtp: Boolean = true,
    val checkIsEligibleForVies: Boolean = true,
) {
    data class Card(
        val bin: String,
        val alias: String,
        val cardToken: String,
        val sectionId: Int,
        val instrumentId: Int,
    )
}

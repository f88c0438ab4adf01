/*
 * Carries a wallet balance reply: core, offer and total amounts, one currency, wallet flags and
 * optional offers.
 */
package com.lorralin.core.entities.profile

data class WalletBalanceResponse(
    val coreBalance: Double,
    val currency: String,
    val debitAmountBreakUp: Any?,
    val isSoftLogin: Boolean,
    val isWalletEnabled: Boolean,
    val offerBalance: Double,
    val offers: List<WalletOfferResponse>?,
    val totalBalance: Double
)

/*
 * Holds wallet balances, usable amounts and flags as a kotlinx.serialization model; every field is
 * nullable and defaults to null, so a payload that lacks any key still decodes.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

/**
 * Amounts are typed as Double, but splitPercent, maxUsable and maxSplitPerc are Strings, so code
 * must parse them before doing arithmetic with them.
 */
@Serializable
data class WalletResponse(
    val totalWalletBalance: Double? = null,
    val totalDeductable: Double? = null,
    val walletOffer: Double? = null,
    val walletCore: Double? = null,
    val walletOfferUsable: Double? = null,
    val walletCoreUsable: Double? = null,
    val isWalletEnabled: Boolean? = null,
    val currency: String? = null,
    val message: String? = null,
    val isWalletSplit: Boolean? = null,
    val splitPercent: String? = null,
    val maxUsable: String? = null,
    val maxSplitPerc: String? = null,
    val noteOnPayableAmt: String? = null,
    val isWalletPreselect: Boolean? = null,
    val isNewUser: Boolean? = null
)

/*
 * Immutable snapshot of a wallet's link state, balance and display text.
 */
package com.lorralin.redpay.foundation.entities.data

/**
 * Only the first five fields are required; isUserOptedToLink is a nullable Boolean, so null stays
 * distinct from an explicit false.
 */
data class WalletStatus(
    val isLinked: Boolean,
    val balanceAmount: Double?,
    val formattedBalanceAmount: String?,
    val callToActionText: String?,
    val messageWithColor : Pair<String, Int>?,
    val isDisabled: Boolean = false,
    val displayLinkedIcon: Boolean = false,
    val isWalletLinkingEnabled: Boolean = false,
    val isUserOptedToLink: Boolean? = null,
    val disabledDisplayText: String? = null
)

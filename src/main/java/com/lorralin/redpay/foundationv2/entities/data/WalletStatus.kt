package com.lorralin.redpay.foundationv2.entities.data

/**
 * Data class indicating wallet status
 * @param isLinked If user has linked wallet
 * @param balanceAmount Balance amount in wallet
 * @param formattedBalanceAmount Formatted amount string
 * @param callToActionText CTA text
 * @param messageWithColor message with color
 * @param isDisabled is disabled
 * @param displayLinkedIcon should show linked icon
 */
data class WalletStatus(
    val isLinked: Boolean,
    val balanceAmount: Double?,
    val formattedBalanceAmount: String?,
    val callToActionText: String?,
    val messageWithColor: Pair<String, Int>?,
    val isDisabled: Boolean = false,
    val displayLinkedIcon: Boolean = false,
    val isWalletLinkingEnabled: Boolean = false,
    val isUserOptedToLink: Boolean? = null
)

package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.WalletData

/**
 * Wrapper for wallet and score data.
 */
data class WalletHomeMeta(
    val wallets: WalletData?,
    val score: String
)

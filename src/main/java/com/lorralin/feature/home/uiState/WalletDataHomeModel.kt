package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.WalletData

/**
 * Model for the wallet section.
 *
 * @property wallets  Wallet data, may be null
 * @property score    Score string
 * @property header   Section header title
 */
data class WalletDataHomeModel(
    val wallets: WalletData?,
    val score: String,
    val header: String
)

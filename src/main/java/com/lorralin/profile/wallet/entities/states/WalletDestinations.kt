/*
 * Lists the wallet destinations; WalletScreenState picks one of the two screens as its start.
 */
package com.lorralin.profile.wallet.entities.states

enum class WalletDestinations {
    WALLET_SCREEN,
    WALLET_LOGGED_OUT_SCREEN,
    CASH_INFO_BS
}

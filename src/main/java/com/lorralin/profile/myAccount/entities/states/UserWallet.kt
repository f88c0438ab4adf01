/*
 * Wallet state: enabled by default, with no wallet details until they are supplied.
 */
package com.lorralin.profile.myAccount.entities.states

data class UserWallet(
    val isEnabled: Boolean = true,
    val walletData: UserWalletData? = null,
)

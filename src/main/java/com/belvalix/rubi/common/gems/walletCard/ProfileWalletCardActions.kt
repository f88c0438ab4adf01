/*
 * Defines the closed set of user actions a wallet card reports through its callback.
 */
package com.belvalix.rubi.common.gems.walletCard

sealed class ProfileWalletCardActions {
    object OnCardClick : ProfileWalletCardActions()
    object OnCtaClick : ProfileWalletCardActions()
    object OnInfoClick : ProfileWalletCardActions()
}

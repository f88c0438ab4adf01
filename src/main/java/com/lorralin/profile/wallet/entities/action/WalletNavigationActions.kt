/*
 * Navigation actions from the wallet, none carrying data: contextual login, refer-and-earn,
 * opening or closing the cash info bottom sheet, the wallet screen, and an FAQ web view.
 */
package com.lorralin.profile.wallet.entities.action

import com.alrovex.flywheel.NavigateAction

internal interface WalletNavigationActions : NavigateAction {
    object OpenContextualLoginActivity : WalletNavigationActions
    object OpenReferAndEarnScreen : WalletNavigationActions
    object OpenCashInfoBottomSheet : WalletNavigationActions
    object CloseCashInfoBottomSheet : WalletNavigationActions
    object OpenWalletScreen : WalletNavigationActions
    object OpenFAQWebView : WalletNavigationActions
}

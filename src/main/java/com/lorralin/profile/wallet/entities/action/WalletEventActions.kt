/*
 * Event actions for the wallet: one with no data, and a back press carrying a name.
 */
package com.lorralin.profile.wallet.entities.action

import com.alrovex.flywheel.Action

internal interface WalletEventActions : Action {
    object SendWalletClmEvent : WalletEventActions
    data class OnBackPressed(val name: String) : WalletEventActions
}

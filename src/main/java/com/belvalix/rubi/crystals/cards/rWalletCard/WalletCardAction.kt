/*
 * Sealed Action type for wallet cards, with WalletClicked for a click.
 */
package com.belvalix.rubi.crystals.cards.rWalletCard

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface WalletCardAction : Action {
    /**
     * As a plain class, each instance is equal only to itself.
     */
    class WalletClicked : WalletCardAction
}

/*
 * Closed set of three singleton actions, which a when expression can match exhaustively.
 */
package com.belvalix.rubi.common.gems.addonCard

sealed class AddOnCardAction {
    object OnSwitchToggle : AddOnCardAction()
    object OnCtaClick : AddOnCardAction()
    object OnOptInCtaClick : AddOnCardAction()
}

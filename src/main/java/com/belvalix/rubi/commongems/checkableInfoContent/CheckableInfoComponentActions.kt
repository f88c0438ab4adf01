/*
 * Lists a checkable info component's events as a closed action set.
 */
package com.belvalix.rubi.commongems.checkableInfoContent

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class CheckableInfoComponentActions : Action {
    object OnConfirmButtonCLickedAction : CheckableInfoComponentActions()
    object OnSecondaryTextClicked : CheckableInfoComponentActions()
    /**
     * The only action with a payload, carrying the selection state.
     */
    data class InfoComponentSelectedAction(val isSelected: Boolean) : CheckableInfoComponentActions()
}

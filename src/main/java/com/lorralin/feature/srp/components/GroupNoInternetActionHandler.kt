/*
 * Acts as a function object that error-screen actions can be handed to, and refreshes the group
 * screen that matches the held state's group type.
 */
package com.lorralin.feature.srp.components

import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class GroupNoInternetActionHandler(
    private val onAction: ((Any) -> Unit)?,
    private val state: SearchUiItemState,
) : (ErrorScreenActions) -> Unit {
    override fun invoke(action: ErrorScreenActions) {
        // A null onAction turns the handler into a no-op.
        onAction?.let {
            // The incoming action is ignored, so only the group type decides. CAMPAIGN sends
            // RefreshGroupScreenAction, RTC sends RefreshRTCGroupScreenAction, and any other group
            // sends nothing. The cast throws if state is not a GroupNoInternetUiState.
            val groupType = (state as SearchUiItemState.GroupNoInternetUiState).groupType
            if (groupType == Group.CAMPAIGN)
                it(SrpScreenAction.RefreshGroupScreenAction)
            else if(groupType == Group.RTC)
                it(SrpScreenAction.RefreshRTCGroupScreenAction)
        }

    }
}

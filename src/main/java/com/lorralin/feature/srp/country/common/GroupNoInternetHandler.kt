/*
 * Refreshes a group list after a no-internet error screen. It picks the refresh action from the
 * group type of the item it was built with and ignores the error-screen action passed in.
 */
package com.lorralin.feature.srp.country.common

import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class GroupNoInternetHandler(
    private val onAction: ((SrpScreenAction) -> Unit)?,
    private val item: SearchUiItemState
) : (ErrorScreenActions) -> Unit {
    override fun invoke(it: ErrorScreenActions) {
        if (onAction != null) {
            // The item must be a GroupNoInternetUiState; any other subtype makes this cast throw.
            val groupStateItem = item as SearchUiItemState.GroupNoInternetUiState
            // CAMPAIGN groups get RefreshGroupScreenAction and RTC groups get
            // RefreshRTCGroupScreenAction. Any other group type returns before onAction is called.
            onAction.invoke(
                if (groupStateItem.groupType == Group.CAMPAIGN) SrpScreenAction.RefreshGroupScreenAction
                else if (groupStateItem.groupType == Group.RTC) SrpScreenAction.RefreshRTCGroupScreenAction
                else return
            )
        }
    }
}

/*
 * Handles top app bar events. A navigation-item click first reports OnBackButtonPressed through
 * onAction and then calls onBack, so the action is sent before onBack runs. All other bar actions
 * are ignored.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions

internal class TopAppBarActionHandler(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val onBack: () -> Unit
) : (RTopAppBarActions) -> Unit {
    override fun invoke(it: RTopAppBarActions) {
        if (it is RTopAppBarActions.NavigationItemClicked) {
            onAction(OndcAutoLocationSearchActions.OnBackButtonPressed)
            onBack.invoke()
        }
    }
}

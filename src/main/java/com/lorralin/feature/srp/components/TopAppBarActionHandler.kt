/*
 * Turns top app bar events into callbacks: the navigation item calls onNavigate, and the primary
 * action asks through onAction for the calendar bottom sheet.
 */
package com.lorralin.feature.srp.components

import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction

class TopAppBarActionHandler(
    private val onNavigate: () -> Unit,
    private val onAction: (SrpNavigateAction) -> Unit,
) : (RTopAppBarActions) -> Unit {
    override operator fun invoke(it: RTopAppBarActions) {
        // Any other RTopAppBarActions value is ignored.
        when (it) {
            is RTopAppBarActions.NavigationItemClicked -> onNavigate()
            is RTopAppBarActions.OnPrimaryActionClicked -> {
                // Each click builds a new OpenCalendarBottomSheetDialog action.
                onAction(
                    SrpNavigateAction.OpenCalendarBottomSheetDialog(),
                )
            }
            else -> {}
        }
    }
}

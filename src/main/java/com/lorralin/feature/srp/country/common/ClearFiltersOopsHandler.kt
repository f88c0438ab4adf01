/*
 * Turns button clicks on an oops screen into filter-screen actions. The primary button asks to
 * clear the filters and passes true. The secondary button asks to open the filter bottom sheet and
 * passes false.
 */
package com.lorralin.feature.srp.country.common

import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.FilterScreenAction

internal class ClearFiltersOopsHandler(
    private val onAction: (FilterScreenAction) -> Unit
) : (OopsActions) -> Unit {
    override fun invoke(it: OopsActions) {
        // Any other oops action falls into the empty branch and is dropped.
        when (it) {
            is OopsActions.PrimaryActionClicked -> onAction(
                FilterScreenAction.ClearFilterButtonClickedAction(
                    true
                )
            )

            is OopsActions.SecondaryActionClicked -> onAction(
                FilterScreenAction.OpenFilterBottomSheetAction(
                    false
                )
            )

            else -> {

            }
        }
    }
}

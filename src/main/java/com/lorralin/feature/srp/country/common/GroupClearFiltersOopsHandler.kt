/*
 * Maps oops-screen button clicks in the grouped view onto filter actions. The primary button
 * clears all group filters. The secondary button opens the filter bottom sheet with false.
 */
package com.lorralin.feature.srp.country.common

import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.FilterScreenAction

internal class GroupClearFiltersOopsHandler(
    private val onAction: (FilterScreenAction) -> Unit
) : (OopsActions) -> Unit {
    override fun invoke(it: OopsActions) {
        // Other oops actions fall through to the empty branch and are ignored.
        when (it) {
            is OopsActions.PrimaryActionClicked -> onAction(
                FilterScreenAction.GroupClearAllFiltersAction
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

/*
 * Renders the filters oops message with the same button layout as the clear-all variant, but its
 * primary button sends ClearFilterButtonClicked(true) rather than the group-wide clear.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.FilterScreenActions

class FiltersOopsItem(private val onAction: ((Any) -> Unit)?){

    @Composable
    fun invoke(item: LazyItemScope) {
        // Without a callback the item is not composed at all.
        if(onAction != null)
            ShowFiltersOopsUiState(onAction = onAction, actionHandler = {
                when(it) {
                    is OopsActions.PrimaryActionClicked -> {
                        onAction(FilterScreenActions.ClearFilterButtonClicked(true))
                    }
                    is OopsActions.SecondaryActionClicked -> {
                        // The secondary button opens the filter bottom sheet with false, matching
                        // the clear-all variant.
                        onAction.invoke(FilterScreenActions.OpenFilterBottomSheet(false))
                    }
                }
            })
    }
}

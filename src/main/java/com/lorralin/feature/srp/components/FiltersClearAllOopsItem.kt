/*
 * Renders the filters oops message and maps its buttons to filter actions: the primary button
 * clears all group filters, and the secondary button opens the filter bottom sheet with false.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.oops.OopsActions
import com.lorralin.feature.srp.entities.actions.FilterScreenActions

class FiltersClearAllOopsItem(private val onAction: ((Any) -> Unit)?){

    @Composable
    fun invoke(item: LazyItemScope) {
        // A null onAction hides the item, because nothing is composed without a callback to report
        // to.
        if(onAction != null)
            ShowFiltersOopsUiState(onAction = onAction, actionHandler = {
                when(it) {
                    is OopsActions.PrimaryActionClicked -> {
                        // Any OopsActions value other than the two matched here falls through the
                        // when and is dropped.
                        onAction(FilterScreenActions.GroupClearAllFilters)
                    }
                    is OopsActions.SecondaryActionClicked -> {
                        onAction.invoke(FilterScreenActions.OpenFilterBottomSheet(false))
                    }
                }
            })
    }
}

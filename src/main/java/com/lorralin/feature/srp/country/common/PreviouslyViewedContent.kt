/*
 * Adapts a previously viewed item into the PreviouslyViewedContainer composable, forwarding its
 * list index, analytics and navigation callbacks and the selected service filters unchanged.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.components.PreviouslyViewedContainer
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class PreviouslyViewedContent(
    private val index: Int,
    private val onEvent: (CountryAnalyticsEvents, String, String, String?, Boolean) -> Unit,
    private val onAction: (SrpNavigateAction) -> Unit,
    private val state: SearchUiItemState,
    private val selectedServices: Set<SrpServiceFilterItem>,
) {
    @Composable
    fun Content() {
        // The state must be a PreviouslyViewedItemState, because the cast inside this call throws
        // for any other subtype.
        PreviouslyViewedContainer(
            index = index,
            onEvent = onEvent,
            onAction = onAction,
            state = state as SearchUiItemState.PreviouslyViewedItemState,
            selectedFilters = selectedServices,
        )
    }
}

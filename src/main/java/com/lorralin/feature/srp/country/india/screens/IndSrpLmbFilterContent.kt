/*
 * Draws the LMB filter strip for one search list slot. It feeds LmbFilterComponent from the filter
 * list, the slot's item state, its position and the applied flag.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.feature.srp.components.LmbFilterComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun IndSrpLmbFilterContent(
    list: ImmutableList<FilterData>?,
    function: ((Action) -> Unit)?,
    state: SearchUiItemState,
    index: Int,
    appliedState: MutableState<Boolean>,
    isPsfsRtcInlineEnabled: Boolean,
) {
    // With a null list nothing is emitted, so the slot stays empty.
    list?.let {
        // state must be an LmbFilterItemState, or each cast throws; button enablement, first-item
        // selection and title type come from it. Reading appliedState.value here makes a change to
        // that flag recompose the component.
        LmbFilterComponent(
            modifier = Modifier.testTag("SrpLmbUiId"),
            onAction = function,
            lmbFiltersList = it,
            buttonEnable = (state as SearchUiItemState.LmbFilterItemState).actionButtonEnable,
            position = index,
            firstItemSelected = (state as SearchUiItemState.LmbFilterItemState).isLMBFilterApplied,
            bpChanged = appliedState.value,
            sendAnalytics = isPsfsRtcInlineEnabled,
            titleType = (state as SearchUiItemState.LmbFilterItemState).type,
        )
    }
}

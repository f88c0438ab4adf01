package com.lorralin.feature.srp.country.india.screens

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
    function: (InlineFilterAction) -> Unit,
    state: SearchUiItemState,
    index: Int,
    appliedState: MutableState<Boolean>,
    isPsfsRtcInlineEnabled: Boolean,
) {
    // A null list draws nothing. Otherwise the state must be a LmbFilterItemState, or the three
    // casts throw ClassCastException.
    list?.let {
        // isLowestFilterApplied is read from appliedState.value during composition, so it follows
        // the caller's state. isLMBAppliedSavedFilter comes from the item state instead.
        LmbFilterComponent(
            modifier = Modifier.testTag("SrpLmbUiId"),
            onAction = function,
            list = it,
            showActionButton = (state as SearchUiItemState.LmbFilterItemState).actionButtonEnable,
            index = index,
            isLMBAppliedSavedFilter = (state as SearchUiItemState.LmbFilterItemState).isLMBFilterApplied,
            isLowestFilterApplied = appliedState.value,
            isPsfsRtcInlineEnabled = isPsfsRtcInlineEnabled,
            type = (state as SearchUiItemState.LmbFilterItemState).type,
        )
    }
}

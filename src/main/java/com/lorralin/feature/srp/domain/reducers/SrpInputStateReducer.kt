package com.lorralin.feature.srp.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Reducer
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

/**
 * The search the screen was opened with: the input itself (its RTC name and return promo data are kept beside it),
 * its meta bundle, the return promo data and whether the return promo list is expanded.
 */
val srpInputStateReducer: Reducer<SrpScreenState> = { action: Action, state: SrpScreenState ->
    when (action) {
        is SrpScreenAction.UpdateSearchInputAction -> state.copy(
            searchInputState = action.searchInputState,
            rtcName = action.searchInputState.rtcName ?: state.rtcName,
            returnPromoData = action.searchInputState.returnPromoData ?: state.returnPromoData
        )
        is SrpScreenAction.UpdateSearchInputMetaAction ->
            state.copy(searchInputState = state.searchInputState?.copy(meta = action.meta))
        is SrpScreenAction.UpdateReturnPromoDataAction -> state.copy(returnPromoData = action.returnPromoData)
        is SrpScreenAction.UpdateReturnPromoExpandStateAction -> state.copy(
            searchInputState = state.searchInputState?.copy(isReturnPromoExpand = action.isReturnPromoFilterExpand)
        )
        else -> state
    }
}

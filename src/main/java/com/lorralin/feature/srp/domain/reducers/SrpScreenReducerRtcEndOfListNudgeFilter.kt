/*
 * Returns true only for RtcEndOfListNudgeUiState items, and false for all other search UI states.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerRtcEndOfListNudgeFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // The else branch keeps the when exhaustive, so new variants return false.
        return when (state) {
            is SearchUiItemState.RtcEndOfListNudgeUiState -> true
            else -> false
        }
    }
}

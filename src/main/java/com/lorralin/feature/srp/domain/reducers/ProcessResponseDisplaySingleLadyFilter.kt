/*
 * Returns true only for DisplaySingleLadyUiState items; every other SearchUiItemState gives false.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Stateless singleton function object, usable wherever a (SearchUiItemState) -> Boolean is
 * expected.
 */
internal data object ProcessResponseDisplaySingleLadyFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(item: SearchUiItemState): Boolean {
        return item is SearchUiItemState.DisplaySingleLadyUiState
    }
}

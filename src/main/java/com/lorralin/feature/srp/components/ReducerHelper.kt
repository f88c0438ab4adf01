/*
 * Builds fresh state lists for the reducer instead of adding to the list passed in.
 */
package com.lorralin.feature.srp.components

import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * The result holds only the given state, so nothing shown before carries over.
 */
fun addNoInternetState(state: SearchUiItemState): List<SearchUiItemState> {
    return mutableListOf<SearchUiItemState>().apply {
        add(state)
    }
}

fun addPaginationLoadingState(
    state: List<SearchUiItemState>,
    loadingState: SearchUiItemState,
): List<SearchUiItemState> {
    return mutableListOf<SearchUiItemState>().apply {
        addAll(state)
        // Prevents a second loading entry on repeated calls: [A] becomes [A, L], while [A, L]
        // stays [A, L].
        if (!contains(loadingState)) {
            add(loadingState)
        }
    }
}

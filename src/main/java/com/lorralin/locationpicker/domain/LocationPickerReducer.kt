/*
 * Two reducers each take an Action and the current LocationPickerState and return a new state
 * built with copy, or the same state for any action they do not handle. The first covers picker
 * actions: it sets loading flags, the query and errors, and it merges newly loaded items into the
 * items map and item states into the itemStates set. Before fresh results are merged in, two
 * private helpers strip old search results (ids starting with 's') or old top-location results
 * (ids starting with 'o', and "h1"), so a reload replaces entries instead of piling them up. The
 * second reducer only toggles isNetworkAvailable.
 */
package com.lorralin.locationpicker.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorAction
import java.util.concurrent.CancellationException

/**
 * newState stays the incoming state for non-picker actions and for the else branch, so unknown
 * actions are no-ops.
 */
val locationPickerStateReducer: (Action, LocationPickerState) -> LocationPickerState = { action: Action, currentLocationPickerState: LocationPickerState ->
    var newState = currentLocationPickerState

    if (action is LocationPickerAction) {
        action.name()
        when (action) {
            is LocationPickerAction.GetLocationSuggestionsAction -> {
                // Starting a suggestions load clears any earlier suggestionsError. The flag is
                // reset by the suggestions-loaded, top-locations-loaded or suggestions-error
                // actions.
                newState = currentLocationPickerState.copy(
                    suggestionsLoading = true,
                    preSelectedSource = action.preSelectedSource,
                    suggestionsError = null
                )
            }

            is LocationPickerAction.SearchAction.QueryAction -> {
                // A new query keeps all items and item states except the state with id "sn". Old
                // search results stay until SearchResultsLoadedAction replaces them.
                newState = currentLocationPickerState.copy(
                    searchLoading = true,
                    query = action.query,
                    itemStates = buildSet<ItemState> {
                        currentLocationPickerState.itemStates?.let { states -> addAll(states) }
                    }.filterNot { it.id == "sn" }.toSet()
                )
            }

            is LocationPickerAction.SearchAction.ClearAction -> {
                // Removes every item and item state whose id starts with 's', then resets loading
                // and the query.
                newState = getStateWithoutSearchResults(currentLocationPickerState).copy(
                    searchLoading = false,
                    query = ""
                )
            }

            is LocationPickerAction.SearchResultsLoadedAction -> {
                // Old search results are removed first, so only the new ones remain. For example,
                // with "s1" and "s2" present and an action bringing "s3", only "s3" is left among
                // the 's' ids. Entries of action.items overwrite existing keys.
                newState = getStateWithoutSearchResults(currentLocationPickerState).let {
                    it.copy(
                        items = HashMap(it.items).apply {
                            putAll(action.items)
                        },
                        itemStates = buildSet {
                            // buildSet iterates in insertion order, so the new search states come
                            // before the existing ones. Equal states are kept once.
                            addAll(action.itemStates)
                            it.itemStates?.let { states -> addAll(states) }
                        },
                        searchLoading = false,
                        searchError = null
                    )
                }
            }

            is LocationPickerAction.RecentSearchesLoadedAction -> {
                // Recent searches are merged without removing anything, and the new states are
                // placed first.
                newState = currentLocationPickerState.copy(
                    items = HashMap(currentLocationPickerState.items).apply {
                        putAll(action.items)
                    },
                    itemStates = buildSet {
                        addAll(action.itemStates)
                        currentLocationPickerState.itemStates?.let { states -> addAll(states) }
                    }
                )
            }

            is LocationPickerAction.ErrorLoadingSuggestionsLocation -> {
                newState = currentLocationPickerState.copy(
                    suggestionsLoading = false,
                    suggestionsError = action.exception
                )
            }

            is LocationPickerAction.ErrorSearchingLocationAction -> {
                // A cancelled search leaves the state completely unchanged, including
                // searchLoading.
                if (action.exception !is CancellationException) {
                    newState = currentLocationPickerState.copy(
                        itemStates = buildSet {
                            // The no-results state is added ahead of the existing states.
                            add(LocationPickerState.LocationItemState.LocationNoResultsItemState(title = action.title, caption = action.caption))
                            currentLocationPickerState.itemStates?.let { states -> addAll(states) }
                        },
                        searchLoading = false,
                        searchError = action.exception
                    )
                }
            }

            is LocationPickerAction.LocationSuggestionsLoadedAction -> {
                // Earlier top-location entries are dropped before merging, and the suggestion
                // states are appended after the existing ones rather than before.
                newState = getStateWithoutTopLocationsResults(currentLocationPickerState).let {
                    it.copy(
                        items = HashMap(it.items).apply {
                            putAll(action.items)
                        },
                        itemStates = buildSet {
                            it.itemStates?.let { states -> addAll(states) }
                            addAll(action.itemStates)
                        },
                        suggestionsLoading = false
                    )
                }
            }

            is LocationPickerAction.TopLocationsLoadedAction -> {
                // Top locations merge without removing earlier entries. suggestionsError is always
                // overwritten with action.error.
                newState = currentLocationPickerState.copy(
                    items = HashMap(currentLocationPickerState.items).apply {
                        putAll(action.items)
                    },
                    itemStates = buildSet {
                        currentLocationPickerState.itemStates?.let { states -> addAll(states) }
                        addAll(action.itemStates)
                    },
                    suggestionsError = action.error,
                    suggestionsLoading = false
                )
            }

            is LocationPickerAction.UpdateOperatorID -> {
                newState = currentLocationPickerState.copy(
                    operatorId = action.operatorID
                )
            }

            is LocationPickerAction.UpdateApproximateLocationSourceNameAction -> {
                newState = currentLocationPickerState.copy(
                    approximateLocationSourceName = action.approximateLocationSourceName
                )
            }

            else -> {}
        }
    }
    newState
}

/**
 * Only the two connectivity actions change the state; every other action returns it as it was.
 */
val locationPickerStateNetworkConnectivityMonitorActionReducer: (Action, LocationPickerState) -> LocationPickerState = { action: Action, currentLocationPickerState: LocationPickerState ->
    var newState = currentLocationPickerState
    if (action is NetworkConnectivityMonitorAction) {
        newState = when (action) {
            is NetworkConnectivityMonitorAction.NetworkAvailableAction -> {
                currentLocationPickerState.copy(
                    isNetworkAvailable = true
                )
            }
            is NetworkConnectivityMonitorAction.NetworkNotAvailableAction -> {
                currentLocationPickerState.copy(
                    isNetworkAvailable = false
                )
            }
            else -> currentLocationPickerState
        }
    }
    newState
}

// Drops the items and item states whose ids start with 's'.
private fun getStateWithoutSearchResults(state: LocationPickerState): LocationPickerState {
    // first() throws for an empty id string. Each item state id is cast to String, so a non-String
    // id fails with ClassCastException.
    return state.copy(
        items = HashMap(state.items).filterKeys { it.first() != 's' },
        itemStates = buildSet<ItemState> {
            state.itemStates?.let { states -> addAll(states) }
        }.filter { (it.id as String).first() != 's' }.toSet()
    )
}

// Drops the items and item states whose ids start with 'o', and the "h1" item state.
private fun getStateWithoutTopLocationsResults(state: LocationPickerState): LocationPickerState {
    // "h1" is matched exactly, while the 'o' rule matches by first character; both rules apply to
    // item states, but only the 'o' rule applies to item keys.
    return state.copy(
        items = HashMap(state.items).filterKeys { it.first() != 'o' },
        itemStates = buildSet<ItemState> {
            state.itemStates?.let { states -> addAll(states) }
        }.filter { (it.id as String).first() != 'o' && it.id != "h1" }.toSet()
    )
}

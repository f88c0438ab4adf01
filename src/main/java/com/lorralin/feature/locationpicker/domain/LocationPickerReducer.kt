/*
 * Two reducers each take an Action and the current LocationPickerState and return a new state
 * built with copy. The first handles LocationPickerAction cases for suggestions, search, recent
 * searches, language and nudge; the second only sets network availability. Each returns the
 * incoming state unchanged for actions it doesn't handle. Loaded results are merged into a shared
 * items map keyed by string id and into a set of ItemState. Two private extensions first strip
 * older entries by the first character of their id ('s' for search, 'o' for top locations).
 */
package com.lorralin.feature.locationpicker.domain

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LanguageDetailsProvider
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.entities.LocationPickerState.LocationItemState
import java.util.concurrent.CancellationException

/**
 * Returns a copied state for each handled LocationPickerAction; any other action, or a
 * LocationPickerAction with no branch here, falls through with newState still equal to state.
 */
val locationPickerStateReducer: (Action, LocationPickerState) -> LocationPickerState = { action, state ->
    var newState = state
    if (action is LocationPickerAction) {
        val subState = state
        when (action) {
            /** Marks the top location suggestions as loading */
            is LocationPickerAction.GetLocationSuggestionsAction -> {
                // Clearing suggestionsError here means a new request hides the earlier failure
                // while it loads.
                newState = subState.copy(suggestionsLoading = true, preSelectedSource = action.preSelectedSource, suggestionsError = null)
            }

            /** Will call only after searchActoin */
            is LocationPickerAction.SearchAction.QueryAction -> {
                // clear previous search results
                val itemStates = subState.itemStates?.toMutableSet()?: mutableSetOf()
                // Only the item state whose id is exactly "sn" is dropped; other 's'-prefixed
                // states and the items map stay until results or ClearAction arrive.
                newState = subState.copy(
                    query = action.query, // set query
                    searchLoading = true, // searching in progress
                    itemStates = itemStates.filter { it.id!="sn" }.toSet()
                )
            }

            /** Clear the previous results on search action */
            is LocationPickerAction.SearchAction.ClearAction -> {
                // Leaves query and searchLoading as they were; only entries whose key or id starts
                // with 's' are removed.
                newState = state.stateWithoutSearchResults
            }

            /** Appends the recommended search items to subState */
            is LocationPickerAction.SearchResultsLoadedAction -> {
                // Old search results are stripped first, so a new result set replaces rather than
                // accumulates; putAll then lets an incoming item overwrite an existing item with
                // the same key.
                newState = state.stateWithoutSearchResults
                val itemsCopy = HashMap(newState.items)
                itemsCopy.putAll(action.items)

                // mutableSetOf keeps insertion order, so the new result states come before the
                // retained older ones, and an equal state already present is not added twice.
                val copyItemStates = mutableSetOf<ItemState>()
                copyItemStates.addAll(action.itemStates)

                newState.itemStates?.let { copyItemStates.addAll(it) }

                newState = newState.copy(
                    items = itemsCopy, // set all items
                    searchLoading = false, // searching finished
                    itemStates = copyItemStates,
                )
            }

            // sets the recent searches to subState
            is LocationPickerAction.RecentSearchesLoadedAction -> {
                // Unlike search results, recent searches are merged without removing anything
                // first, so repeated loads keep earlier entries and overwrite only matching keys.
                val itemsCopy = HashMap(subState.items)
                itemsCopy.putAll(action.items)

                val copyItemStates = mutableSetOf<ItemState>()
                copyItemStates.addAll(action.itemStates)

                subState.itemStates?.let { copyItemStates.addAll(it) }

                // set items (get all search items)
                newState = subState.copy(
                    items = itemsCopy, // set all items
                    itemStates = copyItemStates,
                )
            }

            // sets the error result to subState.error
            is LocationPickerAction.ErrorLoadingSuggestionsLocation -> {
                // Only the suggestions fields change; search state is left alone.
                newState = subState.copy(suggestionsLoading = false, suggestionsError = action.exception)
            }

            /** will be called if failed to fetch search results */
            is LocationPickerAction.ErrorSearchingLocationAction -> {
                // should display no results

                if(action.exception !is CancellationException) {
                    // A cancelled search (CancellationException, which coroutine cancellation also
                    // throws) skips this block and leaves the state untouched, including
                    // searchLoading; otherwise the no-results state is placed ahead of the
                    // existing states, and earlier search results are not removed.
                    val itemStates = mutableSetOf<ItemState>(
                        LocationItemState.LocationNoResultsItemState(title = action.title, caption = action.caption)
                    )
                    subState.itemStates?.let {
                        itemStates.addAll(it)
                    }
                    newState = subState.copy(searchLoading = false, searchError = action.exception, itemStates = itemStates)
                }
            }

            /** Appends the recommended search items to subState */
            is LocationPickerAction.LocationSuggestionsLoadedAction -> {
                // Previous top-location entries (the 'o' prefix, plus the "h1" state) are removed
                // before merging, so reloading suggestions replaces them; here the retained states
                // come first and the new ones after.
                val newStateWithoutTopLocations = state.stateWithoutTopLocationsResults
                val itemsCopy = HashMap(newStateWithoutTopLocations.items)
                itemsCopy.putAll(action.items)

                val copyItemStates = mutableSetOf<ItemState>()
                newStateWithoutTopLocations.itemStates?.let { copyItemStates.addAll(it) }
                copyItemStates.addAll(action.itemStates)

                newState = newStateWithoutTopLocations.copy(
                    items = itemsCopy, // update all items
                    suggestionsLoading = false, // loading finished
                    itemStates = copyItemStates,
                )
            }

            /** Appends the top location items to subState */
            is LocationPickerAction.TopLocationsLoadedAction -> {
                // Nothing is removed first, so new top locations are added alongside whatever is
                // present; suggestionsError is set to action.error, replacing any earlier value.
                val itemsCopy = HashMap(subState.items)
                itemsCopy.putAll(action.items)

                val copyItemStates = mutableSetOf<ItemState>()
                subState.itemStates?.let { copyItemStates.addAll(it) }
                copyItemStates.addAll(action.itemStates)

                newState = subState.copy(
                    items = itemsCopy, // update all items
                    suggestionsLoading = false, // loading finished
                    itemStates = copyItemStates,
                    suggestionsError = action.error
                )
            }

            is LocationPickerAction.UpdateApproximateLocationSourceNameAction -> {
                newState = subState.copy(approximateLocationSourceName = action.approximateLocationSourceName)
            }

            is LocationPickerAction.UpdateOperatorID -> {
                newState = subState.copy(operatorId = action.operatorID)
            }
            is LocationPickerAction.LanguageIdentified -> {

                // "mr" and "ne" are shown as "hi"; other unsupported languages are dropped
                val language = if(action.language == "mr" || action.language=="ne") "hi"
                    else if (LanguageDetailsProvider.checkIfPossibleLanguage(action.language?:"")) action.language else null

                // For example, "mr" becomes "hi"; a language that checkIfPossibleLanguage accepts
                // is kept, and anything else becomes null. A null input ends up null in every
                // branch, since the accepted branch returns action.language itself.
                newState = subState.copy(
                    searchLanguage = language
                )
            }
            is LocationPickerAction.ShowNudge -> {
                newState = subState.copy(
                    nudgeUiState = action.nudgeUiState
                )

            }
            is LocationPickerAction.LanguageComponentAction.UpdateSwitch -> {
                // languageComponentState is copied, so only isSwitchChecked changes and
                // isListShown is kept.
                newState = subState.copy(languageComponentState = subState.languageComponentState.copy(isSwitchChecked = action.isChecked))
            }
            is LocationPickerAction.LanguageComponentAction.DisplayLanguageList -> {
                newState = subState.copy(languageComponentState = subState.languageComponentState.copy(isListShown = action.isShown))
            }
            else -> {}
        }
    }
    newState
}

/**
 * Handles connectivity events only, setting isNetworkAvailable; every other action returns the
 * state as given.
 */
val locationPickerStateNetworkConnectivityMonitorActionReducer: (Action, LocationPickerState) -> LocationPickerState = { action, state ->
    var newState = state
    if (action is NetworkConnectivityMonitorAction) {
        val subState = state
        when (action) {
            is NetworkConnectivityMonitorAction.NetworkAvailableAction -> {
                newState = subState.copy(isNetworkAvailable = true)
            }

            is NetworkConnectivityMonitorAction.NetworkNotAvailableAction -> {
                newState = subState.copy(isNetworkAvailable = false)
            }
        }
    }
    newState
}

/** removes search results from existing state */
private val LocationPickerState.stateWithoutSearchResults: LocationPickerState
    get() = run {
        // remove previous search items
        val itemsCopy = HashMap(items)
        // Rebuilding from a HashMap copy means the result follows hash order, not the original
        // map's order. A key like "s12" is dropped while "o3" is kept.
        val finalItemMap = LinkedHashMap<String, LocationPickerState.LocationItem>()
        itemsCopy.toList().forEach { item->
            if (item.first.first() != 's'){
               finalItemMap[item.first]=item.second
            }
        }

        val copyItemStates = mutableSetOf<ItemState>()
        itemStates?.let { copyItemStates.addAll(it) }
        val prefixes = listOf("s")
        // Item state ids are cast to String and matched on their first character, mirroring the
        // key test on items.
        val finalItemStates = copyItemStates.filter { !prefixes.contains((it.id as String).first().toString()) }

        copy(items = finalItemMap, itemStates = finalItemStates.toSet())
    }


/** removes top location results from existing state */
private val LocationPickerState.stateWithoutTopLocationsResults: LocationPickerState
    get() = run {
        // remove previous top location items
        val itemsCopy = HashMap(items)
        // Same filter as the search variant, keyed on a leading 'o'.
        val finalItemMap = LinkedHashMap<String, LocationPickerState.LocationItem>()
        itemsCopy.toList().forEach { item->
            if (item.first.first() != 'o'){
                finalItemMap[item.first]=item.second
            }
        }

        val copyItemStates = mutableSetOf<ItemState>()
        itemStates?.let { copyItemStates.addAll(it) }
        val prefixes = listOf("o")
        // "h1" is removed only from the item states; the items map keeps any "h1" key.
        val finalItemStates = copyItemStates.filter { !prefixes.contains((it.id as String).first().toString()) && it.id != "h1" }

        copy(items = finalItemMap, itemStates = finalItemStates.toSet())
    }

/*
 * Turns each location-search action into a new screen state by copying the previous state with a
 * few fields changed. Any action it does not match returns the same state object. Autocomplete
 * works as a pair: the input action sets isSearchOngoing, and either the loaded action or the
 * error action clears it. The serviceability check works the same way with
 * isServiceableApiLoading: the check action sets it, and either result action or a new query
 * clears it. The other branches copy one value from the action into the state, including the GPS
 * and fine-location permission flags from the shared common actions.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState

/**
 * The when has no else branch, so an action of any other type falls through and updatedState stays
 * the incoming state.
 */
val ondcLocationPickerReducer: (
    Action,
    OndcAutoLocationSearchScreenState
) -> OndcAutoLocationSearchScreenState =
    { action: Action, ondcLocationSearchScreenState: OndcAutoLocationSearchScreenState ->
        var updatedState = ondcLocationSearchScreenState
        when (action) {
            is OndcAutoLocationSearchActions.GetAutoCompleteListForInputAction -> {
                // Starting a new query marks the location as serviceable and drops any pending
                // serviceability loading, until a later check reports otherwise.
                updatedState =
                    ondcLocationSearchScreenState.copy(
                        isSearchOngoing = true,
                        isServiceableApiLoading = false,
                        isServiceableLocation = true
                    )
            }

            is OndcAutoLocationSearchActions.AutoCompleteListResponseLoadedAction -> {
                // Ends the search and stores the response; isNoResultError is left as it was.
                updatedState = ondcLocationSearchScreenState.copy(
                    isSearchOngoing = false,
                    locationSearchResponse = action.response
                )
            }

            is OndcAutoLocationSearchActions.AutoCompleteListLoadErrorAction -> {
                // locationSearchResponse keeps the response that was last loaded, since only the
                // search flag and the error flag change.
                updatedState = ondcLocationSearchScreenState.copy(
                    isSearchOngoing = false,
                    isNoResultError = true
                )
            }

            is OndcAutoLocationSearchActions.UpdateCurrentLocationAction -> {
                // currentLocation is replaced outright; the source and destination texts are
                // untouched.
                updatedState = ondcLocationSearchScreenState.copy(
                    currentLocation = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateSourceLocationAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    sourceText = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateDestinationLocationAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    destinationText = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateRecentDestinationSuggestionsAction -> {
                // The whole suggestions list from the action replaces the old one rather than
                // being merged into it.
                updatedState = ondcLocationSearchScreenState.copy(
                    recentDestinationSuggestionsList = action.recentDestinationSuggestionsList,
                )
            }

            is OndcAutoCommonAction.UpdateGPSPermissionChange -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    isGpsEnabled = action.gpsPermission,
                )
            }

            is OndcAutoCommonAction.UpdateFineLocationPermissionChange -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    isFineLocationPermissionGranted = action.fineLocationPermissionGranted,
                )
            }

            is OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction -> {
                // Loading stays true until UpdateLocationIsNotServiceableAction,
                // UpdateIfLocationIsServiceableAction or a new autocomplete query clears it.
                updatedState = ondcLocationSearchScreenState.copy(
                    isServiceableApiLoading = true,
                )
            }

            is OndcAutoLocationSearchActions.UpdateLocationIsNotServiceableAction -> {
                // action.isServiceable is stored into isServiceableLocation as given.
                updatedState = ondcLocationSearchScreenState.copy(
                    isServiceableApiLoading = false,
                    isServiceableLocation = action.isServiceable,
                )
            }

            is OndcAutoLocationSearchActions.UpdateIfLocationIsServiceableAction -> {
                // Only the loading flag ends here. isServiceableLocation keeps whatever value
                // it had.
                updatedState = ondcLocationSearchScreenState.copy(
                    isServiceableApiLoading = false,
                )
            }

        }

        updatedState
    }

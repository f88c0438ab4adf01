package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState

/**
 * Each action returns a copy of the state with only the listed fields changed. Any action not
 * matched here returns the input state unchanged.
 */
val ondcLocationPickerReducer: (
    Action,
    OndcAutoLocationSearchScreenState
) -> OndcAutoLocationSearchScreenState =
    { action: Action, ondcLocationSearchScreenState: OndcAutoLocationSearchScreenState ->
        var updatedState = ondcLocationSearchScreenState
        when (action) {
            is OndcAutoLocationSearchActions.GetAutoCompleteListForInputAction -> {
                // Starting a new query marks the location as not serviceable and drops any pending
                // serviceability loading, until a later check reports otherwise.
                updatedState =
                    ondcLocationSearchScreenState.copy(
                        autoCompleteListLoading = true,
                        isCheckLocationServiceabilityLoading = false,
                        isLocationNotServiceable = true
                    )
            }

            is OndcAutoLocationSearchActions.AutoCompleteListResponseLoadedAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    autoCompleteListLoading = false,
                    autoCompleteLocationsResponse = action.response
                )
            }

            is OndcAutoLocationSearchActions.AutoCompleteListLoadErrorAction -> {
                // Only the flags change here, so the previously loaded autocomplete response stays
                // in the state.
                updatedState = ondcLocationSearchScreenState.copy(
                    autoCompleteListLoading = false,
                    isAutoCompleteListLoadingError = true
                )
            }

            is OndcAutoLocationSearchActions.UpdateCurrentLocationAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    currentLocation = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateSourceLocationAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    source = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateDestinationLocationAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    destination = action.location
                )
            }

            is OndcAutoLocationSearchActions.UpdateRecentDestinationSuggestionsAction -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    recentDestinationSuggestions = action.recentDestinationSuggestionsList,
                )
            }

            is OndcAutoCommonAction.UpdateGPSPermissionChange -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    showGPSPermissionScreen = action.gpsPermission,
                )
            }

            is OndcAutoCommonAction.UpdateFineLocationPermissionChange -> {
                updatedState = ondcLocationSearchScreenState.copy(
                    isFineLocationPermissionGranted = action.fineLocationPermissionGranted,
                )
            }

            is OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction -> {
                // This loading flag is cleared by either UpdateLocationIsNotServiceableAction or
                // UpdateIfLocationIsServiceableAction.
                updatedState = ondcLocationSearchScreenState.copy(
                    isCheckLocationServiceabilityLoading = true,
                )
            }

            is OndcAutoLocationSearchActions.UpdateLocationIsNotServiceableAction -> {
                // action.isServiceable is stored into isLocationNotServiceable as given, with no
                // inversion.
                updatedState = ondcLocationSearchScreenState.copy(
                    isCheckLocationServiceabilityLoading = false,
                    isLocationNotServiceable = action.isServiceable,
                )
            }

            is OndcAutoLocationSearchActions.UpdateIfLocationIsServiceableAction -> {
                // Only the loading flag ends here. isLocationNotServiceable keeps whatever value
                // it had.
                updatedState = ondcLocationSearchScreenState.copy(
                    isCheckLocationServiceabilityLoading = false,
                )
            }

        }

        updatedState
    }

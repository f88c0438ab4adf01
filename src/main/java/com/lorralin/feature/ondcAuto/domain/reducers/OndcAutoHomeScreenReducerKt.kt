/*
 * Reduces home-screen actions into OndcAutoHomeScreenState by returning a copy with the fields
 * each action sets, or the same state for any other action. It handles both home-specific actions
 * and the common GPS and fine-location permission changes. isLoading is raised by the
 * personalisation and active-booking requests and lowered by the personalisation result, the error
 * actions or an explicit loader update.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Reducer
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState

val homeScreenReducer: Reducer<OndcAutoHomeScreenState> = { action,
                                                            state ->
    when (action) {
        is OndcAutoHomeActions.CallOndcAutoPerz -> {
            state.copy(isLoading = true)
        }
        is OndcAutoHomeActions.PerzHomeCallLoadedAction -> {
            state.copy(
                isLoading = false,
                response = action.response,
                valueProps = action.valueProps
            )
        }
        is OndcAutoHomeActions.PerzHomeCallErrorAction -> {
            state.copy(isLoading = false)
        }
        is OndcAutoHomeActions.GetActiveBookingResponseAction -> {
            state.copy(isLoading = true)
        }
        is OndcAutoHomeActions.GetActiveBookingResponseLoadedAction -> {
            // Unlike the personalisation result, a loaded active booking does not clear isLoading;
            // it stays true until an error action or UpdateHomeScreenLoaderAction resets it.
            state.copy(activeBookingResponse = action.response)
        }
        is OndcAutoHomeActions.SetActiveBookingResponseErrorAction -> {
            // activeBookingError takes action.isError, so this action can also reset the error
            // flag to false.
            state.copy(isLoading = false, activeBookingError = action.isError)
        }
        is OndcAutoHomeActions.UpdateHomeScreenLoaderAction -> {
            state.copy(isLoading = action.showLoader)
        }
        is OndcAutoCommonAction.UpdateGPSPermissionChange -> {
            state.copy(isGpsEnabled = action.gpsPermission)
        }
        is OndcAutoCommonAction.UpdateFineLocationPermissionChange -> {
            state.copy(isFineLocationPermissionGranted = action.fineLocationPermissionGranted)
        }
        is OndcAutoHomeActions.CheckIfSelectedLocationIsServiceableAction -> {
            state.copy(isServiceableApiLoading = true)
        }
        is OndcAutoHomeActions.UpdateLocationIsNotServiceableAction -> {
            state.copy(isServiceableApiLoading = false, isServiceableLocation = action.isServiceable)
        }
        is OndcAutoHomeActions.UpdateIfLocationIsServiceableAction -> {
            // Only the loading flag is cleared; isServiceableLocation keeps its earlier value, so
            // a previous not-serviceable result stays in place.
            state.copy(isServiceableApiLoading = false)
        }

        is OndcAutoHomeActions.OpenTNCBottomSheet -> {
            state.copy(showTncBs = action.shouldOpen)
        }
        else -> state
    }
}

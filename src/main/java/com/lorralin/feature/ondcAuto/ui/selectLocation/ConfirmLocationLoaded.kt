/*
 * Sends one OnConfirmLocationLoaded action through the callback and picks isPickup from the
 * confirmation flag. Both states are only read, and isLocationConfirmed is never written here.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState

private fun confirmLocationLoaded(
    screenState: State<OndcAutoBookingFlowScreenState>,
    isLocationConfirmed: MutableState<Boolean>,
    selectedLocation: String,
    onAction: (OndcAutoBookingFlowActions) -> Unit
) {
    // Nothing is sent unless the loader state is NONE.
    if (screenState.value.loaderState == LoaderState.NONE) {
        // A confirmed location sends isPickup = false and an unconfirmed one sends true;
        // selectedLocation goes into tripType in both branches.
        if (isLocationConfirmed.value)
            onAction(
                OndcAutoBookingFlowActions.OnConfirmLocationLoaded(
                    isPickup = false,
                    tripType = selectedLocation
                )
            )
        else {
            onAction(
                OndcAutoBookingFlowActions.OnConfirmLocationLoaded(
                    isPickup = true,
                    tripType = selectedLocation
                )
            )
        }
    }
}

/*
 * Reduces each incoming action and the current vehicle-tracking screen state to a new immutable
 * state, built with data-class copy calls. Unrecognised actions return the incoming state
 * unchanged. Each branch replaces only the fields its action carries, so each bottom-sheet flag is
 * set on its own and opening one sheet leaves the others as they were. Location responses are
 * merged into any stored one, and the connectivity-monitor action is handled alongside screen
 * actions.
 */
package com.lorralin.feature.vehicletracking.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingDetailState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

private val TAG = "VT_RED"

/**
 * A plain function value, so it can be passed wherever an (Action, State) -> State function is
 * expected. Branches are tested in order with is checks, and only the first matching branch runs.
 */
val vehicleTrackingScreenReducer: (Action, VehicleTrackingScreenState) -> VehicleTrackingScreenState = {action: Action, state: VehicleTrackingScreenState ->
    val currentState = state
    // The tag and the action name are evaluated but their values are not used.
    TAG
    action.name()
    var newState : VehicleTrackingScreenState = currentState
    if(action is VehicleTrackingScreenAction.OpenCallOptionsBottomSheet){
        // Visibility, contacts and title are replaced together, so closing the sheet with this
        // action also overwrites the contact list and title with whatever the action carries.
        newState = currentState.copy(
            bottomSheetState = currentState.bottomSheetState.copy(
                isCallOptionBottomSheetVisible = action.shouldShowBottomSheet,
                contactList = action.contactList,
                callSheetTitle = action.sheetTitle
            )
        )
    }else if (action is VehicleTrackingScreenAction.OpenCompletedFeedbackBottomSheet){
        newState = currentState.copy(
            bottomSheetState = currentState.bottomSheetState.copy(
                isCompletedFeedbackBottomSheetVisible = action.shouldShowBottomSheet,
            )
        )
    }else if (action is VehicleTrackingScreenAction.OpenMapIndexBottomSheet){
        newState = currentState.copy(
            bottomSheetState = currentState.bottomSheetState.copy(
                isMapIndexBottomSheetVisible = action.shouldShowBottomSheet,
            )
        )
    }else if (action is VehicleTrackingScreenAction.OpenEmojiFeedbackBottomSheet){
        newState = currentState.copy(
            bottomSheetState = currentState.bottomSheetState.copy(
                isEmojiFeedbackBottomSheetVisible = action.shouldShowBottomSheet,
            )
        )
    }else if (action is VehicleTrackingScreenAction.OpenShareFeedbackBottomSheet){
        // The emoji is stored with the visibility flag, so the share sheet can read the emoji
        // chosen in the emoji sheet.
        newState = currentState.copy(
            bottomSheetState = currentState.bottomSheetState.copy(
                isShareFeedbackBottomSheetVisible = action.shouldShowBottomSheet,
                emoji = action.emoji
            )
        )
    }
    else if (action is VehicleTrackingScreenAction.UpdateSocketConnectionStatusAction){
        newState = currentState.copy(
            socketConnectionStatus = action.socketConnectionStatus
        )
    }
    else if (action is VehicleTrackingScreenAction.ErrorGettingVehicleLocationUpdatesAction){
        // Only UpdateStateToInitialState replaces this error, by rebuilding the whole state.
        newState = currentState.copy(
            error = action.exception
        )
    }
    else if (action is NetworkConnectivityMonitorAction.NetworkNotAvailableAction){
        // No branch in this reducer sets isConnectedToInternet back to true. Only the reset above
        // restores its default.
        newState = currentState.copy(
            isConnectedToInternet = false
        )
    }
    else if (action is VehicleTrackingScreenAction.UpdateNewResponseAtState){
        val updatedResponse = currentState.updatedResponse
        // When a response is already held, VehicleLocationUpdateResponseV2.copy receives both the
        // stored and the new response and decides how they combine. The first response, with none
        // stored, is kept as it arrives.
        newState = if(updatedResponse!=null){
            currentState.copy(
                updatedResponse = VehicleLocationUpdateResponseV2.copy(updatedResponse, action.newResponse)
            )
        }else{
            currentState.copy(
                updatedResponse = action.newResponse
            )
        }
    }

    else if (action is VehicleTrackingScreenAction.EnablePictureInPictureMode){
        newState = currentState.copy(
            isPictureInPictureModeEnabled = action.isEnable
        )
    }
    else if (action is VehicleTrackingScreenAction.UpdateTicketDetailItemAtState){
        newState = currentState.copy(
            ticketValue = action.ticketData
        )
    }
    else if(action is VehicleTrackingScreenAction.UpdateStateToInitialState){
        // Builds a fresh default state, dropping sheets, ticket, response, error and connectivity
        // flags alike.
        newState = VehicleTrackingScreenState()
    }
    else if(action is VehicleTrackingScreenAction.UpdateTrackerFocusListAtState){
        // Only the focus list inside the nested detail state changes, and the other detail fields
        // are kept.
        val state = currentState.copy(
            detailState = currentState.detailState.copy(
                trackingItemFocusList = action.focusList
            )
        )
        newState = state
    }
    else if(action is VehicleTrackingScreenAction.UpdateRemainingTicketDetailItemsAtState){
        // A null ticketValue makes the safe call yield null, so the ticket stays null and the !!
        // inside copy is never reached. A missing departure date keeps the old date, but missing
        // times become empty strings. For example, departureDate null and arrivalTime null keep
        // dateOfJourney and set arrivalTime to "".
        val newTicketData = currentState.ticketValue?.copy(
            busType = action.busType,
            dateOfJourney = action.departureDate?:currentState.ticketValue!!.dateOfJourney,
            seatNos = action.seatNo,
            departureTime = action.departureTime?:"",
            arrivalTime = action.arrivalTime?:"",
            userMobileNumber = action.mobileNumber
        )
        val state = currentState.copy(
            ticketValue = newTicketData
        )
        newState = state
    }
    else if(action is VehicleTrackingScreenAction.UpdateSeasonTypeAtState){
        // The season type is taken from the action as given, replacing any previous value.
        val state = currentState.copy(
            seasonType = action.seasonType
        )
        newState = state
    }
    newState
}

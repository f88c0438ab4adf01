/*
 * Applies detail-screen actions to VehicleTrackingScreenState without mutating it, returning a
 * changed copy from each handled branch. Some actions replace fields outright, while others carry
 * nullable values that are merged, so a null keeps the current value. Any action without a branch,
 * and an order update whose value is null, falls through and returns the input state.
 */
package com.lorralin.feature.vehicletracking.domain.reducers

import com.alrovex.flywheel.reducerForAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingDetailActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.collections.immutable.toPersistentList

val vehicleTrackingDetailReducer = reducerForAction<VehicleTrackingDetailActions, VehicleTrackingScreenState> { action, state ->
    when (action) {
        is VehicleTrackingDetailActions.UpdateStateWithTheNewResponseData -> {
            // The whole UI item list is replaced with a persistent copy of the action's list, not
            // appended to.
            return@reducerForAction state.copy(
                detailState = state.detailState.copy(
                    listOfUiItems = action.uiList.toPersistentList()
                )
            )
        }

        is VehicleTrackingDetailActions.UpdateTrackingStopItemsAtUi -> {
            // The tracking items, rest-stop data and focus list are replaced together, even when a
            // value is null.
            val detailState = state.detailState.copy(
                trackingItemList = action.trackingList,
                restStopData = action.restStopData,
                trackingItemFocusList = action.trackingFocusList
            )
            // The map markers go into the same copy, so the detail and map sub-states change in
            // one step.
            return@reducerForAction state.copy(
                mapState = state.mapState.copy(
                    markersList = action.markerList
                ),
                detailState = detailState
            )
        }
        is VehicleTrackingDetailActions.UpdateOtherInfoRelatedToUser ->{
            // The elvis fallbacks mean a null in the action keeps the old value, so this action
            // can never clear shareUrl or boardingStatus.
            return@reducerForAction state.copy(shareUrl = action.url?:state.shareUrl, boardingStatus = action.boardingStatus?:state.boardingStatus)
        }

        is VehicleTrackingDetailActions.UpdateDetailsValueOnState -> {
            // Each null field in the action keeps the current detail value. For example, an action
            // with only messageList set changes trackingMessages alone.
            val detailState = state.detailState.copy(
                busDetailItem = action.busDetailItem?:state.detailState.busDetailItem,
                boardingPointItem = action.boardingPointData?:state.detailState.boardingPointItem,
                droppingPointItem = action.droppingPointData?: state.detailState.droppingPointItem,
                trackingMessages = action.messageList?: state.detailState.trackingMessages
            )
            return@reducerForAction state.copy(
                detailState = detailState
            )
        }
        is VehicleTrackingDetailActions.UpdateOrderOfUiBasedOnResponse ->{
            // With a null order there is no early return, so control reaches the final line and
            // the state is returned unchanged.
            if(action.orderOfUiBasedOnResponse != null){
                val detailState = state.detailState.copy(
                    orderOfDetailComponent = action.orderOfUiBasedOnResponse
                )
                return@reducerForAction state.copy(detailState = detailState)
            }
        }

        is VehicleTrackingDetailActions.UpdateRedTvContentStateAction -> {
            val detailState = state.detailState.copy(
                redTvContentState = action.redTvContentState
            )
            return@reducerForAction state.copy(detailState = detailState)
        }

        else -> {}
    }
    // Reached by unhandled actions and by a null order update, and returns the input state as it
    // was.
    state
}

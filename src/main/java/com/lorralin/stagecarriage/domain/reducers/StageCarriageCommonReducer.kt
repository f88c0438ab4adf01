/*
 * Turns StageCarriageState into a new immutable snapshot for each StageCarriageActions subtype it
 * knows, using data-class copy so that fields the action does not touch keep their old values. Any
 * other action, whether foreign or an unhandled StageCarriageActions subtype, returns the same
 * state instance unchanged.
 */
package com.lorralin.stagecarriage.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.stagecarriage.entities.actions.StageCarriageActions
import com.lorralin.stagecarriage.entities.states.StageCarriageState

val stageCarriageStateCommonReducer: (Action, StageCarriageState) -> StageCarriageState = { action, state ->
    when (action) {
        is StageCarriageActions -> {
            // The inner when only narrows within StageCarriageActions, and its else branch passes
            // through subtypes that this reducer does not handle.
            when (action) {
                is StageCarriageActions.SetBttTrackingDetailsAction -> {
                    // Overwrites the nine trip-identity flags and ids inside vehicleTrackingData
                    // plus travelsName; statusCode and any already-loaded tracking response are
                    // kept.
                    state.copy(
                        vehicleTrackingData = state.vehicleTrackingData.copy(
                            isBTTFlow = action.isBTTFlow,
                            isHeaderClicked = action.isHeaderClicked,
                            boardingDate = action.boardingDate,
                            serviceId = action.serviceId,
                            operatorId = action.operatorId,
                            sourceCityId = action.sourceCityId,
                            routeId = action.routeId,
                            isFromDeepLink = action.isFromDeepLink,
                            isSCTracking = action.isSCTracking
                        ),
                        travelsName = action.travelsName
                    )
                }

                is StageCarriageActions.SeatTrackingLoadedAction -> {
                    // statusCode is copied out of the response and the whole response is also
                    // stored, so both stay in step on every load.
                    state.copy(
                        vehicleTrackingData = state.vehicleTrackingData.copy(
                            statusCode = action.response.statusCode,
                            shortRouteLiveTrackingResponse = action.response
                        )
                    )
                }

                is StageCarriageActions.SetLoadingStateAction -> {
                    // Only the loading flag changes here; the tracking data is left as it is.
                    state.copy(
                        isLoading = action.isLoading
                    )
                }

                else -> state
            }
        }

        else -> state
    }
}

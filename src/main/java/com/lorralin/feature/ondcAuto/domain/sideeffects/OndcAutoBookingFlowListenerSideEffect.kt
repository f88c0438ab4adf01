package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.ErrorLoadingRideStatusUpdatesAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.OfferStatusLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.OpenCancellationBSAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.PolylineDataLoadErrorAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.PolylineDataLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.RideLocationStatusUpdatesLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.RideStatusUpdatesLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.UpdateSoftCancellationListItems
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcPolyLineRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcRoutePolylineResponse
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.network.NetworkResponse.InternalError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.NetworkError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.ServerError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.Success
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OndcAutoBookingFlowListenerSideEffect() {

    /**
     * Only prints the stack trace; no action is dispatched, so state is not updated on an uncaught
     * failure.
     */
    class PolylineDataExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Prints the stack trace only; state is left unchanged.
     */
    class SoftCancelRideDataExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private suspend fun fetchPolylineData(
        ondcPolyLineRequest: OndcPolyLineRequest
    ) {
        logger.d(TAG, "fetchPolylineData: ${Thread.currentThread()}"); when (val response =
            bookingFlowRepository.getPolylineRouteData(ondcPolyLineRequest)) {
            is Success->{

                // A body that is not an OndcRoutePolylineResponse throws ClassCastException
                // instead of dispatching the error action.
                dispatch(
                PolylineDataLoadedAction(
                    response.body as OndcRoutePolylineResponse
                    )
                )
            }
            is ServerError,
            is NetworkError,
            is InternalError -> dispatch(PolylineDataLoadErrorAction)

            else -> {}
        }
    }

    private suspend fun fetchSoftCancelRideData(
        ondcPolyLineRequest: OndcAutoCancellationRequest
    ) {


        when (val response =
            bookingFlowRepository.getCancellationData(ondcPolyLineRequest)) {
            is Success -> {
                // List items are dispatched before the sheet opens, so the soft-cancellation sheet
                // opens with them already set. Any non-Success response dispatches nothing and the
                // sheet stays closed.
                dispatch(
                    UpdateSoftCancellationListItems(
                    response.body as OndcAutoCancellationResponse
                    )
                )

                dispatch(
                    OpenCancellationBSAction(
                        CancellationType.SOFT
                    )
                )
            }

            else -> {}
        }
    }

    private suspend fun delayThenListen(stateInfo: OndcAutoBookingFlowScreenState, action: Action) {
        // Wait retryCount * 2 seconds before listening again
        kotlinx.coroutines.delay(retryCount * 2000L)

        // The cast assumes action is an ErrorLoadingRideStatusUpdatesAction; any other action
        // throws ClassCastException here, after the delay. With retryCount 3 the wait is 6000 ms,
        // and with 0 the listener restarts at once.
        listenerJob = listenForRideStatusUpdates(stateInfo, (action as ErrorLoadingRideStatusUpdatesAction).sessionId)
    }

    private suspend fun collectRideStatusUpdates(
        rideId: String, stateInfo: OndcAutoBookingFlowScreenState
    ) {
        listenForRideStatusUpdatesFromWebSocket(rideId).collect { response ->
            response.onSuccess { rideStatusResponse ->
                when (rideStatusResponse) {
                    is RideStatusUpdateResponse -> {
                        // Polyline is fetched only when none is held and none is loading, so
                        // repeated status updates do not start duplicate route requests.
                        if (stateInfo.polylineResponse == null && stateInfo.polylineLoading.not()) {
                            requestPolylineData(
                                stateInfo,
                                rideStatusResponse.start?.gps,
                                rideStatusResponse.end?.gps
                            )
                        }
                        // The polyline request runs before the status action is dispatched.
                        dispatch(RideStatusUpdatesLoadedAction(rideStatusResponse))
                    }

                    is RideLocationUpdateResponse -> {
                        logger.d(TAG, "RideLocationUpdateResponse: $rideStatusResponse")
                        dispatch(
                            RideLocationStatusUpdatesLoadedAction(rideStatusResponse)
                        )
                    }

                    is OfferStatusResponse -> {
                        logger.d(TAG, "OfferStatusResponse: $rideStatusResponse")
                        dispatch(OfferStatusLoadedAction(rideStatusResponse))
                    }
                }
                logger.d(TAG, "OndcAutoBookingFlowListenerSideEffect->$rideStatusResponse")
            }.onFailure {
                it.printStackTrace()
                logger.d(TAG, "OndcAutoBookingFlowListenerSideEffect Error->${it.message}")
                dispatch(ErrorLoadingRideStatusUpdatesAction(rideId))
            }
        }
    }
}

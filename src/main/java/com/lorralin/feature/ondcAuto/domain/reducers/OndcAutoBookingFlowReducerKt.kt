/*
 * Folds booking-flow actions into a new OndcAutoBookingFlowScreenState by copying the previous
 * state with only the fields each action touches. An action that matches no branch returns the old
 * state unchanged. loaderState moves the screen through price estimation, the search results page,
 * ride confirmation, an ongoing trip or an error, driven by search, confirm, ride-status and
 * location actions. sessionId and txnId can be written by intent data, search results, confirm
 * responses and status updates, so the latest of these decides their value.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.google.maps.android.PolyUtil
import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.utilities.name
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.entities.states.SelectedRideInfo
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState

private val TAG = "ONDC_BOOKING_REDUCER"

/**
 * Runs once per dispatched action: newState starts as oldState, and at most one branch of the when
 * replaces it.
 */
val ondcBookingFlowReducer: Reducer<OndcAutoBookingFlowScreenState> =
    { action, oldState ->
        var newState = oldState
        // Tag and action name are evaluated but not logged.
        TAG
        action.name()
        when (action) {
            is OndcAutoBookingFlowActions.GetSearchListAction ->
                newState =
                    oldState.copy(
                        loaderState = LoaderState.PRICEESTIMATION,
                        ondcAutoSearchLoading = true,
                        isServiceableApiLoading = false,
                        isServiceableLocation = true,
                    )

            is OndcAutoBookingFlowActions.SearchListLoadedAction ->
                newState =
                    oldState.copy(
                        loaderState = LoaderState.AUTO_SRP,
                        ondcAutoSearchLoading = false,
                        ondcAutoSearchListResponse = action.response,
                        txnId = action.response.txnId,
                    )

            is OndcAutoBookingFlowActions.SearchListLoadErrorAction, is OndcAutoBookingFlowActions.ConfirmRideLoadErrorAction -> {
                // Confirm-ride failures share this branch with search failures, so a failed
                // confirmation also sets searchLoadError and leaves loaderState as it was, for
                // example still CONFIRMINGRIDE.
                newState = oldState.copy(ondcAutoSearchLoading = false, searchLoadError = true)
            }

            is OndcAutoBookingFlowActions.GetPolylineDataAction -> {
                // PolylineDataLoadedAction clears this flag, and no branch here handles a polyline
                // error, so the flag stays true until a response arrives.
                newState = oldState.copy(polylineLoading = true)
            }
            is OndcAutoBookingFlowActions.PolylineDataLoadedAction -> {
                newState = oldState.copy(polylineLoading = false, polylineResponse = action.response)
            }

            is OndcAutoBookingFlowActions.UpdateSourceLocationAction -> {
                newState = oldState.copy(sourceText = action.location)
            }
            is OndcAutoBookingFlowActions.UpdateDestinationLocationAction -> {
                newState = oldState.copy(destinationText = action.location)
            }
            is OndcAutoBookingFlowActions.OpenCancellationBSAction -> {
                // The cancellation type is stored with the open flag; closeCancellationBSAction
                // clears only the flag and leaves cancellationType set.
                newState =
                    oldState.copy(
                        cancellationType = action.cancellationType,
                        openCancellationBS = true,
                    )
            }
            is OndcAutoBookingFlowActions.closeCancellationBSAction -> {
                newState =
                    oldState.copy(
                        openCancellationBS = false,
                    )
            }
            is OndcAutoBookingFlowActions.OpenSOSBottomSheetAction -> {
                // Unlike the cancellation sheet, the SOS sheet opens and closes through this one
                // action, using shouldOpen.
                newState =
                    oldState.copy(
                        openSOSBs = action.shouldOpen,
                    )
            }

            is OndcAutoBookingFlowActions.UpdateSoftCancellationListItems -> newState =
                oldState.copy(
                    softCancellationListItems = action.response.questions,
                )
            is OndcAutoBookingFlowActions.GetConfirmRideAction ->
                newState =
                    oldState.copy(
                        loaderState = LoaderState.CONFIRMINGRIDE,
                        selectedRideInfo =
                            SelectedRideInfo(
                                provider = action.provider.firstOrNull()?.providerName.orEmpty(),
                                rideType = action.rideType,
                                price = action.price,
                            ),
                    )
            is OndcAutoBookingFlowActions.ConfirmRideDataLoadedAction -> {
                // Only sessionId changes; loaderState stays as it was until a ride-status update
                // moves it on.
                newState =
                    oldState.copy(
                        sessionId = action.response.sessionId,
                    )
            }
            is OndcAutoBookingFlowActions.StartListeningForRideStatusUpdatesAction -> {
                newState =
                    oldState.copy(
                        loaderState = LoaderState.CONFIRMINGRIDE,
                    )
            }
            is OndcAutoBookingFlowActions.RideStatusUpdatesLoadedAction -> {
                // The response may be null, and the checks run in order, so a RIDE_UNAVAILABLE
                // status wins even when the type is SESSION_CHANGE.
                newState =
                    if (action.response?.rideStatus == "RIDE_UNAVAILABLE") {
                        // The equality test can only pass for a non-null response, so txnId is
                        // read here without a safe call.
                        oldState.copy(
                            loaderState = LoaderState.ERROR,
                            pubsubResponse = action.response,
                            txnId = action.response.txnId,
                        )
                    } else if (action.response?.type == "SESSION_CHANGE") {
                        // A session change keeps the confirming loader and copies the new txnId
                        // into both the state and the cached search response, using an empty
                        // string if it is absent. It also drops the tracking data, so the next
                        // location update starts with no last known position.
                        oldState.copy(
                            loaderState = LoaderState.CONFIRMINGRIDE,
                            sessionId = action.response.sessionId,
                            txnId = action.response.txnId,
                            ondcAutoSearchListResponse =
                                oldState.ondcAutoSearchListResponse?.copy(
                                    txnId = action.response.txnId ?: "",
                                ),
                            pubsubResponse = action.response,
                            vehicleTrackingResponse = null,
                        )
                    } else {
                        // Every other response, including a null one, counts as an ongoing trip;
                        // with a null response, pubsubResponse and txnId both become null.
                        oldState.copy(
                            loaderState = LoaderState.ONGOING_TRAVEL,
                            pubsubResponse = action.response,
                            txnId = action.response?.txnId,
                        )
                    }
            }
            is OndcAutoBookingFlowActions.RideLocationStatusUpdatesLoadedAction -> {
                // The position comes from the previous tracking response, not from
                // action.response: it is the first point of that response's encoded polyline.
                // After tracking has been cleared, the first update gives null.
                val polylinePoints =
                    oldState.vehicleTrackingResponse?.polyline?.let {
                        // Any Throwable thrown while decoding is swallowed and gives a null
                        // position; an empty decoded list also gives null.
                        try {
                            PolyUtil.decode(it).firstOrNull()
                        } catch (_: Throwable) {
                            null
                        }
                    }
                newState =
                    oldState.copy(
                        loaderState = LoaderState.ONGOING_TRAVEL,
                        vehicleTrackingResponse = action.response,
                        vehicleLastKnownLatLng = polylinePoints,
                    )
            }
            is OndcAutoBookingFlowActions.OfferStatusLoadedAction -> {
                newState =
                    oldState.copy(
                        offerStatusResponse = action.response,
                    )
            }
            is OndcAutoBookingFlowActions.UpdateIntentData -> {
                // Intent data overwrites any sessionId and txnId already in state.
                newState =
                    oldState.copy(
                        intentData = action.bookingFlowIntentData,
                        sessionId = action.bookingFlowIntentData.sessionId,
                        txnId = action.bookingFlowIntentData.txnId,
                    )
            }

            is OndcAutoBookingFlowActions.CheckIfSelectedLocationIsServiceableAction -> {
                // Sets the loading flag for the serviceability check.
                // UpdateLocationIsNotServiceableAction clears it and stores the result, while
                // UpdateIfLocationIsServiceableAction only clears it and keeps the previous
                // isServiceableLocation, which GetSearchListAction sets to true.
                newState =
                    oldState.copy(
                        isServiceableApiLoading = true,
                    )
            }

            is OndcAutoBookingFlowActions.UpdateLocationIsNotServiceableAction -> {
                newState =
                    oldState.copy(
                        isServiceableApiLoading = false,
                        isServiceableLocation = action.isServiceable,
                    )
            }
            is OndcAutoBookingFlowActions.CloseWebsocketConnectionAndConnectToNewSocketAction -> {
                // Reconnecting clears the tracking data and returns to the confirming loader, so
                // the next location update gets a null last known position.
                newState =
                    oldState.copy(
                        loaderState = LoaderState.CONFIRMINGRIDE,
                        vehicleTrackingResponse = null,
                    )
            }
            is OndcAutoBookingFlowActions.UpdateIfLocationIsServiceableAction -> {
                newState =
                    oldState.copy(
                        isServiceableApiLoading = false,
                    )
            }
            else -> {}
        }
        newState
    }

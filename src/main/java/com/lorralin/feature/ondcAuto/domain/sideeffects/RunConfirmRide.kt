/*
 * Sends a ride confirmation request and maps the response to actions. Success dispatches the
 * loaded confirm data and then starts listening for ride status updates. Any other response
 * dispatches ConfirmRideLoadErrorAction.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoConfirmRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse

suspend fun OndcAutoBookingFlowListenerSideEffect.runConfirmRide(
    request: OndcAutoConfirmRequest
) {
    val ndcConfirmResponse =
        bookingFlowRepository.getConfirmResponse(request)
    when (ndcConfirmResponse) {
        is NetworkResponse.Success -> {
            dispatch(
                OndcAutoBookingFlowActions.ConfirmRideDataLoadedAction(
                    ndcConfirmResponse.body
                )
            )
            // Dispatched second, after the data-loaded action, and uses the sessionId from the
            // same response body.
            dispatch(
                OndcAutoBookingFlowActions.StartListeningForRideStatusUpdatesAction(
                    ndcConfirmResponse.body.sessionId
                )
            )
        }

        else -> {
            dispatch(OndcAutoBookingFlowActions.ConfirmRideLoadErrorAction)
        }
    }
}

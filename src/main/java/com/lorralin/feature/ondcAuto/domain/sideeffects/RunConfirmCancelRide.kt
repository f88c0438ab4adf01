/*
 * Sends a cancellation request and dispatches closeCancellationBSAction only when the response is
 * a Success.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse

suspend fun OndcAutoBookingFlowListenerSideEffect.runConfirmCancelRide(
    cancellationRequest: OndcAutoCancellationRequest
) {
    val response = bookingFlowRepository.getCancellationData(cancellationRequest)
    // Every other response, errors included, dispatches nothing here, so the caller sees no error
    // action.
    when (response) {
        is NetworkResponse.Success<*> -> {
            dispatch(OndcAutoBookingFlowActions.closeCancellationBSAction)
        }

        else -> {}
    }
}

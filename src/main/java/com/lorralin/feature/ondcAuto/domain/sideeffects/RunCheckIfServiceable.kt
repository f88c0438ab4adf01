/*
 * Asks the repository whether the action's location is serviceable and turns the reply into
 * actions. Success calls the caller's callback and dispatches an update; each error kind
 * dispatches a not-serviceable update.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.network.NetworkResponse

suspend fun OndcAutoBookingFlowListenerSideEffect.runCheckIfServiceable(
    action: OndcAutoBookingFlowActions.CheckIfSelectedLocationIsServiceableAction
) {
    when (val response = ondcRepository.getCityServiceStateForRide(action.location)) {
        is NetworkResponse.Success -> {
            // The callback gets the city code before the update is dispatched, so it runs ahead of
            // any state change that action causes.
            action.onSuccess(response.body.cityCode)
            dispatch(
                OndcAutoBookingFlowActions.UpdateIfLocationIsServiceableAction(
                    response.body
                )
            )
        }

        is NetworkResponse.NetworkError, is NetworkResponse.InternalError, is NetworkResponse.ServerError -> {
            dispatch(OndcAutoBookingFlowActions.UpdateLocationIsNotServiceableAction(false))
        }
    }
}

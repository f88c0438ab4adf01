/*
 * Fetches the customer's saved co-passengers through the effect's repository and turns the answer
 * into a store action with handleApiResponse, using the same effect for the repository and for
 * dispatch.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.helper.handleApiResponse

internal suspend fun GetCustInfoCoPassengerDetails(
    effect: GetCustInfoCoPassengerDetailsSideEffect,
) {
    // The call suspends until the repository answers, so nothing is dispatched before the response
    // is in hand.
    val response = effect.repository.getCustInfoCoPassengerDetails()
    // Every failure dispatches the error action; the fetched list goes to GetCoTravellersLoadAction.
    handleApiResponse(
        response,
        CustInfoErrorCallback(effect),
        CustInfoErrorCallbackNoArg(effect),
        CustInfoErrorCallbackNoArg(effect),
    ) { data ->
        effect.dispatch(CustInfoCoTravelersAction.GetCoTravellersLoadAction(data))
    }
}

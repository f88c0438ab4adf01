/*
 * Runs a search request and dispatches either the loaded list or a load error whose message string
 * depends on the kind of failure.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.network.SearchError

suspend fun OndcAutoBookingFlowListenerSideEffect.runExecuteSearch(
    request: OndcAutoSearchListRequest
) {
    val searchResults =
        bookingFlowRepository.getOndcSearchListData(request)
    when (searchResults) {
        is NetworkResponse.Success -> {
            dispatch(OndcAutoBookingFlowActions.SearchListLoadedAction(searchResults.body))
        }

        is NetworkResponse.ServerError<*> -> {
            // The error body is cast to SearchError. When the body is null, the safe call yields
            // null and toString turns it into the text "null".
            dispatch(OndcAutoBookingFlowActions.SearchListLoadErrorAction((searchResults.body as SearchError?)?.error.toString()))
        }

        is NetworkResponse.NetworkError -> {
            // Uses the exception message and falls back to NETWORK_ERROR when it is null.
            // InternalError below does the same with INTERNAL_ERROR.
            dispatch(OndcAutoBookingFlowActions.SearchListLoadErrorAction(searchResults.error.message?:"NETWORK_ERROR"))
        }
        is NetworkResponse.InternalError -> {
            dispatch(OndcAutoBookingFlowActions.SearchListLoadErrorAction(searchResults.throwable.message?:"INTERNAL_ERROR"))
        }

        // A null response dispatches nothing.
        null -> {}

    }
}

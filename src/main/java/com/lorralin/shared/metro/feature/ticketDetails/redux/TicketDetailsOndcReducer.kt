/*
 * Reduces ticket-detail and ticket-cancellation actions into the ticketDetailsOndc slice of
 * AppState, building a new copy for each handled action. Fetch actions move status through
 * LOADING, SUCCESS or ERROR. Cancellation actions keep status at SUCCESS and report progress
 * through their own ticketCancellationStatus. RefreshTabs stores the chosen tab and direction,
 * plus the response after getTicketDetailsResponse has swapped its stations.
 */
package com.lorralin.shared.metro.feature.ticketDetails.redux

import com.lorralin.shared.metro.feature.cancellation.redux.TicketCancellationRequest
import com.lorralin.shared.metro.feature.ticketDetails.model.TicketDetailsOndcResponse
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

// Swaps the source and destination stations of the given response in place.
fun getTicketDetailsResponse(
    selectedTabs: Int,
    ticketDetails: TicketDetailsOndcResponse
): TicketDetailsOndcResponse {
    val tempSourceStation = ticketDetails.destinationStation
    val tempDestinationStation = ticketDetails.sourceStation

    // Both stations are read above before either is written, so neither value is lost in the swap.
    ticketDetails.sourceStation = tempSourceStation
    ticketDetails.destinationStation = tempDestinationStation

    return ticketDetails
}

fun ticketDetailsReducer(
    action: Action,
    state: AppState
): TicketDetailsOndcState {
    // Starts from the current slice, so any action not matched below returns it unchanged.
    var ticketDetailsState = state.ticketDetailsOndc
    when (action) {
        is TicketDetailsOndcRequest.FetchTicketDetailsOndcData -> {
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.LOADING
            )
        }

        is TicketDetailsOndcRequest.FetchTicketDetailsOndcData.Success -> {
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.SUCCESS,
                ticketDetails = action.ticketDetails
            )
        }

        is TicketDetailsOndcRequest.FetchTicketDetailsOndcData.Failure -> {
            // Only status and error change, so any ticketDetails loaded earlier stay in the state.
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.ERROR,
                error = action.message
            )
        }

        is TicketCancellationRequest.FetchTicketCancellationOndc -> {
            // Status stays SUCCESS, so only ticketCancellationStatus shows the pending
            // cancellation; the last success flag and retry body are reset.
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.SUCCESS,
                ticketCancellationStatus = AppState.Status.LOADING,
                ticketCancellationSuccessfully = false,
                ticketCancellationRetry = null
            )
        }

        is TicketCancellationRequest.FetchTicketCancellationOndc.Success -> {
            // ticketCancellationSuccessfully is true only when the cancellation type equals CONFIRM_CANCEL,
            // ignoring case.
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.SUCCESS,
                ticketCancellationStatus = AppState.Status.SUCCESS,
                ticketCancellation = action.ticketCancellation,
                ticketCancellationSuccessfully = action.cancellationType.equals("CONFIRM_CANCEL", true)
            )
        }

        is TicketCancellationRequest.FetchTicketCancellationOndc.Failure -> {
            // Keeps the failed request body in ticketCancellationRetry until the next cancellation
            // start sets it back to null.
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.SUCCESS,
                ticketCancellationStatus = AppState.Status.ERROR,
                error = action.message,
                ticketCancellationRetry = action.requestBody
            )
        }

        is TicketDetailsOndcRequest.RefreshTabs -> {
            // The swap changes action.ticketDetails itself, so the stored response is that same
            // object and each refresh flips it again: a trip A to B becomes B to A, and a second
            // refresh gives A to B.
            ticketDetailsState = ticketDetailsState.copy(
                status = AppState.Status.SUCCESS,
                ticketDetails = getTicketDetailsResponse(action.selectedTabs, action.ticketDetails),
                selectedTabs = action.selectedTabs,
                isOnward = action.isOnward
            )
        }
    }
    return ticketDetailsState
}

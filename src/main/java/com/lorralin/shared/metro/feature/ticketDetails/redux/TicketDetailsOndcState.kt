/*
 * Immutable rekotlin state for ONDC ticket details, tracking the details fetch and the
 * cancellation separately, each with its own status and response, plus tab and direction
 * selection, an error message and a stored cancellation request.
 */
package com.lorralin.shared.metro.feature.ticketDetails.redux

import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcRequest
import com.lorralin.shared.metro.feature.cancellation.model.TicketCancellationOndcResponse
import com.lorralin.shared.metro.feature.ticketDetails.model.TicketDetailsOndcResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.StateType

/**
 * Defaults form the initial state: both statuses LOADING with null responses, tab 0, onward
 * direction, no error.
 */
data class TicketDetailsOndcState(
    val status: AppState.Status = AppState.Status.LOADING,
    val ticketDetails: TicketDetailsOndcResponse? = null,
    val ticketCancellationStatus: AppState.Status = AppState.Status.LOADING,
    val ticketCancellation: TicketCancellationOndcResponse? = null,
    val ticketCancellationSuccessfully: Boolean = false,
    val selectedTabs: Int? = 0,
    val isOnward: Boolean? = true,
    val error: Message = Message.None,
    val ticketCancellationRetry : TicketCancellationOndcRequest? = null
) : StateType

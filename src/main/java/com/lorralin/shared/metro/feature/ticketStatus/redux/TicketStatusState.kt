/*
 * Holds the ticket status part of the app state; its defaults are LOADING, no order status and
 * Message.None, so a fresh state reads as loading before any result arrives.
 */
package com.lorralin.shared.metro.feature.ticketStatus.redux

import com.lorralin.shared.metro.feature.ticketStatus.model.MetroOndcOrderStatusResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class TicketStatusState(
    val status: AppState.Status = AppState.Status.LOADING,
    val ondcMetroTicketStatus:MetroOndcOrderStatusResponse? = null,
    val error: Message = Message.None
) : StateType

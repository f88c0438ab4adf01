package `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities

import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPFooterCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.OpenTicketSRPEventListener

/**
 * What the footer row of the open ticket list binds: the remaining bus count and the listener
 * that loads the other services.
 */
data class OpenTicketSRPFooterRowModel(
    val data: OpenTicketSRPFooterCell,
    val eventListener: OpenTicketSRPEventListener
)

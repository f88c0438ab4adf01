package `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities

import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPItemCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.OpenTicketSRPEventListener

/**
 * What a bus row of the open ticket list binds: the row's data and where its taps go.
 */
data class OpenTicketSRPContentModel(
    val data: OpenTicketSRPItemCell,
    val eventListener: OpenTicketSRPEventListener
)

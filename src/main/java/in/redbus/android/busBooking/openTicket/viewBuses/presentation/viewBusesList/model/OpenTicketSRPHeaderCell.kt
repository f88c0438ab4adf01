package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

/**
 * OpenTicketSRPHeaderCell represents a header cell that indicates the contents shown is
 * about the list of open ticket buses
 */
class OpenTicketSRPHeaderCell : OpenTktSRPBaseCell() {

    /**
     * Always the first cell whenever the inventory has entries.
     */
    override val cellType: Int = CellType.OPEN_TICKET_HEADER_VIEW

}

package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

/**
 * OpenTicketSRPErrorCell represents an error cell that indicates that there are no buses to be displayed
 * for the search params selected by the user
 */
class OpenTicketSRPErrorCell : OpenTktSRPBaseCell() {

    /**
     * Added on its own, in place of header and items, when inventory is null or empty.
     */
    override val cellType: Int = CellType.ERROR_VIEW

}

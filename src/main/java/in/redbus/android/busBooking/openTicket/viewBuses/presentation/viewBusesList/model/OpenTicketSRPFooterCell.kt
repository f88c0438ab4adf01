package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

/**
 * OpenTicketSRPFooterCell represents a footer cell that shows the number of buses remaining
 * after the first 5 buses shown
 */
class OpenTicketSRPFooterCell(
    var busCount: String
) : OpenTktSRPBaseCell() {

    /**
     * Added only on a first load when totalCount is above 5.
     */
    override val cellType: Int = CellType.FOOTER

}

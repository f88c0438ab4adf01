package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

/**
 * OpenTicketSRPProgressCell represents a progress bar view
 */
class OpenTicketSRPProgressCell : OpenTktSRPBaseCell() {

    /**
     * Must stay distinct from the other CellType values so cells can be told apart.
     */
    override val cellType: Int = CellType.PROGRESS_VIEW

}

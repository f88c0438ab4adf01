package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint

/**
 * OpenTicketSRPItemCell represents a cell that represents the bus information and the actions
 * that a user can perform with respect to the selected bus
 */
class OpenTicketSRPItemCell(
    var boardingTime: String,
    var eta: String,
    var busName: String,
    var busDetails: String,
    var rating: String,
    var ratingsCount: String,
    var seatsLeft: String,
    var dropTime: String,
    var openTktBoardingPoint: OpenTktBoardingPoint?,
    var driverName: String,
    var driverNumber: String,
    var coDriverName: String,
    var coDriverNumber: String,
    var routeDetails: String,
    var routeId: Int,
    var operatorId: Int,
    var doj: String
) : OpenTktSRPBaseCell() {

    /**
     * One per inventory entry, in sorted dt order. eta holds "-1" when no estimate applies. The
     * coDriver fields receive the cro name and number.
     */
    override val cellType: Int = CellType.OPEN_TICKET_ITEM_VIEW

}

/*
 * Makes one route a selectable list cell, keeping the selection flag on the route object itself.
 * With a null route it reads as unselected, and setting selection does nothing.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTicketRoutesResponse

class OpenTicketRouteItemCell(var routes: OpenTicketRoutesResponse.Routes?) : OpenTktRoutesBaseCell() {
    override val isSelected : Boolean
        get() = routes?.isSelectedRoute ?: false

    override fun setSelectedRoute(isSelected: Boolean) {
        routes?.isSelectedRoute = isSelected
    }

    override fun getCellType(): Int = CellType.EACH_ROUTE
}

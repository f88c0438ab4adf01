/*
 * Turns an OpenTicketRoutesResponse into an ordered list of cells for the routes screen.
 * getAllRoutesDetails is the only public entry point, and the private helpers each build one kind
 * of cell. Both fields are public vars, so a caller can swap the response and call it again to
 * rebuild the list.
 */
package `in`.redbus.android.busBooking.openTicket.educate.model

import android.content.Context

import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTicketAllRoutesHeaderCell
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTicketExactRoutesHeaderCell
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTicketRouteItemCell
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTktRoutesBaseCell

class OpenTktRoutesDataSource(var context: Context?, var items: OpenTicketRoutesResponse?) {

    private fun getAllRoutesHeaderCell(): OpenTktRoutesBaseCell = OpenTicketAllRoutesHeaderCell()

    private fun getExactRoutesHeaderCell(userLocation: String): OpenTktRoutesBaseCell =
        OpenTicketExactRoutesHeaderCell(userLocation)

    private fun getRouteItemCell(routes: OpenTicketRoutesResponse.Routes): OpenTktRoutesBaseCell =
        OpenTicketRouteItemCell(routes)

    /**
     * Exact routes come first under a header showing the user location, then all routes under
     * their own header. A section with a null or empty list gets no header, and a null response
     * gives an empty list. For example, 2 exact routes and 3 routes give 7 cells.
     */
    fun getAllRoutesDetails(): List<OpenTktRoutesBaseCell> {
        val list = arrayListOf<OpenTktRoutesBaseCell>()

        items?.let {
            if (!items?.exactRoutes.isNullOrEmpty()) {
                // A missing location falls back to an empty string for the header.
                val userLocation = items?.userLocation ?: ""
                list.add(getExactRoutesHeaderCell(userLocation))
                items?.exactRoutes?.forEach { list.add(getRouteItemCell(it)) }
            }
            if (!items?.routes.isNullOrEmpty()) {
                list.add(getAllRoutesHeaderCell())
                items?.routes?.forEach { list.add(getRouteItemCell(it)) }
            }
        }

        return list
    }
}

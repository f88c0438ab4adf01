/*
 * Header cell for exact routes that carries the user location for its header text; it never
 * reports selection and ignores changes.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

class OpenTicketExactRoutesHeaderCell(var userLocation: String) : OpenTktRoutesBaseCell() {
    override fun getCellType(): Int = CellType.EXACT_ROUTES_HEADER

    override val isSelected: Boolean
        get() = false

    override fun setSelectedRoute(isSelected: Boolean) {
    }
}

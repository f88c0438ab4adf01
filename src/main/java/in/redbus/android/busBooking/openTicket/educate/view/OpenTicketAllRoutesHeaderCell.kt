/*
 * Header cell for the all-routes section that is never selected, because isSelected is always
 * false and selection changes are ignored.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

class OpenTicketAllRoutesHeaderCell : OpenTktRoutesBaseCell() {
    override fun getCellType(): Int = CellType.ALL_ROUTES_HEADER

    override val isSelected: Boolean
        get() = false

    override fun setSelectedRoute(isSelected: Boolean) {
    }
}

/*
 * Base type for cells in the routes list: each cell reports a CellType constant that picks its
 * view holder, and exposes a selection flag with a setter.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

abstract class OpenTktRoutesBaseCell {
    abstract fun getCellType(): Int

    abstract val isSelected: Boolean

    abstract fun setSelectedRoute(isSelected: Boolean)

    object CellType {
        const val EXACT_ROUTES_HEADER = 1
        const val ALL_ROUTES_HEADER = 2
        const val EACH_ROUTE = 3

    }
}

/*
 * A single callback that reports a click on an item by its adapter position.
 */
package `in`.redbus.android.busBooking.searchv3.view

interface RTOClickListener {
    fun rtoOperatorClicked(adapterPos: Int)
}

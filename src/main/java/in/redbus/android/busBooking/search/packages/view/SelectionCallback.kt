/*
 * Reports the position of an item the user selected.
 */
package `in`.redbus.android.busBooking.search.packages.view

interface SelectionCallback{
    fun onItemSelected(pos: Int)
}

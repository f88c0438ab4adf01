/*
 * Callback reporting which seat price was picked and its position.
 */
package `in`.redbus.android.view

fun interface PricePloySelectionListener {
    fun onSeatPricePloySelected(selectedPrice: Double, selectedPosition: Int)
}

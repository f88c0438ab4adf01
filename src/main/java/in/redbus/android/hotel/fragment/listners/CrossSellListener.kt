/*
 * Callback through which a tapped hotel row reports its adapter position.
 */
package `in`.redbus.android.hotel.fragment.listners

interface CrossSellListener{
    fun onCrossSellSelected(pos: Int)
}

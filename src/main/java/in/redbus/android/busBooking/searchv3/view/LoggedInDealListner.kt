/*
 * Callbacks a host implements to refresh filter items, report the item count, handle back, apply a
 * deal and reset the adapter position.
 */
package `in`.redbus.android.busBooking.searchv3.view

import com.lorralin.core.entities.srp.searchV3.FilterResponse

interface LoggedInDealListner {
    fun notifyItemsChanged(filterList: List<FilterResponse.Filter>)

    fun getCurrentItemsSize():Int

    fun onBackPressed()

    fun applyDealOnSrp()

    fun resetAdapterPos()
}

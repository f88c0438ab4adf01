/*
 * Callback contract for operator deal actions; the first two methods take a flag saying whether
 * the detail screen raised them.
 */
package `in`.redbus.android.busBooking.searchv3.view

import `in`.redbus.android.data.objects.searchv3model.FilterResponse

interface OperatorDealClickListner {
    fun showOrHideDate(isDetailScreen:Boolean)
    fun applyOrRemoveFilters(isDetailScreen:Boolean, filter: FilterResponse.Filter? =null, position: Int = 0)
    fun hideErrorLayout()
}

/*
 * Declares callbacks for bottom filter events: a dispatched Action, a filter toggle with its
 * strings and type, a reset, and an inline selection by ids.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import com.alrovex.flywheel.Action

interface FilterItemCLickListener {
    fun dispatchFromBottomFilter(action: Action)
    fun onBottomFilterClicked(filterString: ArrayList<String>, filterType: String, isRecommendFilter: Boolean, state: Boolean)
    fun resetBottomFilter()
    fun onRtcInlineFilterClick(type :String, ids:  List<Int>, selected :Boolean)
}

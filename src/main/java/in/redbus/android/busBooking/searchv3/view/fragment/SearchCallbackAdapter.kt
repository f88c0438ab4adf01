/*
 * One adapter serves three callback interfaces, each casting the untyped target to its own type. A
 * finished collapse reapplies filters on a BaseSearchFragment, and a picked date updates that
 * fragment. Tab setup takes page titles from an RtcViewPagerAdapter, so only the callbacks
 * matching the target's real type avoid a ClassCastException.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.redbus.android.busBooking.searchv3.view.SrpOopsDateSelectorViewProvider
import `in`.redbus.android.util.animations.RBAnimationUtils
import java.util.Date

class SearchCallbackAdapter(private val target: Any) : RBAnimationUtils.RBAnimationCollaspeListner,
    SrpOopsDateSelectorViewProvider.SrpOopsDateSelectorCallback, TabLayoutMediator.TabConfigurationStrategy {

    override fun onAnimationEnd() {
        (target as BaseSearchFragment).applyOrRemoveFilters(false, null, 0)
    }

    override fun onSelectDate(date: Date) {
        (target as BaseSearchFragment).updateDate(date)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = target as RtcViewPagerAdapter
        tab.text = adapter.getPageTitle(position)
    }

}

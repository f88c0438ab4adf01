/*
 * Feeds a two-page view pager where every page is a BPDPRestStopTabFragment built from the same
 * two lists and cleanup rule plus its own position, so the fragment itself decides what each page
 * shows. Titles come from two string resources, and any position other than 0 or 1 gets an empty
 * title.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.BpDpCleanUpRule

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatlayout.BPDPRestStopTabFragment

class BPDPRestStopPagerAdapter(
    fm: FragmentManager,
    val bpList: ArrayList<BoardingPointData>?,
    val dpList: ArrayList<BoardingPointData>?,
    val bpdpCleanupRule: BpDpCleanUpRule?
) : FragmentStatePagerAdapter(fm) {

    /**
     * Fixed at two pages, matching the two positions that have titles.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        return BPDPRestStopTabFragment.newInstance(bpList, dpList, position, bpdpCleanupRule)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> ActivityDetailsUtils.getContextString(R.string.tab_bp, "getContext().getString(R.string.tab_bp)")
            1 -> ActivityDetailsUtils.getContextString(R.string.tab_dp, "getContext().getString(R.string.tab_dp)")
            else -> ""
        }
    }
}

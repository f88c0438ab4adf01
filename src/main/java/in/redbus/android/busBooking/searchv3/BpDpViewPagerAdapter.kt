/*
 * Supplies a two-page ViewPager2 with FilterDataFragment instances. Position 0 gets type 1 and any
 * other position gets type 2, and both share the same directFilterId.
 */
package `in`.redbus.android.busBooking.searchv3

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BpDpViewPagerAdapter(activity: AppCompatActivity, private val directFilterId : Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position ==0){
            FilterDataFragment.newInstance(1, directFilterId)
        } else
            FilterDataFragment.newInstance(2, directFilterId)
    }
}

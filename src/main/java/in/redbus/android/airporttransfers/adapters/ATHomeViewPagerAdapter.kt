/*
 * Supplies the two pages of an airport-transfer tab screen: a search fragment built from the
 * incoming extras, and a bus result list fragment set up for the airport-transfer flow. The
 * boolean "from_search" in extras is read once at construction and decides which page comes first.
 * getItem and getPageTitle both branch on it, so each tab title matches its page. Building the
 * list page also sets the airport-transfer flag on the shared BookingDataStore singleton.
 */
package `in`.redbus.android.airporttransfers.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.views.AirportTransferSearchFragment
import `in`.redbus.android.busBooking.searchv3.view.fragment.SrpListFragment
import `in`.redbus.android.data.objects.BookingDataStore

class ATHomeViewPagerAdapter(val fragmentManager: FragmentManager, val extras: Bundle) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Read once; a missing key yields false, which puts the result list at position 0 and the
     * search page at position 1.
     */
    private val fromSearch: Boolean = extras.getBoolean("from_search")

    override fun getItem(position: Int): Fragment {
        return if (fromSearch) {
            when (position) {
                0 -> AirportTransferSearchFragment.newInstance(extras)
                1 -> {
                    val fragment = SrpListFragment()
                    // Global state: this runs each time the list page is created, not once per
                    // adapter.
                    BookingDataStore.getInstance().setIsAirportTransferFlow(true)
                    val bundle = Bundle()
                    // These three flags are turned off for the list page. The same bundle is built
                    // in the other branch, so both must be changed together.
                    bundle.putBoolean("show_count_toast", false)
                    bundle.putBoolean("show_bottomsheet", false)
                    bundle.putBoolean("SHOW_SEAT_GUARANTEE", false)
                    fragment.arguments = bundle
                    return fragment
                }
                else -> AirportTransferSearchFragment.newInstance(extras)
            }
        } else {
            when (position) {
                0 -> {
                    val fragment = SrpListFragment()
                    BookingDataStore.getInstance().setIsAirportTransferFlow(true)
                    val bundle = Bundle()
                    bundle.putBoolean("show_count_toast", false)
                    bundle.putBoolean("show_bottomsheet", false)
                    bundle.putBoolean("SHOW_SEAT_GUARANTEE", false)
                    fragment.arguments = bundle
                    return fragment
                }
                1 -> AirportTransferSearchFragment.newInstance(extras)
                else -> AirportTransferSearchFragment.newInstance(extras)
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (fromSearch) {
            when (position) {
                0 -> App.getContext().getString(R.string.klia_ekspres)// Use string resources for tab title
                1 -> App.getContext().getString(R.string.shuttle_buses)
                else -> ""
            }
        } else {
            when (position) {
                0 -> App.getContext().getString(R.string.shuttle_buses)// Use string resources for tab title
                1 -> App.getContext().getString(R.string.klia_ekspres)
                else -> ""
            }
        }
    }
}

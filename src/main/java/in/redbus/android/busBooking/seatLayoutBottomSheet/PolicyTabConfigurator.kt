/*
 * Labels each tab with the name of the data item at the same position, so the list needs an entry
 * for every tab the mediator creates, or indexing throws.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs.BookingPoliciesPagerData

class PolicyTabConfigurator(val data: ArrayList<BookingPoliciesPagerData>):
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = data[position].name
    }

}

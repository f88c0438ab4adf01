/*
 * A ViewPager2 adapter that builds one policy fragment for each data item and gives each one the
 * same cancellation data, which may be null.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorralin.core.entities.seat.CancelPolicyV2

class BookingPolicyAdapterV2(val cancellationData :CancelPolicyV2?,
    val data: ArrayList<BookingPoliciesPagerData>,
    val fm: FragmentManager,
    lifeCycle :Lifecycle
) :FragmentStateAdapter(fm, lifeCycle)
{

    /**
     * The page count follows the list size, and createFragment is called with positions in that
     * range.
     */
    override fun getItemCount() = data.size

    override fun createFragment(position: Int): Fragment {
        // A new fragment is built whenever the pager needs one, so changes to the list only show
        // up in pages created later.
        return BusPoliciesFragment.newInstance(data[position], cancellationData)
    }

}

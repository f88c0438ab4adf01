/*
 * Turns a touch on the reschedule details view into opening a RescheduleBottomSheetFragment and
 * hiding that view. Action type 0 handles an SrpListFragment and any other value an
 * SrpListV4Fragment. Both act only on ACTION_UP or ACTION_MOVE, and they open the sheet only when
 * none is found under the same tag and the booking is not a pass redemption. Every touch returns
 * true, so the event is always consumed, including ACTION_DOWN.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import `in`.redbus.android.rescheduleDetailsView.RescheduleBottomSheetFragment

class TouchActionListener(private val fragment:BaseSearchFragment, private val actionType: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (actionType) {
            0 -> {
                val srpListFragment = fragment as SrpListFragment
                val eventAction = event.action
                if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_MOVE) {
                    // This branch reaches the activity with !!, so a touch arriving after the
                    // fragment has left its activity throws NullPointerException.
                    val fragment: Fragment? = srpListFragment.activity!!.supportFragmentManager.findFragmentByTag("RescheduleBottomSheetFragment")
                    if (fragment == null && !srpListFragment.bookingDataStore.isPassRedemption) {
                        val bottomSheetFragment = RescheduleBottomSheetFragment()
                        bottomSheetFragment.show(srpListFragment.activity!!.supportFragmentManager, "RescheduleBottomSheetFragment")
                    }
                    srpListFragment.rescheduleDetailView.visibility = View.GONE
                }
                return true
            }

            else -> {
                val fragmentV4 = fragment as SrpListV4Fragment
                val eventAction = event.action
                if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_MOVE) {
                    val fragment: Fragment? =
                        fragmentV4.activity?.supportFragmentManager?.findFragmentByTag("RescheduleBottomSheetFragment")
                    if (fragment == null && !fragmentV4.bookingDataStore.isPassRedemption) {
                        val bottomSheetFragment = RescheduleBottomSheetFragment()
                        fragmentV4.activity?.supportFragmentManager?.let {
                            bottomSheetFragment.show(
                                it, "RescheduleBottomSheetFragment"
                            )
                        }
                    }
                    fragmentV4.hideView(fragmentV4.rescheduleDetailView)
                }
                return true
            }
        }
    }
}

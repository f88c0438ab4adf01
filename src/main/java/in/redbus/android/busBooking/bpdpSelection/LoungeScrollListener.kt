/*
 * Sends the lounge amenities scroll analytics event once, on the first scroll change that
 * qualifies. The shared BooleanRef is the once-only guard: after it is set to true, no listener
 * holding the same ref sends the event again. Both mode branches apply the same check.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import kotlin.jvm.internal.Ref

class LoungeScrollListener(
    private val loungeScrolled: Ref.BooleanRef,
    private val bpDpAdapter: BpDpListAdapter,
    private val mode: Int
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, x2: Int, y2: Int) {
        when (mode) {
            0 -> {
                // Fires only for an adapter of type 1001 when x2, the previous horizontal scroll
                // offset passed by the platform, is below zero.
                if (!loungeScrolled.element && bpDpAdapter.type == 1001 && x2 < 0) {
                    loungeScrolled.element = true
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLoungeAmenitiesScrollEvent()
                }
            }
            else -> {
                if (!loungeScrolled.element && bpDpAdapter.type == 1001 && x2 < 0) {
                    loungeScrolled.element = true
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLoungeAmenitiesScrollEvent()
                }
            }
        }
    }
}

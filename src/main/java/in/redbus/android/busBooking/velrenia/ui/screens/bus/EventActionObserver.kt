/*
 * Forwards every EventAction this observer receives straight to the fragment's processEvent,
 * without filtering.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.lifecycle.Observer
import com.alrovex.flywheel.EventAction

internal class EventActionObserver(private val fragment: VelreNiaV3Fragment) :
    Observer<EventAction> {
    override fun onChanged(it: EventAction) {
        fragment.processEvent(it)
    }
}

/*
 * Collects screen state through a new BpDpScreenStateObserver each time the activity reaches
 * CREATED; observe suspends until the lifecycle is destroyed.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class BpDpLifecycleObserver(private val activity: BpDpSelectionActivity) {
    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            BpDpScreenStateObserver(activity).observe()
        }
    }
}

/*
 * On each Timer tick, posts a FetchTripInfoRunnable to the info list so fetchTripInfo runs on the
 * UI thread. requireView throws if the fragment has no view.
 */
package `in`.redbus.busHire.srp.ui

import androidx.recyclerview.widget.RecyclerView
import java.util.TimerTask
import `in`.redbus.busHire.R

class FetchTripInfoTimerTask(val fragment: GPSTrackingFragment) : TimerTask() {
    override fun run() {
        fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview)?.post(FetchTripInfoRunnable(this))
    }
}

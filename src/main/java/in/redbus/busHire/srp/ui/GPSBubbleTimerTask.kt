/*
 * On each Timer tick, posts a GPSBubbleRunnable to the info list, so the overlay-permission check
 * and the start of the bubble run on the UI thread.
 */
package `in`.redbus.busHire.srp.ui

import java.util.TimerTask
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R

class GPSBubbleTimerTask(val fragment: GPSTrackingFragment, val windowOverlayPermissionEnabled:(Boolean) -> Unit) : TimerTask() {
    override fun run() {
        fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).post(GPSBubbleRunnable(this))
    }
}

/*
 * On the UI thread, starts the fragment's GPS bubble only if overlay drawing is now allowed.
 */
package `in`.redbus.busHire.srp.ui

import android.provider.Settings

internal class GPSBubbleRunnable(val task: GPSBubbleTimerTask): Runnable {
    override fun run() {
        if (Settings.canDrawOverlays(task.fragment.context))
            task.fragment.enableGPSBubble(task.windowOverlayPermissionEnabled)
    }

}

package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import `in`.redbus.busHire.R

internal class InitViewRunnable(private val fragment: AirportLeadGenFragment) : Runnable {
    /**
     * All form setup runs first, so the container becomes visible only after the pickup, time,
     * passenger and click handlers are in place.
     */
    override fun run() {
        // Posted 100 ms after the form opens; nothing is set up if the view is gone by then.
        if (fragment.view == null) return
        fragment.setUpAirportPickUpDrop()
        fragment.setUpStartTime()
        fragment.setUpNumberOfPassengers()
        fragment.setClickListeners()
        // Show the form and hide the progress bar shortly after setup
        fragment.requireView().findViewById<TextView>(R.id.tool_bar_title_tv).postDelayed(
            {
                // The fragment's view may be destroyed before the 50 ms delay elapses; the update
                // is skipped then.
                val root = fragment.view ?: return@postDelayed
                val Container = root.findViewById<LinearLayout>(R.id.container_layout)
                Container.visibility = View.VISIBLE
                root.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            },
            50
        )
    }
}

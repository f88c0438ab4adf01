package `in`.redbus.busHire.leadgen.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import `in`.redbus.busHire.R

/**
 * Runs the form setup steps in order, then reveals the content.
 */
internal class InitViewsRunnable(private val fragment: OutStationLeadGenFragment):Runnable{
    override fun run() {
        fragment.setUpPickupAndDestinationFields()
        fragment.setUpTripStartAndEndTime()
        fragment.setUpNumberOfPassengers()
        fragment.setClickListeners()

        // The progress bar is swapped for the form 50 ms after field setup, posted through the
        // toolbar title view so it runs on that view's message queue.
        fragment.requireView().findViewById<TextView>(R.id.tool_bar_title_tv).postDelayed({
            val containerLayout = fragment.requireView().findViewById<LinearLayout>(R.id.container_layout)
            containerLayout.visibility = View.VISIBLE
            val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.visibility = View.GONE
        },  50)
    }
}

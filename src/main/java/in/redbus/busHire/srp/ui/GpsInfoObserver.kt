/*
 * Reacts to each new list of tracking cells by handing it to the recycler's adapter and then
 * queuing two tasks on the recycler view. The first shows the download link unless the fragment
 * was opened as an alternate contact, then lays out views for the trip status and sets up the
 * toolbar. The second hides the progress bar and the refresh spinner, starts the fragment's timer
 * and resets the map to its default height.
 */
package `in`.redbus.busHire.srp.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.gpstracking.GPSTrackingRecyclerAdapter
import `in`.redbus.busHire.srp.model.gpstracking.BaseGPSTrackingCell
import `in`.redbus.busHire.srp.util.UIUtils

internal class GpsInfoObserver<T>(private val fragment: GPSTrackingFragment) : Observer<List<BaseGPSTrackingCell>> {

    override fun onChanged(list: List<BaseGPSTrackingCell>) {
        val gpsInfoRecyclerView: RecyclerView = fragment.requireView().findViewById(R.id.gps_info_recyclerview)
        (gpsInfoRecyclerView.adapter as? GPSTrackingRecyclerAdapter)?.setData(list as ArrayList<BaseGPSTrackingCell>)
        // Posting defers these steps until the view's message queue reaches them, which is after
        // the adapter already has its data.
        fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).post {
            // Missing arguments count as not an alternate contact, so the link is shown in that
            // case too.
            if (fragment.getArguments() == null || fragment.getArguments()?.getBoolean("is_alternate_contact") == false) {
                val textView: TextView = fragment.requireView().findViewById(R.id.download_ticket_or_invoice)
                textView.setVisibility(View.VISIBLE)
            }

            fragment.setUpViewsAndTheirMarginsBasedOnTripStatus(fragment.tripStatus)
            fragment.setUpToolBar()
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).post {
            val progressBar: ProgressBar = fragment.requireView().findViewById(R.id.gps_tracking_progress_bar)
            progressBar.visibility = View.GONE
            val swipeRefreshLayout: SwipeRefreshLayout = fragment.requireView().findViewById(R.id.swipe_refresh)
            swipeRefreshLayout.isRefreshing = false
            fragment.startTimer()

            fragment.context?.resources?.getDimensionPixelSize(R.dimen.dimen_500)?.let { mapHeight ->
                UIUtils.setHeight(fragment.requireView().findViewById<ConstraintLayout>(R.id.map_layout), mapHeight)
            }
            // Clears the enlarged flag that ExpandMapViewRunnable sets, to match the map's return
            // to dimen_500.
            fragment.enlargeCollapseFlag = false
        }
    }
}

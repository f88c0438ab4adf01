/*
 * Tracks the nested scroll through the info list's first completely visible item and stores it on
 * the fragment for fling handling. The checks run in order. An expanded map during a live status
 * collapses as soon as item 0 is fully visible. NO_POSITION (-1) leaves the header as it is. Item
 * 0 posts GPSTrackingFragmentInfoPostRunnable to choose the header after layout. Any later
 * position shrinks the header to the title. The cast throws if the list uses another layout
 * manager.
 */
package `in`.redbus.busHire.srp.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R

class GPSTrackingFragmentInfoScrollListener(val fragment: GPSTrackingFragment) :
    View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.apply {
            val linearLayoutManager = fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).layoutManager as LinearLayoutManager
            firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            if(enlargeCollapseFlag && firstCompletelyVisibleItemPosition==0 &&
                (tripStatus == "Driver reached pick up" || tripStatus == "Trip Ongoing" || tripStatus == "Driver on the way"))
            {
                collapseMapView()
            }
            else if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                // no item is completely visible, keep the header as it is
            } else if (firstCompletelyVisibleItemPosition == 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.gps_info_recyclerview).post(GPSTrackingFragmentInfoPostRunnable(this@GPSTrackingFragmentInfoScrollListener))
            } else {
                showOnyHeaderTitle()
            }
        }

    }

}

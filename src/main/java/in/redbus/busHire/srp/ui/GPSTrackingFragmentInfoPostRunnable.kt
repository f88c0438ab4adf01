/*
 * Chooses the header layout once the info list settles at its first item;
 * GPSTrackingFragmentInfoScrollListener posts it there. When the page title's bottom lies above
 * the list's top, the description is shown, but only if it has text; otherwise the header shrinks
 * to the title alone. A null rect counts as 0, so two null rects give 0 < 0, which is false, and
 * the title alone.
 */
package `in`.redbus.busHire.srp.ui

import android.widget.TextView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.util.UIUtils

internal class GPSTrackingFragmentInfoPostRunnable(val listener: GPSTrackingFragmentInfoScrollListener): Runnable {
    override fun run() {
        UIUtils.locateView(listener.fragment.requireView().findViewById(R.id.gps_title_card))
        val recyclerViewRect = UIUtils.locateView(listener.fragment.requireView().findViewById(R.id.gps_info_recyclerview))
        val headerRect = UIUtils.locateView(listener.fragment.requireView().findViewById(R.id.gps_page_title))

        if ((headerRect?.bottom ?: 0) < (recyclerViewRect?.top ?: 0)) {
            // Show subtitle or not
            val description = listener.fragment.requireView().findViewById<TextView>(R.id.gps_page_description_tv)
            if (description.text != null && description.text.isNotEmpty()) {
                listener.fragment.showHeaderTitleAndDescription()
            }
        } else {
            listener.fragment.showOnyHeaderTitle()
        }
    }
}

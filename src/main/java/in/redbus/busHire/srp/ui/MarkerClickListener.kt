package `in`.redbus.busHire.srp.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * One shared instance. Consuming every marker tap stops the map's default camera move and info
 * window.
 */
internal object MarkerClickListener : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // Return true to indicate that we have consumed the event and that we wish
        // for no further processing of this event to take place
        return true
    }
}

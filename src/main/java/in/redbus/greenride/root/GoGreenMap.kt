package `in`.redbus.greenride.root

import com.google.android.gms.maps.model.Polyline

/** The rides map (GoGreenMapsFragment) and what it tells the screen hosting it. */
interface GoGreenMap {
    interface GoGreenMapConsumer {
        fun onMapReady()
        fun onPolylineSelected(polyline: Polyline)
    }
}

/*
 * Plots a seat layout's boarding or dropping points as map markers and fits the camera to them.
 * onCreate builds a bare container, puts a map fragment in it and picks the point list from the
 * intent extras. Once the map is ready, it adds one marker for each point whose location parses
 * and then zooms to the bounds of those markers.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.lorralin.core.entities.seat.SeatLayoutData

/**
 * Shows the boarding or dropping points of the seat layout on a map, titled with the source or
 * destination city (LocationPointsListFragment's help row opens it).
 */
class LocationMapBpDpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        title = intent.getStringExtra(SELECTED_SOURCE_DEST)
        // A missing extra gives null, and with it an empty point list rather than a crash.
        val seatLayoutData = intent.getParcelableExtra<Parcelable?>(SEAT_LAYOUT_DATA) as SeatLayoutData?
        val points = if (intent.getIntExtra(LOCATION_POINT_KEY, FOR_BOARDING) == FOR_DROPING) {
            seatLayoutData?.droppingPoints
        } else {
            // A missing extra falls back to FOR_BOARDING, so it selects boarding points like any
            // value other than FOR_DROPING.
            seatLayoutData?.boardingPoints
        }.orEmpty()
        val mapFragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(container.id, mapFragment).commit()
        mapFragment.getMapAsync { map ->
            val bounds = LatLngBounds.Builder()
            var located = 0
            for (point in points) {
                // Points are "lat,lng"; a point with a 0.0 coordinate has no location, as in the list.
                val location = point.latLng?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
                // For "12.97, 77.59" the location is [12.97, 77.59] and a marker is placed.
                // "12.97" alone yields one number and is skipped. An unparsable part is dropped by
                // mapNotNull, so only the numbers that parse count toward the two needed.
                if (location == null || location.size < 2 || location[0] == 0.0 || location[1] == 0.0) continue
                val latLng = LatLng(location[0], location[1])
                map.addMarker(MarkerOptions().position(latLng).title(point.name).snippet(point.address))
                bounds.include(latLng)
                located++
            }
            // LatLngBounds.Builder.build throws when nothing was included, so the camera moves
            // only if at least one marker was added.
            if (located > 0) {
                // The move is posted to the container so it runs after layout, because
                // newLatLngBounds with padding needs the map view to have a size. The padding is
                // 100 pixels on each side.
                container.post { map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100)) }
            }
        }
    }

    companion object {
        const val SELECTED_SOURCE_DEST = "SELECTED_SOURCE_DEST"
        const val LOCATION_POINT_KEY = "LOCATION_POINT_KEY"
        const val SEAT_LAYOUT_DATA = "SEAT_LAYOUT_DATA"
        // GUESS: the list types of LocationPointsListFragment (1001 boarding, 1002 dropping).
        const val FOR_BOARDING = 1001
        const val FOR_DROPING = 1002
    }
}

/*
 * Sets up ride creation on a saved route: after the parent screen is built, the source and
 * destination are replaced by the first and last way points of the "FAV_ROUTE_DATA" extra. Their
 * names are then written into the parent's text views.
 */
package `in`.redbus.greenride.editroute

import android.os.Bundle
import android.widget.TextView
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.RpoolRideFindOrOfferRideCreationActivity

/**
 * Ride creation on a saved route ("FAV_ROUTE_DATA", "RIDE_TYPE"): source and destination are the route's
 * first and last way points.
 */
class RpoolRideCreationActivity : RpoolRideFindOrOfferRideCreationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is missing or the route has no way point list.
        val wayPoints = intent.getParcelableExtra<FavRouteDetails>("FAV_ROUTE_DATA")?.wayPoints
        // With no way points the parent's source and destination stay as they were. A single way
        // point makes source and destination the same place.
        if (!wayPoints.isNullOrEmpty()) {
            source = RpoolUtils.getPlaceDataFromAddress(wayPoints.first())
            destination = RpoolUtils.getPlaceDataFromAddress(wayPoints.last())
            // These views are looked up after super.onCreate, so that call must already have set a
            // layout that contains them.
            findViewById<TextView>(R.id.txt_source).text = source.name
            findViewById<TextView>(R.id.txt_destination).text = destination.name
        }
    }
}

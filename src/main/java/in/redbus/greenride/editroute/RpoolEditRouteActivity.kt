package `in`.redbus.greenride.editroute

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.greenride.R

/**
 * The route being edited, as the launch hands it over: a search's source and destination ("SOURCE",
 * "DESTINATION"), a route plan ("EDIT_ROUTE_PLAN_DATA") or a saved route ("FAV_ROUTE_DATA"). The way-point
 * editor itself is not in this version, so the screen shows the route only.
 */
class RpoolEditRouteActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolEditRouteActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_message)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val source = intent.getParcelableExtra<PlaceAutoCompleteData>("SOURCE")
        val destination = intent.getParcelableExtra<PlaceAutoCompleteData>("DESTINATION")
        val routePlan = intent.getParcelableExtra<CreateRoutePlan>("EDIT_ROUTE_PLAN_DATA")
        val favRoute = intent.getParcelableExtra<FavRouteDetails>("FAV_ROUTE_DATA")
        val places = when {
            source != null && destination != null -> listOf(source.name, destination.name)
            routePlan != null -> listOf(routePlan.sourceAddress.addressDetails) +
                routePlan.wayPoints.orEmpty().map { it.addressDetails } + routePlan.destinationAddress.addressDetails
            favRoute != null -> favRoute.wayPoints.orEmpty().map { it.addressDetails }
            else -> emptyList()
        }
        findViewById<TextView>(R.id.tv_message).text = places.joinToString("\n")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

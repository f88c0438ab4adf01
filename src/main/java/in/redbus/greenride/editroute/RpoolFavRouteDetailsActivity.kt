/*
 * Shows a saved route fetched by the "ROUTE_ID" extra: its name as the title, its way points, and
 * its distance and time. Nothing but the progress bar is filled or wired until the fetch succeeds.
 * After that the three buttons hand the fetched route on to ride creation (type 1 or 2) or to
 * route editing. Failures hide the progress and show a toast. Pending calls are dropped with the
 * screen.
 */
package `in`.redbus.greenride.editroute

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.root.RPoolCommonInteractor
import `in`.redbus.greenride.utils.navigateToEditRoute
import `in`.redbus.greenride.utils.navigateToRideCreation

/**
 * A saved route ("ROUTE_ID"): its name, distance, time and way points; from here a ride is offered
 * (ride type 1) or found (2) on it, or the route is edited.
 */
class RpoolFavRouteDetailsActivity : SplitBaseActivity() {

    /**
     * One interactor per screen, so onDestroy can clear exactly the calls this screen started.
     */
    private val interactor = RPoolCommonInteractor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolFavRouteDetailsActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_fav_route)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra becomes an empty key, and the fetch is still made with it.
        val key = intent.getStringExtra("ROUTE_ID") ?: ""
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        interactor.getFavRoute(key, object : ApiCommunicator<FavRouteDetails> {
            override fun onSuccess(route: FavRouteDetails) {
                progressBar.visibility = View.GONE
                title = route.name
                // Shows one way point per line in list order. A null list leaves the view empty.
                findViewById<TextView>(R.id.tv_route).text = route.wayPoints.orEmpty().joinToString("\n") { it.addressDetails }
                // Fills in "<distance> / <time>" with the raw values of the response.
                findViewById<TextView>(R.id.tv_distance_time).text = "${route.routeDistance} / ${route.routeTime}"
                // The clicks capture the fetched route, so they act on the data that was shown and
                // need no new fetch.
                findViewById<Button>(R.id.btn_offer_ride).setOnClickListener { navigateToRideCreation(this@RpoolFavRouteDetailsActivity, route, 1) }
                findViewById<Button>(R.id.btn_find_ride).setOnClickListener { navigateToRideCreation(this@RpoolFavRouteDetailsActivity, route, 2) }
                // The key is passed along with the route and the flag true.
                findViewById<Button>(R.id.btn_edit_route).setOnClickListener { navigateToEditRoute(this@RpoolFavRouteDetailsActivity, key, route, true) }
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                progressBar.visibility = View.GONE
                // Uses the error's own message or its default text for this context.
                L.showToastAlways(this@RpoolFavRouteDetailsActivity, networkErrorType.getErrorMessageOrDeafult(this@RpoolFavRouteDetailsActivity))
            }

            override fun onInternetFailure() {
                progressBar.visibility = View.GONE
                L.showToastAlways(this@RpoolFavRouteDetailsActivity, getString(R.string.no_internet))
            }
        })
    }

    override fun onDestroy() {
        // Clears pending calls before super.onDestroy, so no callback touches views of a destroyed
        // screen.
        interactor.clearAllApiCalls()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

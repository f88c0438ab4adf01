/*
 * Shows the user's rides trips in one list. On create it asks GoGreenHomeInteractor for the rides
 * home config. When the answer comes, it gives UpcomingTripAdapter the active ride followed by the
 * upcoming trips. A failed or offline call shows a toast instead of the list. The interactor is
 * held for the activity's life and cleared in onDestroy.
 */
package `in`.redbus.greenride.mybooking

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.upcomingtrips.UpcomingTripAdapter
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.RPoolHomeConfigResponse

/**
 * The user's rides trips: the active ride and the upcoming trips of the rides home config, in the home
 * screen's trip rows.
 */
class RpoolMyBookingActivity : SplitBaseActivity() {

    private val interactor = GoGreenHomeInteractor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolMyBookingActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // Shown before the call; each of the three callbacks hides it again, so it never stays up
        // after an answer.
        progressBar.visibility = View.VISIBLE
        interactor.getRideHomeConfig(object : ApiCommunicator<RPoolHomeConfigResponse> {
            override fun onSuccess(response: RPoolHomeConfigResponse) {
                progressBar.visibility = View.GONE
                // Null lists count as empty. With no active ride and two upcoming trips, the
                // adapter gets those two rows; with both lists null it gets none.
                recyclerView.adapter = UpcomingTripAdapter(response.activeRide.orEmpty() + response.upComingTrips.orEmpty())
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                progressBar.visibility = View.GONE
                L.showToastAlways(this@RpoolMyBookingActivity, networkErrorType.getErrorMessageOrDeafult(this@RpoolMyBookingActivity))
            }

            override fun onInternetFailure() {
                progressBar.visibility = View.GONE
                L.showToastAlways(this@RpoolMyBookingActivity, getString(R.string.no_internet))
            }
        })
    }

    override fun onDestroy() {
        // Done before super.onDestroy, so the interactor's work ends together with the screen.
        interactor.clearResources()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

/*
 * Shows one trip's summary, driven by DriverPassengerPresenter. onCreate reads "IS_IT_DRIVER",
 * "IS_FUNNEL_FLOW" and "TRIP_ID", creates the presenter with the first two and asks it for the
 * trip summary. The presenter answers through the View methods here: driver and passenger details
 * both fill the shared fare, distance, fuel and carbon fields, and only the driver also gets the
 * passenger list. Failures hide the spinner and show a toast. onDestroy clears the presenter's
 * resources.
 */
package `in`.redbus.greenride.tripsummary

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse
import `in`.redbus.greenride.utils.navigateToTripRatingsDialog

/**
 * The summary of one finished trip ("TRIP_ID"): fare, distance, fuel and carbon, and for the driver the
 * passengers' bills; from the trip-end funnel ("IS_FUNNEL_FLOW") the rating screen follows.
 */
class RpoolDriverOrPassengerTripSummary : SplitBaseActivity(), DriverPassengerContract.View {

    /**
     * Set in onCreate before any use, which onDestroy relies on.
     */
    private lateinit var presenter: DriverPassengerContract.Presenter
    /**
     * Kept so that showUGCDialog can tell the rating dialog whether this user drove.
     */
    private var isDriver = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolDriverOrPassengerTripSummary::class.java.simpleName)
        setContentView(R.layout.activity_rpool_trip_summary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        isDriver = intent.getBooleanExtra("IS_IT_DRIVER", false)
        presenter = DriverPassengerPresenter(this, isDriver, intent.getBooleanExtra("IS_FUNNEL_FLOW", false))
        // A missing trip id is sent as an empty string rather than null.
        presenter.getSummaryDetails(intent.getStringExtra("TRIP_ID") ?: "")
    }

    override fun onDestroy() {
        presenter.clearResources()
        super.onDestroy()
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    private fun setSummary(data: DriverOrPassengerTripSummaryResponse) {
        findViewById<TextView>(R.id.tv_total_fare).text =
            getString(R.string.rpool_rupee_with_value_float_with_no_decimal, data.totalFareAfterDiscount)
        findViewById<TextView>(R.id.tv_total_kms).text = data.totalKms.toString()
        findViewById<TextView>(R.id.tv_total_fuel).text = data.totalFuel.toString()
        findViewById<TextView>(R.id.tv_total_carbon).text = data.totalCarbon.toString()
    }

    override fun setDriverDetails(data: DriverOrPassengerTripSummaryResponse) {
        setSummary(data)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_passengers)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The passenger adapter gets its own ArrayList copy of the bills.
        recyclerView.adapter = PassengerAdapter(ArrayList(data.paxBills))
    }

    override fun setPassengerDetails(data: DriverOrPassengerTripSummaryResponse) {
        setSummary(data)
    }

    /**
     * Hands the whole summary and the driver flag to the trip rating dialog.
     */
    override fun showUGCDialog(data: DriverOrPassengerTripSummaryResponse) {
        navigateToTripRatingsDialog(this, isDriver, data)
    }

    /**
     * Hides the spinner first, because the presenter calls this in place of hideProgress.
     */
    override fun failedToGetTranscationDetails() {
        hideProgress()
        L.showToastAlways(this, getString(R.string.something_went_wrong))
    }

    /**
     * Hides the spinner as well, then shows the no-internet text.
     */
    override fun noInternet() {
        hideProgress()
        L.showToastAlways(this, getString(R.string.no_internet))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

/*
 * Loads the other rider of a match and fills the ride-detail layout with their name, company,
 * pick-up, drop, fare and vehicle. onCreate sets up the toolbar and calls loadDetails. loadDetails
 * is open, so a subclass can fetch by another call while reusing showProgress, showError and
 * showDetails. The interactor's resources are cleared in onDestroy.
 */
package `in`.redbus.greenride.detail.driverdetail

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PassengerOrDriverDetailResponse

/**
 * The other rider of a match ("DRIVER_RIDE_OPTION_ID", "PASSENGER_RIDE_OPTION_ID", "PATCH_STATUS"): name,
 * company, pick-up and drop, fare and vehicle, as the details call returns them.
 */
open class RpoolDriverDetailActivity : SplitBaseActivity() {

    /**
     * Created with the activity and protected, so subclasses reuse it for their own fetch.
     */
    protected val interactor: DriverDetailContract.Interactor = DriverDetailAndPassengerRideDetailsInteractor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(javaClass.simpleName)
        setContentView(R.layout.activity_rpool_ride_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadDetails()
    }

    protected open fun loadDetails() {
        showProgress(true)
        // Missing ride option ids are sent as empty strings, and a missing patch status as 0.
        interactor.getDriverDetails(
            intent.getStringExtra("DRIVER_RIDE_OPTION_ID") ?: "",
            intent.getStringExtra("PASSENGER_RIDE_OPTION_ID") ?: "",
            intent.getIntExtra("PATCH_STATUS", 0),
            object : ApiCommunicator<PassengerOrDriverDetailResponse> {
                override fun onSuccess(response: PassengerOrDriverDetailResponse) {
                    showProgress(false)
                    showDetails(response)
                }

                override fun onError(networkErrorType: NetworkErrorType) = showError(networkErrorType)

                // No internet goes down the same error path with a null type.
                override fun onInternetFailure() = showError(null)
            })
    }

    protected fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun showError(networkErrorType: NetworkErrorType?) {
        showProgress(false)
        // A null error type falls back to the no_internet string.
        L.showToastAlways(this, networkErrorType?.getErrorMessageOrDeafult(this) ?: getString(R.string.no_internet))
    }

    protected fun showDetails(details: PassengerOrDriverDetailResponse) {
        findViewById<TextView>(R.id.tv_name).text = details.userName
        findViewById<TextView>(R.id.tv_company).text = details.companyName
        findViewById<TextView>(R.id.tv_pickup).text = details.pickUpAddress?.addressDetails
        findViewById<TextView>(R.id.tv_drop).text = details.dropAddress?.addressDetails
        // The fare is formatted through a string resource that takes it as a float argument.
        findViewById<TextView>(R.id.tv_fare).text = getString(R.string.rpool_rupee_with_value_float, details.fare)
        // Vehicle model and number share one line, separated by a space.
        findViewById<TextView>(R.id.tv_vehicle).text = details.VehicleModel + " " + details.VehicleNo
    }

    override fun onDestroy() {
        // Releases the interactor's resources each time the screen is destroyed, before the base
        // class tears down.
        interactor.clearResources()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

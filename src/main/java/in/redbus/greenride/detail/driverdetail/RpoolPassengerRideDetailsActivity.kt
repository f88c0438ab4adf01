/*
 * Loads and shows the details of a passenger's own ride on the driver detail screen it extends.
 * The ride option id comes from the intent, and the passenger ride details call fills the screen.
 * A new intent reloads the details in place.
 */
package `in`.redbus.greenride.detail.driverdetail

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.PassengerRideDetailsResponse

/**
 * A passenger's own ride ("PASSENGER_RIDE_OPTION_ID"), shown as the ride details call returns it.
 */
class RpoolPassengerRideDetailsActivity : RpoolDriverDetailActivity() {

    override fun loadDetails() {
        showProgress(true)
        // A missing extra is sent as an empty id, so the call is still made. Success hides the
        // progress before showing the response's PaxRideDetails.
        interactor.getPaxRideDetails(intent.getStringExtra("PASSENGER_RIDE_OPTION_ID") ?: "",
            object : ApiCommunicator<PassengerRideDetailsResponse> {
                override fun onSuccess(response: PassengerRideDetailsResponse) {
                    showProgress(false)
                    showDetails(response.PaxRideDetails)
                }

                override fun onError(networkErrorType: NetworkErrorType) = showError(networkErrorType)

                // A null error type is how no internet is passed to showError.
                override fun onInternetFailure() = showError(null)
            })
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent has to run before loadDetails, which reads its id from getIntent. Without it
        // the reload would fetch the ride of the old intent.
        setIntent(intent)
        loadDetails()
    }
}

/*
 * Requests a trip summary and routes it to either the driver or the passenger layout, in some
 * cases followed by a rating dialog.
 */
package `in`.redbus.greenride.tripsummary

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse

class DriverPassengerPresenter(
    private val view: DriverPassengerContract.View,
    private val isDriver: Boolean,
    private val isFromFunnel: Boolean
) : DriverPassengerContract.Presenter {
    private val interactor: DriverPassengerContract.Interactor = DriverPassengerInteractor()


    override fun clearResources() {
        interactor.clearResources()
    }

    override fun getSummaryDetails(tripId: String) {
        // The progress indicator is shown before the request, and only the success path calls
        // hideProgress.
        view.showProgress()
        interactor.getSummaryDetails(tripId, object :
            ApiCommunicator<DriverOrPassengerTripSummaryResponse> {
            override fun onSuccess(dataResp: DriverOrPassengerTripSummaryResponse) {
                if (isDriver) {
                    view.setDriverDetails(dataResp)
                } else {
                    view.setPassengerDetails(dataResp)
                }
                // The rating dialog opens only when isFromFunnel is true and paxBills holds at
                // least one entry. For example, isFromFunnel true with a null or empty paxBills
                // shows no dialog.
                if (isFromFunnel && !dataResp.paxBills.isNullOrEmpty()) {
                    view.showUGCDialog(dataResp)
                }
                view.hideProgress()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToGetTranscationDetails()
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })

    }

}

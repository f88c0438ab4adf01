package `in`.redbus.greenride.tripsummary

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface DriverPassengerContract {

    interface Interactor {
        fun clearResources()
        fun getSummaryDetails(tripId: String, apiCommunicator: ApiCommunicator<DriverOrPassengerTripSummaryResponse>)
    }

    interface Presenter {
        fun clearResources()
        fun getSummaryDetails(tripId: String)
    }

    // The trip summary screen's side, as DriverPassengerPresenter calls it (the screen is not in the tree).
    interface View {
        fun showProgress()
        fun hideProgress()
        fun setDriverDetails(data: DriverOrPassengerTripSummaryResponse)
        fun setPassengerDetails(data: DriverOrPassengerTripSummaryResponse)
        fun showUGCDialog(data: DriverOrPassengerTripSummaryResponse)
        fun failedToGetTranscationDetails()
        fun noInternet()
    }
}

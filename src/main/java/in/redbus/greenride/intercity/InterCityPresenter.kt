/*
 * Each request shows progress, runs the matching interactor call and then reports the result to
 * the view. Every success, error and no-internet path hides the progress first. Error and
 * no-internet handling sit in one inner base class, so the two calls only differ in success
 * handling.
 */
package `in`.redbus.greenride.intercity

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.IntercityPreferenceResponse

/** Loads and saves the intercity ride preferences; every outcome hides the progress it showed. */
class InterCityPresenter(private val view: InterCityContract.View) : InterCityContract.Presenter {

    /**
     * Each presenter gets its own interactor.
     */
    private val interactor: InterCityContract.Interactor = InterCityInteractor()

    override fun getInterCityPreference(getRideSetting: Boolean, getUserRidePreference: Boolean) {
        view.showProgress()
        interactor.getInterCityPreference(getRideSetting, getUserRidePreference, object : ViewCommunicator<IntercityPreferenceResponse>() {
            override fun onSuccess(response: IntercityPreferenceResponse) {
                view.hideProgress()
                // Progress is hidden before the data is handed over, so the view can show its own
                // UI on top.
                view.onGetPreferenceSuccess(response)
            }
        })
    }

    override fun addInterCityPreference(preference: Map<String, Any?>) {
        view.showProgress()
        interactor.addInterCityPreference(preference, object : ViewCommunicator<Void?>() {
            override fun onSuccess(response: Void?) {
                view.hideProgress()
                // The view learns only that the save worked; no data comes back.
                view.onUpdatePreferenceSuccess()
            }
        })
    }

    // Both calls end their errors the same way.
    private abstract inner class ViewCommunicator<T> : ApiCommunicator<T> {
        override fun onError(networkErrorType: NetworkErrorType) {
            view.hideProgress()
            // Uses the message of a NetworkError; any other error type shows an empty string.
            view.unableToGetData((networkErrorType as? NetworkError)?.getErrorMessageOrDeafult(view.viewGetContext()) ?: "")
        }

        override fun onInternetFailure() {
            view.hideProgress()
            // No-internet gets its own view call, not the error message path.
            view.noInternet()
        }
    }
}

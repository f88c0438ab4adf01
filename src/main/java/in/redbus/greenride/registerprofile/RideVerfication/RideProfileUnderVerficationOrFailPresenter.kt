/*
 * Drives the profile-status check for the under-verification or failed screen. It shows progress,
 * asks its own interactor for the user's status, and hides progress first in every outcome. Only a
 * positive status is handed on to RideProfileProcessor with the registration view; errors become a
 * message for the view, and loss of internet goes to the view's noInternet.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.rpool.RideProfileProcessor
import `in`.redbus.greenride.models.RpoolUserStatusResponse

class RideProfileUnderVerficationOrFailPresenter(private val view: RideProfileUnderVerficationOrFailContract.View, private val rideRegisterationView: RideRegisterationView) : RideProfileUnderVerficationOrFailContract.Presenter {
    private val interactor: RideProfileUnderVerficationOrFailInteractor = RideProfileUnderVerficationOrFailInteractor()
    override fun checkProfileStatus() {
        view.showProgress()
        interactor.checkProfileStatus(object : ApiCommunicator<RpoolUserStatusResponse> {
            override fun onSuccess(rpoolUserStatusResponse: RpoolUserStatusResponse) {
                view.hideProgress()
                // A status of zero or below is ignored, so once progress is hidden the screen
                // stays as it is.
                if (rpoolUserStatusResponse.userStatus > 0) {
                    RideProfileProcessor.processProfileStatus(rpoolUserStatusResponse, rideRegisterationView)
                }
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                val errorString = (networkErrorType as NetworkError?)!!.getErrorMessageOrDeafult(view.viewGetContext())
                // When the error gives a null or empty message, a fixed string resource is shown
                // instead; otherwise the error's own message is shown.
                if (errorString.isNullOrEmpty())
                    view.onProfileAPIStatusFail(view.viewGetContext().getString(2131887878))
                else {
                    view.onProfileAPIStatusFail((networkErrorType as NetworkError?)!!.getErrorMessageOrDeafult(view.viewGetContext()))
                }
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    /**
     * Disposes the interactor's subscriptions, so a reply that arrives after teardown no longer
     * reaches the view.
     */
    override fun clearResources() {
        interactor.clearResources()
    }
}

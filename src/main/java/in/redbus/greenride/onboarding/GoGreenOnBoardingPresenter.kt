/*
 * Adds the user as a rides user and reports the result to the view. The sign-up is sent with no
 * location (0.0, 0.0) and not as coming from a deep link. A 417 answer is not shown as an error.
 * Instead the presenter reads the user's rides profile status and hands it, with rideView, to
 * RideProfileProcessor, which decides where the user goes.
 */
package `in`.redbus.greenride.onboarding

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.rpool.RideProfileProcessor
import `in`.redbus.greenride.models.RpoolUserStatusResponse

/**
 * Signs the user up for rides. GUESS: a 417 answer (RPoolDeepLinkPresenter's "cannot add" case) means
 * the user already has a rides profile, which is then routed by its status through rideView.
 */
class GoGreenOnBoardingPresenter(private val view: OnBoardingContract.View, private val rideView: RideRegisterationView) :
    OnBoardingContract.Presenter {

    private val interactor = OnBoardingInteractor()

    override fun addRideUser() {
        view.showProgress()
        interactor.addRideUser(0.0, 0.0, false, object : ApiCommunicator<Void> {
            override fun onSuccess(response: Void?) {
                view.hideProgress()
                view.addUserSuccess()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // The progress stays visible here; routeExistingUser hides it in each of its
                // outcomes.
                if (networkErrorType.statusErrorCode == 417) {
                    routeExistingUser()
                    return
                }
                view.hideProgress()
                // Only a NetworkError yields a message; any other error type gives the view an
                // empty string.
                view.unableToAddUser((networkErrorType as? NetworkError)?.getErrorMessageOrDeafult(view.getViewContext()) ?: "")
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.unableToLoginOrSignUp()
            }
        })
    }

    private fun routeExistingUser() {
        interactor.isRideUserAvail(object : ApiCommunicator<RpoolUserStatusResponse> {
            override fun onSuccess(response: RpoolUserStatusResponse) {
                view.hideProgress()
                RideProfileProcessor.processProfileStatus(response, rideView)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableToLoginOrSignUp()
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.unableToLoginOrSignUp()
            }
        })
    }

    override fun clearResources() {
        // Clears the interactor's pending calls along with this presenter.
        interactor.clearResources()
    }
}

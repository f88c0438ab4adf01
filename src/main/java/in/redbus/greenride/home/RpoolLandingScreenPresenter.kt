/*
 * Drives the landing screen's two network flows through GoGreenHomeInteractor: adding the user as
 * a ride user at a given position, and loading ride offers. Each request shows a loader on the
 * view first, and every callback path hides it again, so the show and hide calls stay paired. An
 * add-user failure becomes a message passed to unableToAddUser. An offer failure or an empty offer
 * list just hides the offers section.
 */
package `in`.redbus.greenride.home

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.R
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolLandingScreenPresenter(private val view: RpoolLandingScreenContract.View) :
    RpoolLandingScreenContract.Presenter {
    private val interactor = GoGreenHomeInteractor()
    override fun addRideUser(latitude: Double, longitude: Double) {
        view.showProgress()
        interactor.addRideUser(
            latitude,
            longitude,
            false,
            object : ApiCommunicator<Void> {

                override fun onError(networkErrorType: NetworkErrorType) {
                    // This cast assumes every error handed to this callback is a NetworkError; any
                    // other subtype would throw ClassCastException.
                    val networkError = networkErrorType as NetworkError
                    // When the error message is null or empty, the generic
                    // unable-to-create-account string is used, so the user never sees a blank
                    // message; the early return keeps the server message from being reported a
                    // second time.
                    if (networkError.getErrorMessageOrDeafult(view.getViewContext()).isNullOrEmpty()) {
                        view.unableToAddUser(view.getViewContext().getString(R.string.unable_to_create_account))
                        view.hideProgress()
                        return
                    }
                    view.unableToAddUser((networkError).getErrorMessageOrDeafult(view.getViewContext()))
                    view.hideProgress()
                }

                override fun onInternetFailure() {
                    view.unableToAddUser(view.getViewContext().getString(R.string.unable_to_create_account))
                    view.hideProgress()
                }

                // A Void response has no body, so the callback firing is the only success signal.
                override fun onSuccess(dataResp: Void?) {
                    view.addUserSuccess()
                    view.hideProgress()

                }
            }
        )
    }

    override fun getRideOfferConfig() {
        view.showOffersShimmerLoaders()
        interactor.getRideOffers(object : ApiCommunicator<List<RpoolOfferItem>> {
            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideOffersShimmerLoaders()
                view.hideOffers()
            }

            override fun onInternetFailure() {
                view.hideOffersShimmerLoaders()
                view.hideOffers()
            }

            // The shimmer is hidden before branching, so it goes away for both outcomes.
            override fun onSuccess(dataResp: List<RpoolOfferItem>) {
                view.hideOffersShimmerLoaders()
                // For example, a response of zero items hides the section, and three items are
                // passed to showOffers unchanged.
                if (dataResp.isEmpty()) {
                    view.hideOffers()
                } else {
                    view.showOffers(dataResp)
                }
            }

        })
    }


}

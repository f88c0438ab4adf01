/*
 * Drives the offer-code screen: each action shows the view's progress bar and asks the interactor.
 * On every outcome it hides the bar before passing a response, an error message or a no-internet
 * signal to the view. clearResources only forwards to the interactor, ending pending calls.
 */
package `in`.redbus.greenride.srp.offer

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.BestOfferResponse

class RpoolOfferCodePresenter(val view: RpoolOfferCodeContract.View):RpoolOfferCodeContract.Presenter {

    private val interactor:RpoolOfferCodeContract.Interactor=RpoolOfferCodeInteractor()

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun getOfferCodeDetails(rideOptionId: String, offerCode: String) {
        view.showProgressBar()
        interactor.getOfferCodeDetails(rideOptionId, offerCode, object : ApiCommunicator<BestOfferResponse> {
            override fun onSuccess(dataResp: BestOfferResponse) {
                view.hideProgressBar()
                view.onOfferApplied(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgressBar()
                // The error type is cast to NetworkError so its message can be read with the
                // application context, and that message reaches the view unchanged.
                view.onApplyOfferFailed((networkErrorType as NetworkError).getErrorMessageOrDeafult(App.getContext()))
            }

            override fun onInternetFailure() {
                view.hideProgressBar()
                view.noInternet()
            }

        })
    }

    override fun removeAppliedCoupon(rideOptionId: String) {
        view.showProgressBar()
        interactor.removeAppliedCoupon(rideOptionId,object : ApiCommunicator<BestOfferResponse>{
            override fun onSuccess(dataResp: BestOfferResponse) {
                view.hideProgressBar()
                view.onRemovalOfAppliedCoupon(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgressBar()
                // Here the message is read with the view's context, and a null or empty message is
                // replaced by a fixed fallback so the user always sees some text.
                view.errorOnRemovingAppliedCoupon((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext()).let {
                    if(it.isNullOrEmpty()) "Unable to remove applied Coupon" else it
                })
            }

            override fun onInternetFailure() {
                view.hideProgressBar()
                view.noInternet()
            }

        })
    }
}

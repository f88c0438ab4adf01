/*
 * Runs the redemption summary screen's two requests through its own interactor. Each request shows
 * the loader and calls the interactor. On success it hides the loader and passes the result to the
 * view. Failures go to the shared ViewCommunicator base, which also hides the loader and then
 * reports either an error message or no internet. The view should call clearAllApiCalls when it is
 * done with the presenter.
 */
package `in`.redbus.greenride.topup.redemption

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.PointRedemptionSuccessResponse

/**
 * The product to redeem points for and the redemption itself, through RpoolPointRedemptionInteractor.
 */
class RpoolPointRedemtionSummaryPresenter(private val view: RpoolPointRedemtionSummaryContract.View) :
    RpoolPointRedemtionSummaryContract.Presenter {
    /**
     * Each presenter creates its own interactor, so clearing it affects only this screen's calls.
     */
    private val interactor = RpoolPointRedemptionInteractor()

    override fun clearAllApiCalls() {
        interactor.clearAllApiCalls()
    }

    override fun getProductDetail(productId: Int) {
        view.showLoader()
        // Only success is handled here; error and no-internet callbacks come from
        // ViewCommunicator.
        interactor.getProductDetails(productId, object : ViewCommunicator<ResponseProductDetail>() {
            override fun onSuccess(response: ResponseProductDetail) {
                view.hideLoader()
                view.setProductDetailUI(response)
            }
        })
    }

    override fun postPointsToRedeem(amount: String, emailId: String, mobileNo: String, redeemType: String, productId: Int) {
        view.showLoader()
        interactor.postAmountForRedemption(amount, emailId, mobileNo, redeemType, productId, object : ViewCommunicator<PointRedemptionSuccessResponse>() {
            override fun onSuccess(response: PointRedemptionSuccessResponse) {
                view.hideLoader()
                // Only the response's status string reaches the view, not the whole response.
                view.onPointsApiSuccess(response.status)
            }
        })
    }

    // Both calls end their errors the same way.
    private abstract inner class ViewCommunicator<T> : ApiCommunicator<T> {
        override fun onError(networkErrorType: NetworkErrorType) {
            view.hideLoader()
            // The message is built with the application context rather than the view's.
            view.onPointsApiFailure(networkErrorType.getErrorMessageOrDeafult(App.getContext()))
        }

        override fun onInternetFailure() {
            view.hideLoader()
            // A lost connection reaches the view without any message text.
            view.noInternet()
        }
    }
}

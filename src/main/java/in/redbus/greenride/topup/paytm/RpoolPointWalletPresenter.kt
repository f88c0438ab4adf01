/*
 * Drives the OTP step of linking a wallet. Resending goes through the shared interactor, while
 * checking the OTP calls its own endpoint with the state string the latest send returned, which
 * the view keeps. Each call shows the loader first and hides it on success, error or no internet
 * before reporting to the view. clearAllApiCalls drops the pending calls of both paths at once.
 */
package `in`.redbus.greenride.topup.paytm

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.topup.wheelpoints.RpoolInteractor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Linking a wallet by OTP: the OTP is (re)sent as the points screen sends it, and the entered OTP is
 * checked with the state that send returned.
 */
class RpoolPointWalletPresenter(private val view: RpoolWalletSummaryContract.View) : RpoolWalletSummaryContract.Presenter {

    // GUESS: the OTP check of the wallet link, beside linkwallet/sendotp (body keys as the send's).
    interface RpoolWalletOtpService {
        @POST("https://api.carpool.example/rides/billing/v2/payment/linkwallet/validateotp")
        fun validateOtpWalletOption(@Body param: HashMap<String, Any>): Maybe<Response<Any>>
    }

    /**
     * Carries the send calls; cleared together with compositeDisposable in clearAllApiCalls.
     */
    private val interactor = RpoolInteractor()
    private val service = NetworkProvider.getRetrofitService().create(RpoolWalletOtpService::class.java)
    private val compositeDisposable = CompositeDisposable()

    override fun clearAllApiCalls() {
        interactor.clearResources()
        compositeDisposable.clear()
    }

    /**
     * Body keys are mobile, email and wallet_type; the validate body reuses mobile and wallet_type
     * and adds otp and state.
     */
    override fun resendOtpForWallet(mobile: String, email: String, walletType: Int) {
        view.showLoader()
        interactor.sendOtpWallet(hashMapOf("mobile" to mobile, "email" to email, "wallet_type" to walletType),
            object : ApiCommunicator<String> {
                override fun onSuccess(state: String) {
                    view.hideLoader()
                    // The state returned by this send replaces the view's old one, so a later
                    // validateOtpToLinkWallet must pass the newest state.
                    view.resetStateForResendOtp(state)
                    view.otpSentToMobile()
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    view.hideLoader()
                    view.failedToSendOtp()
                }

                override fun onInternetFailure() {
                    view.hideLoader()
                    view.noInternet()
                }
            })
    }

    override fun validateOtpToLinkWallet(mobile: String, otp: String, state: String, walletType: Int) {
        view.showLoader()
        // Any successful response counts as verified; the response body is never read.
        service.validateOtpWalletOption(hashMapOf("mobile" to mobile, "otp" to otp, "state" to state, "wallet_type" to walletType))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    view.hideLoader()
                    view.otpVerifiedSuccessfully()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideLoader()
                    // A null error type falls back to UNEXPECTED_ERROR, so the view always gets a
                    // message.
                    view.onFailureMsg((networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR).getErrorMessageOrDeafult(view.getViewContext()))
                }

                override fun onNoInternet() {
                    view.hideLoader()
                    view.noInternet()
                }

                override fun onComplete() {
                }
            }).addToCompositeDisposable(compositeDisposable)
    }
}

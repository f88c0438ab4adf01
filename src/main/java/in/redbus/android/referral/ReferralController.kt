package `in`.redbus.android.referral

import android.app.Activity
import com.google.gson.Gson
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.personalisation.ReferralResponse
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.network.networkmodue.utils.RpoolNetworkRequestBuilder
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Applies a referral code for the signed-in user (sign-up, OTP login, the referral code screen,
 * rPool registration). Success hands the listener the server's ReferralResponse as JSON, which the
 * login screens parse; failure hands it the server's message, or the no-internet text. rPool
 * requests go out with the rPool headers.
 */
class ReferralController(
    private val referralCode: String?,
    private val activity: Activity?,
    private val isRpool: Boolean,
    private val listener: ReferralControllerListener
) {

    interface ReferralControllerListener {
        fun onConversionSuccess(message: String?)
        fun onConversionFailure(message: String?)
    }

    private var disposable: Disposable? = null

    fun initiateReferralProcess() {
        if (!Utils.isNetworkAvailable(activity)) {
            listener.onConversionFailure(activity?.getString(R.string.no_internet))
            return
        }
        val url = AppUrlUtil.getBaseUrl() + REFERRAL_CONVERSION_PATH
        val builder: RequestPOJO.Builder<ReferralResponse> = if (isRpool) {
            RpoolNetworkRequestBuilder.getDefaultRpoolRequestBuilder(HTTPRequestMethod.POST, url)
        } else {
            BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder(HTTPRequestMethod.POST, url)
        }
        val request = builder
            .addResponseTypeInstance(ReferralResponse::class.java)
            .addRequestBody(hashMapOf("referralCode" to (referralCode ?: "")))
            .build()
        disposable = RbNetworkRxAdapter.getResponseAsSingle(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<ReferralResponse>() {
                override fun onCallSuccess(response: ReferralResponse) {
                    listener.onConversionSuccess(Gson().toJson(response))
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    listener.onConversionFailure(networkErrorType.getErrorMessageOrDeafult(activity))
                }

                override fun onNoInternet() {
                    listener.onConversionFailure(activity?.getString(R.string.no_internet))
                }
            })
    }

    /** Drops a request still in flight; its listener is not called. */
    fun cancelRequest() {
        disposable?.dispose()
    }

    private companion object {
        const val REFERRAL_CONVERSION_PATH = "Referral/v1/ReferralConversion"
    }
}

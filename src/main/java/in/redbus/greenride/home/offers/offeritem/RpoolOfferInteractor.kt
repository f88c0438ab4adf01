/*
 * Runs the two offer-detail calls and the referral lookup, and hands each result to an
 * ApiCommunicator. The offer calls are observed on the main thread and held in one
 * CompositeDisposable. clearResources clears that and cancels the pending referral request, so the
 * owner should call it when its screen goes away. A reply without a body is reported as
 * UNEXPECTED_ERROR.
 */
package `in`.redbus.greenride.home.offers.offeritem

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.referral.ReferAndEarnNetworkModel
import `in`.redbus.android.referral.ReferrerDetailsCallbacks
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.greenride.home.RpoolOfferService
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

/**
 * One offer's details (signed-in and signed-out forms, RpoolOfferService as the rides home uses it) and
 * the user's referral code through the refer-and-earn network model.
 */
class RpoolOfferInteractor {
    /**
     * Built once per interactor from the basic-auth Retrofit; both detail calls share it.
     */
    private val rpoolOfferService: RpoolOfferService =
        NetworkProvider.getBasicAuthRetrofit("YOUR_RPOOL_USERNAME", "YOUR_RPOOL_PASSWORD")
            .create(RpoolOfferService::class.java)
    /**
     * clear() rather than dispose() leaves the container usable, so loads after clearResources are
     * still tracked.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds the latest referral model, the one clearResources cancels.
     */
    private var referAndEarnNetworkModel: ReferAndEarnNetworkModel? = null

    fun clearResources() {
        disposable.clear()
        referAndEarnNetworkModel?.cancelRequest()
    }

    fun getOfferDetails(offerId: String, apiCommunicator: ApiCommunicator<RpoolOfferItem>) =
        load(rpoolOfferService.getRpoolOfferDetail(offerId), apiCommunicator)

    fun getOfferDetailsForNonSignedUser(offerId: String, apiCommunicator: ApiCommunicator<RpoolOfferItem>) =
        load(rpoolOfferService.getRpoolOfferDetailForNonSignedUser(offerId), apiCommunicator)

    /**
     * Only delivery moves to the main thread; the thread the call runs on is left to the Single as
     * given.
     */
    private fun load(call: Single<Response<RpoolOfferItem>>, apiCommunicator: ApiCommunicator<RpoolOfferItem>) {
        call.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<RpoolOfferItem>() {
                override fun onCallSuccess(value: RpoolOfferItem?) {
                    // A success without a body becomes an error, so callers always get an item or
                    // an error.
                    if (value != null) apiCommunicator.onSuccess(value)
                    else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // A null error type is reported as UNEXPECTED_ERROR.
                    apiCommunicator.onError(networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR)
                }
            }).addToCompositeDisposable(disposable)
    }

    /**
     * The network model sends the primary passenger's country itself (the country passed here is that
     * same value). GUESS: referrer details of all booking types ("ALL", as the rides referral screen asks).
     */
    fun getReferralInfo(country: String?, apiCommunicator: ApiCommunicator<RbReferrerDetails>) {
        val model = ReferAndEarnNetworkModel(ReferrerDetailsCallbacks(apiCommunicator))
        // Stored before the request starts, so clearResources can cancel it while it is running.
        referAndEarnNetworkModel = model
        model.getReferNEarnDetails("ALL")
    }
}

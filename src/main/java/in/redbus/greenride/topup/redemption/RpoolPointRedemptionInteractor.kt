/*
 * Wraps the point-redemption network calls (wallet list, OTP and primary-wallet updates, points
 * balance, product catalogue, redemption and OTP confirmation). Each public method starts one
 * request on the Retrofit service and moves its result onto the Android main thread. It then hands
 * the outcome to the caller's ApiCommunicator as success, a network error type or no internet.
 * Every subscription goes into one shared CompositeDisposable, so clearAllApiCalls cancels all
 * pending requests together. Null payloads and null error types are dropped without calling the
 * communicator, except in makePrimaryUpdate.
 */
package `in`.redbus.greenride.topup.redemption

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.PointRedemptionResponse
import `in`.redbus.greenride.models.PointRedemptionSuccessResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RpoolPointRedemptionInteractor {
    /**
     * Built once per interactor from NetworkProvider's Retrofit instance and shared by every
     * request method below.
     */
    private val service = NetworkProvider.getRetrofitService().create(RpoolPointRedemptionApiService::class.java)
    /**
     * Holds every live subscription. Because it is only cleared and never disposed here, calls
     * started after a clear are still tracked and can be cancelled again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Cancels all pending requests so their communicators get no further callbacks; RxJava's clear
     * leaves the container usable, so the interactor can keep making calls afterwards.
     */
    fun clearAllApiCalls() {
        if(!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    fun getActiveRedeemWallets(apiCommunicator: ApiCommunicator<ResponseRedeemWallet>) {
        // observeOn moves only the result delivery to the main thread, so communicator callbacks
        // may touch views directly.
        val disposable = service.getActiveRedeemWallets().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ResponseRedeemWallet>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        // A null error type is swallowed, so the caller receives neither an error
                        // nor an internet-failure callback.
                        type?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: ResponseRedeemWallet?) {
                        t?.let {
                            apiCommunicator.onSuccess(it)
                        }
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The caller gets only the response's state string, not the whole LinkPaytmSuccessResponse.
     */
    fun sendOtpWallet(param : HashMap<String, Any>, apiCommunicator: ApiCommunicator<String>) {
        val disposable = service.sendOtpWalletOption(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<LinkPaytmSuccessResponse>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: LinkPaytmSuccessResponse?) {
                        t?.apply {
                            apiCommunicator.onSuccess(state)
                        }
                    }

                    // A Maybe that completes empty lands here and reports nothing, so the caller
                    // gets no callback.
                    override fun onComplete() {

                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    fun makePrimaryUpdate(param : HashMap<String, Int>, apiCommunicator: ApiCommunicator<String>) {
        // The response is typed as Any, so any body shape is accepted and handed on only as text.
        val disposable = service.makePrimaryWalletUpdate(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                    override fun onCallSuccess(t: Any?) {
                        // Unlike the other methods, a null payload is not filtered out: Kotlin's
                        // Any?.toString() turns null into the string "null", and that is still
                        // delivered as a success.
                        apiCommunicator.onSuccess(t.toString())
                    }

                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(it)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onComplete() {
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Uses a Single, so there is no empty-completion path as there is for the Maybe-based calls.
     */
    fun getPointsToRedeem(apiCommunicator: ApiCommunicator<PointRedemptionResponse>) {
        val disposable = service.getPointsToRedeem().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<PointRedemptionResponse>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: PointRedemptionResponse?) {
                        t?.let {
                            apiCommunicator.onSuccess(t)
                        }
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Builds the request body from the arguments; amount must parse as a number, because toFloat
     * throws NumberFormatException before any request is made (for example, "" or "abc").
     */
    fun postAmountForRedemption(amount: String, emailId: String, mobileNo: String, redeemType: String, productId: Int, apiCommunicator: ApiCommunicator<PointRedemptionSuccessResponse>) {
        val dataMap = HashMap<String, Any>()
        // Sent as a Float, so "12.5" goes out as 12.5 and "100" as 100.0.
        dataMap["amount"] = amount.toFloat()
        dataMap["redeemType"] = redeemType
        // Mobile and email are added only when non-empty. With mobileNo "" and a non-empty
        // emailId, the body holds amount, redeemType, email and productId, with no mobile key.
        if(mobileNo.isNotEmpty()) {
            dataMap["mobile"] = mobileNo
        }
        if(emailId.isNotEmpty()) {
            dataMap["email"] = emailId
        }
        dataMap["productId"] = productId
        val disposable = service.postAmountForRedemption(dataMap).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<PointRedemptionSuccessResponse>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: PointRedemptionSuccessResponse?) {
                        t?.let {
                            apiCommunicator.onSuccess(it)
                        }
                    }

                    // An empty completion is ignored here too, so a caller waiting for a
                    // redemption result gets no callback.
                    override fun onComplete() {
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * An empty list is still non-null and is delivered as a success, so callers must handle zero
     * products themselves.
     */
    fun getProductList(apiCommunicator: ApiCommunicator<List<ResponseProductList>>) {
        val disposable = service.getProductLList().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<List<ResponseProductList>>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: List<ResponseProductList>?) {
                        t?.let {
                            apiCommunicator.onSuccess(t)
                        }
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The id is passed straight to the service with no range check; a bad id only shows up as a
     * network error or an empty detail.
     */
    fun getProductDetails(id: Int, apiCommunicator: ApiCommunicator<ResponseProductDetail>) {
        val disposable = service.getProductDetails(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ResponseProductDetail>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: ResponseProductDetail?) {
                        t?.let {
                            apiCommunicator.onSuccess(t)
                        }
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)

    }

    /**
     * Sends the OTP that confirms a redemption; the transactionId is expected to come from an
     * earlier postAmountForRedemption result.
     */
    fun postOtpForRedemption(otp: String, transactionId: String, apiCommunicator: ApiCommunicator<PointRedemptionSuccessResponse>) {
        val dataMap = HashMap<String, Any>()
        // Empty values are left out of the map rather than sent as blanks. If both are empty, an
        // empty body is posted.
        if(otp.isNotEmpty()) {
            dataMap["otp"] = otp
        }
        if(transactionId.isNotEmpty()) {
            dataMap["transactionId"] = transactionId
        }
        val disposable = service.postOtpForTmwRedemption(dataMap).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<PointRedemptionSuccessResponse>() {
                    override fun onNetworkError(type: NetworkErrorType?) {
                        type?.let {
                            apiCommunicator.onError(type)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(t: PointRedemptionSuccessResponse?) {
                        t?.let {
                            apiCommunicator.onSuccess(it)
                        }
                    }

                    // As with the other Maybe calls, an empty completion reaches the caller
                    // through no callback.
                    override fun onComplete() {
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }
}

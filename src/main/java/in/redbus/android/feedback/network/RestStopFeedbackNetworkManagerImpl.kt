/*
 * Fetches rest-stop feedback questions, checks whether a rest stop was already rated, and submits
 * feedback. Each of these builds a RequestPOJO and runs it through RbNetworkRxAdapter as an Rx
 * Single. Every request runs on the IO scheduler and reports back on the main thread through the
 * success or failure method of the callback it was given. All subscriptions go into one shared
 * CompositeDisposable, which cancelNetworkCall disposes in one step.
 */
package `in`.redbus.android.feedback.network

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class RestStopFeedbackNetworkManagerImpl : RestStopFeedbackNetworkManager {
    /**
     * Holds the subscription of every request made by this instance. Once it has been disposed,
     * RxJava disposes any subscription added to it later straight away, so requests made after
     * cancelNetworkCall are cancelled as soon as they are registered.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Injection is requested during construction, so it has run before any of the request methods
     * can be called.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun fetchRestStopFeedback(
        orderItemUUID: String,
        tin: String,
        restStopId: String,
        callback: RestStopFeedbackNetworkManager.FetchCallback
    ) {
        // The query keys are uuid, tin and restStopId, so orderItemUUID goes out under the key
        // uuid.
        val requestParams: MutableMap<String, Any> = HashMap()
        requestParams["uuid"] = orderItemUUID
        requestParams["tin"] = tin
        requestParams["restStopId"] = restStopId
        // The endpoint path is appended directly to RBUrlProvider.cApiUrl, so that base value has
        // to supply the separator before CustomerFeedback.
        val url = "${RBUrlProvider.cApiUrl}CustomerFeedback/v1/RestStop/QA"
        val pojo = RequestPOJO.Builder<FeedbackDetails>(HTTPRequestMethod.GET, url)
            .addQueryParams(requestParams)
            .addResponseTypeInstance(FeedbackDetails::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .build() as RequestPOJO<FeedbackDetails>

        // subscribeOn moves the request onto the IO pool and observeOn delivers its result on the
        // main thread, so callback implementations run on the UI thread.
        val observer = RbNetworkRxAdapter.getResponseAsSingle<FeedbackDetails>(pojo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<FeedbackDetails?>() {
                override fun onCallSuccess(response: FeedbackDetails?) {
                    // A reply whose qA is null or empty is reported as UNEXPECTED_ERROR. As a
                    // result, restStopFeedbackFetchSuccess only ever receives a response with a
                    // non-empty qA.
                    if (response == null || response.qA.isNullOrEmpty()) {
                        callback.restStopFeedbackFetchFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    } else {
                        callback.restStopFeedbackFetchSuccess(response)
                    }
                }

                // The forwarded error type is nullable, so FetchCallback implementations have to
                // handle a null NetworkErrorType.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.restStopFeedbackFetchFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.restStopFeedbackFetchFailure(NetworkErrorType.NO_INTERNET)
                }
            })
        // Registering the subscription lets cancelNetworkCall drop it together with any other
        // pending request from this manager.
        observer.addToCompositeDisposable(compositeDisposable)
    }

    override fun isRestStopRated(
        orderItemUUID: String,
        restStopId: String,
        callback: RestStopFeedbackNetworkManager.RatedCallback
    ) {
        val requestParams: MutableMap<String, Any> = HashMap()
        // This endpoint uses different key names for the same values: orderItemUUID is sent as
        // referenceno and restStopId as rsid.
        requestParams["referenceno"] = orderItemUUID
        requestParams["rsid"] = restStopId
        val url = "${RBUrlProvider.cApiUrl}CustomerFeedback/v1/RestStop/RatedCheck"
        val pojo = RequestPOJO.Builder<RsRated>(HTTPRequestMethod.GET, url)
            .addQueryParams(requestParams)
            .addResponseTypeInstance(RsRated::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .build() as RequestPOJO<RsRated>

        val observer = RbNetworkRxAdapter.getResponseAsSingle<RsRated>(pojo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<RsRated?>() {
                override fun onCallSuccess(response: RsRated?) {
                    // Only a null body counts as a failure here. A parsed RsRated carries a
                    // Boolean that is passed on unchanged, so false means "not rated" and is still
                    // delivered through restStopFeedbackRatedSuccess.
                    if (response == null) {
                        callback.restStopFeedbackRatedFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    } else {
                        callback.restStopFeedbackRatedSuccess(response.isRated)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.restStopFeedbackRatedFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.restStopFeedbackRatedFailure(NetworkErrorType.NO_INTERNET)
                }
            })
        observer.addToCompositeDisposable(compositeDisposable)
    }

    override fun submitRestStopFeedback(
        feedbackResult: FeedbackResult,
        callback: RestStopFeedbackNetworkManager.SubmitCallback
    ) {
        val url = "${RBUrlProvider.cApiUrl}CustomerFeedback/v1/RestStop/Submit"
        // The whole FeedbackResult is posted as the request body, and the reply is read as a plain
        // String.
        val pojo = RequestPOJO.Builder<String>(HTTPRequestMethod.POST, url)
            .addRequestBody(feedbackResult)
            .addResponseTypeInstance(String::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .build() as RequestPOJO<String>


        val observer = RbNetworkRxAdapter.getResponseAsSingle<String>(pojo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<String?>() {
                override fun onCallSuccess(response: String?) {
                    // A null or empty reply is reported as UNEXPECTED_ERROR. Any non-empty string,
                    // whatever it contains, is passed to restStopFeedbackSubmitSuccess unchanged.
                    if (response == null || response.isEmpty()) {
                        callback.restStopFeedbackSubmitFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    } else {
                        callback.restStopFeedbackSubmitSuccess(response)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.restStopFeedbackSubmitFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.restStopFeedbackSubmitFailure(NetworkErrorType.NO_INTERNET)
                }
            })
        observer.addToCompositeDisposable(compositeDisposable)
    }

    override fun cancelNetworkCall() {
        // The isDisposed check skips a repeated dispose. Disposing ends every subscription added
        // so far, and the composite cannot be used again afterwards.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}

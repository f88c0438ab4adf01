/*
 * Makes the three amenities feedback requests against the cApiUrl base: a GET for the amenities
 * list by tin, a POST of the feedback body, and a GET that checks whether an order item is already
 * rated. Each builds a RequestPOJO with the HTTP header interceptor and runs it on the io
 * scheduler. Results come back on the main thread and are mapped onto the matching success or
 * failure callback. All subscriptions go into one CompositeDisposable, so cancelNetworkCall stops
 * every pending request together.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.reflect.TypeToken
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

class AmenitiesFeedbackNetworkImpl : AmenitiesFeedbackNetworkManager {
    /**
     * This composite is shared by all requests. Once disposed, RxJava disposes anything added to
     * it later, so cancelling is final for this instance.
     */
    private val disposables = CompositeDisposable()

    init {
        // Injection runs at construction, so the app component must exist before this class is
        // created.
        App.getAppComponent().inject(this)
    }

    override fun cancelNetworkCall() {
        // Guards against disposing twice. A second call is a no-op.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun fetchAmenities(tin: String, callback: AmenitiesFeedbackNetworkManager.FetchCallback) {
        // The generic response type is built at runtime so Gson can parse a HashMap of String to
        // String despite type erasure.
        val responseType = TypeToken.getParameterized(HashMap::class.java, String::class.java, String::class.java)
        val params = hashMapOf<String, String>(Pair("tin", tin))
        val bit = RequestPOJO.Builder<HashMap<String, String>>(HTTPRequestMethod.GET, "${RBUrlProvider.getUrl("cApiUrl")}CustomerFeedback/v1/Amenities/AmenitiesList")
            .addQueryParams(params)
            .addResponseTypeInstance(responseType)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance())).build()
        // subscribeOn and observeOn make the request run off the main thread while the callbacks
        // fire on it, so callers may touch views from them.
        RbNetworkRxAdapter.getResponseAsSingle(bit).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<HashMap<String, String>>() {
                override fun onCallSuccess(response: HashMap<String, String>?) {
                    // An empty map is treated like a null body and reported as UNEXPECTED_ERROR,
                    // so success always carries at least one entry.
                    if (response != null && response.isNotEmpty()) {
                        callback.amenitiesFetchSuccess(response)
                    } else {
                        callback.amenitiesFetchFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // The error type is passed through as given, and it may be null.
                    callback.amenitiesFetchFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.amenitiesFetchFailure(NetworkErrorType.NO_INTERNET)
                }
            }).addToCompositeDisposable(disposables)
    }

    override fun submitAmenitiesFeedback(
        amenitiesPostBody: AmenitiesPostBody,
        callback: AmenitiesFeedbackNetworkManager.SubmitCallback
    ) {
        val bit = RequestPOJO.Builder<String>(HTTPRequestMethod.POST, "${RBUrlProvider.getUrl("cApiUrl")}CustomerFeedback/v1/Amenities")
            .addRequestBody(amenitiesPostBody)
            .addResponseTypeInstance(String::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance())).build()
        RbNetworkRxAdapter.getResponseAsSingle(bit).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<String>() {
                override fun onCallSuccess(response: String?) {
                    // An empty string body counts as failure, so success always gets non-empty
                    // text.
                    if (response != null && response.isNotEmpty()) {
                        callback.amenitiesSubmitSuccess(response)
                    } else {
                        callback.amenitiesSubmitFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.amenitiesSubmitFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.amenitiesSubmitFailure(NetworkErrorType.NO_INTERNET)
                }
            }).addToCompositeDisposable(disposables)
    }

    override fun ratedAmenities(orderItemUUID: String, callback: AmenitiesFeedbackNetworkManager.RatedCallback) {
        val params = hashMapOf<String, Any>()
        // The order item UUID is sent under the query key referenceno.
        params["referenceno"] = orderItemUUID
        val bit = RequestPOJO.Builder<Rated>(HTTPRequestMethod.GET, "${RBUrlProvider.getUrl("cApiUrl")}CustomerFeedback/v1/Amenities/RatedCheck")
            .addQueryParams(params)
            .addResponseTypeInstance(Rated::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance())).build()
        RbNetworkRxAdapter.getResponseAsSingle(bit).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<Rated>() {
                override fun onCallSuccess(response: Rated?) {
                    // Only a null body fails here; the isRated flag is passed on as it is, whether
                    // true or false.
                    if (response != null) {
                        callback.amenitiesRatedSuccess(response.isRated)
                    } else {
                        callback.amenitiesRatedFailure(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.amenitiesRatedFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.amenitiesRatedFailure(NetworkErrorType.NO_INTERNET)
                }
            }).addToCompositeDisposable(disposables)
    }
}

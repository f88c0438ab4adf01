/*
 * Sends four kinds of trip-feedback requests to the bus feedback service and reports each outcome
 * through one callback interface. Every method builds the same locale and currency headers from
 * UgcHeaders and creates a RequestPOJO against the BUS base URL. It runs the request on the IO
 * scheduler and delivers the result on the Android main thread. All subscriptions share one
 * CompositeDisposable, so cancelNetworkCall stops every pending request at once. A null response
 * body is reported as UNEXPECTED_ERROR through the matching failure method.
 */
package `in`.redbus.android.feedback.network

import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit

import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TripRatingNetworkManagerImpl : TripRatingNetworkManager {
    /**
     * Exposed as a plain public field to Java callers; it holds every subscription this instance
     * starts.
     */
    @JvmField
    val compositeDisposable = CompositeDisposable()
       /**
        * Injection runs on each construction, before any request method can be called.
        */
       init {
        App.getAppComponent().inject(this)
    }

    /**
     * Disposing the composite cancels all in-flight requests, so none of their callbacks fire
     * afterwards. In RxJava a disposed CompositeDisposable also disposes anything added later, so
     * requests started on this same instance after cancelling never report back.
     */
    override fun cancelNetworkCall() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
    /**
     * Sends a GET to the LandingPage endpoint with the reference number, rating, source, utm
     * medium and GA id as query parameters. On success it echoes the caller's ratings and
     * identifier back together with the parsed TripRatingModel.
     */
    override fun getTripDetails(
        ugcHeaders: UgcHeaders,
        source: String,
        utmMedium: String,
        ratings: Int,
        identifier: Identifier,
        callback: TripRatingNetworkManager.Callback,
        gaVisitorId: String
    ) {
        // The language is remapped only for this one pair: language "in" with country "IDN" sends
        // Language "id", while "in" with "IND" is sent unchanged as "in". The same rule is
        // repeated in every request method, so a change here must be made in all four.
        var lang =
            if (ugcHeaders.language == "in" && ugcHeaders.countryISOName == "IDN") "id" else ugcHeaders.language
        var map: HashMap<String, Any> = HashMap()
        map["referenceno"] = identifier.identifier
        map["rating"] = ratings
        map["source"] = source
        map["utm_medium"] = utmMedium
        map["ga_id"] = gaVisitorId
        // This header set is built identically in all four methods; postTripReview is the only one
        // that adds a further Re-Rating header.
        var headers = HashMap<String,Any>()
        headers["Country"] = ugcHeaders.countryName
        headers["Country_Name"] = ugcHeaders.countryISOName
        headers["Currency"] = ugcHeaders.currency
        headers["SelectedCurrency"] = ugcHeaders.selectedCurrency
        headers["Language"] = lang
        headers["HasCustomHeader"] = "true"
        val rbNetworkRequest: RequestPOJO<TripRatingModel> =
            RequestPOJO.Builder<TripRatingModel>(
                HTTPRequestMethod.GET,
                NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "CustomerFeedback/v1/LandingPage"
            )
                .addQueryParams(map)
                .addHeaders(headers)
                .addResponseTypeInstance(TripRatingModel::class.java)
                .addInterceptor(HttpHeaderInterceptor(App.instance)).build()

        // Subscribing on io moves the network work off the caller's thread, and observing on
        // mainThread makes every callback below run on the UI thread.
        RbNetworkRxAdapter.getResponseAsSingle(rbNetworkRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<TripRatingModel>() {
                // A successful call with an empty body still counts as a failure, so callers get
                // exactly one success or failure call per request.
                override fun onCallSuccess(response: TripRatingModel?) {
                    response?.let {
                        callback.rateTripSuccess(ratings, identifier, it)
                    } ?: callback.rateTripFailure(NetworkErrorType.UNEXPECTED_ERROR)
                }

                // The error type is forwarded as-is and may be null, since the parameter is
                // nullable here.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.rateTripFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.rateTripFailure(NetworkErrorType.NO_INTERNET)
                }

            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * POSTs the whole PostTripRatingModel as the body to SubmitRatings. The response only has to
     * be non-null; its contents are not read, and success reports the rating taken from the
     * request model.
     */
    override fun postTripRating(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel,
        callback: TripRatingNetworkManager.Callback
    ) {
        var lang =
            if (ugcHeaders.language == "in" && ugcHeaders.countryISOName == "IDN") "id" else ugcHeaders.language
        var headers = HashMap<String,Any>()
        headers["Country"] = ugcHeaders.countryName
        headers["Country_Name"] = ugcHeaders.countryISOName
        headers["Currency"] = ugcHeaders.currency
        headers["SelectedCurrency"] = ugcHeaders.selectedCurrency
        headers["Language"] = lang
        headers["HasCustomHeader"] = "true"


        // Unlike the GET requests, there are no query parameters; all data travels in the body.
        val networkRequest = RequestPOJO.Builder<RatingUpdateResponse>(
            HTTPRequestMethod.POST,
            NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "CustomerFeedback/v1/SubmitRatings"
        )
            .addRequestBody(postTripRatingModel)
            .addHeaders(headers)
            .addResponseTypeInstance(RatingUpdateResponse::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.instance)).build()

        RbNetworkRxAdapter.getResponseAsSingle(networkRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<RatingUpdateResponse>() {
                override fun onCallSuccess(response: RatingUpdateResponse?) {
                    response?.let {
                        // Precondition: postTripRatingModel.rating must be non-null when the
                        // response arrives, or the !! throws inside this main-thread handler.
                        callback.postRatingSuccess(postTripRatingModel.rating!!, identifier)
                    } ?: callback.postRatingFailure(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.postRatingFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.postRatingFailure(NetworkErrorType.NO_INTERNET)
                }

            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * POSTs the model to the Submit endpoint. The noTags flag plays no part in the request; it is
     * handed back unchanged to postReviewSuccess with the parsed ReviewResponse.
     */
    override fun postTripReview(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel,
        callback: TripRatingNetworkManager.Callback,
        noTags: Boolean
    ) {
        var lang =
            if (ugcHeaders.language == "in" && ugcHeaders.countryISOName == "IDN") "id" else ugcHeaders.language

        var headers = HashMap<String,Any>()
        headers["Country"] = ugcHeaders.countryName
        headers["Country_Name"] = ugcHeaders.countryISOName
        headers["Currency"] = ugcHeaders.currency
        headers["SelectedCurrency"] = ugcHeaders.selectedCurrency
        headers["Language"] = lang
        // The flag is sent as the text "true" or "false" from toString.
        headers["Re-Rating"] = ugcHeaders.isReRatingFlow.toString()
        headers["HasCustomHeader"] = "true"
        var networkRequest: RequestPOJO<ReviewResponse> = RequestPOJO.Builder<ReviewResponse>(
            HTTPRequestMethod.POST,
            NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "CustomerFeedback/v1/Submit"
        ).addHeaders(headers)
            .addRequestBody(postTripRatingModel)
            .addResponseTypeInstance(ReviewResponse::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.instance))
            .build()
        RbNetworkRxAdapter.getResponseAsSingle(networkRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<ReviewResponse>() {
                override fun onCallSuccess(response: ReviewResponse?) {
                    response?.let {
                        // The rating comes from the request model, not from the response, so the
                        // same non-null precondition on rating applies as in postTripRating.
                        callback.postReviewSuccess(
                            postTripRatingModel.rating!!,
                            identifier,
                            it,
                            noTags
                        )
                    } ?: callback.postReviewFailure(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.postReviewFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.postReviewFailure(NetworkErrorType.NO_INTERNET)
                }
            })
            .addToCompositeDisposable(compositeDisposable)
    }



    /**
     * Sends a GET to the Rated endpoint with the order item UUID as "oid" and the re-rating flag
     * as query parameters. The ratings argument does not go into the request; it is only echoed
     * back to tripCheckSuccess along with the UUID.
     */
    override fun checkTripRating(
        ugcHeaders: UgcHeaders,
        ratings: Int,
        orderItemUUID: String,
        isReRatingFlow: Boolean,
        callback: TripRatingNetworkManager.Callback
    ) {
        var lang =
            if (ugcHeaders.language == "in" && ugcHeaders.countryISOName == "IDN") "id" else ugcHeaders.language
        val mapData = hashMapOf<String, Any>(
            "oid" to orderItemUUID
        )
        mapData["isReRatingFlow"] = isReRatingFlow
        var headers = HashMap<String,Any>()
        headers["Country"] = ugcHeaders.countryName
        headers["Country_Name"] = ugcHeaders.countryISOName
        headers["Currency"] = ugcHeaders.currency
        headers["SelectedCurrency"] = ugcHeaders.selectedCurrency
        headers["Language"] = lang
        headers["HasCustomHeader"] = "true"
        val rbNetworkRequest: RequestPOJO<TripRateCheckModel> =
            RequestPOJO.Builder<TripRateCheckModel>(
                HTTPRequestMethod.GET,
                NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "CustomerFeedback/v1/Rated"
            )
                .addQueryParams(mapData)
                .addHeaders(headers)
                .addResponseTypeInstance(TripRateCheckModel::class.java)
                .addInterceptor(HttpHeaderInterceptor(App.instance)).build()

        RbNetworkRxAdapter.getResponseAsSingle(rbNetworkRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<TripRateCheckModel>() {
                override fun onCallSuccess(response: TripRateCheckModel?) {
                    response?.let {
                        callback.tripCheckSuccess(ratings, orderItemUUID, it)
                    } ?: callback.tripCheckFailure(NetworkErrorType.UNEXPECTED_ERROR)
                }

                // This override declares the error type non-null, unlike the nullable parameter in
                // the other three observers.
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    callback.tripCheckFailure(networkErrorType)
                }

                override fun onNoInternet() {
                    callback.tripCheckFailure(NetworkErrorType.NO_INTERNET)
                }

            }).addToCompositeDisposable(compositeDisposable)
    }
}

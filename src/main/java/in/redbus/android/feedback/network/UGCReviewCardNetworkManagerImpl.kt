/*
 * Fetches a user's review-and-rating data through RxJava and reports the outcome to a
 * caller-supplied callback. Each request runs on the IO scheduler and its result is delivered on
 * the Android main thread. The service is injected from the app component during construction, so
 * it is ready before any fetch runs. Every subscription is added to one shared
 * CompositeDisposable, which cancelNetworkCall disposes to stop all pending requests at once.
 */
package `in`.redbus.android.feedback.network

import `in`.redbus.android.App
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UGCReviewCardNetworkManagerImpl : UGCReviewCardNetworkManager {

    /**
     * Shared by all three fetch methods, so a single cancel reaches every request that is still
     * pending.
     */
    internal val disposables = CompositeDisposable()

    @Inject
    lateinit var ugcReviewCardService: UgcReviewCardService

    init {
        // Runs during construction and sets the lateinit service; reading that service before this
        // point would throw UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    override fun cancelNetworkCall() {
        // Once disposed, the composite stays disposed, so the guard makes repeated cancel calls
        // no-ops.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }


    override fun fetchReviewsByUUID(uuid: String, callback: UGCReviewCardNetworkManager.Callback) {
        // The network work runs on the IO pool, and observeOn moves the callbacks to the main
        // thread so the callback can touch UI.
        val call = ugcReviewCardService.fetchReviewsBuUUID(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<UgcReviewCardResponse>() {
                    override fun onCallSuccess(response: UgcReviewCardResponse?) {
                        // A successful call whose four counts are all zero is reported as
                        // UNEXPECTED_ERROR. For example, ratings 0, reviews 0, views 0 and helpful
                        // 0 fails, while ratings 3 with the rest 0 succeeds.
                        if (response == null || (response.ratingscount == 0 && response.reviewscount == 0 && response.viewscount == 0 && response.helpfulcount == 0)) {
                            callback.reviewFailure(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            // The false flag marks a full profile response, unlike the true passed
                            // for the single-review wrapper below.
                            callback.reviewsSuccess(response, false)
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // The error type is forwarded unchanged and may be null.
                        callback.reviewFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.reviewFailure(NetworkErrorType.NO_INTERNET)
                    }
                })
        call.addToCompositeDisposable(disposables)
    }

    override fun fetchReviewsByUserId(userId: String, callback: UGCReviewCardNetworkManager.Callback) {
        // Uses the same filtering and callback flow as fetchReviewsByUUID, but the request is
        // keyed by the userId query parameter.
        val call = ugcReviewCardService.fetchReviewsBuUserId(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<UgcReviewCardResponse>() {
                    override fun onCallSuccess(response: UgcReviewCardResponse?) {
                        if (response == null || (response.ratingscount == 0 && response.reviewscount == 0 && response.viewscount == 0 && response.helpfulcount == 0)) {
                            callback.reviewFailure(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            callback.reviewsSuccess(response, false)
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback.reviewFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.reviewFailure(NetworkErrorType.NO_INTERNET)
                    }
                })
        call.addToCompositeDisposable(disposables)
    }

    override fun fetchReviewsForUUID(uuid: String, callback: UGCReviewCardNetworkManager.Callback) {
        val call = ugcReviewCardService.fetchReviewsForUUID(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<UgcReviewCardResponse.Reviewdetail>() {
                    override fun onCallSuccess(response: UgcReviewCardResponse.Reviewdetail?) {
                        // A single review detail with a null or empty doj is treated as a failure,
                        // even though the request itself succeeded.
                        if (response == null || response.doj.isNullOrEmpty()) {
                            callback.reviewFailure(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            val list: ArrayList<UgcReviewCardResponse.Reviewdetail> = arrayListOf()
                            list.add(response)
                            // Wraps the one detail in a one-element list inside a new response
                            // whose other constructor arguments are 0. The true flag tells the
                            // callback that the response holds a single review.
                            callback.reviewsSuccess(UgcReviewCardResponse(0, list, 0, 0, 0), true)
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback.reviewFailure(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.reviewFailure(NetworkErrorType.NO_INTERNET)
                    }
                })
        // Registers the call so that cancelNetworkCall can stop it.
        call.addToCompositeDisposable(disposables)
    }
}

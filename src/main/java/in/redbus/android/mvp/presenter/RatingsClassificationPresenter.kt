/*
 * Presenter for a ratings screen that requests route-classified reviews and, depending on a
 * feature flag, either MMR ratings or route ratings, and then fills the view with the results.
 * Responses come back through success and failure, and success branches on the response type. An
 * MMRForRoute fills the summary figures. Any other response is treated as the classified review
 * list: its distinct categories go to the view and its items are kept in allResponses. Category
 * toggles and sentiment choices rerun one filter over allResponses. Fallback reviews appear only
 * after both the MMR response and an empty-reason failure have arrived, in either order.
 */
package `in`.redbus.android.mvp.presenter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.busBooking.ratingsclassification.RatingsClassificationNetworkManager
import `in`.redbus.android.data.objects.RatingsClassification.RatingsClassificationResponse
import `in`.redbus.android.data.objects.RatingsClassification.Review
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute
import `in`.redbus.android.mvp.interfaces.RatingsClassificationContract
import `in`.redbus.android.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class RatingsClassificationPresenter(
    private val view: RatingsClassificationContract.RatingsClassificationView,
    private val ratingsNetworkManager: RatingsClassificationNetworkManager
) : RatingsClassificationContract.RatingsClassificationPresenter,
    RatingsClassificationNetworkManager.RatingsClassificationNetworkCallback {

    /**
     * Category names the user has toggled on. An empty list means no category restriction.
     */
    private val selectedFilters = ArrayList<String>()
    /**
     * Set only by an empty-reason failure and never cleared, so a later MMR response still shows
     * the fallback reviews.
     */
    private var fallbackEnabled = false
    /**
     * Kept so that a failure arriving after the MMR response can still build fallback reviews from
     * it.
     */
    private var mmrResponse: MMRForRoute? = null

    /**
     * Every classified response received, which is the source for each filter pass.
     */
    private val allResponses = ArrayList<RatingsClassificationResponse>()
    private val disposables = CompositeDisposable()

    override fun getRatings(opId: Int, busTypeId: Long, routeId: Int, countryCode: String) {
        /*
         * When bus type rating review is enabled, ratings come from the MMR call
         * instead of the route ratings call
         * */
        ratingsNetworkManager.setRatingsCallback(this)
        // The classified ratings request is always sent; only the second request depends on the
        // feature flag.
        ratingsNetworkManager.getClassifiedRatings(routeId, countryCode)
        if (MemCache.getFeatureConfig().isBusTypeRatingReviewEnabled) {
            ratingsNetworkManager.getMMRRatings(busTypeId, opId)
        } else {
            ratingsNetworkManager.getRatings(routeId)
        }
    }

    override fun clearResources() {
        // Once a CompositeDisposable is disposed, RxJava disposes anything added to it afterwards
        // at once, so streams started after this call do not run.
        if (!disposables.isDisposed)
            disposables.dispose()
        ratingsNetworkManager.clearResources()
    }


    override fun failure(reason: String) {
        // use flag to show old ratings logic in case of error
        if (reason.length == 0) {
            // If the MMR response is already stored, the fallback shows here; otherwise success
            // shows it when the MMR response arrives.
            fallbackEnabled = true
            mmrResponse?.let { showFallbackReviewsFrom(it) }
        }
        // Non-empty reasons are only logged and do not enable the fallback.
        FirebaseCrashlytics.getInstance().log(reason)
    }

    private fun showFallbackReviewsFrom(mmr: MMRForRoute) {
        // The view is called only when there is at least one individual bus review.
        if (mmr.data != null && mmr.data.individualBusReviews != null
            && !mmr.data.individualBusReviews.isEmpty()) {
            view.showFallbackReviews(ArrayList(mmr.data.individualBusReviews))
        }
    }

    override fun success(response: Any) {
        /*
         * Any response other than MMRForRoute is the list of classified reviews
         * */
        if (response is MMRForRoute) {
            mmrResponse = response
            val ratings = response.data.wrating.toString()
            view.setServiceNameAndRatings(ratings)
            // Converts 8 dp to pixels for the progress bar width.
            view.setProgressBarWidth(Utils.dp2px(8f).toFloat())
            view.setStaffData(response.data.sbAvg)
            view.setPunctualityData(response.data.puncAvg)
            view.setCleanlinessData(response.data.bqAvg)
            view.addImageStripIfAvail()
            // The flag is read when the MMR response arrives; an empty-reason failure that comes
            // after it shows the fallback reviews from the stored MMR response instead.
            if (fallbackEnabled) {
                showFallbackReviewsFrom(response)
            }
        } else {
            // Flattens each response's category list and removes duplicates on an io thread. For
            // example, categories [A, B] and [B, C] yield [A, B, C], which is delivered on the
            // main thread.
            disposables.add(Observable.fromIterable(response as ArrayList<RatingsClassificationResponse>)
                    .subscribeOn(Schedulers.io())
                    .map { it.reviewCategory }
                    .flatMapIterable { strings -> strings }
                    .distinct()
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<String>>() {
                        override fun onSuccess(categories: List<String>) {
                            // If no response carries any category, the category strip is hidden
                            // instead of being shown empty.
                            if (categories.isNotEmpty()) {
                                view.addCategories(categories)
                            } else {
                                view.hideCategories()
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            view.hideCategories()
                        }
                    }))

            // With no subscribeOn, this map runs on the calling thread and appends each response
            // to allResponses while it collects the reviews.
            disposables.add(Observable.fromIterable(response)
                    .map { ratingsClassificationResponse: RatingsClassificationResponse ->
                        allResponses.add(ratingsClassificationResponse)
                        return@map ratingsClassificationResponse.review
                    }
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<Review>>() {
                        override fun onSuccess(reviews: List<Review>) {
                            view.addReviews(ArrayList(reviews))
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    }))
        }

    }

    override fun filterReviewsBy(filter: String) {
        view.showProgress()
        // Each call toggles the category. Tapping "Staff" twice adds it and then removes it.
        if (!selectedFilters.contains(filter)) {
            selectedFilters.add(filter)
        } else {
            selectedFilters.remove(filter)
        }
        // Reapplies the view's current sentiment so that the category and sentiment filters always
        // combine.
        performFilter(view.getCurrentSentiment())
    }

    override fun filterSentiment(sentiment: String) {
        view.showProgress()
        if (allResponses == null) {
            return
        }
        performFilter(sentiment)
    }

    private fun performFilter(sentiment: String?) {
        disposables.add(Observable.fromIterable(allResponses)
                .subscribeOn(Schedulers.io())
                .filter { input: RatingsClassificationResponse ->
                    val review = input.review
                    // Matches the review sentiment case-insensitively. A null or empty sentiment
                    // keeps every review, and a review with a null sentiment is dropped when a
                    // sentiment is set.
                    if (!sentiment.isNullOrEmpty()) {
                        review.sentiment?.equals(sentiment, ignoreCase = true) == true
                    } else {
                        true
                    }
                }
                .filter(Predicate { input ->
                    val reviewCategory = input.reviewCategory
                    if (selectedFilters.isEmpty()) {
                        return@Predicate true
                    }
                    var matches = false
                    // Keeps a response if its categories contain any selected filter. With [Staff]
                    // selected, a response with [Staff, Cleanliness] passes and one with
                    // [Cleanliness] does not.
                    for (reviewCat in selectedFilters) {
                        if (reviewCategory.contains(reviewCat)) {
                            matches = true
                        }
                    }
                    matches
                })
                .map { it.review }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<Review>>() {
                    override fun onSuccess(reviews: List<Review>) {
                        // Progress is hidden on both success and error, matching the showProgress
                        // call that the public filter methods make.
                        view.hideProgress()
                        view.addFilteredItems(ArrayList(reviews))
                    }

                    override fun onError(e: Throwable) {
                        view.hideProgress()
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().log("Unable to filter the categories")
                    }
                }))

    }


}

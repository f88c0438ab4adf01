/*
 * Connects a review screen to an interactor that fetches review summaries, pages of reviews and
 * helpfulness votes. For the summary and review requests, the presenter first starts the view's
 * progress indicator. It then hands the interactor a nested wrapper. When the interactor replies,
 * the wrapper drops the result if the view is gone; otherwise it ends progress, builds a
 * ResultStatus, maps entities to view models or exception types to localized messages, and passes
 * the result on. The helpfulness wrapper reports straight away, with no view check and no
 * progress. buildWith must supply the interactor first; until then no request reaches one, and the
 * status queries return false.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ExceptionType
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ReviewException
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput

class RatingReviewPresenterImpl : RatingReviewPresentor {

    /**
     * Null until buildWith runs, so every use goes through a safe call or a null check.
     */
    var interactor: RatingReviewInteractor? = null

    override fun resetPageProperties() {
        interactor?.resetPageProperties()
    }

    override fun loadReviewMeta(busRouteId: String,
                                callback: RatingReviewPresentor.MetaCallback, isFerry: Boolean) {
        callback.startProgress()
        // Progress was started just above and is ended only inside the wrapper, once the
        // interactor answers.
        interactor?.getReviewMeta(busRouteId, MetaCallback(callback), isFerry)
    }

    internal class MetaCallback(val callback: RatingReviewPresentor.MetaCallback) : RatingReviewInteractor.ReviewMetaCallback {
        override fun reviewMetaDetails(reviewMetaDetails: ReviewMetaDetails) {
            // When the view is gone, this returns before endProgress, so neither progress nor the
            // result reaches the view.
            if (callback.isViewAvailable().not()) {
                return
            }
            callback.endProgress()
            var status = ResultStatus()
            status.isSuccess = true
            callback.reviewMetaResult(status, VReviewMetaDetails().mapFrom(reviewMetaDetails))
        }

        override fun reviewMetaError(reviewException: ReviewException) {
            if (callback.isViewAvailable().not()) {
                return
            }
            callback.endProgress()
            var status = ResultStatus()
            status.isSuccess = false
            status.responseMessage = reviewException.message
            // For example, NETWORK yields the connectivity message, while REQUEST, PARSING and any
            // other type share the generic oops message. UNKNOWN uses a separate message. The raw
            // exception text is kept in responseMessage alongside it.
            status.errorMessage = when (reviewException.exceptionType) {
                ExceptionType.UNKNOWN -> callback.getLocalizedString(R.string.something_wrong)

                ExceptionType.REQUEST -> callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.NETWORK -> callback.getLocalizedString(R.string.connectivity_error)

                ExceptionType.SERVER -> callback.getLocalizedString(R.string.server_error)

                ExceptionType.PARSING -> callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.UNAUTHORIZED -> callback.getLocalizedString(R.string.un_authorized_message)

                else -> callback.getLocalizedString(R.string.oops_something_went_wrong)
            }
            // On failure the details are null, so the view must read isSuccess before using them.
            callback.reviewMetaResult(status, null)
        }

    }

    override fun cancelRequests() {
        interactor?.cancelRequest()
    }

    /**
     * Replaces any earlier interactor and returns this same instance, so construction and wiring
     * can be chained.
     */
    fun buildWith(ratingReviewInteractor: RatingReviewInteractor): RatingReviewPresenterImpl {
        interactor = ratingReviewInteractor
        return this
    }

    override fun loadAllReviews(busRouteId: String, sortBy: Int,
                                filterAttributes: FilterAttributes,
                                callback: RatingReviewPresentor.ReviewCallback, isFerry: Boolean) {
        // This skips the request while a page is in flight or once the interactor reports that all
        // reviews are loaded. Repeated triggers, such as scrolling, therefore cannot issue
        // overlapping or extra requests.
        if (!isLoading() && !hasReviewLoadingDone()) {
            callback.startProgress()
            interactor?.getAllReviews(busRouteId, sortBy, filterAttributes, ReviewCallback(callback), isFerry)
        }
    }

    fun isLoading(): Boolean {
        // Reports false when no interactor is set.
        return interactor?.isReviewLoading() ?: false
    }

    fun hasReviewLoadingDone(): Boolean {
        return interactor?.hasReviewLoadingDone() ?: false
    }

    /**
     * Decides whether the list still needs a trailing loading row. With 20 items shown out of an
     * interactor count of 35, it returns true; at 35 of 35, or with no interactor, it returns
     * false.
     */
    fun shouldAddProgress(currentListCount: Int): Boolean {
        val ratingReviewInteractor = interactor
        return ratingReviewInteractor != null && currentListCount < ratingReviewInteractor.getReviewItemCount()
    }

    /**
     * Both lifecycle hooks do nothing here.
     */
    override fun viewInBackground() {
    }

    override fun viewInForeground() {
    }

    internal class ReviewCallback(val callback: RatingReviewPresentor.ReviewCallback) : RatingReviewInteractor.ReviewDetailCallback {
        override fun reviewDetails(reviewDetailList: List<ReviewDetail>, totalReviewCount: Int) {
            if (callback.isViewAvailable().not()) {
                return
            }
            callback.endProgress()
            var status = ResultStatus()
            status.isSuccess = true
            // Maps entities in their original order. An empty page still reports success, with an
            // empty list.
            val mapperList: MutableList<VReviewDetail> = mutableListOf()
            for (reviewDetail in reviewDetailList) {
                mapperList.add(VReviewDetail().mapFrom(reviewDetail))
            }
            callback.reviewResult(status, mapperList, totalReviewCount)
        }

        override fun reviewError(reviewException: ReviewException) {
            if (callback.isViewAvailable().not()) {
                return
            }
            callback.endProgress()
            var status = ResultStatus()
            status.isSuccess = false
            status.responseMessage = reviewException.message

            status.errorMessage = when (reviewException.exceptionType) {
                ExceptionType.UNKNOWN -> callback.getLocalizedString(R.string.something_wrong)

                ExceptionType.REQUEST -> callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.NETWORK -> callback.getLocalizedString(R.string.connectivity_error)

                ExceptionType.SERVER -> callback.getLocalizedString(R.string.server_error)

                ExceptionType.PARSING -> callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.UNAUTHORIZED -> callback.getLocalizedString(R.string.un_authorized_message)

                else -> callback.getLocalizedString(R.string.oops_something_went_wrong)
            }
            // A failure passes a null list and a count of 0.
            callback.reviewResult(status, null, 0)
        }
    }

    override fun postReviewHelpfulness(
        reviewHelpfulnessInput: ReviewHelpfulnessInput,
        callback: RatingReviewPresentor.ReviewHelpfulnessCallback
    ) {
        // Unlike the other loads, this starts no progress indicator.
        interactor?.updateReviewHelpfulness(reviewHelpfulnessInput, ReviewHelpfulnessCallback(callback))
    }

    internal class ReviewHelpfulnessCallback(val callback: RatingReviewPresentor.ReviewHelpfulnessCallback) : RatingReviewInteractor.ReviewHelpfulnessCallback {

        /**
         * The exception is ignored. Only isSuccess is set, so responseMessage and errorMessage
         * keep their defaults.
         */
        override fun reviewHelpfulnessError(reviewException: ReviewException?) {
            val status = ResultStatus()
            status.isSuccess = false
            callback.reviewHelpfulnessResult(status)
        }

        override fun reviewHelpfulnessSuccess(successMessage: String?) {
            val status = ResultStatus()
            status.isSuccess = true
            callback.reviewHelpfulnessResult(status)
        }
    }


}

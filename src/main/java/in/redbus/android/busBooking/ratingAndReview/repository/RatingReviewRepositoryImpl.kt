/*
 * Fetches a route's reviews and review summary and posts review helpfulness votes, reporting each
 * outcome through callback interfaces. Every request is built by the shared
 * SeatLayoutRequestBuilder and wrapped as an Rx Single by RbNetworkRxAdapter. It runs on the io
 * scheduler and is observed on the Android main thread, so callbacks run on the UI thread. Each
 * subscription goes into one CompositeDisposable, which cancelRequest disposes. Responses are
 * mapped to entities through RatingReviewMapper, and failures become ReviewExceptionImpl values
 * tagged PARSING or NETWORK with a localized message.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository

import android.content.Context
import android.text.TextUtils
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ExceptionType
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewRepository
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ReviewException
import `in`.redbus.android.busBooking.ratingAndReview.repository.mapper.RatingReviewMapper
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RatingReviewRepositoryImpl(context : Context) : RatingReviewRepository {

    /**
     * Holds every subscription this instance starts. Once it is disposed, RxJava disposes anything
     * added later at once, so requests made after cancelRequest deliver no callbacks.
     */
    private val disposables = CompositeDisposable()
    private val seatLayoutRequestBuilder = SeatLayoutRequestBuilder()
    /**
     * Only the application context is kept, so a subscription that outlives its caller holds no
     * shorter-lived context. It is used only to resolve strings and error messages.
     */
    private val appContext: Context = context.applicationContext

    override fun cancelRequest() {
        // Cancels every in-flight request from this instance, not just the latest one. The
        // callbacks of cancelled requests are not invoked.
        disposables.dispose()
    }

    override fun fetchAllReviews(
        busRouteId: String,
        sortBy: Int,
        limit: Int,
        offset: Int,
        filterAtrributes: FilterAttributes,
        reviewDetailCallback: RatingReviewRepository.ReviewDetailCallback,
        isFerry: Boolean
    ) {
        // The sort, paging and filter arguments go to the request builder unchanged. This method
        // does no paging itself. For example, limit 10 with offset 20 asks the server for the
        // third page of ten.
        RbNetworkRxAdapter.getResponseAsSingle(
            seatLayoutRequestBuilder.getReviewPageDetails(
                busRouteId,
                sortBy,
                limit,
                offset,
                filterAtrributes,isFerry
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                RBNetworkCallSingleObserver<ResponseReviewDetail>() {
                override fun onCallSuccess(reviewDetail: ResponseReviewDetail?) {
                    // A null body gets the generic app message, because there is no server message
                    // to show.
                    if (reviewDetail == null) {
                        reviewDetailCallback.reviewFailure(
                            ReviewExceptionImpl(
                                ExceptionType.PARSING,
                                appContext.resources.getString(R.string.oops_something_went_wrong),
                                NullPointerException()
                            )
                        )
                    } else if (reviewDetail.individualBusReviews == null) {
                        // A body with no review list is treated as a parsing failure. The server's
                        // detailedMessage is preferred when it is non-empty, and message is used
                        // otherwise. For example, an empty detailedMessage and a message of "No
                        // reviews" yields "No reviews".
                        reviewDetailCallback.reviewFailure(
                            ReviewExceptionImpl(
                                ExceptionType.PARSING,
                                if (TextUtils.isEmpty(reviewDetail.detailedMessage)) (reviewDetail.message) else (reviewDetail.detailedMessage),
                                NullPointerException()
                            )
                        )
                    } else {
                        val data = arrayListOf<ReviewDetail>()
                        // The mapper can return null, and such reviews are skipped. The delivered
                        // list can therefore be shorter than the response list: ten reviews with
                        // two unmappable ones give eight entities.
                        reviewDetail.individualBusReviews.forEach { review ->
                            RatingReviewMapper.mapToEntity(review)?.let { data.add(it) }
                        }
                        // totalreviews is passed as the server reported it, not as the size of
                        // data, so it can differ from the list count.
                        reviewDetailCallback.reviewSuccess(data, reviewDetail.totalreviews)
                    }
                }

                override fun onNetworkError(errorType: NetworkErrorType?) {
                    // The default string is used only when errorType is null or yields no message.
                    val defaultMessage = appContext.resources.getString(R.string.something_wrong)
                    reviewDetailCallback.reviewFailure(
                        ReviewExceptionImpl(
                            ExceptionType.NETWORK,
                            errorType?.getErrorMessageOrDeafult(appContext)
                                ?: defaultMessage,
                            IllegalAccessException()
                        )
                    )
                }

                // Offline is reported as NETWORK, like other transport errors, but with its own
                // connection message.
                override fun onNoInternet() {
                    reviewDetailCallback.reviewFailure(
                        ReviewExceptionImpl(
                            ExceptionType.NETWORK,
                            appContext.resources.getString(R.string.please_check_your_internet_connection),
                            IllegalAccessException()
                        )
                    )
                }
            })
            .addToCompositeDisposable(disposables)
    }

    /**
     * Same request, thread and error pattern as fetchAllReviews, but the whole response is mapped
     * to a single entity instead of a list.
     */
    override fun fetchReviewMeta(busRouteId: String,
                                 reviewMetaCallback: RatingReviewRepository.ReviewMetaCallback,
                                 isFerry: Boolean) {
        // The builder takes isFerry first here, unlike getReviewPageDetails, where it comes last.
        RbNetworkRxAdapter.getResponseAsSingle(seatLayoutRequestBuilder.getReviewMetaDetails(isFerry,busRouteId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<ResponseMetaDetail>() {
                override fun onCallSuccess(reviewMetaDetail: ResponseMetaDetail?) {
                    // A null body is a PARSING failure with the generic app message.
                    if (reviewMetaDetail == null) {
                        reviewMetaCallback.reviewMetaFailure(
                            ReviewExceptionImpl(
                                ExceptionType.PARSING,
                                appContext.resources.getString(R.string.oops_something_went_wrong),
                                NullPointerException()
                            )
                        )
                    } else if (reviewMetaDetail.ratings == null) {
                        // A missing ratings field counts as a parsing failure even when the rest
                        // of the body is present. The message choice is the same as for missing
                        // reviews: detailedMessage if non-empty, else message.
                        reviewMetaCallback.reviewMetaFailure(
                            ReviewExceptionImpl(
                                ExceptionType.PARSING,
                                if (TextUtils.isEmpty(reviewMetaDetail.detailedMessage)) (reviewMetaDetail.message) else (reviewMetaDetail.detailedMessage),
                                NullPointerException()
                            )
                        )
                    } else {
                        // The mapper receives the whole response, whose ratings were just checked
                        // to be non-null.
                        reviewMetaCallback.reviewMetaSuccess(
                            RatingReviewMapper.mapToEntity(reviewMetaDetail)
                        )
                    }
                }

                override fun onNetworkError(errorType: NetworkErrorType?) {
                    val defaultMessage = appContext.resources.getString(R.string.something_wrong)
                    reviewMetaCallback.reviewMetaFailure(
                        ReviewExceptionImpl(
                            ExceptionType.NETWORK,
                            errorType?.getErrorMessageOrDeafult(appContext)
                                ?: defaultMessage,
                            IllegalAccessException()
                        )
                    )
                }

                override fun onNoInternet() {
                    reviewMetaCallback.reviewMetaFailure(
                        ReviewExceptionImpl(
                            ExceptionType.NETWORK,
                            appContext.resources.getString(R.string.please_check_your_internet_connection),
                            IllegalAccessException()
                        )
                    )
                }
            })
            .addToCompositeDisposable(disposables)
    }

    override fun updateReviewHelpfulness(input: ReviewHelpfulnessInput, callback: RatingReviewRepository.ReviewHelpfulnessCallback) {
        // Posts the vote using the same scheduling and disposal as the fetch methods.
        RbNetworkRxAdapter.getResponseAsSingle(seatLayoutRequestBuilder.postReviewHelpfulness(input))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<ReviewHelpfulnessResponse>() {
                override fun onCallSuccess(t: ReviewHelpfulnessResponse?) {
                    // The response body is not inspected, even when it is null. Any successful
                    // call reports the fixed text "Success".
                    callback.reviewHelpfulnessSuccess("Success")
                }

                override fun onNetworkError(errorType: NetworkErrorType?) {
                    val defaultMessage = appContext.resources.getString(R.string.something_wrong)
                    // The error message is chosen the same way as in the fetch methods: the
                    // errorType's message first, then the generic string.
                    val exception = ReviewExceptionImpl(
                        ExceptionType.NETWORK,
                        errorType?.getErrorMessageOrDeafult(appContext)
                            ?: defaultMessage,
                        IllegalAccessException()
                    )
                    callback.reviewHelpfulnessError(exception)
                }

                override fun onNoInternet() {
                    // Offline vote attempts get the same connection message as the fetch methods.
                    val exception = ReviewExceptionImpl(
                        ExceptionType.NETWORK,
                        appContext.resources.getString(R.string.please_check_your_internet_connection),
                        IllegalAccessException()
                    )
                    callback.reviewHelpfulnessError(exception)
                }
            })
            .addToCompositeDisposable(disposables)
    }

    /**
     * Plain holder behind the ReviewException interface, with each getter returning its
     * constructor value. The cause type follows the failure path: parsing failures carry a new
     * NullPointerException, and network and offline failures carry a new IllegalAccessException.
     * Neither cause holds a stack trace from the actual failure, so callers should branch on
     * getExceptionType and show getMessage.
     */
    class ReviewExceptionImpl(
        val exceptionType1: ExceptionType,
        val message1: String,
        val cause1: Exception
    ) : ReviewException {
        override fun getExceptionType(): ExceptionType = exceptionType1

        override fun getMessage(): String = message1

        override fun getCause(): Exception = cause1
    }
}

/*
 * Coordinates the trip rating flow between a UI callback, a network manager and local storage.
 * Each request that takes a callback stores it in the shared callback field, then forwards the
 * work to the network manager or storage, passing this object as their callback. Results come back
 * through the overrides below, which turn them into calls on the UI callback. Because only one
 * callback is held, a later request redirects the results of any earlier request still in flight.
 * getRatedTripDetails also saves headers, source and utmMedium, which storedRatedDetails reuses
 * when it has to fetch details over the network.
 */
package `in`.redbus.android.feedback.presenter

import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.utils.L

import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.network.PageDatum
import `in`.redbus.android.feedback.network.PostTripRatingModel
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.ReviewResponse
import `in`.redbus.android.feedback.network.TripRatingModel
import `in`.redbus.android.feedback.network.TripRatingNetworkManager
import `in`.redbus.android.feedback.network.UgcHeaders
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.feedback.storage.TripRatingStorage
import `in`.redbus.android.util.DateUtils

import java.util.Date

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class TripRatingPresenterImpl : TripRatingPresenter, TripRatingNetworkManager.Callback, TripRatingStorage.Callback {

    @Inject
    lateinit var tripRatingNetworkManager: TripRatingNetworkManager

    @Inject
    lateinit var tripRatingStorage: TripRatingStorage

    /**
     * Receives every UI-facing result. Each request that takes a callback replaces it, and it is
     * null until the first such request, so safe calls drop results until then.
     */
    var callback: TripRatingPresenter.Callback? = null
    /**
     * Set only by getRatedTripDetails and read by storedRatedDetails for its network fallback;
     * when null there, a default-constructed UgcHeaders is used.
     */
    var ugcHeaders: UgcHeaders? = null
    var utmMedium: String? = null
    var source: String? = null

    init {
        // Injection runs in the initializer, so the lateinit managers are assigned before any
        // method can run; reading them unassigned would throw
        // UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    override fun cancelNetworkCalls() {
        tripRatingNetworkManager.cancelNetworkCall()
    }

    override fun checkTripRating(
        ugcHeaders: UgcHeaders,
        rating: Int,
        orderItemUUID: String,
        isReRatingFlow: Boolean,
        callback: TripRatingPresenter.Callback
    ) {
        // The network manager is handed this object, so its outcome is relayed through the
        // Callback overrides rather than returned here.
        this.callback = callback
        tripRatingNetworkManager.checkTripRating(
            ugcHeaders,
            rating,
            orderItemUUID,
            isReRatingFlow,
            this
        )

    }

    override fun clearCache() {
        tripRatingStorage.resetTripRatingModel()
    }

    override fun getInitialTripDetails(
        filterDayLimit: Int,
        maxTripLimit: Int,
        callback: TripRatingPresenter.Callback
    ) {
        this.callback = callback
        // Storage answers through latestTripDetails, where a null model becomes noTripsFound.
        tripRatingStorage.fetchLatestTrip(filterDayLimit, maxTripLimit, this)
    }

    override fun getRatedTripDetails(
        ugcHeaders: UgcHeaders,
        source: String,
        utmMedium: String,
        ratings: Int,
        identifier: Identifier,
        callback: TripRatingPresenter.Callback
    ) {
        this.callback = callback
        this.source = source
        this.utmMedium = utmMedium
        this.ugcHeaders = ugcHeaders
        // The saved values matter only when storage has no page data for this trip and
        // storedRatedDetails must fetch it remotely.
        tripRatingStorage.fetchRatedTrip(ratings, identifier, this)
    }

    override fun latestTripDetails(tripDetailModel: TripDetailsModel?) {
        if (tripDetailModel == null) {
            callback?.noTripsFound()
        } else {
            callback?.initialTripDetails(tripDetailModel)
        }
    }

    override fun localTripRatingUpdated(ratings: Int, identifier: Identifier) {
        //Not required.
    }

    override fun postRatingFailure(networkErrorType: NetworkErrorType?) {
    }

    override fun postRatingSuccess(rating: Int, identifier: Identifier) {

    }

    /**
     * A failed review is reported as not posted, with rating 0, every flag off, no identifier and
     * an empty review message; the message comes from the error type and is null when the error
     * type is null.
     */
    override fun postReviewFailure(networkErrorType: NetworkErrorType?) {
        callback?.tripReviewPosted(
            rating = 0, message = networkErrorType?.getErrorMessageOrDeafult(App.getContext()),
            isPosted = false, isReviewEnabled = false,
            isShareBtnEnabled = false, isUgcReviewCardEnabled = false,
            reviewMessage = "", identifier = null,
            noTags = false
        )
    }

    override fun postReviewSuccess(
        rating: Int,
        identifier: Identifier,
        reviewResponse: ReviewResponse,
        noTags: Boolean
    ) {
        // Status 0 prefers the detailed message and falls back to the short one when the detail is
        // empty; any other status uses the short message.
        val message = if (reviewResponse.httpStatusCode == 0) {
            //If ReviewPosted successfully. get the complete detailedMessage
            if (!TextUtils.isEmpty(reviewResponse.messageDetail)) reviewResponse.messageDetail else reviewResponse.messageShort
        } else {
            //If review failed then, get short message.
            reviewResponse.messageShort
        }
        // isPosted is the inverse of isIsError, the UGC review card is enabled exactly when
        // reviewing is disabled, and a null reviewMessage becomes an empty string.
        callback?.tripReviewPosted(
            rating,
            message,
            !reviewResponse.isIsError,
            reviewResponse.isReviewEnabled,
            reviewResponse.isShareBtnEnabled,
            !reviewResponse.isReviewEnabled,
            reviewResponse.reviewMessage ?: "",
            identifier,
            noTags
        )

        // Only a non-error response is persisted, so a rejected review leaves the local rating
        // unchanged.
        if (!reviewResponse.isIsError) {
            //Store rating in local trip details models.
            tripRatingStorage.updateLocalTripRating(rating, identifier, this)
        }
    }

    override fun postTripRating(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel
    ) {
        // Unlike the other requests, this neither takes nor replaces the callback, so results
        // reach whichever callback the last request stored.
        tripRatingNetworkManager.postTripRating(
            ugcHeaders,
            identifier,
            postTripRatingModel,
            this
        )

    }

    override fun postTripReview(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel,
        callback: TripRatingPresenter.Callback, noTags: Boolean
    ) {
        this.callback = callback
        tripRatingNetworkManager.postTripReview(
            ugcHeaders,
            identifier,
            postTripRatingModel,
            this, noTags
        )
    }

    override fun rateTripFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()
        // A null error type falls back to UNEXPECTED_ERROR, so rateError always receives a message
        // derived from some error type.
        callback?.rateError((networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR).getErrorMessageOrDeafult(App.getContext()))
    }

    override fun rateTripSuccess(
        ratings: Int,
        identifier: Identifier,
        tripRatingModel: TripRatingModel
    ) {
        callback?.hideProgressBar()
        // For code 1.93 or 1.94 authFailed is sent, but handling does not stop and still runs the
        // eligibility branches below.
        if (tripRatingModel.code == "1.93" || tripRatingModel.code == "1.94") {
            callback?.authFailed(
                "UNAUTHORIZED USER",
                tripRatingModel.detailedMessage,
                tripRatingModel.code
            )
        }
        // There are four cases. When not eligible with rating 0, the trip is skipped and the
        // detailed message is shown, or the short one if the detail is empty. When not eligible
        // with a non-zero rating, that rating is saved as already rated. When eligible with rating
        // 0, the caller's rating is stored as not already rated. When eligible with a returned
        // rating, that rating is stored as already rated.
        if (!tripRatingModel.isUserEligible) {
            if (tripRatingModel.rating == 0) {
                //Case: Post rating failure
                //1) Skip the trip rating
                tripRatingStorage.skipTripRating(identifier, null)
                val errorMessage = if (TextUtils.isEmpty(tripRatingModel.detailedMessage)) {
                    tripRatingModel.shortMessage
                } else {
                    tripRatingModel.detailedMessage
                }
                // The skip above passes a null callback, unlike skipTripRating, so this branch
                // reports only through rateError.
                callback?.rateError(errorMessage)
            } else {
                //Case: You have already rated this trip...

                //Update local store to rated trip..
                tripRatingStorage.updateLocalTripRating(
                    tripRatingModel.rating,
                    identifier,
                    null
                )

                //Store showRatedDetails
                tripRatingStorage.storeTripRating(
                    ratings = tripRatingModel.rating,
                    identifier = identifier,
                    tripRatingModel = tripRatingModel,
                    isAlreadyRated = true,
                    isUserEligible = false,
                    callback = this
                )
            }
        } else {
            //Case: Post review flow
            if (tripRatingModel.rating == 0) {
                //Case: Post rating failed.
                //1) show post review page with old rating
                tripRatingStorage.storeTripRating(
                    ratings,
                    identifier,
                    tripRatingModel,
                    false,
                    true,
                    this
                )
            } else {
                //Case: Post rating successful now show post review page
                tripRatingStorage.storeTripRating(
                    tripRatingModel.rating,
                    identifier,
                    tripRatingModel,
                    true,
                    true,
                    this
                )
            }
        }
    }

    override fun ratedTripDetails(
        ratings: Int,
        identifier: Identifier,
        pageDatum: PageDatum,
        primoFeedback: PrimoFeedback?,
        isAlreadyRated: Boolean,
        isUserEligible: Boolean,
        alreadyRatedMessage: String
    ) {
        // Hides the progress bar that storedRatedDetails shows before falling back to a network
        // fetch.
        callback?.hideProgressBar()
        callback?.ratedTripDetails(
            ratings,
            identifier,
            pageDatum,
            primoFeedback,
            isAlreadyRated,
            isUserEligible,
            alreadyRatedMessage
        )

    }

    override fun sessionCountUpdated(tripDetailsModel: TripDetailsModel, isSkipped: Boolean) {
        callback?.sessionCountUpdated(tripDetailsModel, isSkipped)
    }

    override fun skipTripRating(
        identifier: Identifier,
        callback: TripRatingPresenter.Callback
    ) {
        this.callback = callback
        tripRatingStorage.skipTripRating(identifier, this)
    }

    override fun skippedTripRating(identifier: Identifier) {
        callback?.skippedTripRating(identifier)
    }

    /**
     * Page data found locally is shown at once as eligible and not already rated. Without it, a
     * progress bar is shown and the details are fetched with the values saved by
     * getRatedTripDetails, using defaults for any never set.
     */
    override fun storedRatedDetails(
        ratings: Int,
        identifier: Identifier,
        pageDatum: PageDatum?,
        primoFeedback: PrimoFeedback?
    ) {
        //Case: Rated details available locally
        if (pageDatum != null) {
            callback?.ratedTripDetails(
                ratings,
                identifier,
                pageDatum,
                primoFeedback,
                isAlreadyRated = false,
                isUserEligible = true,
                alreadyRatedMessage = null
            )
        } else {
            callback?.showProgressBar()
            tripRatingNetworkManager.getTripDetails(
                ugcHeaders = ugcHeaders ?: UgcHeaders(),
                source = source ?: "homecard",
                utmMedium = utmMedium ?: "",
                ratings = ratings,
                identifier = identifier,
                callback = this,
                gaVisitorId = App.getGoogleAdvId()
            )
        }
    }

    override fun tripCheckFailure(networkErrorType: NetworkErrorType?) {
        callback?.apply {
            // A failed check is still reported as already rated, with every argument null.
            tripAlreadyRated(null, null, null, null)
        }

    }

    override fun tripCheckSuccess(
        ratings: Int,
        orderItemUUID: String,
        ticketCheckModel: TripRateCheckModel?
    ) {
        // Any exception thrown while building the model or issuing callbacks is only logged, so
        // the UI may receive no result at all for this check.
        try {
            val tripDetailsModel = TripDetailsModel()
            // The rating is carried forward only when the check reports the trip as not rated and the
            // passed rating is non-zero. For example, isIsRated false with ratings 4 gives 4,
            // ratings 0 gives 0, and a null model gives 0.
            val userRating = if ((ticketCheckModel?.isIsRated == false && ratings != 0)) ratings else 0
            // For code 1.93 or 1.94, rateError is sent only when a detailed message exists,
            // followed by authFailed. The !! holds because the code has just matched one of the
            // two literals. Handling then continues below.
            if (ticketCheckModel != null && (ticketCheckModel.code == "1.93" || ticketCheckModel.code == "1.94")) {
                ticketCheckModel.detailedMessage?.let {
                    callback?.rateError(it)
                }
                callback?.authFailed(
                    "UNAUTHORIZED USER",
                    ticketCheckModel.detailedMessage,
                    ticketCheckModel.code!!
                )
            }
            // Without a check model, the TripDetailsModel stays default-constructed but is still
            // passed to tripAlreadyRated.
            if (ticketCheckModel != null) {
                tripDetailsModel.apply {
                    busOperator = ticketCheckModel.serviceProviderName
                    // The date and time strings are joined with one space and parsed with
                    // DateUtils' English pattern before being wrapped in a Date.
                    journeyDate = Date(
                        DateUtils.getDateAsLong(
                            "${ticketCheckModel.getDOJDate()} ${ticketCheckModel.getDOJTIme()}",
                            DateUtils.SDF_EEEE_DD_MM_YY_HH_MM_A_ENGLISH
                        )
                    )
                    source = ticketCheckModel.sourceLocation
                    destination = ticketCheckModel.destinationLocation
                    tin = ticketCheckModel.tin
                    this.orderItemUUID = orderItemUUID
                }
            }
            //Trip not rated yet: continue the rating flow, otherwise report it as already rated.
            if (ticketCheckModel != null && !ticketCheckModel.isIsRated) {
                //Trip rating check done now, go to post rating or post review depending on value of rating.
                callback?.initialTripDetails(userRating, tripDetailsModel)
            } else {
                // A null check model also takes this branch, giving a null rating, sentiment and
                // message.
                val message = if (TextUtils.isEmpty(ticketCheckModel?.messageDetail)) {
                    ticketCheckModel?.messageShort
                } else ticketCheckModel?.messageDetail
                callback?.tripAlreadyRated(
                    tripDetailsModel,
                    ticketCheckModel?.rating,
                    ticketCheckModel?.sentimentText,
                    message
                )
                // The server's rating is saved locally, or 0 if it is absent, keyed by the check's
                // tin (empty when missing) and the caller's orderItemUUID.
                tripRatingStorage.updateLocalTripRating(
                    ratings = ticketCheckModel?.rating ?: 0,
                    identifier = Identifier(
                        tin = ticketCheckModel?.tin ?: "",
                        orderItemUUID = orderItemUUID
                    ),
                    callback = this
                )
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    override fun updateSessionCount(
        maxSessionCount: Int,
        tripDetailsModel: TripDetailsModel,
        callback: TripRatingPresenter.Callback
    ) {
        this.callback = callback
        // As with the other storage requests, the outcome returns through this object's overrides
        // and is then relayed to the newly stored callback.
        tripRatingStorage.updateSessionCount(maxSessionCount, tripDetailsModel, this)
    }
}

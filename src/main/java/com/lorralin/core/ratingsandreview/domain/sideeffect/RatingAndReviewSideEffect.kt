/*
 * Listens to the store's stream of action and state pairs and turns some trip-rating actions into
 * calls on FeedbackRepository, then reports the results back by dispatching further actions. One
 * collector coroutine is started at construction and picks the work from the action type. Most
 * network branches launch a child coroutine on the IO dispatcher, so the collector can move on at
 * once. State is never written here directly: it is read from each emitted pair and changed only
 * through dispatch.
 */
package com.lorralin.core.ratingsandreview.domain.sideeffect

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.ugc.FeedbackRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ratingsandreview.utils.RatingAndReviewUtils
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Handles the side effects of the rating and review actions, such as API calls
class RatingAndReviewSideEffect(
    private val feedbackRepository: FeedbackRepository,
    stateReserve: StateReserve<RatingsAndReviewScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<RatingsAndReviewScreenState>(stateReserve, dispatchers) {

    /**
     * Collection begins as soon as the object is built, so the class needs no separate start call.
     */
    init {
        sideEffect()
    }

    private fun sideEffect() {
        // UNDISPATCHED makes the launched block run at once on the calling thread until its first
        // suspension, so collection has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                val state = it.state
                // The when has no else branch, so any action type not listed here is ignored by
                // this side effect.
                when (action) {
                    is RatingAndReviewAction.TripRatingAction.RatingBarClickAction -> {
                        // The state that comes with the action is checked first: once
                        // ratingUpdated is true, a tap on the rating bar does nothing, and neither
                        // the progress action nor a request is sent.
                        if (!state.ratingUpdated) {
                            // The progress action is sent on the collector before the child
                            // coroutine is launched, so it reaches the store before the request
                            // starts.
                            dispatch(RatingAndReviewAction.TripRatingAction.APICallInProgressAction)
                            val tripRatingCount = action.rating
                            val tripUUid = action.uuid
                            val requestMedium = action.medium
                            val appSource = action.source

                            // The child runs on the IO dispatcher with a handler that only prints
                            // the stack trace of an uncaught exception; if that happens, none of
                            // the dispatches below take place.
                            scope.launch(
                                context = dispatchers.io +
                                        CoroutineExceptionHandler { coroutineContext, throwable ->
                                        throwable.printStackTrace()
                                    },
                            ) {
                                // The action's medium is passed as utm and its source as
                                // ratingSource when the query parameters are built.
                                val ratingsDetailsReqParams = RatingAndReviewUtils.getRatingDetailQueryParams(
                                    uuid = tripUUid,
                                    ratings = tripRatingCount,
                                    ratingSource = appSource,
                                    utm = requestMedium
                                )

                                when (val result = feedbackRepository.getTripDetails(ratingsDetailsReqParams)) {

                                    is NetworkResponse.Success -> {
                                        // On success the order is fixed: mark the selection
                                        // submitted, load the response body, then end the
                                        // in-progress state.
                                        dispatch(RatingAndReviewAction.TripRatingAction.RatingSelectionSubmitted)
                                        dispatch(
                                            RatingAndReviewAction.TripRatingAction.RatingsDataLoadedAction(
                                                response = result.body
                                            ))
                                        dispatch(
                                            RatingAndReviewAction.TripRatingAction.APICallCompletedAction
                                        )
                                    }

                                    else -> {

                                        // Any result other than Success still ends the in-progress
                                        // state, but no data is loaded, so the earlier rating data
                                        // stays unchanged.
                                        dispatch(
                                            RatingAndReviewAction.TripRatingAction.APICallCompletedAction
                                        )
                                    }
                                }
                            }

                        }
                    }

                    is RatingAndReviewAction.TripRatingAction.RatingsSubmitAction -> {
                        // Unlike the rating-bar branch, this one sends no progress action and does
                        // not check ratingUpdated.
                        val tripRatingCount = action.ratingCount
                        val tripUUid = action.uuid
                        val requestMedium = action.medium
                        val appSource = action.source

                        scope.launch(
                            context = dispatchers.io +
                                    CoroutineExceptionHandler { coroutineContext, throwable ->
                                        throwable.printStackTrace()
                                    }
                        ) {
                            val submitRatingsModel = RatingAndReviewUtils.getSubmitRatingAndReviewModel(
                                uuid = tripUUid,
                                ratings = tripRatingCount,
                                source = appSource,
                                medium = requestMedium)
                            // The response is matched, but both branches are empty, so no action
                            // is dispatched whatever the outcome.
                            when (feedbackRepository.submitRating(submitRatingsModel, true)) {
                                is NetworkResponse.Success -> {
                                }

                                else -> {

                                }
                            }
                        }
                    }

                    is RatingAndReviewAction.TripRatingAction.RatingsReviewSubmitAction -> {
                        // This branch reads no uuid: the body is built only from the rating count,
                        // the review text and the source.
                        val ratingData = action.ratingCount
                        val reviewData = action.review
                        val appSource = action.source

                        scope.launch(
                            context = dispatchers.io +
                                    CoroutineExceptionHandler { coroutineContext, throwable ->
                                        throwable.printStackTrace()
                                    }
                        ) {

                            // The action's source is passed as the title field of the feedback
                            // body.
                            val ratingsData = RatingAndReviewUtils.getFeedbackBodyParams(
                                ratings = ratingData,
                                review= reviewData,
                                title = appSource
                            )

                            // As with submitRating above, the outcome of appRatingData is not
                            // reported back to the store.
                            when (feedbackRepository.appRatingData(ratingsData)) {
                                is NetworkResponse.Success -> {
                                }

                                else -> {

                                }
                            }
                        }

                    }

                    is RatingAndReviewAction.TripRatingAction.ReviewSubmitAction -> {
                        // Sent before the request is launched, so the submit progress is already
                        // in the store while the body is being built.
                        dispatch(RatingAndReviewAction.TripRatingAction.ReviewSubmitCallInProgressAction)
                        val ratingsCount = action.ratingCount
                        val detailsUuid = action.uuid
                        val tagsData = action.tagsSelectionData
                        val sentimentId = action.sentimentID
                        val primoData = action.primoData
                        val reviewText = action.review
                        val requestTimeStamp = action.medium
                        val requestedSource = action.source
                        val pokusVariant = action.pokusVariant
                        val voiceReview = action.isVoiceReview

                        scope.launch(
                            context = dispatchers.io +
                                    CoroutineExceptionHandler { coroutineContext, throwable ->
                                        throwable.printStackTrace()
                                    }
                        ) {
                            // Every field read from the action above goes into this one request
                            // body.
                            val submitReviewReqBody = RatingAndReviewUtils.getRatingAndReviewRequestBody(
                                uuid = detailsUuid,
                                ratings = ratingsCount,
                                sentimentId = sentimentId,
                                tagSelectionData = tagsData,
                                primoData = primoData,
                                review = reviewText,
                                source = requestedSource,
                                medium = requestTimeStamp,
                                pokusVariant = pokusVariant,
                                isVoiceReview = voiceReview
                            )
                            // A Success result produces TripRatingPostSuccess carrying the
                            // response body. Any other NetworkResponse produces
                            // TripRatingSubmitFailure, so each finished call ends with exactly one
                            // of the two actions.
                            when (val result =
                                feedbackRepository.submitReview(
                                    tripRatingModel = submitReviewReqBody
                                )) {
                                is NetworkResponse.Success -> {
                                   val submitRatingResp = result.body

                                    dispatch(
                                        RatingAndReviewAction.TripRatingAction.TripRatingPostSuccess(
                                            submitRatingResp
                                        )
                                    )
                                }

                                else -> {

                                    dispatch(
                                        RatingAndReviewAction.TripRatingAction.TripRatingSubmitFailure
                                    )
                                }
                            }
                        }

                    }

                    is  RatingAndReviewAction.TripRatingAction.OnRefinementResponseClickedAction -> {

                        // This call is not wrapped in a launch. It suspends the collector itself,
                        // so later actions wait until the request returns, and it runs without the
                        // IO dispatcher or exception handler used by the other branches.
                        acceptAIGenChanges(action.response,action.uuid)

                    }

                    is RatingAndReviewAction.TripRatingAction.NavigateToPlayStore -> {
                        // This runs directly on the collector coroutine, with no child launch.
                        AppUtils.openPlayStore()
                    }

                }

            }
        }

    }


    // AI changes accepted
    private suspend fun acceptAIGenChanges(input: Boolean,uuid:String){
        // Both branches dispatch the same ReviewRefinementPostAction, so the store gets it whether
        // the request succeeds or fails; the boolean input is sent to the repository as the
        // response value.
        when (feedbackRepository.acceptReviewRefinement(
            response = input, uuid = uuid
        )) {
            is NetworkResponse.Success -> {
                dispatch(RatingAndReviewAction.TripRatingAction.ReviewRefinementPostAction)

            }

            else -> {
                dispatch(RatingAndReviewAction.TripRatingAction.ReviewRefinementPostAction)

            }
        }
    }
}

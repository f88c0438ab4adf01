/*
 * Reduces each rating-and-review action and the previous screen state into a new state built with
 * copy, so the old state is never modified. The branches cover the flow in rough order: the star
 * rating, loader flags around calls, the trip details arriving, tag, primo and review-text edits,
 * and then submission, where the result picks the next bottom sheet. Tags, header and sentiment
 * are derived through RatingAndReviewUtils.getTagList whenever the rating or the trip details
 * change. Any action not matched here, including analytics actions, only sets loading to false.
 */
package com.lorralin.core.ratingsandreview.domain.reducers

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreens
import com.lorralin.core.ratingsandreview.utils.RatingAndReviewUtils
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils

/**
 * Held as a function value rather than a class, so it is called with the action first and the
 * current state second, and it must return a full state for every action.
 */
val ratingAndReviewReducer: (Action, RatingsAndReviewScreenState) -> RatingsAndReviewScreenState = { action, state ->
    when (action) {
        is RatingAndReviewAction.TripRatingAction.RatingBarClickAction -> {
            state.copy(
                ratings = action.rating
            )
        }
        is RatingAndReviewAction.TripRatingAction.APICallInProgressAction -> {
            state.copy(showLoader = true)
        }
        is RatingAndReviewAction.TripRatingAction.APICallCompletedAction -> {
            state.copy(showLoader = false)
        }
        is RatingAndReviewAction.TripRatingAction.RatingSelectionSubmitted -> {
            state.copy(ratingUpdated = true)
        }
        is RatingAndReviewAction.TripRatingAction.RatingsDataLoadedAction -> {
            // A null or empty image URL gives a null reviewImage, which clears any image left from
            // earlier details rather than keeping it.
            val reviewImage = if (action.response.imageUrl.isNullOrEmpty()) null else RContent(
                RContentType.IMAGE_URL, action.response.imageUrl
            )

            // Tags, header and sentiment come from the rating already in state, so a star picked before
            // the trip details arrive is kept. getTagList returns a triple: first is tags, second
            // is header, third is the sentiment ID.
            state.copy(
                ratingTripDetailsData = action.response,
                hintText = action.response.imageText,
                tagsHeaderText = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).second,
                ratingSentiment = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).third,
                tagsInfo = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).first,
                primoContent = RatingAndReviewUtils.getPrimoData(action.response),
                showLoader = false,
                reviewImage = reviewImage
            )
        }
        is RatingAndReviewAction.TripRatingAction.TagSelectionAction -> {
            // The action's index is cast to Int and passed to updateTagSelection as the tag id, so
            // only tagsInfo changes.
            state.copy(
                tagsInfo = RatingAndReviewUtils.updateTagSelection(
                    data = state.tagsInfo, id = action.index as Int
                )
            )
        }
        is RatingAndReviewAction.TripRatingAction.TripRatingPostSuccess -> {
            // The refinement sheet is chosen only when the moderated text is non-empty and differs
            // from what was sent; for example, review "good trip" with moderated "Good trip." goes
            // to refinement, while a null, empty or identical moderated text goes to the thank-you
            // screen.
            val hasReviewToRefine =
                !action.response.aIModeratedReview.isNullOrEmpty() && action.response.aIModeratedReview != action.response.review
            if (hasReviewToRefine) {
                // The header is read through a nullable app context, so bsHeader becomes null when
                // that context is null.
                state.copy(
                    buttonLoader = false,
                    bottomSheetView = RatingsAndReviewScreens.ReviewRefinementScreen,
                    bsHeader = AppUtils.appContext?.getString(R.string.review_refinement_header),
                    isGoogleBottomSheetNeeded = false,
                    reviewRefinementData = action.response
                )
            } else {
                // Only this path and the refinement-post branch set isGoogleBottomSheetNeeded to
                // true, after the thank-you screen is shown.
                state.copy(buttonLoader = false,
                    bottomSheetView = RatingsAndReviewScreens.ThankYouScreen,
                    bsHeader = null,
                    isGoogleBottomSheetNeeded = true)
            }
        }
        is RatingAndReviewAction.TripRatingAction.ReviewSubmitCallInProgressAction -> {
            state.copy(buttonLoader = true)
        }

        is RatingAndReviewAction.TripRatingAction.ReviewTextAction -> {
            state.copy(review = action.review)
        }

        is RatingAndReviewAction.TripRatingAction.PrimoSelectionAction -> {
            // The current map and the new selection go to updatePrimoMap, which returns the map
            // stored in state.
            state.copy(primoRequestMap = RatingAndReviewUtils.updatePrimoMap(
                state.primoRequestMap, action.id, action.selection
            ))
        }

        is RatingAndReviewAction.TripRatingAction.TripRatingSubmitFailure -> {
            // Clearing buttonLoader here matches the true value set when the submit call starts,
            // so the button stops loading on failure; showLoader is left as it was.
            state.copy(apiFailureState = true, buttonLoader = false)
        }

        is RatingAndReviewAction.TripRatingAction.RatingsSubmitAction -> {
            // Here the new rating count is paired with trip details already in state, the reverse
            // of the data-loaded branch, so changing stars after load refreshes tags, header and
            // sentiment.
            state.copy(ratings = action.ratingCount,
                tagsHeaderText = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).second,
                ratingSentiment = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).third,
                tagsInfo = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).first)
        }
        is RatingAndReviewAction.TripRatingAction.ReviewRefinementPostAction -> {
            // Posting the refined review ends on the same thank-you state as a success with
            // nothing to refine.
            state.copy(buttonLoader = false,
                bottomSheetView = RatingsAndReviewScreens.ThankYouScreen,
                bsHeader = null,
                isGoogleBottomSheetNeeded = true)
        }
        else -> state.copy(loading = false)
    }
}

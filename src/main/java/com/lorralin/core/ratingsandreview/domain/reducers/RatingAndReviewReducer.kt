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
 * Pure state transition: each action returns a copied state. Any unmatched action, including
 * analytics actions, only clears isLoading.
 */
val ratingAndReviewReducer: (Action, RatingsAndReviewScreenState) -> RatingsAndReviewScreenState = { action, state ->
    when (action) {
        is RatingAndReviewAction.TripRatingAction.RatingBarClickAction -> {
            state.copy(
                ratings = action.rating
            )
        }
        is RatingAndReviewAction.TripRatingAction.APICallInProgressAction -> {
            state.copy(isApiCallInProgress = true)
        }
        is RatingAndReviewAction.TripRatingAction.APICallCompletedAction -> {
            state.copy(isApiCallInProgress = false)
        }
        is RatingAndReviewAction.TripRatingAction.RatingSelectionSubmitted -> {
            state.copy(isRatingSelectionSubmitted = true)
        }
        is RatingAndReviewAction.TripRatingAction.RatingsDataLoadedAction -> {
            // A null or empty imageUrl gives no review image, so no RContent is built with a blank
            // URL.
            val reviewImage = if (action.response.imageUrl.isNullOrEmpty()) null else RContent(
                RContentType.IMAGE_URL, action.response.imageUrl
            )

            // Tags, header and hint come from the rating already in state, so a star picked before
            // the trip details arrive is kept. getTagList returns a triple: first is tags, second
            // is header, third is hint.
            state.copy(
                ratingTripDetailsData = action.response,
                hintText = action.response.imageText,
                ratingFeatureHeader = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).second,
                reviewHintText = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).third,
                tagsInfo = RatingAndReviewUtils.getTagList(
                    state.ratings, action.response
                ).first,
                primoContentObject = RatingAndReviewUtils.getPrimoData(action.response),
                isApiCallInProgress = false,
                reviewImage = reviewImage
            )
        }
        is RatingAndReviewAction.TripRatingAction.TagSelectionAction -> {
            // Only the tag at the given index changes; the rest of tagsInfo is passed through
            // updateTagSelection.
            state.copy(
                tagsInfo = RatingAndReviewUtils.updateTagSelection(
                    list = state.tagsInfo, index = action.index as Int
                )
            )
        }
        is RatingAndReviewAction.TripRatingAction.TripRatingPostSuccess -> {
            // Refinement is offered only when moderation returned non-empty text that differs from
            // what the user wrote. Otherwise the flow goes straight to the thank-you screen.
            val hasReviewToRefine =
                !action.response.aiModeratedReview.isNullOrEmpty() && action.response.aiModeratedReview != action.response.review
            if (hasReviewToRefine) {
                // The Google sheet stays off until the refined review is posted. The header is
                // null if appContext is not set.
                state.copy(
                    isReviewSubmitInProgress = false,
                    currentScreen = RatingsAndReviewScreens.ReviewRefinementScreen,
                    refinementScreenHeader = AppUtils.appContext?.getString(R.string.review_refinement_header),
                    isGoogleBottomSheetNeeded = false,
                    tripRatingPostResponse = action.response
                )
            } else {
                state.copy(isReviewSubmitInProgress = false,
                    currentScreen = RatingsAndReviewScreens.ThankYouScreen,
                    refinementScreenHeader = null,
                    isGoogleBottomSheetNeeded = true)
            }
        }
        is RatingAndReviewAction.TripRatingAction.ReviewSubmitCallInProgressAction -> {
            state.copy(isReviewSubmitInProgress = true)
        }

        is RatingAndReviewAction.TripRatingAction.ReviewTextAction -> {
            state.copy(reviewText = action.review)
        }

        is RatingAndReviewAction.TripRatingAction.PrimoSelectionAction -> {
            state.copy(primoRequestMap = RatingAndReviewUtils.updatePrimoMap(
                state.primoRequestMap, action.id, action.selection
            ))
        }

        is RatingAndReviewAction.TripRatingAction.TripRatingSubmitFailure -> {
            state.copy(isReviewSubmitFailed = true)
        }

        is RatingAndReviewAction.TripRatingAction.RatingsSubmitAction -> {
            // Tags are rebuilt from the stored trip details for the new rating, and the old
            // tagsInfo is not passed in. If trip details have not loaded yet, getTagList receives
            // whatever ratingTripDetailsData holds.
            state.copy(ratings = action.ratingCount,
                ratingFeatureHeader = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).second,
                reviewHintText = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).third,
                tagsInfo = RatingAndReviewUtils.getTagList(
                    action.ratingCount, state.ratingTripDetailsData
                ).first)
        }
        is RatingAndReviewAction.TripRatingAction.ReviewRefinementPostAction -> {
            // This ends the same way as a success that needs no refinement: thank-you screen,
            // Google sheet enabled.
            state.copy(isReviewSubmitInProgress = false,
                currentScreen = RatingsAndReviewScreens.ThankYouScreen,
                refinementScreenHeader = null,
                isGoogleBottomSheetNeeded = true)
        }
        else -> state.copy(isLoading = false)
    }
}

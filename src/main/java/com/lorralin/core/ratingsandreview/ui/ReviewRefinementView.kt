/*
 * Shows the review-refinement bottom sheet, which puts the user's review next to a moderated
 * suggestion from the screen state. Accept or cancel taps are turned into one refinement-response
 * action that carries a true or false flag and the given uuid. The flag goes to the caller's
 * dispatch, and the caller handles the result.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.triprating.RatingTextRefinementBottomSheet
import com.belvalix.rubi.common.gems.bottomsheet.triprating.RatingTextRefinementContent
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingDescriptionActions
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ui.R

@Composable
fun ReviewRefinementView(
    uiState: RatingsAndReviewScreenState,
    uuid: String,
    dispatch: (Action) -> Unit,
) {

    // The sheet's texts are read from reviewRefinementData, and the headings fall back to fixed
    // English strings when that data or its header fields are null.
    RatingTextRefinementBottomSheet(
        dataProperties = RatingTextRefinementContent(
            reviewText = uiState.reviewRefinementData?.review ?: uiState.review!!,
            reviewAIText = uiState.reviewRefinementData?.aIModeratedReview!!,
            reviewTextHeading = uiState.reviewRefinementData?.reviewHeader ?: "Original Review",
            reviewAIIcon = R.drawable.auto_awesome,
            reviewAITextHeading = uiState.reviewRefinementData?.aIModeratedReviewHeader
                ?: "Gen AI Suggestion"
        )
    ) { action ->

        when (action) {
            is TripRatingDescriptionActions.OnAcceptClicked -> {
                // Accepting sends true together with the uuid.
                dispatch(
                    RatingAndReviewAction.TripRatingAction.OnRefinementResponseClickedAction(
                        true,
                        uuid
                    )
                )
            }

            is TripRatingDescriptionActions.OnCancelClicked -> {
                // Cancelling sends false together with the same uuid.
                dispatch(
                    RatingAndReviewAction.TripRatingAction.OnRefinementResponseClickedAction(
                        false,
                        uuid
                    )
                )

            }
        }
    }


}

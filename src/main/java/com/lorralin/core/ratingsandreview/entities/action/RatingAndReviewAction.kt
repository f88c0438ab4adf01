/*
 * Defines the action values for the trip rating and review flow, grouped under a sealed
 * TripRatingAction hierarchy so that a `when` over them can be exhaustive. Steps with no payload,
 * such as API call progress or Play Store navigation, are singleton objects. Steps that carry a
 * rating, identifiers, tags or review text are data classes, so they compare by value. Some
 * actions also implement EventAction and NavigateAction, so one instance can be matched by code
 * that handles either of those interfaces.
 */
package com.lorralin.core.ratingsandreview.entities.action

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingFeatureTags
import com.lorralin.core.entities.ugc.tripFeedback.ReviewResp
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData

sealed class RatingAndReviewAction : Action {

    /**
     * TripRatingAction implements Action directly and does not extend RatingAndReviewAction, so
     * its members are not subtypes of the outer sealed class.
     */
    sealed class TripRatingAction : Action {
        object APICallInProgressAction : TripRatingAction()
        object APICallCompletedAction : TripRatingAction()
        data class RatingsDataLoadedAction(val response: TripDetailsData) : TripRatingAction()
        data class RatingsSubmitAction(
            val ratingCount: Int,
            val uuid: String,
            val source: String,
            val medium: String
        ) : TripRatingAction()

        /**
         * Only sentimentID, tagInfo, primoData and review have defaults. A caller that omits them
         * gets "0" for sentimentID and null for the other three.
         */
        data class ReviewSubmitAction(
            val ratingCount: Int,
            val uuid: String,
            val tagsSelectionData: ArrayList<TripRatingFeatureTags>?,
            val sentimentID: String? = "0",
            val tagInfo: Triple<ArrayList<TripRatingFeatureTags>, String, String>? = null,
            val primoData: HashMap<Int, Boolean>? = null,
            val review: String? = null,
            val source: String,
            val medium: String,
            val pokusVariant: String,
            val isVoiceReview: Boolean
        ) : TripRatingAction()

        data class RatingBarClickAction(
            val rating: Int,
            val uuid: String,
            val source: String,
            val medium: String
        ) : TripRatingAction(), EventAction, NavigateAction

        data class TripRateCheckStateChangeAction(
            val isRated: Boolean,
            val ratingCount: Int
        ) : TripRatingAction(), EventAction

        object NavigateToPlayStore : TripRatingAction()

        data class TripRatingPostSuccess(
            val response: ReviewResp
        ) : TripRatingAction(), EventAction, NavigateAction
        object TripRatingSubmitFailure : TripRatingAction(), EventAction, NavigateAction

        /**
         * index is typed Any, so any value compiles here and a receiver has to check its runtime
         * type.
         */
        data class TagSelectionAction(
            val index: Any,
        ) : TripRatingAction()

        data class PrimoSelectionAction(
            val id: Int,
            val selection: Boolean
        ) : TripRatingAction()

        object RatingSelectionSubmitted : TripRatingAction()

        data class RatingsReviewSubmitAction(
            val ratingCount: Int,
            val review: String,
            val source: String
        ): TripRatingAction()

        object ReviewSubmitCallInProgressAction : TripRatingAction(), EventAction, NavigateAction

        data class OnRefinementResponseClickedAction(
            val response: Boolean,
            val uuid: String
        ) : TripRatingAction()

        object ReviewRefinementPostAction : TripRatingAction(), EventAction, NavigateAction

        /**
         * review defaults to an empty string rather than null, unlike the nullable review in
         * ReviewSubmitAction.
         */
        data class ReviewTextAction(
            val review: String = ""
        ) : TripRatingAction()
    }
}

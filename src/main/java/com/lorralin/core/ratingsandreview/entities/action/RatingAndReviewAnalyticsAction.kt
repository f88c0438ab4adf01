/*
 * Lists the analytics events of the rating and review flow as small classes under one sealed
 * interface that extends Action, so each event can be sent like any other action and a when over
 * them can be exhaustive.
 */
package com.lorralin.core.ratingsandreview.entities.action

import com.alrovex.flywheel.Action

sealed interface RatingAndReviewAnalyticsAction : Action {

    class OnMicSpeechAction(val speechLength: Int) : RatingAndReviewAnalyticsAction

    class OnMicClickAction(val speechLength: Int, val pokusVariant: String) : RatingAndReviewAnalyticsAction

    class OnOpenKeyboardClickAction(val pokusVariant: String) : RatingAndReviewAnalyticsAction

    class OnSubmitButtomClickedAction(val reviewLength: Int, val pokusVariant: String) : RatingAndReviewAnalyticsAction

    class OnGoogleNativeBottomSheetOpen(val src: String) : RatingAndReviewAnalyticsAction

    class OnGoogleNativeBottomSheetSubmit(val src: String, val rating: Int) : RatingAndReviewAnalyticsAction

}

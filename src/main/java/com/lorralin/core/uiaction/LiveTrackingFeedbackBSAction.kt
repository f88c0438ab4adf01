/*
 * Sealed bottom-sheet actions that are all both Action and NavigateAction: one closes with an
 * optional string pair, the other carries a selected rating.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction

sealed class LiveTrackingFeedbackBSAction : Action,NavigateAction {
    /**
     * Feedback may be null, so handlers must accept a close without any pair.
     */
    data class CloseBottomSheetAction(val feedback : Pair<String,String>?) : LiveTrackingFeedbackBSAction()
    data class FeedbackRatingSelectionAction(val ratingSelected : Int) : LiveTrackingFeedbackBSAction()
}

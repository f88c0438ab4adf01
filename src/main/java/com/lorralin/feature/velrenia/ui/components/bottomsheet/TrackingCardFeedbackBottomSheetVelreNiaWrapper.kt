/*
 * Shows the live-tracking feedback bottom sheet from LiveTrackingFeedbackData and turns the
 * sheet's callbacks into VelreNia actions. The sheet appears only when a rating list exists and
 * openBottomSheet is true. Picking a rating requests that rating's tags. Closing the sheet either
 * submits the chosen tags and comment or only closes it.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.core.liveTracking.TrackingCardFeedbackBottomSheet
import com.lorralin.core.uiaction.LiveTrackingFeedbackBSAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.LiveTrackingFeedbackData

@Composable
fun TrackingCardFeedbackBottomSheetVelreNiaWrapper(
    dispatch: (Action) -> Unit,
    trackingFeedbackState: LiveTrackingFeedbackData
) {
    // If ltRatingList is null, nothing is drawn even when openBottomSheet is true. A non-null list
    // becomes the sheet's emoji list.
    trackingFeedbackState.ltRatingList?.let {
        if (trackingFeedbackState.openBottomSheet) {
            // selectedIndex and tagList are passed straight from state. The trailing lambda
            // receives each LiveTrackingFeedbackBSAction the sheet emits, and each handled kind
            // becomes a single dispatch.
            TrackingCardFeedbackBottomSheet(
                selectedIndex = trackingFeedbackState.selectedIndex,
                emojiList = it,
                feedbackMap = trackingFeedbackState.tagList
            ) { action ->
                when (action) {
                    is LiveTrackingFeedbackBSAction.CloseBottomSheetAction -> {
                        // The tag codes come from feedback.first and the comment from
                        // feedback.second; the rating comes from state.selectedIndex, not from the
                        // action.
                        action.feedback?.let { feedbackSelected ->
                            dispatch(
                                VelreNiaAction.LiveTrackingFeedbackAction.SubmitLiveTrackingFeedbackAction(
                                    selectedTagCodes = feedbackSelected.first,
                                    selectedIndex = trackingFeedbackState.selectedIndex,
                                    comment = feedbackSelected.second
                                )
                            )
                        } ?: run {
                            // A close with no feedback means the sheet was dismissed without a
                            // submission. Only the close action is sent in that case, with false
                            // as its argument.
                            dispatch(
                                VelreNiaAction.LiveTrackingFeedbackAction.CloseLiveTrackingFeedbackAction(
                                    false
                                )
                            )
                        }
                    }

                    is LiveTrackingFeedbackBSAction.FeedbackRatingSelectionAction -> {
                        // Choosing a rating dispatches a request for that rating's tags. The sheet
                        // reads selectedIndex and tagList only from state, so it shows the new
                        // choice after the state changes.
                        dispatch(
                            VelreNiaAction.LiveTrackingFeedbackAction.GetLiveTrackingFeedbackTagsAction(
                                action.ratingSelected
                            )
                        )
                    }
                }
            }
        }
    }
}

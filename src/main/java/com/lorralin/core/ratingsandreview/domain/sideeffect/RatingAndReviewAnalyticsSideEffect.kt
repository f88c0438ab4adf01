/*
 * Watches every action and state pair the store emits and turns analytics actions into calls on
 * RatingAndReviewAnalyticsEvents, passing on fields such as speech length, review length,
 * pokusVariant, src and rating. Collection starts in the constructor, and each action is handled
 * in the order emitted.
 */
package com.lorralin.core.ratingsandreview.domain.sideeffect

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.ratingsandreview.analytics.RatingAndReviewAnalyticsEvents
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAnalyticsAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class RatingAndReviewAnalyticsSideEffect(
    stateReserve: StateReserve<RatingsAndReviewScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<RatingsAndReviewScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine in the constructor's thread up to its first suspension,
        // so collection is already set up when init finishes rather than waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActions(action: Action, state: RatingsAndReviewScreenState) {
        // Actions that are not analytics actions fall to the empty else branch, so ordinary screen
        // actions send no event.
        when (action) {
            is RatingAndReviewAnalyticsAction.OnMicSpeechAction -> {
                RatingAndReviewAnalyticsEvents.sendOnMicSpeechEvent(action.speechLength)
            }
            is RatingAndReviewAnalyticsAction.OnOpenKeyboardClickAction -> {
                RatingAndReviewAnalyticsEvents.onOpenKeyboardClickAction(action.pokusVariant)
            }
            is RatingAndReviewAnalyticsAction.OnMicClickAction -> {
                RatingAndReviewAnalyticsEvents.onMicClickAction(
                    action.speechLength,
                    action.pokusVariant
                )
            }
            is RatingAndReviewAnalyticsAction.OnSubmitButtomClickedAction -> {
                RatingAndReviewAnalyticsEvents.onSubmitClickAction(
                    action.reviewLength,
                    action.pokusVariant
                )
            }
            is RatingAndReviewAnalyticsAction.OnGoogleNativeBottomSheetOpen -> {
                RatingAndReviewAnalyticsEvents.onGoogleNativeMockBottomSheetOpen(
                    action.src,
                )
            }
            is RatingAndReviewAnalyticsAction.OnGoogleNativeBottomSheetSubmit -> {
                // The submit event carries the rating alongside src, while the open event sends
                // src alone.
                RatingAndReviewAnalyticsEvents.onGoogleNativeMockBottomSheetSubmit(
                    action.src,
                    action.rating
                )
            }
            else -> {}
        }
    }
}

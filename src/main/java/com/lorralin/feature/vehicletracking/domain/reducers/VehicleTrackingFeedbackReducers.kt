/*
 * Keeps the feedback part of the tracking screen state in step with three actions: tags loaded,
 * emoji chosen, and tag toggled. The tags live in one map keyed by id, and the visible list is
 * rebuilt from that map each time by matching each tag's emojiFeedback to the selected emoji.
 * Choosing an emoji dereferences questions with !!, and toggling a tag dereferences feedbackTags
 * with !!. Both therefore throw unless the tags-loaded action has already stored them. Any other
 * action returns the state unchanged.
 */
package com.lorralin.feature.vehicletracking.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.reducerForAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

val vehicleTrackingFeedbackScreenReducer = reducerForAction<Action, VehicleTrackingScreenState> { action, state ->
    var vehicleTrackingScreenState = state
    if (action is VehicleTrackingFeedbackScreenAction.FeedbackTagsLoadedAction) {
        // The first constructor parameter is passed by position as false, and then the tags and
        // questions are stored.
        val feedbackState = vehicleTrackingScreenState.feedbackState.copy(
            false,
            feedbackTags = action.feedbackTags,
            questions = action.questions
        )
        vehicleTrackingScreenState = vehicleTrackingScreenState.copy(feedbackState = feedbackState)
    } else if (action is VehicleTrackingFeedbackScreenAction.SetEmojiFeedbackAction) {

        // The question is looked up by the emoji value, and a missing key gives a null question.
        // The !! throws if the questions were never loaded.
        var selectedQuestion = vehicleTrackingScreenState.feedbackState.questions!![action.emojiFeedback]
        // Every tag's selection is cleared, so tags picked under an earlier emoji are not carried
        // over to the new one.
        var feedbacksTags = vehicleTrackingScreenState.feedbackState.feedbackTags?.mapValues {
            it.value.copy(selected = false)
        }

        // only the tags belonging to the chosen emoji are offered
        var selectedTags: List<VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState>? =
            feedbacksTags?.filter {
                it.value.emojiFeedback == action.emojiFeedback
            }?.values?.toList()
        val feedbackState = vehicleTrackingScreenState.feedbackState.copy(
            selectedEmojiFeedback = action.emojiFeedback,
            feedbackTags = feedbacksTags?.toMutableMap(),
            filteredFeedbackTags = selectedTags,
            showSubmitFeedbackButton = true,
            showFeedbackTags = true,
            question = selectedQuestion
        )
        // The same filtered tags and question are copied into the bottom sheet state so it shows
        // what the feedback state shows.
        val bottomSheetState = vehicleTrackingScreenState.bottomSheetState.copy(filteredTagList = selectedTags, question = selectedQuestion)
        vehicleTrackingScreenState = vehicleTrackingScreenState.copy(feedbackState = feedbackState, bottomSheetState = bottomSheetState)
    } else if (action is VehicleTrackingFeedbackScreenAction.SelectFeedbackTagAction) {
        val feedbackTagMutableMap = mutableMapOf<String, VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState>()
        // This local name shadows the lambda's state parameter. It is null when the id is not in
        // the map.
        var state =
            vehicleTrackingScreenState.feedbackState.feedbackTags?.get(action.id)?.copy(selected = action.selected)
        // The tags are copied into a new map before the toggled entry is put in, so the map held
        // by the previous state is not written to.
        feedbackTagMutableMap.putAll(vehicleTrackingScreenState.feedbackState.feedbackTags!!)
        if(state != null) {
            // An unknown id leaves the new map equal to the old one.
            feedbackTagMutableMap.put(action.id, state)
        }
        val selectedTags: List<VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState>? =
            feedbackTagMutableMap.filter {
                // The filter runs again against the current emoji so the visible list reflects the
                // toggle. A tag under another emoji is updated in the map but stays hidden.
                it.value.emojiFeedback == vehicleTrackingScreenState.feedbackState.selectedEmojiFeedback
            }.values.toList()
        val feedbackState = vehicleTrackingScreenState.feedbackState.copy(
            feedbackTags = feedbackTagMutableMap,
            filteredFeedbackTags = selectedTags
        )
        vehicleTrackingScreenState =
            vehicleTrackingScreenState.copy(feedbackState = feedbackState)
    }
    // Holds the input state when no branch matched.
    vehicleTrackingScreenState
}

/*
 * Immutable feedback screen state: it starts loading with nothing chosen, and holds the emoji
 * rating, tags keyed by string plus a filtered list, per-rating question texts, visibility flags
 * and any error.
 */
package com.lorralin.feature.vehicletracking.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.State

@StabilityInferred(parameters = 0)
data class VehicleTrackingFeedbackScreenState(
    val loading: Boolean = true,
    val serviceNumber: String? = null,
    val selectedEmojiFeedback: EmojiFeedbackType? = null,
    val feedbackTags: Map<String, VehicleTrackingFeedbackItemState>? = null,
    val filteredFeedbackTags: List<VehicleTrackingFeedbackItemState>? = null,
    val questions: Map<EmojiFeedbackType, String>? = null,
    val showFeedbackTags: Boolean = false,
    val showSubmitFeedbackButton: Boolean = false,
    val subTitle: String? = null,
    val caption: String? = null,
    val question: String? = null,
    val error: Exception? = null
) : State {

  /**
   * Declared order is BAD, OKAY, GOOD; values also key the questions map.
   */
  enum class EmojiFeedbackType {
    BAD,
    OKAY,
    GOOD,
  }

  /**
   * One tag, tied to a rating through emojiFeedback, with its own selected flag.
   */
  @StabilityInferred(parameters = 0)
  data class VehicleTrackingFeedbackItemState(
      val id: String,
      val emojiFeedback: EmojiFeedbackType,
      val text: String,
      val code: String,
      val selected: Boolean
  ) : State
}

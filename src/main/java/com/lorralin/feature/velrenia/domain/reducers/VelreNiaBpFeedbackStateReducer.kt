package com.lorralin.feature.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Reducer for the boarding point feedback card. Opening the feedback screen marks a feedback as in
 * progress until the next feedback state arrives; the CTA shows only while the state says so.
 */
val velreNiaBpFeedbackStateReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction -> previousState.copy(isBpFeedbackInProgress = true)

        is VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction -> previousState.copy(
            showBpFeedbackCta = action.showBpFeedbackCta,
            isBpFeedbackInProgress = false
        )

        is VelreNiaAction.BpFeedbackAction.ErrorGettingBpFeedBackStateAction -> previousState.copy(
            showBpFeedbackCta = false,
            isBpFeedbackInProgress = false
        )

        is VelreNiaAction.TriggerCTAFeedbackAction.CTAFeedBackLoadedAction -> previousState.copy(ctaFeedback = action.ctaFeedbackContent)

        else -> previousState
    }
}

/*
 * Reduces a PaxInfoScreenState for the PaxInfoAPIAction family. Only PaxMobileVerification changes
 * anything: it marks mobile verification as in progress inside updateMobileInfo. Every other
 * action returns the same state object unchanged.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoAPIAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

val paxInfoApiReducer: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    when (action) {
        is PaxInfoAPIAction -> {
            when (action) {
                is PaxInfoAPIAction.PaxMobileVerification -> {
                    // in progress until the server's answer (UpdateMobileVerifyResponseAtState) sets the outcome
                    state.copy(updateMobileInfo = state.updateMobileInfo.copy(isVerificationInProgress = true))
                }

                else -> state
            }
        }

        else -> state
    }
}

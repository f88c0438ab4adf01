package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoAPIAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

/**
 * any action outside PaxInfoAPIAction returns the same state, so this can be chained with the
 * other reducers
 */
val paxInfoApiReducer: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    when (action) {
        is PaxInfoAPIAction -> {
            when (action) {
                is PaxInfoAPIAction.PaxMobileVerification -> {
                    // only ever sets the flag to true; nothing in this reducer clears it
                    state.copy(updateMobileInfo = state.updateMobileInfo.copy(verificationSuccess = true))
                }

                else -> state
            }
        }

        else -> state
    }
}

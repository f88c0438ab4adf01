package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

val paxInfoBottomsheetReducers: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    when (action) {
        is PaxInfoBottomSheetActions -> {
            when (action) {
                is PaxInfoBottomSheetActions.BottomSheetHide -> {
                    // only visibility changes; title, actions and data stay, so the sheet reopens
                    // with its previous content unless UpdateBottomSheetType runs first
                    state.copy(
                        bottomSheetState = state.bottomSheetState.copy(
                            isVisible = false
                        )
                    )
                }
                is PaxInfoBottomSheetActions.UpdateBottomSheetType -> {
                    // visibility is left as it was; this only swaps the content
                    state.copy(
                        bottomSheetState = state.bottomSheetState.copy(
                            bottomSheetTitle = action.title,
                            action = action.action,
                            secondaryAction = action.secondaryAction,
                            data = action.data
                        )
                    )
                }
                is PaxInfoBottomSheetActions.UpdateMobileVerificationStatus -> {
                    // this is the top-level isMobileVerified, separate from
                    // updateMobileInfo.mobileVerified that the API reducer sets
                    state.copy(
                        isMobileVerified = action.flag
                    )
                }
                else -> state
            }
        }
        else -> state
    }
}

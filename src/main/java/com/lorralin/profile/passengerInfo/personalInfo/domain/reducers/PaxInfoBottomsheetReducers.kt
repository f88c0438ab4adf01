/*
 * Reduces PaxInfoScreenState for bottom-sheet actions: hiding the sheet, configuring its title,
 * actions and type, and toggling the mobile-verification sheet flag. Each branch returns a copy
 * with only the named fields replaced, and any other action returns the input state as it is.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

val paxInfoBottomsheetReducers: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    when (action) {
        is PaxInfoBottomSheetActions -> {
            when (action) {
                is PaxInfoBottomSheetActions.BottomSheetHide -> {
                    // Only showSheet is cleared, so the title, actions and sheetType stay as they
                    // were until an UpdateBottomSheetType replaces them.
                    state.copy(
                        bottomSheetState = state.bottomSheetState.copy(
                            showSheet = false
                        )
                    )
                }
                is PaxInfoBottomSheetActions.UpdateBottomSheetType -> {
                    // Replaces all four sheet fields at once from the action but leaves showSheet
                    // alone, so this branch configures the sheet without showing or hiding it.
                    state.copy(
                        bottomSheetState = state.bottomSheetState.copy(
                            bottomSheetTitle = action.title,
                            bottomSheetPrimaryAction = action.action,
                            bottomSheetSecondaryAction = action.secondaryAction,
                            sheetType = action.data
                        )
                    )
                }
                is PaxInfoBottomSheetActions.UpdateMobileVerificationStatus -> {
                    // this is the top-level showMobVerificationSheet, separate from
                    // updateMobileInfo.verificationSuccess that the API reducer sets
                    state.copy(
                        showMobVerificationSheet = action.flag
                    )
                }
                else -> state
            }
        }
        else -> state
    }
}

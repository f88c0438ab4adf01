/*
 * Chooses which personal-info view to render from the flags in the given state. Flags are checked
 * in a fixed priority order: loading, server error, the personal-info flag, and otherwise the
 * passenger list. The dispatch and onScroll callbacks are passed unchanged to whichever
 * factory-provided screen is chosen.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.profile.myAccount.ui.ProfileTechnicalErrorScreen
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoScreenFactory
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.PersonalInfoLoader

@Composable
fun PersonalInfoScreen(
    state:PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    onScroll: (Boolean) -> Unit
) {
    // Loading is checked first, so if isLoading and isServerError are both true, only the loader
    // is shown.
    if (state.isLoading) {
        PersonalInfoLoader()
    } else if (state.isServerError) {
        // The retry handler dispatches three actions in order and ends with a fresh GetPaxData
        // request, so travellerId must be non-null when retry is tapped or the !! throws.
        ProfileTechnicalErrorScreen(onRefreshAction = {
            dispatch(PaxInfoActions.ServerError(true))
            dispatch(PaxInfoActions.HideLoader)
            dispatch(PaxInfoActions.GetPaxData(state.travellerId!!))
        })
    } else if (state.isPersonalInfo) {
        // Used to check if user is on add/edit personal info screen or passengers info screen
        PersonalInfoScreenFactory.getMainScreen().PersonalInformationScreen(state, dispatch, onScroll)
    } else {
        PersonalInfoScreenFactory.getPassengerInfoMainScreen().PassengerInfoScreen(
            state,
            dispatch,
            onScroll
        )
    }

}

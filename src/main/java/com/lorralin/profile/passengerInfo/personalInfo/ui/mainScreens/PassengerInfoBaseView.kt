/*
 * Builds the passenger personal-details form in Jetpack Compose from open composables that
 * subclasses can override piece by piece. PassengerInfoScreen hands PassengerInfoMainScreen a
 * content lambda that renders PersonalDetailsView, plus an empty second lambda, dispatch and the
 * scroll callback. Every field reads the same PaxInfoScreenState and reports user input only as
 * actions through dispatch.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.UiUtils
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.DOBView2
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.Gender
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.MobileNumberView
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName

open class PassengerInfoBaseView {

    @Composable
    open fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit,
    ) {

        PassengerInfoMainScreen(
            state,
            { PersonalDetailsView(state, dispatch, {}) },
            {},
            dispatch
          ,onScroll
        )
    }

    @Composable
    open fun PersonalDetailsView(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScrollError: () -> Unit,
    ) {
        val coroutineScope = rememberCoroutineScope()

        // Name, date of birth, gender and mobile number are stacked in this order, 16 dp apart and
        // left-aligned.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start
        ) {
            UserNameView(state, dispatch)

            DOBView2(state.personalInfo.dob, state, dispatch)
            Gender(state, dispatch)
            MobileNumberView(state,
                dispatch,
                onScrollError = onScrollError)
        }
    }

    @Composable
    open fun UserNameView(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
    ) {
        // The current name value comes from state.personalInfo.name, with extra info built from
        // the same state by UiUtils.getNameInfo.
        UserName(state.personalInfo.name,
            state,
            dispatch,
            UiUtils.getNameInfo("", state))

    }
}

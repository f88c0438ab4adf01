/*
 * Shows a passenger-info screen variant that passes PassengerInfoMainScreen a content lambda
 * drawing this class's personal-details form. The form stacks name, date of birth, gender,
 * nationality and an editable mobile number with 16dp gaps. When the mobile number view reports a
 * scroll error, the form scrolls the main screen's ScrollState down by a fixed 470 pixels.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.DOBView2
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.Gender
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.MobileNumberView
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.NationalityDropDown
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoKHM : PassengerInfoBaseView() {

    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState, dispatch: (Action) -> Unit, onScroll: (Boolean) -> Unit
    ) {
        // The scope is remembered so the scroll coroutine is tied to this composition and
        // cancelled when the screen leaves it.
        val scope = rememberCoroutineScope()
        // The main screen supplies the ScrollState to the lambda, and scrollBy(235 * 2f) moves it
        // by 470 pixels.
        PassengerInfoMainScreen(
            state,
            { it: ScrollState ->
                PersonalDetailsView(
                    state,
                    dispatch
                ) { scope.launch { it.scrollBy(235 * 2f) } } }, null, dispatch = dispatch, onScroll = onScroll,
        )
    }

    @Composable
    override fun PersonalDetailsView(
        state: PaxInfoScreenState, dispatch: (Action) -> Unit, onScrollError: () -> Unit
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)){
            UserNameView(state, dispatch)
            DOBView2(state.personalInfo.dob, state, dispatch)
            Gender(state, dispatch)
            NationalityDropDown(state, dispatch)
            // Only MobileNumberView receives onScrollError, so it alone can trigger the scroll.
            MobileNumberView(
                state,
                dispatch,
                isEdit = true,
                onScrollError
            )
        }
    }

}

/*
 * Builds one variant of the passenger-info screen by handing PassengerInfoMainScreen a
 * personal-details section and a train-info section, with state, dispatch and onScroll passed
 * straight through. The details section's callback scrolls the main screen's ScrollState on a
 * coroutine.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.TrainInfo
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoIND : PassengerInfoBaseView() {
    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // A composition-bound scope is needed because scrollBy suspends while the callback does
        // not; its launches are cancelled once this composable leaves composition.
        val scope = rememberCoroutineScope()

        PassengerInfoMainScreen(
            state,
            { scrollState ->
                PersonalDetailsView(state, dispatch) {
                    // Scroll the screen further down by a fixed offset
                    scope.launch {
                        // scrollBy moves relative to the current position, in pixels: from 200 it
                        // aims at 670, clamped to the state's maximum.
                        scrollState.scrollBy(470f)
                    }
                }
            },
            { TrainInfo(state, dispatch) },
            dispatch,
            onScroll)
    }
}

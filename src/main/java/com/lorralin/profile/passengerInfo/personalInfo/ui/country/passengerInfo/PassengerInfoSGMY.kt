/*
 * Fills the shared passenger info main screen with a personal details section and the SGMY
 * passport details section. Each section gets a callback that scrolls the main screen's scroll
 * state down by 470 pixels.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.PassportDetailsSGMY
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoSGMY : PassengerInfoBaseView() {
    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // Tied to this composable's lifetime, so a scroll still running is cancelled when the
        // screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Slots come first (personal details, then passport); dispatch and onScroll pass through
        // unchanged.
        PassengerInfoMainScreen(state, { scrollState ->
            PersonalDetailsView(state, dispatch) {
                coroutineScope.launch {
                    // scrollBy suspends, so it must run inside the launched coroutine rather than
                    // in the plain callback.
                    scrollState.scrollBy(470f)
                }
            }
        },
        { scrollState ->
            PassportDetailsSGMY(state, dispatch) {
                coroutineScope.launch {
                    scrollState.scrollBy(470f)
                }
            }
        }, dispatch, onScroll)
    }
}

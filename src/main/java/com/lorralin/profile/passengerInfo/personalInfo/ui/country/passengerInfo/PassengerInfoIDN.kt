/*
 * Builds the passenger info screen by passing the state and dispatch to PassengerInfoMainScreen
 * and filling its personal details and address slots. Each slot gets a scroll state from the main
 * screen, and its error callback scrolls that state by a fixed offset.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoIDN : PassengerInfoBaseView() {
    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // scrollBy suspends, so the error callbacks launch in this scope, which is remembered
        // across recompositions and cancelled when the composable leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        PassengerInfoMainScreen(
            state = state,
            personalDetails = { scrollState ->
                PersonalDetailsView(state = state, dispatch = dispatch, onScrollError = {
                    coroutineScope.launch {
                        // The scroll is relative, so each repeated error moves another 470 pixels
                        // from the current position.
                        scrollState.scrollBy(470f)
                    }
                })
            },
            addresses = { scrollState ->
                IDDetails(
                    state = state,
                    dispatch = dispatch,
                    scrollonError = {
                        coroutineScope.launch {
                            // Same relative scroll as above, with a smaller fixed offset.
                            scrollState.scrollBy(430f)
                        }
                    }
                )
            },
            dispatch = dispatch,
            onScroll = onScroll
        )
    }
}

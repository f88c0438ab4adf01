/*
 * Builds the LATAM passenger-info screen by passing two section composables into
 * PassengerInfoMainScreen: a personal-details section and an ID-details section. Both sections
 * receive the same state and dispatch, plus a callback that scrolls the main screen's shared
 * scroll state by a fixed pixel offset. UserNameView renders the first-name and last-name fields,
 * both validated with the LATAM_NAME regex type.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType
import com.lorralin.profile.passengerInfo.personalInfo.helper.UiUtils
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoLATAM : PassengerInfoBaseView() {

    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // scrollBy is a suspend function, so the plain callbacks below need this scope to launch
        // it; remembering the scope keeps it across recompositions and cancels it when the screen
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()
        PassengerInfoMainScreen(state = state,
            personalDetails = { scrollState ->
                PersonalDetailsView(
                    state = state,
                    dispatch = dispatch
                ) {
                    coroutineScope.launch {
                        // The scroll is relative to the current position and measured in pixels,
                        // not dp, so 470 covers a different visual distance depending on screen
                        // density.
                        scrollState.scrollBy(470.0f)
                    }
                }
            },
            addresses = { scrollState ->
                IDDetails(
                    state = state,
                    dispatch = dispatch,
                    scrollonError = {
                        coroutineScope.launch {
                            // This uses the same relative pixel scroll as the personal-details
                            // section, with 430 instead of 470, and IDDetails triggers it through
                            // its scrollonError callback.
                            scrollState.scrollBy(430.0f)
                        }
                    }
                )
            }, dispatch, onScroll = onScroll

        )
    }

    @Composable
    override fun UserNameView(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The name key passed to getNameInfo, here "FIRST" and "LAST" for the next field, is
            // the only difference between the two fields' text info.
            UserName(
                field = state.personalInfo.firstName,
                state = state,
                dispatch = dispatch,
                uiTextInfo = UiUtils.getNameInfo(
                    name = "FIRST",
                    state = state,
                    regexFieldType = RegexFieldType.LATAM_NAME
                )
            )

            UserName(
                field = state.personalInfo.lastName,
                state = state,
                dispatch = dispatch,
                uiTextInfo = UiUtils.getNameInfo(
                    name = "LAST",
                    state = state,
                    regexFieldType = RegexFieldType.LATAM_NAME
                )
            )


        }

    }

}

/*
 * Supplies a personal-information screen that fills the shared main screen's slots with personal
 * details followed by a nationality dropdown, and with contact details whose callback scrolls the
 * page. The same state and dispatch are passed to every child view.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.NationalityDropDown
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen
import kotlinx.coroutines.launch

internal class PersonalInfoKHM:PersonalInfoBase() {
    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // The scope is remembered across recompositions and cancelled when this composable leaves
        // composition, so a pending scroll cannot outlive the screen.
        val coroutineScope = rememberCoroutineScope()
        PersonalInfoMainScreen(
            state,
            dispatch,
            personalDetails = {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    PersonalDetailsView(state, dispatch)
                    NationalityDropDown(state, dispatch)
                }
            },
            contactDetails = { scrollState: ScrollState ->
                ContactDetailsView(state, {
                    // The caller is notified first, because launch only schedules the scroll and
                    // returns at once.
                    onScroll(true)
                    coroutineScope.launch {
                        // scrollBy suspends, so it must run in a coroutine; it moves the main
                        // screen's scroll state 470 pixels further down.
                        scrollState.scrollBy(470f)
                    }
                }, dispatch )
            },
            null,
            onScroll = onScroll
        )
    }

}

/*
 * Builds the Peru variant of the passenger-info screen by overriding two composables of the base
 * view. PassengerInfoScreen gives PassengerInfoMainScreen two content builders, personal details
 * and ID details, each handed the main screen's ScrollState so that an error in that section
 * scrolls the screen. UserNameView stacks the first-name and last-name inputs, each with its own
 * validation rule.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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

class PassengerInfoPeru : PassengerInfoBaseView() {

    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit,
    ) {
        // The scope is remembered across recompositions and cancelled when this composable leaves
        // the composition; it is needed because scrollBy suspends and cannot run directly inside
        // the error callbacks.
        val coroutineScope = rememberCoroutineScope()
        // Both builders scroll the same ScrollState by a fixed pixel delta from the current
        // position, 470 for personal details and 430 for ID details, so two errors in a row move
        // the view twice as far.
        PassengerInfoMainScreen(
            state,
            { scrollState: ScrollState ->
                PersonalDetailsView(state = state, dispatch = dispatch,
                    onScrollError = {
                        coroutineScope.launch { scrollState.scrollBy(470f) }
                    })
            },
            { scrollState: ScrollState ->
                IDDetails(state, dispatch, scrollonError = {
                    coroutineScope.launch { scrollState.scrollBy(430f) }
                })
            },
            dispatch, onScroll,
        )
    }

    @Composable
    override fun UserNameView(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
    ) {
        // Puts 16 dp between the two name fields and aligns them to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The first-name field gets its info from getNameInfo with the FIRST key and the
            // LATAM_NAME rule.
            UserName(
                state.personalInfo.firstName,
                state, dispatch,
                UiUtils.getNameInfo("FIRST", state, RegexFieldType.LATAM_NAME)
            )
            // The last-name field gets its info from getNameInfo with the MIDDLE key and the
            // PER_LAST_NAME rule.
            UserName(
                state.personalInfo.lastName,
                state,
                dispatch,
                UiUtils.getNameInfo("MIDDLE", state, RegexFieldType.PER_LAST_NAME)
            )
        }
    }

}

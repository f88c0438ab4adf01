/*
 * Builds a personal info screen variant by filling the shared main screen layout with the base
 * personal and contact sections plus a passport section. The contact and passport sections each
 * get an error callback that scrolls the shared scroll state by a fixed amount, launched from one
 * composition-scoped coroutine scope.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.rememberCoroutineScope

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.PassportDetailsSGMY
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
internal class PersonalInfoSGMY: PersonalInfoBase() {
    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (value: Action) -> Unit,
        onScroll: (value: Boolean) -> Unit
    ) {
        // The scope is cancelled when this composable leaves composition, which also stops any
        // scroll still running.
        val rememberScope = rememberCoroutineScope()
        PersonalInfoMainScreen(state = state, dispatch = dispatch, personalDetails = {
            super.PersonalDetailsView(state = state, dispatch = dispatch)
        }, contactDetails = { scrollState ->
            super.ContactDetailsView(state = state, scrollOnError = {
                rememberScope.launch {
                    // scrollBy suspends, so it runs in a launched coroutine; it moves the view 470
                    // pixels further on a contact error.
                    scrollState.scrollBy(470f)
                }
            }, dispatch = dispatch)
        }, extraDetails = { scrollState ->
            PassportDetailsSGMY(state = state, dispatch = dispatch, scrollonError = {
                rememberScope.launch {
                    // Passport errors scroll a fixed 430 pixels instead.
                    scrollState.scrollBy(430f)
                }
            })
        }, onScroll = onScroll)
    }

}

/*
 * Supplies a country-specific personal info screen by overriding two composables of
 * PersonalInfoBase. The name view stacks first- and last-name inputs, both validated with the
 * VNM_NAME regex type. The main screen reuses the inherited personal-details and contact-details
 * views, and gives the contact view a callback that scrolls the shared scroll state down by 470
 * pixels.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo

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
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen
import kotlinx.coroutines.launch

internal class PersonalInfoVNM : PersonalInfoBase() {
    @Composable
    override fun UserNameView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            // The "FIRST" and "LAST" keys choose which name field UiUtils describes; both rows
            // share the same state and dispatch.
            UserName(state.personalInfo.firstName,state, dispatch, UiUtils.getNameInfo("FIRST", state,
                RegexFieldType.VNM_NAME))
            UserName(state.personalInfo.lastName,state, dispatch, UiUtils.getNameInfo("LAST", state,
                RegexFieldType.VNM_NAME))
        }
    }


    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // scrollBy suspends, so the callback needs a scope; this one is cancelled when the screen
        // leaves composition, stopping any pending scroll.
        val scope = rememberCoroutineScope()
        PersonalInfoMainScreen(
            state,
            dispatch,
            { super.PersonalDetailsView(state, dispatch) },
            { scrollState ->
                super.ContactDetailsView(state,{
                    // Scroll the screen further down by a fixed amount
                    scope.launch {
                        scrollState.scrollBy(470f)
                    }
                },dispatch)
            },
            null,
            onScroll
        )
    }
}

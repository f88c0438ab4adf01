/*
 * Builds the LATAM version of the passenger personal-info screen on top of PersonalInfoBase. It
 * reuses the base personal and contact sections, adds an ID-details section, and overrides the
 * name view so both names use the LATAM name regex. All sections share the same screen state and
 * dispatch function, so edits in any section flow through one action pipeline.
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
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen
import kotlinx.coroutines.launch

class PersonalInfoLATAM : PersonalInfoBase() {
    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit,
    ) {
        // Remembered so the same scope lives across recompositions; the error callbacks below
        // launch their scrolls in it.
        val scope = rememberCoroutineScope()
        return PersonalInfoMainScreen(
            state,
            dispatch,
            personalDetails = { super.PersonalDetailsView(state, dispatch) },
            contactDetails = {
                super.ContactDetailsView(
                    state = state,
                    scrollOnError = { scope.launch { it.scrollBy(470f) } },
                    dispatch
                )
            },
            extraDetails = {
                IDDetails(
                    state,
                    dispatch,
                    scrollonError = { scope.launch { it.scrollBy(430f) } })
            },
            onScroll
        )
    }

    @Composable
    override fun UserNameView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
        // Stacks the two name fields with a 16 dp gap, left-aligned.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The first- and last-name fields differ only in the field passed and the
            // "FIRST"/"LAST" key given to getNameInfo; both validate with
            // RegexFieldType.LATAM_NAME.
            UserName(
                state.personalInfo.firstName,
                state,
                dispatch,
                UiUtils.getNameInfo("FIRST", state, RegexFieldType.LATAM_NAME)
            )
            UserName(
                state.personalInfo.lastName,
                state,
                dispatch,
                UiUtils.getNameInfo("LAST", state, RegexFieldType.LATAM_NAME)
            )
        }
    }
}

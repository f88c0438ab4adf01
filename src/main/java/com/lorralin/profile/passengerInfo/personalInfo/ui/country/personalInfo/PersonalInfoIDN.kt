/*
 * Supplies the passenger personal-info screen by passing PersonalInfoMainScreen three section
 * lambdas: the inherited personal and contact views plus an IDDetails section. The contact and ID
 * sections get error callbacks that scroll the main screen's ScrollState by fixed offsets.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen
import kotlinx.coroutines.launch

/**
 * Only the screen composable is overridden; the personal and contact sections still come from the
 * base class via super.
 */
class PersonalInfoIDN: PersonalInfoBase() {
    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll:(Boolean)->Unit
    ) {
        // scrollBy is a suspend call, so the error callbacks launch it in this remembered scope,
        // which is cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        // PersonalInfoMainScreen hands its ScrollState into each lambda; contact errors scroll 470
        // pixels and ID errors 430, both from the current position.
        PersonalInfoMainScreen(
            state = state,
            dispatch = dispatch,
            personalDetails = { super.PersonalDetailsView(state,dispatch) },
            contactDetails = { scrollState ->
                super.ContactDetailsView(
                    state = state,
                    scrollOnError = {
                        scope.launch { scrollState.scrollBy(470f) }
                    },
                    dispatch = dispatch
                )
            },
            extraDetails = { scrollState ->
                IDDetails(
                    state = state,
                    dispatch = dispatch,
                    scrollonError = {
                        scope.launch { scrollState.scrollBy(430f) }
                    }
                )
            },
            onScroll = onScroll
        )
    }
}

/*
 * Supplies one country variant of the passenger personal-info screen by filling the slots of
 * PersonalInfoMainScreen: personal details, contact details and an extra section with train info
 * and an optional student category block. The contact slot receives the main screen's ScrollState
 * and hands the base contact view a callback that scrolls it when a field error appears. Contact
 * details are shown with a state picker placed above the inherited contact fields.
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
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.PaxSpecialCategoryView
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.SpecialCategoryLoader
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.TrainInfo
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.StateSelectionView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoMainScreen
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.ProfilePaxSpacer
import kotlinx.coroutines.launch

class PersonalInfoIND : PersonalInfoBase() {

    @Composable
    override fun PersonalInformationScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit
    ) {
        // The scope is tied to this composition, so a scroll started from the error callback is
        // cancelled when the screen leaves composition; it is needed because scrollBy suspends and
        // the callback does not.
        val scope = rememberCoroutineScope()
        PersonalInfoMainScreen(state = state, dispatch = dispatch, personalDetails = {
            PersonalDetailsView(state = state, dispatch = dispatch)
        }, contactDetails = { scrollState: ScrollState ->
            ContactDetailsView(state = state, scrollOnError = {
                // Scroll further down so the field with the error becomes visible
                scope.launch {
                    // The offset is in pixels, not dp, so the visible distance depends on screen
                    // density; it is relative to the current position and is clamped to the scroll
                    // range, so each error call moves up to another 370 px.
                    scrollState.scrollBy(370f)
                }
            }, dispatch = dispatch)
        }, extraDetails = {
            Column(verticalArrangement = Arrangement.Top) {
                TrainInfo(state, dispatch = dispatch)
                // The student block and its spacer appear only when showStudentFlow is true; while
                // studentCategoryLoader is true the loader takes the place of the category view.
                if (state.showStudentFlow) {
                    ProfilePaxSpacer()
                    if (state.studentCategoryLoader) {
                        SpecialCategoryLoader()
                    } else {
                        PaxSpecialCategoryView(state, dispatch)
                    }
                }
            }
        }, onScroll = onScroll)
    }

    @Composable
    override fun ContactDetailsView(
        state: PaxInfoScreenState,
        scrollOnError: () -> Unit,
        dispatch: (Action) -> Unit
    ) {
        // Keeps a 16 dp gap between the state picker and the inherited contact fields.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            StateSelectionView(state = state, dispatch = dispatch)
            // The base fields render below the picker, and scrollOnError is passed on unchanged so
            // the base view decides when to scroll.
            super.ContactDetailsView(state = state, scrollOnError, dispatch = dispatch)

        }
    }
}

/*
 * Builds a passenger's personal-information form in Jetpack Compose from a personal-details column
 * (name, date of birth, gender) and a contact column (mobile number, email). Each section reads
 * the same PaxInfoScreenState and sends user edits upward through the shared dispatch callback.
 * The class is open, and its open composables can be overridden to swap one section while the rest
 * of the layout stays the same.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.UiUtils
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.DOBView2
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.EmailTextView
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.Gender
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.MobileNumberView
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import kotlinx.coroutines.launch

open class PersonalInfoBase {

    @Composable
    open fun ContactDetailsView(
        state: PaxInfoScreenState,
        scrollOnError: () -> Unit,
        dispatch: (Action) -> Unit
    ) {

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            // The same scrollOnError callback goes to both contact fields, so an error in either
            // one triggers the scroll.
            MobileNumberView(state, dispatch, false, scrollOnError)
            EmailTextView(state, dispatch = dispatch, scrollOnError = scrollOnError)

        }

    }

    @Composable
    open fun UserNameView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
        UserName(
            state.personalInfo.name,
            state,
            dispatch, UiUtils.getNameInfo("", state),
        )
    }

    /**
     * This function is not open, but it calls UserNameView through the instance, so a subclass
     * that overrides UserNameView changes the name field shown here.
     */
    @Composable
    fun PersonalDetailsView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            UserNameView(state = state, dispatch = dispatch)
            DOBView2(state.personalInfo.dob, state, dispatch)
            Gender(state, dispatch)

        }

    }

    @Composable
    open fun PersonalInformationScreen(state: PaxInfoScreenState, dispatch: (Action) -> Unit, onScroll: (Boolean) -> Unit) {

        // The remembered scope stays the same across recompositions and is cancelled when the
        // screen leaves composition, which also stops any scroll still running.
        val coroutineScope = rememberCoroutineScope()
        // Passes the personal-details content, the contact content (built from the scroll state it
        // receives), an empty lambda for the third slot and the caller's onScroll; scrollBy moves
        // by pixels, so the 370 is a fixed pixel distance.
        PersonalInfoMainScreen(state, dispatch, { PersonalDetailsView(state, dispatch) }, { scrollState ->
            // Scrolls the contact section down when a field reports an error
            ContactDetailsView(state, { coroutineScope.launch { scrollState.scrollBy(370f) } }, dispatch)
        }, {}, onScroll)

    }



}

/*
 * Builds the Vietnam variant of the passenger info screen by overriding two composables of
 * PassengerInfoBaseView. PassengerInfoScreen gives PassengerInfoMainScreen a lambda that builds
 * PersonalDetailsView with a callback to scroll the main screen's ScrollState. UserNameView shows
 * first and last name fields whose info comes from UiUtils.getNameInfo with
 * RegexFieldType.VNM_NAME.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo

import androidx.compose.foundation.ScrollState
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
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.UserName
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoMainScreen
import kotlinx.coroutines.launch

class PassengerInfoVNM : PassengerInfoBaseView() {

    @Composable
    override fun PassengerInfoScreen(
        state: PaxInfoScreenState,
        dispatch: (Action) -> Unit,
        onScroll: (Boolean) -> Unit,
    ) {
        // scrollBy takes pixels, not dp, so each callback scrolls 470 pixels and covers less
        // physical distance on denser screens.
        val scrollSize = 470f
        // scrollBy is a suspend function, so the plain callback launches it in this
        // composition-bound scope.
        val scope = rememberCoroutineScope()
        // The lambda receives the main screen's own ScrollState, so the scroll callback moves the
        // container that holds PersonalDetailsView.
        PassengerInfoMainScreen(
            state, { view: ScrollState -> PersonalDetailsView(state, dispatch, { scope.launch { view.scrollBy(scrollSize) } }) },
            null,
            dispatch, onScroll
        )
    }

    @Composable
    override fun UserNameView(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Both fields use VNM_NAME and differ only in the value and the "FIRST"/"LAST" key
            // passed to getNameInfo.
            UserName(state.personalInfo.firstName, state, dispatch, UiUtils.getNameInfo("FIRST", state, RegexFieldType.VNM_NAME))
            UserName(state.personalInfo.lastName, state, dispatch, UiUtils.getNameInfo("LAST", state, RegexFieldType.VNM_NAME))
        }
    }
}

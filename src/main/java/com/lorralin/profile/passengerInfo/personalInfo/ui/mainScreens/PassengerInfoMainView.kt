/*
 * Lays out the passenger info screen as a scrollable personal details section, an optional
 * addresses section, and a save button below them that animates in only while the state reports
 * detected changes. One scroll state drives the scroll area and is also handed to both content
 * slots, and whether it has moved off the top is reported upward through onScroll. Tapping the
 * button optionally hides the keyboard and clears focus, depending on closeKeyBoardOnClick, and
 * then dispatches an AddPax action.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.base.PaxInfoBaseComponentView

@Composable
fun PassengerInfoMainScreen(
    state: PaxInfoScreenState,
    personalDetails: @Composable (ScrollState) -> Unit,
    addresses: (@Composable (ScrollState) -> Unit)? = null,
    dispatch: (Action) -> Unit,
    onScroll: (isScrolled: Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers react only when the boolean flips, not on every scrolled pixel;
    // it becomes true as soon as the offset is above zero.
    val isScrolled =
        remember { derivedStateOf { scrollState.canScrollBackward } }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManage = LocalFocusManager.current
    // Keyed on the boolean, so onScroll runs once with the first value and again on each flip
    // between top and scrolled.
    LaunchedEffect(isScrolled.value) {
        onScroll(isScrolled.value)
    }

    // remember captures only the first value, so the effect below copies later changes in; the
    // click lambda reads this holder when it is tapped, so it gets the current flag.
    val closeKeyboard = remember { mutableStateOf(state.closeKeyBoardOnClick) }

    LaunchedEffect(state.closeKeyBoardOnClick) {
        closeKeyboard.value = state.closeKeyBoardOnClick
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .imePadding()
            .background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1F) gives the scroll area whatever height the button leaves, so the button stays
        // pinned below it; imePadding on the outer column lifts both above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1F)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /*Personal Details*/
            PaxInfoBaseComponentView(AppUtils.getStringResource(R.string.pax_personal_details)) {
                personalDetails(scrollState)
            }

            /*Addresses */
            addresses?.let {
                // The spacer is added only when an addresses slot is passed, so there is no
                // trailing gap without one.
                ProfilePaxSpacer()
                it(scrollState)
            }
        }

        // The spacer and button enter and leave together; with no detected changes, the scroll
        // area takes the full height.
        AnimatedVisibility(visible = state.isChangesDetected) {
            ProfilePaxSpacer()
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .padding(16.dp),
                buttonText = state.btnText,
                isLoading = state.btnLoadingState,
                onClick = {
                    if (closeKeyboard.value) {
                        keyboardController?.hide()
                        focusManage.clearFocus()
                    }
                    dispatch(PaxInfoActions.AddPax())
                }
            )
        }
    }
}

/*
 * Lays out a passenger's personal-info form as a scrollable column with personal, contact and
 * optional extra sections separated by thin dividers, and a save button below it. One scroll state
 * drives the column and is passed to the contact and extra slots. Whether the column is scrolled
 * away from its top is derived from that state and sent to onScroll only when it changes. The
 * button shows only while the state reports detected changes. A click can first hide the keyboard
 * and clear focus, then it dispatches an add-passenger action.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
fun PersonalInfoMainScreen(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    personalDetails: @Composable () -> Unit,
    contactDetails: @Composable (ScrollState) -> Unit,
    extraDetails: @Composable ((ScrollState) -> Unit)? = null,
    onScroll: (scrolled: Boolean) -> Unit,
) {
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers react only when this boolean flips, not on every pixel of
    // scrolling; it turns true as soon as the column leaves its top.
    val scrolled by remember { derivedStateOf { scrollState.canScrollBackward } }
    scrollState.value.toString()
    // The click lambda reads this holder, so it sees the latest flag even though the lambda is not
    // rebuilt; the effect below copies each new value of closeKeyBoardOnClick into it.
    val closeKeyboardState = remember { mutableStateOf(state.closeKeyBoardOnClick) }
    LaunchedEffect(state.closeKeyBoardOnClick) {
        closeKeyboardState.value = state.closeKeyBoardOnClick
    }

    val controller = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current
    rememberCoroutineScope()

    // Keyed on the boolean, so onScroll fires once per transition, for example false to true on
    // the first scroll down and back to false at the top, and never for motion in between.
    LaunchedEffect(scrolled) {
        onScroll(scrolled)
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .imePadding()
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        // A non-filling weight lets the scroll area shrink to its content but never grow past the
        // space left, so the button below stays on screen instead of being pushed off.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1f, false)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
        ) {
            PaxInfoBaseComponentView(
                title = AppUtils.getStringResource(R.string.pax_personal_details),
                items = personalDetails
            )
            ProfilePaxSpacer()
            PaxInfoBaseComponentView(
                title = AppUtils.getStringResource(R.string.text_contact_details),
                items = {
                    contactDetails(scrollState)
                }
            )
            // With no extra slot, no trailing divider is drawn either.
            if (extraDetails != null) {
                ProfilePaxSpacer()
                extraDetails(scrollState)
            }
        }
        // The divider and button enter and leave together with the animation.
        AnimatedVisibility(
            visible = state.isChangesDetected
        ) {
            ProfilePaxSpacer()
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .padding(16.dp),
                buttonText = state.btnText,
                isLoading = state.btnLoadingState,
                onClick = {
                    if (closeKeyboardState.value) {
                        // The controller is nullable, so hiding is skipped when none is available;
                        // focus is still cleared before the action is dispatched.
                        controller?.hide()
                        manager.clearFocus()
                    }
                    dispatch(PaxInfoActions.AddPax())
                }
            )
        }
    }

}

/**
 * Draws a full-width, 1dp tall bar in the divider color, used between sections and above the
 * button.
 */
@Composable
fun ProfilePaxSpacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.DIVIDER.getColor())
    )
}

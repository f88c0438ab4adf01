/*
 * Renders a read-only field that shows a state value and, when tapped, dispatches an action to
 * open the state selection bottom sheet instead of taking typed input. Composition locals turn off
 * the soft keyboard and make text selection invisible. A shared interaction source links the
 * field's press events to a coroutine that dispatches the action and clears focus. The caller
 * supplies the shown value and the error flag, and a secondary-colored caption sits beneath the
 * field.
 */
package com.lorralin.feature.custinfo.ui.components.solarUiComponents

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction

/**
 * The modifier parameter goes on the text field, not the outer Column, which always uses its own 8
 * dp bottom padding.
 */
@Composable
fun CustInfoSolarStateComponent(
    modifier: Modifier = Modifier,
    paxInfo: CustInfoMpaxResponseBody.PaxInfo.MpaxFieldAdditionalValues,
    dispatch: (Action) -> Unit,
    value: String?,
    isError: Boolean
) {
    val transparent = RColor.TRANSPARENT
    // The handle and background selection colors are both transparent, so any selection on the
    // read-only text is not drawn.
    val textSelectionColors = TextSelectionColors(RColor.TRANSPARENT.getColor(), transparent.getColor())
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null text input service keeps the soft keyboard from opening when the field gains
        // focus.
        CompositionLocalProvider(
            LocalTextInputService provides null,
            LocalTextSelectionColors provides textSelectionColors,
        ) {
            // remember keeps one interaction source across recompositions, so the field and the
            // collector below share the same event stream.
            val stateDropdownClickInteractionSource = remember { MutableInteractionSource() }
            // Tapping the field opens the state selection sheet instead of editing text
            LaunchedEffect(Unit) {
                // Keyed on Unit, the collector starts once while the component stays composed and
                // keeps the dispatch and focus manager from that first composition.
                stateDropdownClickInteractionSource.interactions
                    .collect {
                        // Only Release triggers the sheet, so a cancelled press, such as a drag
                        // off the field, emits Cancel and opens nothing.
                        if (it is PressInteraction.Release) {
                            dispatch(BottomSheetNavigationAction.OpenBottomSheet("STATE_SELECTION_BOTTOM_SHEET"))
                            // Clearing focus after dispatching leaves the field unfocused while
                            // the sheet is shown.
                            focusManager.clearFocus()
                        }
                    }
            }
            // A null value shows as an empty string, and the validation error appears only when
            // isError is true. onValueChange ignores input because the caller supplies the value.
            RTextField(
                modifier = modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                ,
                value = value ?: "",
                label = paxInfo.name,
                placeholder = "",
                supportingText = if (isError) paxInfo.validationError else null,
                onValueChange = {},
                readOnly = true,
                isError = isError,
                colors = RTextFieldDefaults.textFieldColors(containerColor = RColor.TRANSPARENT),
                interactionSource = stateDropdownClickInteractionSource,
                trailingIcon = {
                    Icon(
                        painterResource(id = com.belvalix.rubi.crystals.R.drawable.rubi_ic_drop_down_expand), "Drop Down Icon"
                    )
                }
            )
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp)) {
            // The caption is shown whether or not there is an error.
            RText(
                text = AppUtils.getStringResource(R.string.gst_tax),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_r,
            )
        }
    }
}

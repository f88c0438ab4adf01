/*
 * Shows a search-widget row labelled "Need a Round Trip" with a trailing Switch, and keeps its
 * on/off state locally. Each change is reported to the optional ActionProvider as a ToggleAction
 * carrying the given ToggleWidgetType, ActionType.Trailing and the new value. Both the switch and
 * a tap on the surrounding row change the state, but the row tap only turns it on.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider

/**
 * testTag is applied as given to the text content, and with a "view_" prefix to the widget, so
 * "trip" yields "view_trip".
 */
@Composable
fun RSearchWidgetToggle(
    isChecked: Boolean = false,
    actionProvider: ActionProvider? = null,
    toggleWidgetType: ToggleWidgetType,
    testTag: String
) {
    //State of the toggleButton
    val onCheckedState = remember {
        // remember has no keys, so isChecked is only read on first composition; a later change of
        // isChecked by the caller does not reset the toggle.
        mutableStateOf(isChecked)
    }
    Box(modifier = Modifier.clickable(
        onClick = {
            // Tapping the row only switches the toggle on, never off
            if (!onCheckedState.value) {
                // Guarded by the check above, so this always sets true; the row tap reports the
                // new value to actionProvider like the switch does.
                onCheckedState.value = !onCheckedState.value
                // With a null actionProvider the toggle still flips, but no action is reported.
                actionProvider?.performedAction(
                    SearchWidgetActions.ToggleAction(
                        type = toggleWidgetType,
                        actionType = ActionType.Trailing,
                        value = onCheckedState.value
                    )
                )
            }
        },
    )) {
        // The leading slot is left empty and the content shows the label with an empty value.
        RBasicSearchWidget(
            modifier = Modifier.testTag("view_${testTag}"),
            leading = {
            },
            content = {
                //Here show the TextField, TextView or Button
                SearchTextContent(
                    label = "Need a Round Trip",
                    value = "",
                    testTag = testTag
                )
            },
            trailing = {
                //Here show the Trailing Composable
                Switch(checked = onCheckedState.value, onCheckedChange = {
                    onCheckedState.value = it
                    actionProvider?.performedAction(
                        SearchWidgetActions.ToggleAction(
                            type = toggleWidgetType,
                            actionType = ActionType.Trailing,
                            value = it
                        )
                    )
                },
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp))
            })
    }
}

/**
 * Uses the defaults, unchecked with no actionProvider, so toggling here changes only local state.
 */
@Preview
@Composable
private fun RSearchWidgetTogglePreview() {
    RSearchWidgetToggle(
        toggleWidgetType = ToggleWidgetType.RETURN_TRIP,
        testTag = ""
    )
}

/*
 * Shows a modal bottom sheet that collects a single-lady seat preference and an optional return
 * date while the screen state flags "openReturnTripNudgeBottomSheet". The switch, the date text,
 * the calendar and the hasText flag are remembered inside that branch, so each opening starts
 * fresh. The date field never edits text. A press release on it opens an external calendar dialog
 * through onDateSelect, and the picked date fills the field. Close and dismiss first animate the
 * sheet away, then dispatch the close action. Apply dispatches the collected values, then the
 * close action at once.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * The state starts from getState() and then follows the flow. The LocalContext must be an
 * Activity, because it is cast directly and later used for the toast and as the calendar dialog's
 * context.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
internal fun ReturnTripNudgeBottomSheet(getState: () -> SrpScreenState, states: Flow<SrpScreenState>, dispatch: (Action) -> Unit) {
    // Seeding with getState() gives the first composition the current state instead of waiting for
    // the flow's first emission.
    val state = states.collectAsStateWithLifecycle(getState())
    val coroutineScope = rememberCoroutineScope()
    // This is an unchecked cast, so composing under a non-Activity context throws a
    // ClassCastException.
    val activity = LocalContext.current as Activity
    // With partial expansion skipped, the sheet opens fully, and hide() goes straight to the
    // hidden state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )


    // A missing key yields null, and comparing with true treats null and false alike as closed.
    // Leaving this branch drops every value remembered below.
    if (state.value.bottomSheetState["openReturnTripNudgeBottomSheet"] == true) {
        val isChecked = remember { mutableStateOf(false) }
        val text = remember {
            mutableStateOf("")
        }
        // The calendar starts at the current time, not null. Applying without picking a date
        // therefore sends today's Calendar with isOptedForReturnTrip false, since the text is
        // still empty.
        val calendar = remember {
            mutableStateOf<Calendar?>(Calendar.getInstance())
        }
        // This flag is derived from text in the effect below rather than set by the handlers. It
        // is the only signal used for isOptedForReturnTrip and for the toast.
        val hasText = remember {
            mutableStateOf(false)
        }
        // The onward trip date already chosen in the return-trip data wins. When it is absent, the
        // search's journey date is used, and the result goes to the dialog as its last date
        // argument.
        val previousDate = state.value.returnTripData.selectedOnwardTripDate?.date
            ?: state.value.searchInputState?.journeyDate?.date
        val minDate = state.value.searchInputState?.journeyDate?.date
        // The effect is keyed on the text, so it reruns after each change from the picker or the
        // clear button. A whitespace-only text counts as no text.
        LaunchedEffect(text.value) {
            hasText.value = text.value.isNotBlank()
        }
        val dataProps = BottomSheetDataProperties(
            title = stringResource(id = R.string.ksrtc_exclusive_options),
            actionText = stringResource(id = R.string.apply)
        )

        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = dataProps,
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true
            ),
            provider = object : ActionProvider {
                // The same handler serves the title close, the close tap, the dismiss request and
                // the apply tap. Any other action type is ignored.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetCloseTap -> {
                            // invokeOnCompletion runs even when the hide coroutine is cancelled.
                            // Checking isVisible means the close action is dispatched only if the
                            // sheet really ended hidden; otherwise the flag stays true and the
                            // sheet remains.
                            coroutineScope
                                .launch {
                                    sheetState.hide()
                                }
                                .invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        dispatch(SrpScreenAction.CloseReturnTripNudgeBottomSheetAction)
                                    }
                                }
                        }

                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // A dismiss request follows the same hide-then-close path, so the
                            // screen state is cleared only after the sheet has left the screen.
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        dispatch(SrpScreenAction.CloseReturnTripNudgeBottomSheetAction)
                                    }
                                }
                        }

                        is BottomSheetAction.BottomSheetActionTap -> {
                            // The values are read from the remembered state at tap time. The set
                            // action is dispatched before the close action, so it carries them
                            // before the close action clears the flag and the remembered state is
                            // dropped.
                            dispatch(
                                SrpScreenAction.SetReturnTripDateAndLadySeatAction(
                                    isSingleLadySeatSelected = isChecked.value,
                                    // A cleared return date leaves the calendar empty; fall back to the initial default.
                                    returnTripDate = calendar.value ?: Calendar.getInstance(),
                                    isOptedForReturnTrip = hasText.value
                                )
                            )
                            dispatch(SrpScreenAction.CloseReturnTripNudgeBottomSheetAction)
                            // The toast appears only when a return date was entered, as hasText
                            // reflects the field text, not the calendar.
                            if (hasText.value) {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.select_onward_journey_service),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        ) {
            // The test tag lets UI tests locate the sheet content.
            Column(
                modifier = Modifier
                    .testTag("SrpReturnTripNudgeUiId")
                    .fillMaxWidth()
                    .background(RColor.FULLWHITE.getColor())
                    .padding(horizontal = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .clip(MaterialTheme.localShapes.shape_16dp)
                        .background(RColor.PRIMARYCONTAINER.getColor())
                        .padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight 1 takes all width the switch does not need, so long texts wrap
                    // instead of pushing the switch off the row.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 12.dp,
                                end = 16.dp
                            ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        RText(
                            text = stringResource(id = R.string.i_want_single_lady_quota_seats),
                            style = MaterialTheme.localTypography.body_b
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        RText(
                            text = stringResource(id = R.string.if_opted_single_lady_quota_seats),
                            style = MaterialTheme.localTypography.subhead_r
                        )
                    }
                    // A toggle updates only the local state and sends an analytics event with the
                    // new value. The preference reaches the screen state only when Apply is
                    // tapped.
                    Switch(
                        checked = isChecked.value,
                        onCheckedChange = {
                            isChecked.value = it
                            dispatch(SrpAnalyticsAction.SingleLadyToggleEventAction(it))
                        },
                        modifier = Modifier
                            .wrapContentSize(),
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = RColor.PRIMARY.getColor()
                        )
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The return date section is a read-only field that acts as a button for the
                // calendar dialog.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(MaterialTheme.localShapes.shape_16dp)
                        .background(RColor.INFOSURFACE.getColor())
                        .padding(
                            horizontal = 12.dp,
                            vertical = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    RText(
                        text = stringResource(id = R.string.rtc_return_date_optional),
                        style = MaterialTheme.localTypography.body_b
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // No soft keyboard; tapping the field opens the date picker instead.
                    CompositionLocalProvider(
                        LocalTextInputService provides null,
                        LocalTextSelectionColors provides TextSelectionColors(
                            handleColor = RColor.TRANSPARENT.getColor(),
                            backgroundColor = RColor.TRANSPARENT.getColor()
                        )
                    ) {
                        // The text field and the collector below share this source. That sharing
                        // is how a tap on the field is detected without a click modifier.
                        val interactionSource = remember { MutableInteractionSource() }
                        // Keying on Unit keeps one collector for as long as this section stays
                        // composed.
                        LaunchedEffect(Unit) {
                            interactionSource.interactions.collect { interaction ->
                                when (interaction) {
                                    is PressInteraction.Release -> {
                                        dispatch(SrpAnalyticsAction.ReturnTripDatePickerClickedAction)
                                        // The callback writes both the display text and the
                                        // calendar. The hasText effect then marks the return trip
                                        // as opted.
                                        onDateSelect(activity, previousDate, minDate) { text1, calendar1 ->
                                            text.value = text1
                                            calendar.value = calendar1

                                            dispatch(SrpAnalyticsAction.ReturnTripDateSelectedAction)
                                        }
                                    }
                                }
                            }
                        }
                        // onValueChange discards input, so the value changes only through the
                        // picker callback or the clear button.
                        RTextField(
                            value = text.value,
                            onValueChange = {},
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.rtc_return_date_text),
                            trailingIcon = {
                                if (text.value.isEmpty()) {
                                    Icon(
                                        painter = painterResource(R.drawable.calendar_month_icon),
                                        contentDescription = " Cart Image",
                                    )
                                } else {
                                    // Clearing empties the text, which turns hasText false, and
                                    // sets the calendar to null.
                                    IconButton(onClick = {
                                        text.value = ""
                                        calendar.value = null
                                    }) {
                                        Icon(
                                            imageVector = Icons.Filled.Close,
                                            contentDescription = "Clear return date",
                                        )
                                    }
                                }
                            },
                            colors = RTextFieldDefaults.textFieldColors(
                                containerColor = RColor.TRANSPARENT
                            ),
                            interactionSource = interactionSource
                        )
                    }
                }
            }
        }
    }
}

/**
 * Asks the core communicator to open its calendar dialog and reports a picked date as formatted
 * text plus a Calendar. If the communicator instance is null, nothing opens and the callback never
 * fires.
 */
private fun onDateSelect(
    context: Context,
    previousDate: Date?,
    minDate: Date?,
    onDateSelected: (String, Calendar) -> Unit,
) {

    val appCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()

    appCommunicator?.openCalendarDialog(
        context, true,
        minDate,
        previousDate
    ) {
        // The dialog result is untyped. Only an Intent whose "dateObj" extra is a Date produces a
        // callback, and any other result is ignored silently.
        if (it is Intent) {
            if (it.getSerializableExtra("dateObj") != null && it.getSerializableExtra("dateObj") is Date) {
                val date = it.getSerializableExtra("dateObj") as Date
                // getInstance uses the default time zone and locale. Setting time copies the
                // picked instant, so the time of day also comes from the Date.
                val cal = Calendar.getInstance()
                cal.time = date
                // SrpUtils builds the display string from the Calendar, and the same Calendar
                // object is handed back for Apply to send.
                val text = SrpUtils.setUpCalendarViewForRoundTrip(cal)
                onDateSelected(text, cal)
            }
        }
    }

}

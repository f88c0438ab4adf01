/*
 * Shows a fallback screen for buses where individual seats cannot be picked: the user sets a seat
 * count with a counter and may pick one seat preference chip. setContent hosts NoSeatLayoutView
 * inside a ComposeView, in a fixed-size box with a light theme. NoSeatLayoutView builds its
 * content from NoSeatLayoutData and passes count changes and preference picks out through caller
 * callbacks. SeatPreferencesView holds the chosen preference in remembered state and reports the
 * new choice, or null once it is cleared, after each tap. getDescriptionString picks the footnote
 * text for reschedule versus normal booking.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData

import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.SeatLayoutEvents

@Composable
fun NoSeatLayoutView(
    modifier: Modifier = Modifier,
    noSeatLayoutData: NoSeatLayoutData?,
    onSeatCountChanged: (Int) -> Unit,
    onSeatPrefSelected: (String?) -> Unit,
    preferences: List<String>?
) {
    // When the data is null the composable emits nothing, so the host view stays blank.
    noSeatLayoutData?.let { seatLayoutData ->
        val count = seatLayoutData.selectedItem
        Column(
            modifier = modifier
                .padding(16.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = stringResource(R.string.number_of_seats),
                modifier = Modifier
                    .padding(bottom = 16.dp),
                style = MaterialTheme.localTypography.body_b,
                textAlign = TextAlign.Center
            )
            // A count of zero shows the "add" label in place of the digit 0.
            val countText = if (count == 0) stringResource(R.string.add) else count.toString()
            // In the reschedule flow the minimum equals the maximum, so with seatCount 3 the
            // counter is pinned to 3; otherwise it ranges from 0 to seatCount. The counter starts
            // from selectedItem, and the count is not stored here, so the caller's callback owns
            // the current value.
            RCounter(
                text = countText,
                onCounterChanged = { onSeatCountChanged(it) },
                maxCount = seatLayoutData.seatCount,
                minCount = if (seatLayoutData.isRescheduleFlow) seatLayoutData.seatCount else 0,
                startCount = count,
            )
            // The preference section appears only when the list is non-null and has at least one
            // entry.
            preferences?.takeIf { it.isNotEmpty() }?.let {
                SeatPreferencesView(it, onSeatPrefSelected)
            }
            RText(
                text = stringResource(getDescriptionString(seatLayoutData.isRescheduleFlow)),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 16.dp)
            )
        }
    }
}

@Composable
fun SeatPreferencesView(
    preferences: List<String>,
    onPreferenceSelected: (String?) -> Unit
) {
    Column(
        modifier =  Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RBaseDivider(modifier = Modifier.padding(top = 20.dp, bottom = 20.dp))

        RText(
            text = stringResource(R.string.seat_pref_heading),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = stringResource(R.string.seat_pref_sub_heading),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center
        )
        val colorsInConfigured = RChipDefaults.chipsDefaultColors(
            backgroundColor = RColor.PRIMARYCONTAINER,
            textColor = RColor.ALWAYSBLACK,
            borderColor = RColor.ALWAYSBLACK,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A single selection is shared by all chips, which makes the choice exclusive; it
            // starts as null and is remembered so it survives recomposition.
            var selectedPreferenceState = remember { mutableStateOf<String?>(null) }
            RFlowLayout(
                alignment = RFlowAlignment.CENTER
            ) {

                preferences.forEachIndexed { index, preference ->
                    val selectedState = remember { mutableStateOf(false) }
                    // A chip is drawn as selected when its text equals the shared selection, so
                    // duplicate strings in the list would light up together. Tapping "Aisle" while
                    // "Window" is selected moves the selection to "Aisle".
                    RChip(
                        text = preference,
                        colors = colorsInConfigured,
                        selected = preference == selectedPreferenceState.value && selectedPreferenceState.value != null,
                        modifier = Modifier.padding(end = 12.dp)
                    ) {
                        // Tapping the selected chip again clears the preference
                        selectedPreferenceState.value =
                            if (selectedPreferenceState.value == preference) null else preference
                        selectedState.value = !selectedState.value
                        // The callback runs after the state update, so it receives the new
                        // selection, and null means the user cleared it.
                        onPreferenceSelected(selectedPreferenceState.value)
                        // The tap event is sent on every tap, including one that clears the
                        // selection.
                        SeatLayoutEvents.sendSeatPreferenceTapEvent()
                    }
                }

            }

        }
    }
}

/**
 * Returns a string resource id rather than text, and the caller resolves it with stringResource.
 */
fun getDescriptionString(isRescheduleFlow: Boolean): Int {
    return if (isRescheduleFlow) {
        R.string.seats_cannot_be_chosen_for_this_bus_text
    } else {
        R.string.text_seat_selection_not_available
    }
}

/**
 * Each call replaces whatever the ComposeView was showing. The data and callbacks are captured
 * when the content is set, so new data needs another call to this function.
 */
fun setContent(
    view: ComposeView,
    noSeatLayoutData: NoSeatLayoutData,
    preferences: List<String>? = null,
    onSeatCountChanged: (Int) -> Unit,
    onSeatPrefSelected: (String?) -> Unit
) {
    view.setContent {
        // The light theme is forced regardless of the system setting, and the box has a fixed 360
        // by 497 dp size.
        RubiconTheme(darkTheme = false) {
            Box(
                modifier = Modifier
                    .size(
                        width = 360.dp, height = 497.dp
                    )
            ) {
                NoSeatLayoutView(
                    modifier = Modifier,
                    noSeatLayoutData = noSeatLayoutData,
                    onSeatCountChanged = onSeatCountChanged,
                    onSeatPrefSelected = onSeatPrefSelected,
                    preferences = preferences
                )
            }
        }
    }
}

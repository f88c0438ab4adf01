package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.vietnam.screens.components.NoSLSeatPreferenceView
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SeatPrefData

/**
 * Composable for displaying the UI when a seat layout is not available.
 * It allows users to specify the number of seats they want and choose seat preferences.
 *
 * @param modifier Modifier for styling.
 * @param noSeatLayoutData Data class holding information about the no seat layout scenario.
 * @param isSeatSelectionAvailable Indicates whether seat selection is generally available.
 * @param dispatch Function to dispatch actions.
 * @param onSeatCountChanged Callback invoked when the seat count is changed.
 * @param onSeatPreferenceSelected Callback invoked when a seat preference is selected.
 */
// Composable function for displaying the UI when no seat layout is available
@Composable
fun NoSeatLayoutView(
    modifier: Modifier = Modifier,
    noSeatLayoutData: NoSeatLayoutData?,
    isSeatSelectionAvailable: Boolean = false,
    dispatch: (Action) -> Unit,
    onSeatCountChanged: (Int) -> Unit,
    onSeatPreferenceSelected: ((SeatPrefData, Int) -> Unit)? = null
) {
    // Read here during composition because the counter callback below is not composable and cannot
    // call stringResource; the snackbar text is built from this context instead.
    val context = LocalContext.current // Get context here

    // Nothing is drawn without data; callers get an empty slot rather than a placeholder.
    if (noSeatLayoutData == null) {
        return
    }

    // A value of 0 means nothing is chosen yet, which shows the "add" label and hides the
    // preference and seat-number sections.
    val selectedItem = noSeatLayoutData.selectedItem

    Column(
        modifier = modifier
            .fillMaxWidth() //add fill max width modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Text: "Number of seats"
        RText(
            text = stringResource(R.string.number_of_seats),
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )
        // Centered Counter
        val title =
            if (selectedItem == 0) stringResource(R.string.add) else selectedItem.toString()
        // In the reschedule flow the lower bound is the existing seatCount, so the counter cannot
        // drop below the seats already held; otherwise at least one seat must stay selected.
        val min = if (noSeatLayoutData.isRescheduleFlow) {
            noSeatLayoutData.seatCount
        } else {
            1
        }
        RCounter(
            text = title,
            maxCount = noSeatLayoutData.seatCount,
            minCount = min,
            startCount = selectedItem
        ) { counterActions ->
            when (counterActions) {
                is RCounterActions.OnCounterDecremented -> {
                    // selected count when decrement the counter
                    onSeatCountChanged(counterActions.counter)
                }

                is RCounterActions.OnCounterIncremented -> {
                    // selected count when increment the counter
                    onSeatCountChanged(counterActions.counter)

                }

                is RCounterActions.OnMaxCountReached -> {
                    // called when counter reaches maximum.
                    val formattedString = context.resources.getQuantityString(
                        R.plurals.max_seats_selected,
                        noSeatLayoutData.seatCount,
                        noSeatLayoutData.seatCount
                    )

                    // getQuantityString picks the plural form from seatCount (for example "1 seat"
                    // versus "2 seats"), and that phrase is then inserted into the max-selection
                    // message.
                    val string = context.getString(
                        R.string.text_max_seat_selection,
                        formattedString
                    )

                    // The message goes out as an action, so the screen that handles
                    // SeatLayoutActions shows the snackbar, not this view.
                    dispatch(
                        SeatLayoutActions.ShowSnackBarAction(
                            string
                        )
                    )
                }
                else -> {}
            }
        }

        // Display message if seat selection is not available
        if (!isSeatSelectionAvailable) {
            // The reschedule flow gets its own wording for the same unavailable state.
            RText(
                text = if (noSeatLayoutData.isRescheduleFlow) {
                    stringResource(R.string.seats_cannot_be_chosen_for_this_bus_text)
                } else {
                    stringResource(R.string.text_seat_selection_not_available)
                },
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
        }

        // Animated visibility for seat preference view based on the selected seat count.
        AnimatedVisibility(
            visible = selectedItem > 0,
            enter = slideInVertically(),
            exit = slideOutVertically() + fadeOut()
        ) {
            // Shown only once at least one seat is counted, so preferences are never offered for
            // zero seats.
            NoSLSeatPreferenceView(
                seatPrefData = noSeatLayoutData.seatPrefList,
                onChipClick = onSeatPreferenceSelected
            )
        }

        // Conditional display of refund/seat information.
        if (isSeatSelectionAvailable) {
            // Uses the same condition as the preference view above, so both appear and disappear
            // together.
            AnimatedVisibility(
                visible = selectedItem > 0,
                enter = slideInVertically(),
                exit = slideOutVertically() + fadeOut()
            ) {
                RHtmlText(
                    htmlText = stringResource(R.string.recieve_seat_no_text),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.localTypography.footnote_r,
                    textAlign = TextAlign.Center
                )
            }

            // Unlike the text above, this refund note stays visible whenever seat selection is
            // available, even at zero seats.
            RText(
                text = stringResource(R.string.seat_offered_refund_text),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
        }
    }
}

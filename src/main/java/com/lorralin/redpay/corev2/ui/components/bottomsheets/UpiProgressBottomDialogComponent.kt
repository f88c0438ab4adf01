/*
 * Shows a UPI payment-in-progress bottom sheet that counts down the time left to collect a payment
 * and lets the user cancel it. UpiProgressBottomDialogComponent reads RedPayState and a flow of
 * event actions, dispatches actions and decides when to call dismiss. It then hands plain values
 * to UpiProgressBottomDialogContent, which draws the sheet. Remaining time arrives as
 * UpdateRemainingTimeAction events and becomes both a progress fraction and the text built by
 * RemainingTimeText. On entry the component asks once for the remaining time, and on leaving it
 * dispatches an action that hides the progress bar and message.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Connects state and events to the sheet. It calls dismiss in three cases: the first click on
 * close, a remaining-time reply of 2 or less (or no reply within the timeout), and any payment
 * collection state other than in-progress.
 */
@Composable
fun UpiProgressBottomDialogComponent(
    state: RedPayState,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {

    // Remembered across recompositions and tied to this composable's place in the composition.
    val scope = rememberCoroutineScope()
    // Held in state so the count survives recomposition. It is never reset, so only the first
    // click dispatches the cancel action and calls dismiss.
    val clickCount = remember { mutableStateOf(0) }
    // The first click cancels the payment and closes the dialog; later clicks only count
    val onClickClose by rememberUpdatedState(
        remember(clickCount, dispatch, dismiss) {
            {
                // The count is read when the click happens, not when the lambda is built. Because
                // remember is keyed on dispatch and dismiss, and rememberUpdatedState always
                // returns the newest lambda, a click still uses the current callbacks after they
                // change.
                if (clickCount.value == 0) {
                    // The UserCancelledException marks this collection failure as one the user
                    // started.
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                            UserCancelledException()
                        )
                    )
                    dismiss()
                }
                // Incremented after the check, so only the first click sees 0.
                clickCount.value = clickCount.value + 1
            }
        }
    )
    // Keyed on Unit, so the remaining-time query runs once when the component enters composition
    // and not on each recomposition.
    LaunchedEffect(Unit) {
        scope.launch {
            // The reply comes back through this action's completableDeferred, which the coroutine
            // awaits after dispatching it.
            val paymentInstrument = RedPayTimerAction.GetRemainingTimeAction(timeout = 1000L)
            dispatch(paymentInstrument)
            // withTimeoutOrNull gives null if the deferred is not completed within timeout, here
            // 1000 ms.
            val remainingTime =
                withTimeoutOrNull(paymentInstrument.timeout) { paymentInstrument.completableDeferred.await() }
            // A null result counts as 0, so a late reply closes the sheet in the same way as a
            // small one. For example, a reply of 2 dismisses, while a reply of 3 keeps the sheet
            // open.
            if ((remainingTime ?: 0L) <= 2L) {
                dismiss()
            }
        }
    }
    // onDispose runs whenever the component leaves composition, whatever the cause, so the
    // progress bar and message are switched off on every exit path, including dismiss.
    DisposableEffect(Unit) {
        onDispose {
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
        }
    }
    val paymentCollectionState = state.paymentCollectionState

    // The check is part of composition, so it repeats on every recomposition while the state is
    // not in progress. The content below is still composed in that same pass.
    if (paymentCollectionState !is RedPayState.PaymentCollectionState.PaymentCollectionInProgressState) {
        dismiss()
    }

    val timerState = state.timerState
    // The denominator of the progress fraction passed to the content.
    val maxAllowedTimeInMilliSeconds = timerState.maxAllowedTimeInMilliSeconds

    // The filter drops every event except UpdateRemainingTimeAction. Collection follows the
    // lifecycle, and until the first event arrives the value is the full allowed time, so progress
    // starts at 1.
    val updateRemainingTimeAction = eventActions.filterIsInstance<RedPayTimerAction.UpdateRemainingTimeAction>()
        .collectAsStateWithLifecycle(
            initialValue = RedPayTimerAction.UpdateRemainingTimeAction(
                state.timerState.maxAllowedTimeInMilliSeconds,
                ""
            )
        )
    val timeInMilliSeconds = updateRemainingTimeAction.value.timeInMilliSeconds

    val selectedPaymentSectionState =
        state.paymentInstrumentsState.selectedPaymentSectionState
    val selectedPaymentInstrumentState =
        selectedPaymentSectionState?.selectedPaymentInstrumentState
    // If any link in this chain is null, upiId is null and nothing is drawn, but the effects above
    // still run.
    val upiId: String? = selectedPaymentInstrumentState?.upiIdValidationState?.upiId

    if (upiId != null) {
        // The progress is the fraction of time left. For example, a maximum of 300000 ms with
        // 150000 ms left gives 0.5.
        UpiProgressBottomDialogContent(
            upiId = upiId,
            timeInMilliSeconds = timeInMilliSeconds,
            progress = timeInMilliSeconds.toFloat() / maxAllowedTimeInMilliSeconds,
            onClickClose = onClickClose
        )
    }
}

/**
 * A stateless layout: a header row with a label and a close button, the UPI ID, a divider,
 * instructions, a progress bar and the remaining time. All behaviour comes in through the
 * parameters.
 */
@Composable
fun UpiProgressBottomDialogContent(
    modifier: Modifier = Modifier,
    upiId: String,
    timeInMilliSeconds: Long,
    progress: Float,
    onClickClose: () -> Unit
) {

    Column(modifier = modifier.background(Colors.darkGreyBlue), verticalArrangement = Arrangement.Top) {

        Row (modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = stringResource(R.string.upi_id_caps_v2),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall,
            )

            // The click goes straight to onClickClose; in the component this is the lambda that
            // cancels only on the first click.
            IconButton(
                onClick = onClickClose
            ) {
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close_button_content_desc_v2),
                )
            }
        }

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = upiId,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )

        Divider(modifier = Modifier.padding(vertical = 16.dp))

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.what_to_do_next_v2),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.upi_next_instruction_v2),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )

        // Animates toward each new progress value with the default indicator spec, so the bar
        // glides between timer updates instead of jumping.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            ProgressIndicatorDefaults.ProgressAnimationSpec
        )

        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            color = Colors.tangerine
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.remaining_time_v2),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )

        RemainingTimeText(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            timeInMilliSeconds = timeInMilliSeconds,
        )
    }

}

/**
 * Formats the remaining time as annotated text, with the numbers in bold and the unit words in
 * normal weight. Hours are taken modulo 24, and minutes and seconds modulo 60, so whole days are
 * dropped: 90000000 ms (25 hours) shows as 1 hour.
 */
@Composable
fun RemainingTimeText (
    modifier: Modifier = Modifier,
    timeInMilliSeconds: Long
) {

    val hours: Long = TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds) % 24
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds) % 60
    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds) % 60

    val annotatedString = buildAnnotatedString {
        // Under one minute only seconds are shown, including "0 seconds" at zero. For example,
        // 45000 ms gives "45 seconds".
        if (hours == 0L && minutes == 0L) {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" seconds")
        } else if (hours == 0L && minutes == 1L && seconds <= 1L) {
            // Reached for exactly one minute with 0 or 1 seconds. For example, 60500 ms gives "1
            // minute 0 second".
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(minutes.toString())
            }
            append(" minute ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" second")
        } else if (hours == 0L && minutes == 1L) {
            // One minute with 2 to 59 seconds. For example, 64000 ms gives minutes 1 and seconds
            // 4, so "1 minute 4 seconds".
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(minutes.toString())
            }
            append(" minute ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" seconds")
        } else if (hours == 0L && minutes > 0L && seconds <= 1L) {
            // Two or more minutes with 0 or 1 seconds. For example, 120000 ms gives "2 minutes 0
            // second".
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(minutes.toString())
            }
            append(" minutes ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" second")
        } else if (hours == 0L && minutes > 0L) {
            // Two or more minutes with 2 or more seconds. For example, 150000 ms gives "2 minutes
            // 30 seconds".
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(minutes.toString())
            }
            append(" minutes ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" seconds")
        } else {
            // Every case with hours of 0 is handled above, so only hours of 1 or more reach here,
            // and the unit words stay fixed. For example, 3725000 ms gives "1 hours 2 minute 5
            // seconds".
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(hours.toString())
            }
            append(" hours ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(minutes.toString())
            }
            append(" minute ")

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(seconds.toString())
            }
            append(" seconds")
        }
    }

    Text(
        modifier = modifier,
        text = annotatedString,
        color = Colors.tangerine,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun UpiProgressBottomDialogContentPreview() {
    // Uses fixed values: 64000 ms renders "1 minute 4 seconds" with the bar at half, and the close
    // button does nothing.
    UpiProgressBottomDialogContent(
        upiId = "demo@bank",
        timeInMilliSeconds = 64000L,
        progress = 0.5f,
        onClickClose = {}
    )
}

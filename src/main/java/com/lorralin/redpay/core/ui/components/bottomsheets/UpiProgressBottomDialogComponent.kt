/*
 * Renders a UPI payment progress sheet that counts down the time left to approve the payment and
 * closes itself when the payment stops being in progress. On entry it asks the timer once for the
 * remaining time through an action carrying a deferred, and dismisses if the answer is missing or
 * small. It then follows timer updates from the event flow and turns them into a progress fraction
 * and a formatted time. Closing dispatches a cancellation once, and leaving composition always
 * dispatches an action that switches off the progress bar and message.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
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
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

/**
 * Shows the UPI payment progress with the remaining time.
 * The payment is cancelled on the first tap of the close button.
 */
@Composable
fun UpiProgressBottomDialogComponent(
    state: RedPayState,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    // This scope is tied to this composable's place in composition, so the coroutine launched on
    // it is cancelled when the sheet leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Counts taps on close; it starts at 0, so only the first tap cancels the payment.
    val clickCount: MutableState<Int> = remember { mutableStateOf(0) }
    // The inner remember rebuilds the lambda only when the count state, dispatch or dismiss
    // changes, and rememberUpdatedState keeps the latest instance behind the delegated property
    // that the content receives.
    val onClickClose: () -> Unit by rememberUpdatedState(
        remember(clickCount, dispatch, dismiss) {
            {
                // The first tap dispatches the cancellation and then dismisses; every later tap
                // only raises the count.
                if (clickCount.value == 0) {
                    // The cancellation carries UserCancelledException as its error and is
                    // dispatched before dismiss runs.
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                            error = UserCancelledException()
                        )
                    )
                    dismiss()
                }
                // The count is raised after the check, so a second tap that arrives before the
                // sheet is gone sees 1 and dispatches nothing.
                clickCount.value += 1
            }
        }
    )

    // The Unit key runs this block once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        coroutineScope.launch {
            // The action carries a completableDeferred that whatever handles it completes with the
            // remaining time, and a timeout of 1_000 that is used below as milliseconds.
            val timerAction: RedPayTimerAction.GetRemainingTimeAction =
                RedPayTimerAction.GetRemainingTimeAction(timeout = 1_000)
            // The action is dispatched before awaiting, so the handler can complete the deferred
            // while this coroutine waits on it.
            dispatch(timerAction)
            // If the deferred is not completed within 1_000 ms, withTimeoutOrNull returns null and
            // the elvis turns it into 0.
            val remainingTime: Long = withTimeoutOrNull(
                timerAction.timeout
            ) {
                timerAction.completableDeferred.await()
            } ?: 0
            // A reply of 0, 1 or 2 closes the sheet, and so does a timeout, because it becomes 0.
            // For example, no reply within 1_000 ms gives 0, and 0 <= 2 leads to dismiss.
            if (remainingTime <= 2) {
                dismiss()
            }
        }
    }

    // Registering under the Unit key means onDispose runs only when the sheet leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
        }
    }

    // This check runs on every composition, so dismiss is called again on each recomposition while
    // the payment is in any state other than in progress.
    if (state.paymentCollectionState !is RedPayState.PaymentCollectionState.PaymentCollectionInProgressState) {
        dismiss()
    }

    val maxAllowedTimeInMilliSeconds: Long = state.timerState.maxAllowedTimeInMilliSeconds
    // Only UpdateRemainingTimeAction events pass the filter, and collection runs only while the
    // lifecycle is at least started.
    val remainingTimeAction: RedPayTimerAction.UpdateRemainingTimeAction by eventActions.filterIsInstance<RedPayTimerAction.UpdateRemainingTimeAction>()
        .collectAsStateWithLifecycle(
            initialValue = RedPayTimerAction.UpdateRemainingTimeAction(
                timeInMilliSeconds = maxAllowedTimeInMilliSeconds,
                ""
            )
        )
    // Until the first update arrives, the initial value holds the maximum time, so progress starts
    // at 1.0. For example, a maximum of 120_000 and an update of 60_000 give progress 0.5.
    val timeInMilliSeconds: Long = remainingTimeAction.timeInMilliSeconds
    // If any link in this chain is null, the composable returns before drawing anything. The
    // effects above are already registered, so the timer query and the dispose action still take
    // place.
    val upiId: String =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
            ?.upiIdValidationState?.upiId ?: return

    UpiProgressBottomDialogContent(
        upiId = upiId,
        timeInMilliseconds = timeInMilliSeconds,
        progress = timeInMilliSeconds.toFloat() / maxAllowedTimeInMilliSeconds,
        onClickClose = onClickClose
    )
}

/**
 * Lays out a header row with the close button, the UPI id, a divider, the instructions, an
 * animated progress bar and the formatted remaining time. It holds no state except the progress
 * animation.
 */
@Composable
fun UpiProgressBottomDialogContent(
    modifier: Modifier = Modifier,
    upiId: String,
    timeInMilliseconds: Long,
    progress: Float,
    onClickClose: () -> Unit
) {
    Column(
        modifier = modifier.background(Colors.darkGreyBlue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.upi_id_caps),
                color = Color.White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall
            )
            // The close icon is the only place in the content that calls onClickClose.
            IconButton(
                onClick = onClickClose,
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "icon_close"
                    )
                }
            )
        }
        Text(
            text = upiId,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        Divider(
            modifier = Modifier.padding(vertical = 16.dp)
        )

        Text(
            text = stringResource(id = R.string.what_to_do_next),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        Text(
            text = stringResource(id = R.string.upi_next_instruction),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The bar animates toward each new progress value, so a jump in progress between timer
        // updates moves smoothly instead of snapping.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
        )

        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            color = Colors.tangerine
        )

        Text(
            text = stringResource(id = R.string.remaining_time),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        RemainingTimeText(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            timeInMilliseconds = timeInMilliseconds
        )
    }
}

/**
 * Splits a millisecond count into hours, minutes and seconds and writes it as rich text, with the
 * numbers in bold and the unit words in normal weight.
 */
@Composable
fun RemainingTimeText(
    modifier: Modifier = Modifier,
    timeInMilliseconds: Long
) {
    // Because of rem(24), any whole days are dropped. For example, 90_061_000 ms is 25 hours, 1
    // minute and 1 second, and the display shows 1 hour, 1 minute and 1 second.
    val hours: Long = TimeUnit.MILLISECONDS.toHours(timeInMilliseconds).rem(24)
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds).rem(60)
    // toSeconds counts all seconds, so rem(60) keeps only the part under a minute. For example,
    // 64_000 gives 64 seconds, which rem(60) turns into 4.
    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds).rem(60)

    val annotatedString: AnnotatedString = buildAnnotatedString {
        // The branches are tested in order, so each one that checks seconds <= 1 must stay ahead
        // of its broader minute branch. Under 60_000 ms, only seconds are shown.
        if (hours == 0L && minutes == 0L) {
            /*
                0 hours, 0 minutes, seconds
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" seconds")
        } else if (hours == 0L && minutes == 1L && seconds <= 1L) {
            /*
                0 hours,1 minute,1 second
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(minutes.toString())
            }
            append(" minute ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" second")
        } else if (hours == 0L && minutes == 1L) {
            /*
                0 hours,1 minute,seconds
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(minutes.toString())
            }
            append(" minute ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" seconds")
        } else if (hours == 0L && minutes > 0 && seconds <= 1) {
            /*
                0 hours, minutes, 1 second
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(minutes.toString())
            }
            append(" minutes ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" second")
        } else if (hours == 0L && minutes > 0) {
            /*
                0 hours, minutes, seconds
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(minutes.toString())
            }
            append(" minutes ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" seconds")
        } else {
            /*
                hours, minutes, seconds
             */
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(hours.toString())
            }
            append(" hours ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(minutes.toString())
            }
            append(" minute ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(seconds.toString())
            }
            append(" seconds")
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        color = Colors.tangerine,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The preview passes 64_000 ms, which RemainingTimeText shows as "1 minute 4 seconds". The 0.5
 * progress is set separately and does not follow from that time.
 */
@Preview
@Composable
fun UpiProgressBottomDialogContentPreview() {
    UpiProgressBottomDialogContent(
        upiId = "demo@bank",
        timeInMilliseconds = 64_000,
        progress = 0.5f,
        onClickClose = {}
    )
}

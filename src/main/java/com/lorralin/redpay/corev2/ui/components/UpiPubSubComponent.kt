/*
 * Builds the screen shown while a UPI collect request waits for approval, with the payable amount,
 * the entered UPI ID, two instruction steps and a countdown with a progress bar.
 * UpiProgressComponent is the entry point: it asks the timer for the remaining time once,
 * dismisses when no useful answer comes, and turns timer update events from the event flow into
 * the remaining time and progress passed to UpiIdMainContent. UpiIdMainContent lays out the text
 * and the StepsComponent rows, and TimerUpiComponent draws the countdown. RemainingTimeUpiText
 * formats the countdown as mm:ss inside a localized sentence, with the time picked out in bold
 * alert colour.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

/**
 * Builds the expiry sentence by formatting the resource with the mm:ss time and cutting it around
 * that time. For example, 64000 ms gives 1 minute and 64 % 60 = 4 seconds, so "01:04". Minutes are
 * taken modulo 60, so 3,660,000 ms shows as "01:00", the same as one minute.
 */
@Composable
fun RemainingTimeUpiText(remainingMillis: Long): AnnotatedString {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60

    val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
    val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()

    val timeString = "$formattedMinutes:$formattedSeconds"

    // The same formatted resource is split twice, keeping the text before and after the time so
    // that only the time itself gets a different style.
    val firstHalf = stringResource(id = R.string.transaction_will_expire_in, timeString).substringBefore(timeString)
    val secondHalf = stringResource(id = R.string.transaction_will_expire_in, timeString).substringAfter(timeString)

    return buildAnnotatedString {
        append(firstHalf)
        withStyle(
            style = MaterialTheme.localTypography.body_b.toSpanStyle().copy(color = RColor.ALERT.color)
        ) {
            // Spaces are added on both sides of the time, so any spacing around the placeholder in
            // the resource is doubled.
            append(" $timeString ")
        }
        if (secondHalf.isNotEmpty()) {
            append(secondHalf)
        }
    }
}

/**
 * Shows one numbered instruction row: a 100 dp circular icon on a disabled-background circle, then
 * a "step" label and the caller's styled description.
 */
@Composable
fun StepsComponent(
    @DrawableRes icon: Int,
    step: Int,
    description: AnnotatedString
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the text column's
    // fillMaxHeight has a bounded height to fill.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, icon),
            modifier = Modifier
                .size(100.dp)
                .background(RColor.BACKGROUNDDISABLED.color, CircleShape)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxHeight()
        ) {
            RText(text = stringResource(R.string.step, step), style = MaterialTheme.localTypography.body_b)
            Spacer(modifier = Modifier.height(4.dp))
            RText(
                text = description,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

/**
 * Preview with hardcoded English text in place of the string resources used by UpiIdMainContent.
 */
@Preview
@Composable
fun StepsComponentPreview() {
    StepsComponent(
        R.drawable.upi_step1,
        1,
        buildAnnotatedString {
            withStyle(
                style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
                    .copy(color = MaterialTheme.localColors.secondaryText)
            ) {
                append("Go to UPI App")
            }
            append(" ")
            withStyle(
                style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
                    .copy(color = MaterialTheme.localColors.secondaryText)
            ) {
                append("linked with your UPI ID or click on notification from your UPI app")
            }
        }
    )
}

/**
 * Draws the countdown text and a red linear progress bar. Both are emitted straight into the
 * caller's layout without their own container, so in UpiIdMainContent they stack in the
 * surrounding Column.
 */
@Composable
fun TimerUpiComponent(
    remainingTime: Long,
    progress: Float
) {
    // The bar shows the elapsed share, not the remaining one. A progress of 0.7 (70% of the time
    // left) draws a 0.3 fill, and the animation spec smooths the jump between timer ticks.
    val animatedProgress = animateFloatAsState(
        targetValue = 1 - progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = ""
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(text = RemainingTimeUpiText(remainingMillis = remainingTime))
    }
    LinearProgressIndicator(
        progress = animatedProgress.value,
        modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth()
            .background(RColor.BACKGROUND.color).clip(RoundedCornerShape(16.dp)),
        color = RColor.ALERT.color
    )
}

/**
 * Lays out the payment waiting screen from state plus the UPI ID and timer values. The step texts
 * are built before the Scaffold so each mixes bold and regular spans in the secondary text colour.
 */
@Composable
fun UpiIdMainContent(
    state: RedPayState,
    modifier: Modifier = Modifier,
    upiId: String,
    remainingTime: Long,
    progress: Float
) {
    val description = buildAnnotatedString {
        withStyle(
            style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
                .copy(color = MaterialTheme.localColors.secondaryText)
        ) {
            append(stringResource(id = R.string.go_to_upi_app))
        }
        append(" ")
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
                .copy(color = MaterialTheme.localColors.secondaryText)
        ) {
            append(stringResource(id = R.string.upi_id_or_click_on_notification))
        }
    }
    val step2 = buildAnnotatedString {
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
                .copy(color = MaterialTheme.localColors.secondaryText)
        ) {
            append(stringResource(id = R.string.check_your_pending_requests_and))
            append(" ")
        }
        withStyle(
            style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
                .copy(color = MaterialTheme.localColors.secondaryText)
        ) {
            append(stringResource(id = R.string.enter_upi_pin))
            append(" ")
        }
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toSpanStyle()
                .copy(color = MaterialTheme.localColors.secondaryText)
        ) {
            append(stringResource(id = R.string.to_approve_payment))
        }
    }
    Scaffold { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(RColor.FULLWHITE.color).padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no order state the amount is empty. Splitting on an empty string gives an
                // empty "before" part, and the whole sentence ends up after the bold (empty)
                // amount.
                val amount = state.orderState?.totalPayableAmount ?: ""
                val defaultAmount = stringResource(id = R.string.complete_the_payment_of, amount)

                RImageView(imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_redbus_upi))
                Spacer(
                    modifier = Modifier.size(12.dp)
                )
                // The sentence is rebuilt around the amount so only the amount is bold. A single
                // space is added on each side of it, and the trailing part is appended only when
                // the text continues after the amount.
                RText(
                    text = buildAnnotatedString {
                        append(
                            defaultAmount.substringBefore(amount) + " "

                        )
                        withStyle(
                            style = MaterialTheme.localTypography.subhead_b.toSpanStyle()
                        ) {
                            append(amount)
                        }
                        if (defaultAmount.substringAfter(amount)
                                .isNotEmpty()
                        ) {
                            append(
                                " " + defaultAmount.substringAfter(amount)
                            )
                        }
                    },
                    style = MaterialTheme.localTypography.subhead_r

                )
            }
            // The caller's modifier is applied here as well as on the outer Column, before this
            // block's own padding.
            Column(
                modifier = modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RText(
                    text = stringResource(R.string.upi_id_entered),
                    style = MaterialTheme.localTypography.subhead_r
                )
                Spacer(modifier = Modifier.height(4.dp))
                RText(
                    text = upiId,
                    style = MaterialTheme.localTypography.body_b
                )
                Spacer(modifier = Modifier.height(40.dp))
                StepsComponent(
                    R.drawable.upi_step1,
                    1,
                    description
                )
                Spacer(modifier = Modifier.height(32.dp))
                StepsComponent(
                    R.drawable.upi_step2,
                    2,
                    step2
                )
                Spacer(modifier = Modifier.height(60.dp))
                // Remaining time and progress pass straight through from UpiProgressComponent.
                TimerUpiComponent(remainingTime, progress)
            }
        }
    }
}

/**
 * Preview at 64 seconds left and 70% of the time remaining, so the bar is drawn about 30% full.
 */
@Preview
@Composable
fun UpiProgressBottomDialogContentPreview() {
    UpiIdMainContent(
        RedPayState(),
        upiId = "user@upi",
        remainingTime = 64000,
        progress = 0.7f
    )
}

/**
 * Connects the waiting screen to the timer. It asks once for the remaining time, closes the dialog
 * through dismiss when no useful answer comes, and redraws on every remaining-time event. Both
 * effects are registered before the UPI ID check, so they run even when nothing is drawn.
 */
@Composable
fun UpiProgressComponent(
    state: RedPayState,
    eventActions: Flow<EventAction>,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The Unit key runs this once each time the component enters composition. The work is launched
    // in the remembered scope, so it belongs to that scope rather than to the effect.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Turns the progress bar and message off before asking for the time.
            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            // The action carries a CompletableDeferred that the handler is expected to complete
            // with the remaining time. The same timeout value sets how long the wait below lasts.
            val action = RedPayTimerAction.GetRemainingTimeAction(timeout = 1000L)
            dispatch(action)
            // withTimeoutOrNull returns null after 1000 ms without an answer. The elvis turns that
            // into 0, which falls into the dismiss branch.
            val result = withTimeoutOrNull(action.timeout) {
                action.completableDeferred.await()
            } ?: 0L
            // No answer in time or almost no time left: close the dialog
            if (result <= 2) {
                dismiss()
            }
        }
    }
    // Turns the progress bar and message off again when the component leaves composition.
    DisposableEffect(Unit) {
        onDispose { dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false)) }
    }
    val maxAllowedTimeInMilliSeconds = state.timerState.maxAllowedTimeInMilliSeconds
    // Only remaining-time events are kept. Collection is tied to the lifecycle, so updates are
    // collected only while the screen is at least started. The initial value is the full allowed
    // time, so the first frame shows full time and an empty bar.
    val timeUpdate = eventActions.filterIsInstance<RedPayTimerAction.UpdateRemainingTimeAction>()
        .collectAsStateWithLifecycle(
            initialValue = RedPayTimerAction.UpdateRemainingTimeAction(
                state.timerState.maxAllowedTimeInMilliSeconds,
                ""
            )
        )
    val timeInMilliSeconds = timeUpdate.value.timeInMilliSeconds
    // Prefers the validated UPI ID and falls back to the selected instrument's name. When both are
    // null the function returns before drawing anything.
    val upiId = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState?.upiId ?:
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.instrumentName
    if (upiId == null) return
    UpiIdMainContent(
        state,
        upiId = upiId,
        remainingTime = timeInMilliSeconds,
        progress = timeInMilliSeconds / maxAllowedTimeInMilliSeconds.toFloat()
    )
}

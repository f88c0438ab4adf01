/*
 * Shows countdown text above a small linear bar that fills as a payment timer runs. Each tick
 * writes the shared progress state and dispatches the remaining milliseconds as an action.
 * Finishing pins progress at 1 and dispatches TimerExpiry. The timer is started only inside a
 * LaunchedEffect keyed on the duration, and only when startTimer is set. Text and bar are visible
 * only when the timer was requested, the text is non-empty and the design enables the component.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.anim.BreathingScale
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerAction
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDataProperties
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDesignProperties

@Composable
fun PaymentCountDownTimeIndicator(
    modifier: Modifier = Modifier,
    designProperties: PaymentCountDownTimerDesignProperties,
    dataProperties: PaymentCountDownTimerDataProperties,
    dispatchAction: (Action) -> Unit
) {
    // Remembered so progress survives recomposition, and each tick's write redraws the text scale
    // and the bar.
    val progressState = remember { mutableFloatStateOf(0f) }
    val breathingScale = BreathingScale(targetScale = 0.8f)
    val timerDuration = dataProperties.progressBarDuration

    // A fresh timer object is built on every composition, and the effect starts only the instance
    // from the composition in which it launched.
    val progressTimer =
        CountDownTimerWithProgress(timerDuration,
            onProgress = { progress, countDownTimer ->
                progressState.floatValue = progress
                dispatchAction(PaymentCountDownTimerAction.CurrentProgressTimerAction(countDownTimer))
            }, onFinished = {
                progressState.floatValue = 1f
                dispatchAction(PaymentCountDownTimerAction.TimerExpiry)
            })

    // Keyed on timerDuration, so only a new duration relaunches the effect; a change to startTimer
    // alone does not.
    LaunchedEffect(timerDuration) {
        if (dataProperties.startTimer) {
            progressTimer.start()
        }
    }

    val shouldShowProgressBarText =
        dataProperties.startTimer && dataProperties.timerTextValue.isNotEmpty() && designProperties.isShowTimerComponent

    AnimatedVisibility(visible = shouldShowProgressBarText) {
        Column(
            modifier = modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {

            val typography = MaterialTheme.getLocalTypography()
            val textStyle = typography.footnote_b

            // Null design colors fall back to ALERT for the text and the bar, and to
            // OUTLINEDISABLED for the track.
            val textColor = designProperties.textColor?.getColor() ?: RColor.ALERT.getColor()
            val progressColor =
                designProperties.progressIndicatorColor?.getColor() ?: RColor.ALERT.getColor()
            val backgroundColor =
                designProperties.backgroundColor?.getColor() ?: RColor.OUTLINEDISABLED.getColor()

            RText(
                dataProperties.timerTextValue,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .scale(if (progressState.floatValue > 0.8f) breathingScale else 1f),
                color = textColor,
                style = textStyle,
                maxLines = TextLinePolicy.SINGLE_LINE.value
            )
            // The bar advances in one-second steps because progressState changes only on ticks and
            // on finish.
            LinearProgressIndicator(
                progress = progressState.floatValue,
                modifier = Modifier
                    .height(2.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(16)),
                color = progressColor,
                backgroundColor = backgroundColor
            )
        }
    }
}

/*
 * Shows a timer text above a thin progress bar that fills over a duration read once from the data
 * properties, and reports the timer's progress and expiry through the dispatch callback. An
 * Android CountDownTimer ticks every second and writes the elapsed fraction into remembered float
 * state. That state drives the bar and, past 80%, a breathing scale on the text. A LaunchedEffect
 * keyed on the start flag and duration starts the timer, dispatches StartTimer, and cancels the
 * timer when the effect is cancelled.
 */
package unnamed

import android.os.CountDownTimer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.awaitCancellation
import com.belvalix.rubi.crystals.anim.BreathingScale
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerAction
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerDataProperties
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun RCountDownTimeIndicator(
    modifier: Modifier = Modifier,
    designProperties: CountDownTimerDesignProperties,
    dataProperties: CountDownTimerDataProperties,
    dispatchAction: (Action)->Unit
) {
    // Remembered without keys, so later changes to progressBarDuration are ignored and this effect
    // key stays constant.
    val progressBarDurationInMilliSeconds = remember {
        dataProperties.progressBarDuration
    }
    val progressValue = remember {
        mutableFloatStateOf(0f)
    }
    val breathingScale =
        BreathingScale(
            targetScale = 0.8f)
    // A new timer object is built on each recomposition; the running effect starts and later
    // cancels the instance from the composition in which it launched.
    val countDownTimer =
        object: CountDownTimer(progressBarDurationInMilliSeconds, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed fraction: with a 10000 ms duration and 3000 ms left, (10000 - 3000) /
                // 10000 gives 0.7.
                progressValue.floatValue =
                    (progressBarDurationInMilliSeconds - millisUntilFinished).toFloat() / progressBarDurationInMilliSeconds.toFloat()
                progressValue.floatValue.toString()

                // Reports the remaining milliseconds on each tick.
                dispatchAction(CountDownTimerAction.CurrentProgressTimerAction(millisUntilFinished))
            }
            override fun onFinish() {
                // The last tick can come before the full duration, so the bar is forced to full
                // here.
                progressValue.floatValue = 1f
                dispatchAction(CountDownTimerAction.TimerExpiry)
            }
        }

    // A change of the flag cancels the previous run, which cancels its timer, and relaunches; when
    // the flag is false nothing starts.
    LaunchedEffect(key1 = dataProperties.startTimer, key2 = progressBarDurationInMilliSeconds){
        // The current flag decides whether to start the timer.
        if(dataProperties.startTimer){
            countDownTimer.start()
            dispatchAction(CountDownTimerAction.StartTimer)
            try {
                // Suspends until the effect is cancelled, so the finally block stops the timer on
                // leaving composition or on a key change.
                awaitCancellation()
            } finally {
                countDownTimer.cancel()
            }
        }
    }

    // While the flag is false, the text and bar are hidden and the effect has cancelled the timer.
    AnimatedVisibility(visible = dataProperties.startTimer) {
        Column(
            modifier = modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            RText(
                text = dataProperties.timerTextValue,
                // the text starts breathing once more than 80% of the time has passed
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .scale(
                        if (progressValue.floatValue > 0.80f) {
                            breathingScale
                        } else 1f
                    ),
                color = designProperties.textColor.color,
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = TextLinePolicy.SINGLE_LINE.value
            )
            LinearProgressIndicator(
                progress = progressValue.floatValue,
                modifier = ComposeHelpers
                    .clipRoundedCorners(
                        sizeDp = 16f,
                        modifier = Modifier
                            .height(2.dp)
                            .width(40.dp)
                    ),
                color = designProperties.progressIndicatorColor.color,
                backgroundColor = designProperties.backgroundColor.color
            )
        }
    }
}

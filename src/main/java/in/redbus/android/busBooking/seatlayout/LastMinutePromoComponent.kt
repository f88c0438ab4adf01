/*
 * Shows a 30 dp yellow banner with a countdown label and a light shimmer that sweeps across it
 * once. setContent mounts the composable inside RedBusTheme on a ComposeView so View-based screens
 * can host it. The composable owns a nullable text state that a LastMinutePromoTimer rewrites each
 * second. When the effect first runs, it starts the timer and flips a progress value that drives
 * the shimmer animation; the timer is cancelled when the component leaves composition. Nothing is
 * drawn while the text state is null, so the banner appears with the first tick and vanishes when
 * the countdown ends.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * With JvmOverloads, Java callers also get a form that takes only the view and the countdown
 * length, with autoStart defaulting to true.
 */
@JvmOverloads
fun setContent(
    composeView: ComposeView,
    autoStart: Boolean = true,
    countDownMillis: Long
) {
    composeView.setContent {
        RedBusTheme {
            LastMinutePromoComponent(
                modifier = Modifier.fillMaxWidth(),
                autoStart = autoStart,
                countDownMillis = countDownMillis
            )
        }
    }
}

@Composable
fun LastMinutePromoComponent(
    modifier: Modifier = Modifier,
    autoStart: Boolean = true,
    countDownMillis: Long,
) {
    // Null means there is no label to show; the timer fills it on each tick and clears it on
    // finish.
    val annotatedStringState = remember { mutableStateOf<AnnotatedString?>(null) }
    // Starts at 0 so that the later change to 1 gives animateFloatAsState a new target to animate
    // toward.
    val progressValue = remember { mutableFloatStateOf(0f) }

    val timer = LastMinutePromoTimer(annotatedStringState, countDownMillis)

    // Keyed on Unit, so this runs once when the component enters composition; the disposal cancels
    // the countdown when it leaves, stopping further writes to the state.
    DisposableEffect(Unit) {
        progressValue.floatValue = 1f
        timer.start()
        onDispose { timer.cancel() }
    }


    // Moves linearly from 0 to 1 over 2500 ms after a 1500 ms delay; at 0.5 the shimmer box is
    // half the banner wide and shifted 10 dp.
    val shimmerAnimation = animateFloatAsState(
        targetValue = progressValue.floatValue,
        animationSpec = tween(durationMillis = 2500, delayMillis = 1500, easing = LinearEasing),
        label = "",
        finishedListener = null
    )

    // This early return skips the whole banner until the first tick and again after onFinish
    // clears the text.
    val annotatedText = annotatedStringState.value ?: return
    Box(modifier = modifier.height(30.dp)) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(30.dp)
                .background(RColor.YELLOWCONTAINER.getColor()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // autoStart only decides whether the logo shows; the timer above starts either way.
            if (autoStart) {
                Box {
                    // Drawn first, tinted black at 10% alpha and 0.9 dp taller, this copy sits
                    // under the real logo as a faint shadow.
                    Image(
                        painter = painterResource(R.drawable.promo_filter_logo),
                        contentDescription = "",
                        modifier = Modifier.height(20.9f.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(Color.Black),
                        alpha = 0.1f
                    )
                    Image(
                        painter = painterResource(R.drawable.promo_filter_logo),
                        contentDescription = "",
                        modifier = Modifier.height(20.dp),
                        contentScale = ContentScale.FillHeight
                    )
                }

                Spacer(modifier = Modifier.width(2.dp))
            }

            Text(
                text = annotatedText,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = colorResource(id = R.color.color_1D1D1D),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // Shimmer that widens and slides across the banner as the animation progresses
        Box(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth(shimmerAnimation.value)
                .offset((shimmerAnimation.value * 20).dp)
        ) {
            // Pinned to the box's right end, so as the box widens the shimmer image travels
            // rightward, finishing with the box at full width and shifted 20 dp when the value
            // reaches 1.
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.title_shimmer, ContentScale.FillHeight),
                modifier = Modifier
                    .height(32.dp)
                    .align(Alignment.CenterEnd)
                    .blur(1.dp),
                scale = ContentScale.FillHeight,
                color = RColor.FULLWHITE.getColor().copy(alpha = 0.7f)
            )
        }
    }
}

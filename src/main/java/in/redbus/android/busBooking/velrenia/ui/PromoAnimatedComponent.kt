/*
 * Renders a one-time promotional overlay for a fare saving and the compact banner that replaces
 * it. PromoAnimatedComponent keeps several remembered visibility flags. A single launched
 * coroutine waits for isVisible to be true, then flips those flags on a fixed timeline. Nested
 * AnimatedVisibility blocks then scale in the card, then the saved-amount text, then a confetti
 * animation, and about four seconds later shrink everything away. At the end it switches on
 * CheaperThanCounterBanner and calls onFinished; that banner is also shown whenever isVisible is
 * false.
 */
package `in`.redbus.android.busBooking.velrenia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import `in`.redbus.android.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

@Composable
@JvmOverloads
fun CheaperThanCounterBanner(
    fare: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_FAE9EA))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.promo_red_deal),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(100.dp, 44.dp)
        )
        // The prefix comes from a string resource and fare is appended verbatim, so any currency
        // symbol or formatting must already be in fare. The text is centred and wraps to at most
        // three lines.
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.you_saved_text))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(fare)
                }
            },
            style = MaterialTheme.typography.labelMedium.copy(
                color = colorResource(id = R.color.color_1D1D1D),
                fontSize = 18.sp,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center,
            maxLines = 3
        )
    }
}

/**
 * fare is shown exactly as passed. isVisible gates both the start of the timeline and the overlay
 * itself. onFinished runs once the sequence completes, about 5650 ms after isVisible first becomes
 * true.
 */
@Composable
fun PromoAnimatedComponent(
    fare: String,
    isVisible: Boolean,
    onFinished: () -> Unit = {}
) {
    // promoVisible and cardVisible start true and are cleared together at the end. They drive the
    // outer 1000 ms shrink exit and the inner 4000 ms shrink exit respectively.
    var promoVisible by remember { mutableStateOf(true) }
    var cardVisible by remember { mutableStateOf(true) }

    // These flags start false and the timeline switches them on in order. bannerShown latches the
    // compact banner on once the overlay is being removed.
    var confettiVisible by remember { mutableStateOf(false) }
    var bannerVisible by remember { mutableStateOf(false) }
    var textVisible by remember { mutableStateOf(false) }
    var bannerShown by remember { mutableStateOf(false) }
    // The effect is launched only once, so rememberUpdatedState lets snapshotFlow read the latest
    // isVisible without restarting the effect when the parameter changes.
    val currentIsVisible by rememberUpdatedState(isVisible)

    // Start showing components one by one
    LaunchedEffect(Unit) {
        coroutineScope {
            // While isVisible is false nothing animates, onFinished is not called, and only the
            // compact banner below appears; the sequence starts once isVisible becomes true.
            snapshotFlow { currentIsVisible }.first { it }
            // Cumulative timeline from the moment isVisible is true: card at 100 ms, text at 350
            // ms, confetti at 850 ms, hide at 4850 ms, and compact banner plus onFinished at 5650
            // ms.
            delay(100)
            bannerVisible = true
            delay(250)
            textVisible = true

            delay(500)
            confettiVisible = true

            // Show banner for 4 seconds
            delay(4000)

            // Both flags drop in the same frame. The 800 ms wait is shorter than the outer 1000 ms
            // shrink, so the compact banner is added while the overlay is still collapsing.
            cardVisible = false
            promoVisible = false
            delay(800)
            bannerShown = true
            // After the wait on isVisible has passed, nothing checks it again, so onFinished is
            // still called if isVisible turns false mid-sequence. The effect is cancelled only if
            // this composable leaves composition.
            onFinished()
        }
    }

    // visible combines the parameter with the local flag, so setting isVisible false starts the
    // 1000 ms shrink at any point. Because enter is None, the overlay appears without a transition
    // whenever isVisible turns true while promoVisible is still set.
    AnimatedVisibility(
        visible = isVisible && promoVisible,
        enter = EnterTransition.None,
        exit = shrinkVertically(animationSpec = tween(durationMillis = 1000))
    ) {
        AnimatedVisibility(
            visible = cardVisible,
            enter = EnterTransition.None,
            exit = shrinkVertically(animationSpec = tween(durationMillis = 4000))
        ) {
            // Main content with a banner on top of confetti
            AnimatedVisibility(
                visible = bannerVisible,
                enter = scaleIn()
            ) {
                // A fixed 330 by 290 dp card, pushed 192 dp down from the top of the overlay, with
                // its content centred inside.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 192.dp, end = 16.dp)
                        .size(330.dp, 290.dp)
                        .background(
                            color = colorResource(id = R.color.color_FAE9EA),
                            shape = RoundedCornerShape(16.dp)
                        ),
                    contentAlignment = Alignment.Center // Stack children in center
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.promo_red_deal),
                            contentDescription = "",
                            modifier = Modifier
                                .size(
                                    width = 130.dp,
                                    height = 55.dp
                                )
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // The headline is entirely bold. The saved amount below it
                                    // gets its own later scale-in.
                                    append(stringResource(id = R.string.cheaper_than_loket_text))
                                }
                            },
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = colorResource(id = R.color.color_1D1D1D),
                                fontSize = 16.sp,
                                lineHeight = 24.sp
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        // Starts at 1.2 scale and settles to normal size, 250 ms after the card
                        // appears.
                        AnimatedVisibility(
                            visible = textVisible,
                            enter = scaleIn(initialScale = 1.2f)
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    append(stringResource(id = R.string.you_saved_text))
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(fare)
                                    }
                                },
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = colorResource(id = R.color.color_1D1D1D),
                                    fontSize = 16.sp,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                    }
                }
            }
            // Confetti background animation
            Box(
                modifier = Modifier.height(840.dp)
            ) {
                // With enter and exit both None, the confetti pops in at 850 ms with no transition
                // and leaves only when its parent card shrinks away.
                AnimatedVisibility(
                    visible = confettiVisible,
                    modifier = Modifier.align(Alignment.TopCenter),
                    enter = EnterTransition.None,
                    exit = ExitTransition.None
                ) {
                    // The composition loads asynchronously and is null until ready, and
                    // LottieAnimation draws nothing while it is null. iterations = 1 plays the
                    // confetti a single time.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.confetti)
                    )
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(30.dp)
                            .width(800.dp),
                        iterations = 1
                    )
                }
            }
        }
    }
    // Shows the compact banner after the sequence ends, and at any time isVisible is false,
    // including before the sequence starts. Both views can therefore be on screen together while
    // the overlay is still shrinking.
    if (bannerShown || !isVisible) {
        CheaperThanCounterBanner(
            fare,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/*
 * Draws two promo strips: a centered bar with a logo and a one-line saving text, and a countdown
 * banner with a sweeping highlight. LastMinutePromoComponent starts a LastMinuteTimer when it
 * enters composition. Each tick writes the formatted remaining time into state, which recomposes
 * the banner; when the timer finishes it writes null and the banner disappears. On the same entry
 * a target float flips from 0 to 1, and animateFloatAsState turns it into a delayed linear
 * progress value. That value drives ShimmerComponent, which widens and shifts a blurred,
 * translucent image across the banner.
 */
package com.lorralin.feature.seatlayout.country.indonesia.screens.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.seatlayout.R

/**
 * Shows the logo and the given text side by side on a success-colored background, centered
 * horizontally and vertically.
 */
@Composable
fun CheaperThanCounterView(modifier: Modifier = Modifier, promoText: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.SUCCESSSURFACE.getColor())
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.cheaperthancounter_logo
            )
        )
        // One line with an ellipsis keeps the bar's height fixed however long promoText is.
        RText(
            text = promoText,
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun LastMinutePromoComponent(modifier: Modifier = Modifier, promo: Long) {
    // Remembered so the label is looked up once per entry into composition, not on every
    // per-second recomposition.
    val endsIn = remember { AppUtils.getStringResource(R.string.cheaper_than_counter_ends_in) }
    // Stays null until the first tick and is set back to null by onFinish; while it is null the
    // banner renders nothing.
    var time by remember { mutableStateOf<String?>(null) }
    val timer = LastMinuteTimer(promo) { time = it }
    var redLineAnimation by remember { mutableFloatStateOf(0f) }
    // The Unit key makes this effect run once when the composable enters composition. Setting 1f
    // here starts the highlight animation, and onDispose cancels the countdown so no tick writes
    // to state after the banner leaves.
    DisposableEffect(Unit) {
        redLineAnimation = 1f
        timer.start()
        onDispose {
            timer.cancel()
        }
    }
    // Holds at 0 for 1500 ms, then rises linearly to 1 over 2500 ms; for example, 2750 ms after
    // start the value is 0.5.
    val animatedRedLine by animateFloatAsState(
        targetValue = redLineAnimation,
        animationSpec = tween(
            durationMillis = 2500,
            delayMillis = 1500,
            easing = LinearEasing
        ), label = ""
    )

    time?.let {
        Box(
            modifier = modifier
                .background(RColor.ALWAYSWHITE.getColor())
                .padding(horizontal = 16.dp)
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .height(30.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        RColor.YELLOWCONTAINER.getColor(),
                        shape = MaterialTheme.localShapes.shape_8dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                // Builds the label in medium weight, then a space, then the remaining time in
                // bold, all inside one text run.
                val annotatedBody = buildAnnotatedString {
                    withStyle(style = MaterialTheme.localTypography.footnote_m.toSpanStyle()) {
                        append(endsIn)
                    }

                    append(" ")
                    withStyle(style = MaterialTheme.localTypography.footnote_b.toSpanStyle()) {
                        append(time)
                    }
                }

                RText(
                    text = annotatedBody,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_m,
                )

            }
            // It is placed after the Row in the same Box, so the highlight paints over the yellow
            // banner instead of under it.
            ShimmerComponent(Modifier, animatedRedLine)
        }
    }
}


/**
 * Constants
 */
private object ShimmerTitleConstants {
    /**
     * Both values are read as dp. translateOffset is the horizontal shift reached at full
     * progress.
     */
    const val height = 32
    const val translateOffset = 20
}

/**
 * The box takes the progress fraction of the available width and moves right by translateOffset ×
 * progress, with the image pinned to its end edge, so the highlight travels across as progress
 * grows. At 0.5 the box is half width and shifted 10 dp; at 0 it has no width and nothing shows.
 */
@Composable
fun ShimmerComponent(modifier: Modifier = Modifier, animatedRedLine: Float) {
    with(ShimmerTitleConstants) {

        Box(
            modifier = modifier
                .height(height.dp)
                .fillMaxWidth(animatedRedLine)
                .offset(x = translateOffset.times(animatedRedLine).dp)
        ) {

            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.title_shimmer,
                    scaleType = ContentScale.FillHeight
                ),
                modifier = Modifier
                    .height(height.dp)
                    .align(Alignment.CenterEnd)
                    .blur(1.dp),
                color = RColor.FULLWHITE.getColor().copy(alpha = 0.7f),
                scale = ContentScale.FillHeight


            )
        }
    }
}

@Preview
@Composable
fun TestPreview() {
    // Preview with a sample promo text, so the bar can be viewed without real data.
    CheaperThanCounterView(promoText = "Cheaper than counter ∙ Rp 30.000 saved")
}

/*
 * Draws the SRP card chrome in Compose. RBaseSrpCard wraps an optional Header and the caller's
 * content in a shadowed, clickable card. Header shows the title, an optional trip progress bar and
 * a row of boarding-point names taken from SRPHeaderData, and hands a scaled coverage value to
 * BusProgressBar. BusProgressBar animates a red fill, segment dots and a bus icon across a
 * measured track. Card and header taps both go through one onClick callback as different
 * SrpCardActions carrying cardId, and getSrpRatingColor maps a rating to a color pair by two
 * thresholds.
 */
package com.belvalix.rubi.bus.gems.srp

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.types.isGreyView
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

/**
 * Takes percent on a 0 to 100 scale. The track width is unknown until layout, so the first frame
 * computes zero progress. The width measured by onSizeChanged then changes the animation target
 * and the fill slides there over 2000 ms. For example, percent 50 on a 300 px track gives a target
 * of 150 px.
 */
@Composable
fun BusProgressBar(percent: Float, segments: Int, modifier: Modifier) {
    // Measured pixel width of the inner track, saved across recreation with rememberSaveable; it
    // stays 0 until the first layout pass reports a size.
    val lineWidth = rememberSaveable { mutableStateOf(0f) }
    // Converts the percentage to a fraction and clamps it, so 150 becomes 1 and -5 becomes 0.
    val constrainedPercent = (percent / 100).coerceIn(0f, 1f)
    // Calculate total progress width
    val progressWidth = lineWidth.value * constrainedPercent

    // Animated progress width
    val animatedProgressWidth = animateFloatAsState(
        targetValue = progressWidth,
        animationSpec = tween(durationMillis = 2000)
    )
    // The 16 dp horizontal padding insets the whole bar; the end-point images sit at both edges
    // and the track between them is inset a further 8 dp.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        RImageView(
            RContent(
                RContentType.LOCAL_ID, R.drawable.bus_progress_bar_end_point
            ), modifier = Modifier
                .size(8.dp)
                .align(Alignment.CenterStart)
        )

        // The start point keeps the drawable's own color, while this end point is tinted
        // OUTLINESUBTLE to match the unfilled part of the track.
        RImageView(
            RContent(
                RContentType.LOCAL_ID, R.drawable.bus_progress_bar_end_point
            ), modifier = Modifier
                .size(8.dp)
                .align(Alignment.CenterEnd),
            color = RColor.OUTLINESUBTLE.getColor()
        )

        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .onSizeChanged {
                    // Writing the width here changes progressWidth on the next composition, which
                    // restarts the animation toward the new target.
                    lineWidth.value = it.width.toFloat()
                }
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(2.dp)
                    .fillMaxWidth()
            ) {
                // The zero-width guard avoids dividing by zero before measurement; with an
                // animated width of 150 px on a 300 px track the fill fraction is 0.5.
                val progressFraction = if (lineWidth.value > 0f) {
                    animatedProgressWidth.value.div(lineWidth.value).coerceIn(0f, 1f)
                } else {
                    0f
                }
                val remainingFraction = 1f - progressFraction
                // Compose rejects a weight of zero, so each half of the line is emitted only when
                // its fraction is positive; at 0 or 1 only one colored box is drawn.
                if (progressFraction > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(progressFraction)
                            .background(RColor.ALWAYSRED.getColor())
                    )
                }
                if (remainingFraction > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(remainingFraction)
                            .background(RColor.OUTLINESUBTLE.getColor())
                    )
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each dot's fill threshold divides the track into segments + 1 equal parts; with
                // 3 segments on 400 px the thresholds are 100, 200 and 300 px, and a dot turns red
                // once the animated fill reaches it. A segments value of 0 or below draws no dots.
                repeat(segments) { index ->
                    val position = lineWidth.value * (index + 1) / (segments + 1)
                    val isFilled = animatedProgressWidth.value >= position

                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(color = if (isFilled) RColor.ALWAYSRED.getColor() else RColor.OUTLINESUBTLE.getColor())
                            .zIndex(1f) // Ensure point is above the line
                    )
                }
            }
        }
        // Converts the animated pixel width to dp for the offset, so the bus icon moves with the
        // red fill; zIndex 2 keeps it above the dots and the line.
        RImageView(
            RContent(
                RContentType.LOCAL_ID, R.drawable.bus_icon_srp
            ), modifier = Modifier
                .offset(x = with(LocalDensity.current) { animatedProgressWidth.value.toDp() })
                .align(Alignment.CenterStart)
                .zIndex(2f)
        )
    }
}

/**
 * Emits nothing when headerTitle is null or empty. The caller's modifier, which carries the header
 * click, is applied to the outer Column and the title Row, and is also passed into BusProgressBar.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Header(
    modifier: Modifier,
    data: SRPHeaderData,
    design: SRPCardDesign
) {
    if (!data.headerTitle.isNullOrEmpty()) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                data.leadingIcon?.let { leadingIcon ->
                    RImageView(
                        leadingIcon,
                        modifier = Modifier.size(24.dp),
                        scale = ContentScale.Fit,
                        iterations = Int.MAX_VALUE
                    )
                }
                // A custom header text color, when set, overrides the themed textColor.
                val headerTextColor =
                    design.headerDesign.textCustomColor ?: design.headerDesign.textColor.getColor()
                // Only when isAutoScrollable is exactly true does the title take the remaining row
                // width and scroll as a repeating marquee; otherwise it uses a bare modifier and
                // stays a single centered line.
                RText(
                    text = data.headerTitle,
                    modifier = if (data.isAutoScrollable == true) Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                        .basicMarquee(iterations = Int.MAX_VALUE)
                    else
                        Modifier,
                    color = headerTextColor,
                    style = MaterialTheme.localTypography.footnote_b,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    textAlign = TextAlign.Center
                )
            }

            // The bar appears only for a positive coverage while isSCTracking is true. Coverage is
            // multiplied by 0.89 before it is passed, so a coverage of 100 fills 89 percent of the
            // track.
            if (data.busProgressBarData?.coverage != null && data.busProgressBarData.coverage > 0f && data.isSCTracking) {
                BusProgressBar(
                    percent = data.busProgressBarData.coverage.times(0.89f),
                    segments = data.busProgressBarData.viaPoints,
                    modifier = modifier
                )
            }

            // Both names must be non-empty for the row to show. Each name gets weight 1, so the
            // two split the width evenly and ellipsize on overflow. The inner null checks repeat
            // this condition and allow smart casts on the nested fields.
            if (!data.busProgressBarData?.firstBpName.isNullOrEmpty() && !data.busProgressBarData?.upcomingBpName.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    val leftBoardingPointTextColor = design.headerDesign.textCustomColor
                        ?: design.headerDesign.textColor.getColor()
                    if (data.busProgressBarData?.firstBpName != null) {
                        RText(
                            text = data.busProgressBarData.firstBpName,
                            modifier = Modifier
                                .weight(1f),
                            color = leftBoardingPointTextColor,
                            style = MaterialTheme.localTypography.footnote_r,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Fixed gap that keeps the two names apart even when both are truncated.
                    Spacer(modifier = Modifier.width(16.dp))
                    val rightBoardingPointTextColor = design.headerDesign.textCustomColor
                        ?: design.headerDesign.textColor.getColor()
                    if (data.busProgressBarData?.upcomingBpName != null) {
                        RText(
                            text = data.busProgressBarData.upcomingBpName,
                            modifier = Modifier
                                .weight(1f),
                            color = rightBoardingPointTextColor,
                            style = MaterialTheme.localTypography.footnote_r,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
        }
    }
}

/**
 * A foundational card composable for displaying an SRP card: an optional header built from
 * [srpHeaderData] above the [content]. The [content] area is drawn on the Card Surface
 * color [RColor.COMPONENT].
 *
 * This composable serves as a base for more complex SRP card variants, providing a consistent
 * container and theming.
 *
 * @param design [SRPCardDesign] Represents color configuration data for both list header and card
 * such as header background color.
 * @param enabled [Boolean] Controls the enabled state of this card. When `false`,
 * the card does not respond to clicks and is shown without elevation. `true` by default
 * @param onClick : [SrpCardActions] Callback function when the card or its header is clicked
 * @param modifier [Modifier]
 * @param cardId [Any]
 * @param srpHeaderData [SRPHeaderData] Represents list header title, bus progress bar data.
 * @param content [Composable]
 * */
@Composable
fun RBaseSrpCard(
    modifier: Modifier = Modifier,
    onClick: ((SrpCardActions) -> Unit)? = null,
    cardId: Any,
    design: SRPCardDesign = SRPCardDesign(),
    srpHeaderData: SRPHeaderData,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {

    // The same interaction source goes to cardBaseContainer and to clickable, so the container
    // sees the press interactions that the click produces.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // A disabled card is drawn flat with level_0 shadow; an enabled card uses level_2.
    val elevation = if (enabled) {
        MaterialTheme.localShadow.level_2
    } else {
        MaterialTheme.localShadow.level_0
    }

    val defaultModifier = modifier
        .cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = elevation
        )
        .cardShape()

    // The header color fills the whole card behind the header; the content Box below paints its
    // own COMPONENT surface over its area.
    Box(
        modifier = defaultModifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled
            ) {
                // With a null onClick the card still shows the ripple when enabled, but no action
                // is sent.
                onClick?.invoke(SrpCardActions.SRPCardClicked(cardId))
            }
            .background(design.headerDesign.headerCustomColor ?: design.headerDesign.headerColor.getColor()),
    ) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top
        ) {

            if (!srpHeaderData.headerTitle.isNullOrEmpty()) {
                // The header has its own click target, enabled only when the card is enabled and
                // isHeaderCLickable is exactly true. When it is enabled, a tap on the header sends
                // SRPCardHeaderClicked. Otherwise the tap falls through to the card click.
                Header(
                    modifier = Modifier
                        .clickable(enabled = enabled && srpHeaderData.isHeaderCLickable == true) {
                            onClick?.invoke(SrpCardActions.SRPCardHeaderClicked(cardId))
                        }
                        .wrapContentSize(),
                    data = srpHeaderData,
                    design = design
                )
            }
            // The content area is clipped to the card shape. isGreyView follows
            // design.isCardDisabled, which is separate from the enabled flag that controls clicks.
            Box(
                modifier = Modifier.cardShape().background(RColor.COMPONENT.getColor())
                    .isGreyView(design.isCardDisabled),
            ){
                content()
            }
        }
    }
}

/**
 * Picks a colors pair for a rating. When disabled, it always returns the disabled pair.
 */
@Composable
fun getSrpRatingColor(
    value: Float,
    individualServiceRatingAlertScore: Float,
    serviceRatingLowerLimit: Float,
    enabled: Boolean = true
) = if (enabled) {
    // With an alert score of 3 and a lower limit of 4, a value of 2.5 gives destructive colors,
    // 3.5 gives alert colors and 4.2 gives success colors. A value of 0 or below fails the first
    // test, so it also falls through to success unless the middle range covers it.
    if (value > 0f && value < individualServiceRatingAlertScore) RatingIndicatorDefaults.ratingColors(RColor.DESTRUCTIVE, RColor.PRIMARYSURFACE)
    else if (value >= individualServiceRatingAlertScore && value < serviceRatingLowerLimit) RatingIndicatorDefaults.ratingColors(RColor.ALERT_TWO, RColor.ALERTSURFACE)
    else RatingIndicatorDefaults.ratingColors(RColor.SUCCESS, RColor.SUCCESSSURFACE)
} else RatingIndicatorDefaults.ratingColors(RColor.PRIMARYTEXTDISABLED, RColor.BACKGROUNDDISABLED)

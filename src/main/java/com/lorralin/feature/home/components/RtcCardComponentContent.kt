/*
 * Draws a card for one RtcTravelV2Item as a Compose column. The column holds a header (operator
 * image, English name, an optional colour-banded rating, vernacular name) and a divider. Below
 * that come a centred service line, a footer card and a nudge strip. The class is built with the
 * item and an expanded flag, then called as a composable function. Text comes straight from the
 * item; the only derived values are the rating colour and the description string. The expanded
 * flag only decides whether several nudges rotate with animation or just the first one is shown.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorOne
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.home.RtcTravelV2Item

/**
 * Holds no state of its own; each instance renders whatever item and expanded value it was
 * constructed with.
 */
internal class RtcCardComponentContent(
    val item: RtcTravelV2Item,
    val expanded: Boolean
) {

    @Composable
    operator fun invoke() {
        // SpaceBetween inside fillMaxSize keeps the header at the top and spreads the remaining
        // blocks down to the nudge strip at the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Row(modifier = Modifier.padding(16.dp)) {
                    AsyncImage(
                        model = item.image,
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("img_bus_operator")
                            .size(48.dp)
                    )
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RText(
                                item.rtcNameInEnglish,
                                Modifier.padding(end = 8.dp),
                                RColor.PRIMARYTEXT.getColor(),
                                MaterialTheme.localTypography.body_b,
                                1
                            )
                            val rtcAverageRating = item.rtcAverageRating
                            if (!rtcAverageRating.isNullOrBlank()) {
                                // A rating string that is not a number becomes 0f, which lands in
                                // the OUTLINE branch below, while the original string is still
                                // passed to the indicator.
                                val rating = rtcAverageRating.toFloatOrNull() ?: 0f
                                // Rating colour by band; anything outside 1..5 falls back to the outline colour
                                val ratingColor = when {
                                    // The bands share their edges and the first match wins: 2.9
                                    // gives DESTRUCTIVE, 2.95 gives ALWAYSAMBER, 3.5 gives
                                    // ALWAYSAMBER and 3.6 gives SUCCESS.
                                    rating in 1.0f..2.9f -> RColor.DESTRUCTIVE
                                    rating in 2.9f..3.5f -> RColor.ALWAYSAMBER
                                    rating in 3.5f..5.0f -> RColor.SUCCESS
                                    else -> RColor.OUTLINE
                                }
                                // Receives the raw rating text rather than the parsed float, so
                                // the shown value is exactly what the item holds.
                                RatingIndicatorOne(
                                    rtcAverageRating,
                                    RatingIndicatorDefaults.ratingColors(ratingColor)
                                )
                            }
                        }
                        RText(
                            item.rtcNameInVernacular,
                            Modifier
                                .testTag("txt_bus_name_in_vernacular")
                                .padding(top = 2.dp),
                            RColor.SECONDARYTEXT.getColor(),
                            MaterialTheme.localTypography.subhead_m,
                            1
                        )
                    }
                }
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = RColor.DIVIDER.getColor()
                )
            }
            // Joins the count and the bus types with one space, for example 12 and "AC Sleeper"
            // give "12 AC Sleeper", limited to three lines.
            RText(
                item.serviceCount.toString() + " " + item.busTypes,
                Modifier
                    .testTag("txt_description")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                RColor.PRIMARYTEXT.getColor(),
                MaterialTheme.localTypography.subhead_r,
                3,
                textAlign = TextAlign.Center
            )
            // The card only supplies shape and background; its contents are drawn by RtcCardFooter
            // from the same item.
            Card(
                modifier = Modifier
                    .testTag("rtc_card_persuasion_tag")
                    .padding(16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.localColors.background
                )
            ) {
                RtcCardFooter(item)
            }
            val rtcNudges = item.rtcNudges
            // The animated strip appears only when there are at least two nudges and the card is
            // expanded. Otherwise a single nudge, or the first of several, is shown statically. An
            // empty list draws no strip at all.
            if (rtcNudges.size > 1 && expanded) {
                // Several nudges: cycle through them with an animated transition
                val nudgeState = remember { mutableStateOf(rtcNudges.first()) }
                LaunchedEffect(Unit) { rtcNudgeCycle(rtcNudges, nudgeState) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.localColors.primarySurface)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // Runs RtcNudgeTransform whenever rtcNudgeCycle writes a different nudge into
                    // nudgeState. Each nudge is rendered by RtcNudgeContent with both the Box
                    // scope and the animation scope.
                    AnimatedContent(
                        targetState = nudgeState.value,
                        transitionSpec = RtcNudgeTransform,
                        label = ""
                    ) { nudge ->
                        RtcNudgeContent(this@Box)(this, nudge)
                    }
                }
            } else if (rtcNudges.isNotEmpty()) {
                // Static fallback limited to two lines of the first nudge's content, with the same
                // surface background as the animated strip.
                RText(
                    rtcNudges.first().content,
                    Modifier
                        .testTag("rtc_offer_card_text_tag")
                        .fillMaxWidth()
                        .background(MaterialTheme.localColors.primarySurface)
                        .padding(8.dp),
                    RColor.PRIMARYTEXT.getColor(),
                    MaterialTheme.localTypography.footnote_b,
                    2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/*
 * Renders a streak-reward card: inside RBaseCard it draws a looping confetti Lottie animation,
 * then a centred column with a reward image, an optional title, a row of numbered streak counters,
 * optional action text and an optional subtitle. The data properties decide which text lines
 * appear and how many counters are shown. A one-shot padding animation shifts the action text
 * right and back shortly after the card first enters composition.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RBaseCard
import com.belvalix.rubi.crystals.cards.cardContainer
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.delay

@Composable
internal fun RCardStreakProgress_B(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    // Modifier, data, design properties and the optional provider pass straight through; the Box
    // and the Column below are both emitted into RBaseCard's content slot, so how they stack
    // depends on that slot's layout.
    RBaseCard(
        modifier,
        data,
        designProperties,
        provider
    ) {
        // ########### Animation #############
        Box {
            // An iteration count of Int.MAX_VALUE keeps the confetti replaying for as long as the
            // card is shown; the 200.dp animation is centred within its Box.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.confetti_celebration,
                    scaleType = ContentScale.FillBounds,
                    animIteration = Int.MAX_VALUE
                ),
                modifier = Modifier
                    .size(200.dp)
                    .align(alignment = Alignment.Center),
                scale = ContentScale.FillBounds,
            )
        }

        // ########### Card Content Data #############
        val properties = data
        // Items are spaced 8.dp apart and centred both ways within the container sized from the
        // design properties' height and width.
        Column(
            modifier = Modifier
                .cardContainer(designProperties.height, designProperties.width)
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // ########### Padding Animation #############
            var transitioning by remember { mutableStateOf(false) }
            // Keyed on Unit, this runs only once per entry into composition, so the nudge is not
            // replayed on recomposition.
            LaunchedEffect(Unit) {
                delay(1800)
                transitioning = true
            }
            // Trace: at 1800 ms transitioning becomes true and the padding animates from 0.dp to
            // 12.dp over 500 ms. The finished listener then sets it to false, so the padding
            // animates back to 0.dp over another 500 ms. When that second animation ends, the
            // listener sets false again with no change, so the motion happens once and stops.
            val animatedPadding by animateDpAsState(
                targetValue = if (transitioning) 12.dp else 0.dp,
                label = "",
                animationSpec = tween(500, 0, FastOutSlowInEasing),
                finishedListener = { transitioning = false }
            )

            // ########### Card Elements (Text, Counters, etc.) #############
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.trip_reward_round
                ),
                modifier = Modifier
                    .width(72.dp)
                    .height(72.dp),
                contentDescription = "",
                scale = ContentScale.FillBounds,
            )
            properties.title?.let {
                RText(
                    text = it,
                    color = RColor.ALWAYSBLACK.color,
                    style = MaterialTheme.localTypography.body_b,
                )

            }
            // When position is zero or negative, no Row is emitted, so no empty child takes up an
            // 8.dp spacing slot in the column.
            if (properties.position > 0) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // For position 3, this draws counters labelled "1", "2" and "3", and only the
                    // first one is enabled.
                    for (i in 1..properties.position) {
                        StreakCounter(
                            isEnabled = i == 1,
                            value = i.toString(),
                            isExpanded = true,
                            streakOpIdCollection = Constants.StreakOpIdCollection.DEFAULT,
                        )
                    }
                }
            }
            // Only the action text takes the animated start padding, so it alone shifts sideways
            // during the nudge.
            properties.actionText?.let {
                RText(
                    text = it,
                    modifier = Modifier.padding(start = animatedPadding),
                    color = RColor.ALWAYSBLACK.color,
                    style = MaterialTheme.localTypography.subhead_r,
                )
            }
            // The subtitle is drawn last and in the alert colour, unlike the always-black title
            // and action text.
            properties.subTitle?.let {
                RText(
                    text = it,
                    color = RColor.ALERT.color,
                    style = MaterialTheme.localTypography.footnote_r,
                )
            }
        }
    }
}

/*
 * Renders a horizontal carousel of nudge cards, one per entry in the data list, with a tab
 * indicator beside it. RNudge creates one LazyListState and passes it to both the LazyRow's snap
 * fling behavior and TabSnapIndicator, so the indicator follows the scroll position. Each card
 * draws its entry's image, then picks a text layout from nudgeCardType in the design properties: a
 * title with an optional clickable subtitle, a title of up to two lines, or nothing for any other
 * type.
 */
package com.belvalix.rubi.crystals.nudge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TabSnapIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Fixed width of the indicator column; internal visibility lets other code in the module match it.
 */
internal val NUDGE_TAB_SNAP_INDICATOR = 22.dp

@Composable
fun RNudge(
    modifier: Modifier = Modifier,
    dataProperties: List<NudgeDataProperties>,
    designProperties: RNudgeDesignProperties,
    onSubtitleClick: () -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Each item fills the parent width, so snapping settles on one whole card at a time.
    val snappingLayoutInfoProvider = rememberSnapFlingBehavior(lazyListState = lazyListState)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(16.dp)
        ) {
            // weight(1f) gives the LazyRow whatever width the indicator column leaves, and
            // fillParentMaxWidth on each item means that remaining width.
            LazyRow(
                modifier = Modifier.weight(1f, fill = true),
                state = lazyListState,
                flingBehavior = snappingLayoutInfoProvider
            ) {
                // Items receive the index rather than the element and look up
                // dataProperties[index] themselves; an empty list draws no cards.
                items(dataProperties.size) { index ->
                    RNudgeItem(
                        Modifier.fillParentMaxWidth(),
                        dataProperties, index,
                        designProperties,
                        onSubtitleClick,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TabSnapIndicator(
                    modifier = Modifier.width(NUDGE_TAB_SNAP_INDICATOR),
                    state = lazyListState,
                    count = minOf(dataProperties.size, 3),
                    height = 8.dp,
                )
            }
        }
    }
}

@Composable
private fun NudgeItem1(
    dataProperties: List<NudgeDataProperties>,
    designProperties: RNudgeDesignProperties,
    index: Int,
    onSubtitleClick: () -> Unit,
) {
    run {
        // The title is always shown on one line, with an ellipsis when it is too long; the
        // subtitle appears only when it is non-null.
        dataProperties[index].run {
            RText(
                text = title,
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            subTitle?.let {
                RText(
                    text = it,
                    modifier = Modifier.clickable { onSubtitleClick() },
                    color = designProperties.subtitleColor,
                    style = MaterialTheme.localTypography.footnote_m,
                )
            }
        }
    }
}

@Composable
private fun RNudgeItem(
    modifier: Modifier = Modifier,
    dataProperties: List<NudgeDataProperties>,
    index: Int,
    designProperties: RNudgeDesignProperties,
    onSubtitleClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        run {
            // Image size comes from each entry, not from the design properties, so cards in one
            // carousel can have different image sizes.
            val icon = dataProperties[index].icon
            RImageView(
                imageModel = icon,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(dataProperties[index].imageWidth)
                    .height(dataProperties[index].imageHeight)
            )
        }
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            with(designProperties) {
                when (nudgeCardType) {
                    NudgeContentType.NUDGE_TYPE_ONE -> {
                        NudgeItem1(
                            dataProperties,
                            designProperties,
                            index,
                            onSubtitleClick,
                        )
                    }

                    NudgeContentType.NUDGE_TYPE_TWO -> {
                        NudgeItem2(dataProperties, index)
                    }

                    else -> {}
                }
            }
        }
        // Trailing gap inside each full-width card, which keeps its content off the next card's
        // edge.
        Spacer(Modifier.width(10.dp))
    }
}


@Composable
private fun NudgeItem2(
    dataProperties: List<NudgeDataProperties>,
    index: Int
) {
    run {
        // This layout shows no subtitle, so onSubtitleClick is never wired here.
        RText(
            text = dataProperties[index].title,
            style = MaterialTheme.localTypography.subhead_m,
            maxLines = 2
        )
    }
}

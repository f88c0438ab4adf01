/*
 * Draws a horizontal row of overlapping, tilted offer cards that can scroll themselves back and
 * forth. CrossSellCarousel owns the LazyRow state. It takes a scroll distance and a duration from
 * the first item's width and the item count, and a LaunchedEffect uses them to animate the list
 * while user scrolling is turned off. CarouselItemView draws each card through
 * carouselItemPosition, which applies the offset, z-order and rotation that
 * CarouselItemDesignProperties gives for that index. It puts the optional offer tag on top and
 * reports a tap as CarouselItemClickAction with the item's index.
 */
package com.belvalix.rubi.common.gems.crossSell.carouselComponent

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvalix.rubi.common.gems.crossSell.CrossSellCardActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.R as IonsR
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

import kotlinx.coroutines.delay

/**
 * Draws one card and, when its data has offer text, a tag on top of it, and reports a tap as a
 * click action for this index.
 */
@Composable
fun CarouselItemView(
    index: Int,
    item: CrossSellCarouselItemData,
    onClick: ((CrossSellCardActions) -> Unit)? = null
) {
    Box(
        modifier =
            Modifier.carouselItemPosition(index).clickable {
                // With a null onClick the box is still clickable, but the tap reports nothing.
                onClick?.invoke(CrossSellCardActions.CarouselItemClickAction(index))
            },
    ) {
        // The image is square at item.itemWidth, which is also the card's layout width that the
        // scroll distance in CrossSellCarousel depends on.
        RImageView(
            imageModel = item.image,
            modifier =
                Modifier
                    .size(item.itemWidth)
                    .clip(RoundedCornerShape(16.dp))
                    .align(Alignment.Center),
            contentDescription = null,
            scale = ContentScale.Crop,
        )
        // Anchors the tag to the top centre of the card box and lifts it 5dp, so it sits over the
        // card's upper edge.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-5).dp)
            ) {
                // With null offerText this box stays empty, so no tag background is drawn.
                item.offerText?.let { offerText ->
                    RImageView(
                        imageModel =
                            RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.bg_cross_sell_offer_tag,
                            ),
                    )
                    // Centres the text over the tag background image drawn just before it.
                    RText(
                        text = offerText,
                        modifier =
                            Modifier
                                .align(Alignment.Center),
                        color = RColor.ALWAYSWHITE.color,
                        style = MaterialTheme.localTypography.footnote_b,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
}

/**
 * Needs a non-empty data list, because the scroll values read data[0], and it assumes every item
 * has the same width as the first.
 */
@Composable
fun CrossSellCarousel(
    modifier: Modifier = Modifier,
    data: List<CrossSellCarouselItemData>,
    onClick: ((CrossSellCardActions) -> Unit)? = null,
    isAutoScrollEnabled: Boolean = false,
) {
    val state = rememberLazyListState()
    val density = LocalDensity.current
    // Neighbours overlap by 25dp, so each item moves the row by itemWidth minus 25dp. Reaching the
    // last item takes that step times (size - 1), for example (100dp - 25dp) * 3 = 225dp for four
    // 100dp items. The remember has no keys, so later changes to data or density are not picked
    // up.
    val scrollOffset =
        remember {
            with(density) {
                (
                    (data[0].itemWidth - 25.dp) * (data.size - 1)
                ).toPx()
            }
        }

    // The duration grows with the width and the count, for example 100 * 10 * 4 = 4000 ms for four
    // 100dp items. It is also computed only once.
    val scrollDurationMillis =
        remember { (data[0].itemWidth.value * 10 * data.size).toInt() }

    if (isAutoScrollEnabled) {
        // The Unit key starts this once while the branch is in composition. Turning auto-scroll
        // off removes the effect and cancels the loop, and turning it on again restarts it, delay
        // included.
        LaunchedEffect(Unit) {
            // Waits one second before the first pass.
            delay(1000L)
            // The first pass goes forward from the start. Each animateScrollBy suspends until it
            // ends, so passes run one after another and never overlap.
            state.animateScrollBy(
                value = scrollOffset,
                animationSpec =
                    tween(
                        durationMillis = scrollDurationMillis,
                        easing = LinearEasing,
                    ),
            )
            // Keeps scrolling back and forth across the whole carousel
            while (true) {
                // Scrolls back by the same distance. The loop ends only when the effect is
                // cancelled.
                state.animateScrollBy(
                    value = -scrollOffset,
                    animationSpec =
                        tween(
                            durationMillis = scrollDurationMillis,
                            easing = LinearEasing,
                        ),
                )
                state.animateScrollBy(
                    value = scrollOffset,
                    animationSpec =
                        tween(
                            durationMillis = scrollDurationMillis,
                            easing = LinearEasing,
                        ),
                )
            }
        }
    }

    // Negative spacing makes neighbours overlap. Touch scrolling is off during auto-scroll so a
    // finger cannot fight the animation.
    LazyRow(
        modifier = modifier.padding(top = 16.dp),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(-25.dp),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = !isAutoScrollEnabled,
    ) {
        // The index gives each card its position styling and the index in its click action.
        itemsIndexed(data) { index, item ->
            CarouselItemView(
                index = index,
                item = item,
                onClick = onClick,
            )
        }
    }
}

// Offsets, stacks and tilts the item according to its position in the carousel
fun Modifier.carouselItemPosition(index: Int): Modifier {
    // The index selects the card's design type, which holds its vertical offset, stacking order
    // and tilt.
    val carouselItemType = CarouselItemDesignProperties.getCarouselItemType(index)
    // then() adds to the caller's modifier chain. zIndex lets the design type decide which
    // overlapping neighbour is drawn on top, and the 40dp vertical padding leaves room for the
    // offset and tilted cards.
    return then(
        offset(y = carouselItemType.yOffset)
            .zIndex(carouselItemType.zIndex)
            .rotate(degrees = carouselItemType.rotation)
            .padding(vertical = 40.dp),
    )
}

/**
 * Previews four identical cards with offer tags, using the default of no click handler and no
 * auto-scroll.
 */
@Composable
@Preview
private fun CrossSellCarouselPreview() {
    CrossSellCarousel(
        data =
            listOf(
                CrossSellCarouselItemData(
                    offerText = "20% off",
                    image =
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = IonsR.drawable.sleeper_available,
                            scaleType = ContentScale.Fit,
                        ),
                ),
                CrossSellCarouselItemData(
                    offerText = "20% off",
                    image =
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = IonsR.drawable.sleeper_available,
                            scaleType = ContentScale.Fit,
                        ),
                ),
                CrossSellCarouselItemData(
                    offerText = "20% off",
                    image =
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = IonsR.drawable.sleeper_available,
                            scaleType = ContentScale.Fit,
                        ),
                ),
                CrossSellCarouselItemData(
                    offerText = "20% off",
                    image =
                        RContent(
                            type = RContentType.LOCAL_ID,
                            source = IonsR.drawable.sleeper_available,
                            scaleType = ContentScale.Fit,
                        ),
                ),
            ),
    )
}

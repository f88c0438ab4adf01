/*
 * Shows a row of promotional cards where one card at a time is wide, with text and an image, while
 * the others shrink to narrow image tiles on the right, and moves the wide slot on a timer. All
 * sizes come from the available width. The selected index lives in remembered state, and an
 * updateTransition on that index drives every card's width, height, offsets and z-order together
 * with 600 ms tweens. Tapping a card gives haptic feedback and passes its deep link to onClick,
 * and getImageType turns the card's image type string into the content type the image view loads.
 */
package com.lorralin.core.common.cards.uspCard

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.entities.home.CommonUSPCardData
import kotlinx.coroutines.delay

/**
 * Cards are placed absolutely inside one Box of height cardHeight, and only their offsets position
 * them, so list order decides which card counts as next after the active one. Width defaults to
 * the screen width from the current configuration.
 */
@Composable
fun AnimatedUspCardComponent(
    cardListMeta: List<CommonUSPCardData>,
    properties: UspCardDesignProperties = UspCardDesignProperties(),
    width: Dp = LocalConfiguration.current.screenWidthDp.dp,
    onClick: (String) -> Unit
) {
    val padding = 8.dp
    // Width left for cards after the horizontal padding on both sides of the Box.
    val effectiveWidth = width - properties.cardPadding * 2
    var activeCardIndex by remember { mutableIntStateOf(0) }

    val cardCount = cardListMeta.size
    // A single card takes the full width; with more cards the active one takes 82% so the
    // collapsed tiles fit beside it.
    val expandedWidth =
        when (cardCount) {
            1 -> effectiveWidth
            else -> effectiveWidth * 0.82f
        }
    val collapsedWidth = effectiveWidth * 0.14f
    // Box height is two collapsed tile widths plus the 8dp gap, so two square tiles can stack in
    // the right column. Example: a 328dp effective width gives tiles of about 45.9dp and a height
    // of about 99.8dp.
    val cardHeight = padding + collapsedWidth * 2
    // Despite the name, this is the height of the inactive cards: square tiles for three or more
    // cards and full height otherwise, because one or two cards never stack.
    val expandedHeight =
        when (cardCount) {
            in 3..Int.MAX_VALUE -> collapsedWidth
            else -> cardHeight
        }
    // Chosen so that cardHeight / 2 + yOffset equals cardHeight - expandedHeight, which puts the
    // next card's bottom edge on the Box's bottom. With the numbers above: 49.9 + 4.0 = 53.9dp,
    // and 53.9 + 45.9 = 99.8dp.
    val yOffset = cardHeight / 2 - expandedHeight

    val interactionManager = remember { mutableStateOf(false) }
    var isManuallyInteracted by interactionManager

    val haptic = LocalHapticFeedback.current
    // Keyed on Unit, so it starts once and does not restart if the list changes. It waits one
    // animationDuration before the first advance and between advances, wrapping to index 0 after
    // the last card. The flag is checked before the loop starts and after each advance, so setting
    // it stops the rotation.
    LaunchedEffect(Unit) {
        if (isManuallyInteracted) return@LaunchedEffect
        delay(properties.animationDuration)
        while (true) {
            activeCardIndex = (activeCardIndex + 1) % cardCount
            if (isManuallyInteracted) break
            delay(properties.animationDuration)
        }
    }

    // Each card's animated values take their target from the selected index, so one state change
    // moves every card at once.
    val transition = updateTransition(activeCardIndex, label = "CardTransition")

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(cardHeight)
                .padding(horizontal = properties.cardPadding)
    ) {
        cardListMeta.forEachIndexed { index, card ->

            val widthDp by transition.animateDp(
                transitionSpec = { tween(600) },
                label = "width$index",
                targetValueByState = { selected -> if (index == selected) expandedWidth else collapsedWidth }
            )

            val heightDp by transition.animateDp(
                transitionSpec = { tween(600) },
                label = "height$index",
                targetValueByState = { selected -> if (index == selected) cardHeight else expandedHeight }
            )

            // Inactive cards sit one padding gap to the right of the active card's full width.
            val offsetX by transition.animateDp(
                transitionSpec = { tween(600) },
                label = "offsetX$index",
                targetValueByState = { selected ->
                    if (index == selected) 0.dp else properties.cardPadding + expandedWidth
                }
            )

            // relativePosition counts how many steps after the active card this card is, wrapping
            // around. Example with 3 cards and selected 2: card 0 gives (0 - 2 + 3) % 3 = 1, so it
            // becomes the lower tile, while every other inactive card stays at the top at 0dp.
            val offsetY by transition.animateDp(
                transitionSpec = { tween(600) },
                label = "offsetY$index",
                targetValueByState = { selected ->
                    val relativePosition = (index - selected + cardCount) % cardCount
                    when (relativePosition) {
                        1 -> if (cardCount < 3) 0.dp else cardHeight / 2 + yOffset
                        else -> 0.dp
                    }
                }
            )

            // Keeps the active card above the tiles while it grows across them.
            val zIndex by transition.animateFloat(
                transitionSpec = { tween(600) },
                label = "zIndex$index",
                targetValueByState = { selected -> if (index == selected) 1f else 0f }
            )

            // Two thresholds are in play. The corner radius changes once the width passes a third
            // of expandedWidth, but the colour and content switch at half. So partway through the
            // animation a card can have the large corners while still showing the tile layout.
            val isExpanded = widthDp > (expandedWidth / 3)

            val borderRadius = if (isExpanded) 20.dp else 9.dp

            // In the wide layout the card colour is the Card's container colour. In the tile
            // layout the container is transparent and the colour is painted behind the image
            // instead.
            Card(
                modifier =
                    Modifier.offset(x = offsetX, y = offsetY)
                        .zIndex(zIndex)
                        .size(width = widthDp, height = heightDp)
                        .shadow(elevation = 11.dp, shape = RoundedCornerShape(borderRadius), clip = true)
                        .clickable(enabled = properties.isClickEnabled) {
                            // Reached only when properties.isClickEnabled is true; the haptic tick
                            // fires before the deep link is handed to the caller.
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onClick(card.ctaDeepLink)
                        },
                colors =
                    CardDefaults.elevatedCardColors(
                        containerColor =
                            if (widthDp > (expandedWidth / 2)) Color.parse(card.backgroundColor.first())
                            else Color.Transparent
                    ),
                content = {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The content swaps between the text-and-image layout and the image-only
                        // tile at the same half-width threshold as the container colour.
                        if (widthDp > (expandedWidth / 2)) {
                            // Text Section
                            Column(
                                modifier = Modifier.padding(properties.cardPadding),
                                verticalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Each text is skipped when null, and the spacer is added only
                                // with the subtext. Both texts are capped at half of expandedWidth
                                // and at three lines, which leaves room for the image's 40% share.
                                card.mainText?.let {
                                    RText(
                                        text = it,
                                        modifier = Modifier.widthIn(max = expandedWidth / 2),
                                        color = Color.Black,
                                        style = MaterialTheme.localTypography.body_b,
                                        maxLines = 3
                                    )
                                }

                                card.subText?.let {
                                    Spacer(modifier = Modifier.wrapContentWidth().height(5.dp))
                                    RText(
                                        text = it,
                                        modifier = Modifier.widthIn(max = expandedWidth / 2),
                                        color = Color.Black,
                                        style = MaterialTheme.localTypography.footnote_r,
                                        maxLines = 3
                                    )
                                }
                            }

                            // The type is uppercased before lookup, so getImageType matches
                            // regardless of case.
                            val type = getImageType(card.imageType.uppercase())
                            // Image Section
                            RImageView(
                                imageModel = RContent(type = type, source = card.imageUrl),
                                modifier =
                                    Modifier.fillMaxHeight()
                                        .width(expandedWidth * 0.4f)
                                        .padding(properties.cardPadding),
                                scale = ContentScale.FillBounds
                            )
                        } else {
                            // Tile layout: the image fills the whole tile and is cropped rather
                            // than stretched.
                            Box(contentAlignment = Alignment.BottomEnd) {
                                val type = getImageType(card.imageType.uppercase())
                                RImageView(
                                    imageModel = RContent(type = type, source = card.imageUrl),
                                    modifier = Modifier.fillMaxSize().background(Color.parse(card.backgroundColor.first())),
                                    scale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Expects an uppercased string. "LOTTIE" selects an animation, and "IMAGE" or any other value
 * falls back to a plain image URL.
 */
fun getImageType(type: String): RContentType {
    return when (type) {
        "IMAGE" -> RContentType.IMAGE_URL
        "LOTTIE" -> RContentType.LOTTIE
        else -> RContentType.IMAGE_URL
    }
}

/*
 * Card layouts built on RBaseCard, each filling the card's content slot with a different
 * arrangement of text from CardDataProperties and sizes and content from CardDesignProperties.
 * DetailsComponent stacks overline, title and subtitle and is shared by RCard73 and RCard74.
 * RCard71 enlarges its outer box so an optional header image can sit above and over the card's top
 * edge. RCard72 lays a gradient panel with the title and an arrow button over the content and
 * reports clicks through the ActionProvider. RCard73 puts details beside content with an optional
 * footer below, and RCard74 shows only details in a fixed box.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Renders overline, title and subtitle as text, turning each null into an empty string, so every
 * line is still laid out rather than dropped as in RCard71. The vertical spread from SpaceEvenly
 * only shows when the caller's modifier gives the column a height, as RCard73 does with
 * fillMaxHeight and RCard74 with fillMaxSize.
 */
@Composable
fun DetailsComponent(
    modifier: Modifier = Modifier,
    overline: String?,
    title: String?,
    subTitle: String?
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // Overline and title are grouped in their own top-aligned column so that SpaceEvenly
        // treats them as one block and spaces only that block and the subtitle.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The overline is the only line here given an explicit color, the secondary text
            // color; title and subtitle use RText's default color.
            RText(
                text = overline ?: "",
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                overflow = TextOverflow.Ellipsis
            )

            RText(
                text = title ?: "",
                style = MaterialTheme.localTypography.title2_b,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                overflow = TextOverflow.Ellipsis
            )

        }

        // The subtitle may wrap to two lines before ellipsizing, while overline and title are cut
        // to one line.
        RText(
            text = subTitle ?: "",
            style = MaterialTheme.localTypography.subhead_m,
            maxLines = TextLinePolicy.TWO_LINES.value,
            overflow = TextOverflow.Ellipsis
        )
    }
}



/**
 * Card whose optional header image overlaps the top edge of the card.
 * */
@Composable
fun RCard71(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties = CardDesignProperties(),
    provider: ActionProvider?
){
    // headerContent serves both as the image model and as the flag for whether a header image is
    // drawn at all.
    val imageProperties = designProperties.headerContent
    // Leave room above the card for the overlapping header image
    val extraSize = imageProperties?.let{
        // With a header image the outer box grows by 14dp, so a card of height 200dp sits in a
        // 214dp box; without one the box matches the card height exactly.
        14.dp
    } ?: 0.dp
    // The outer box gets a fresh Modifier sized from the design properties, while the caller's
    // modifier is applied to the card itself below.
    Box(modifier = Modifier.size(
        width = designProperties.width,
        height = extraSize + (designProperties.height)))  {
        // Aligning the card to the bottom leaves the extra band at the top, where the header image
        // is placed.
        RBaseCard(
            modifier = modifier.align(Alignment.BottomCenter),
            data = data,
            designProperties = designProperties,
            provider = provider
        ) {
            // Only the top corners are rounded, so the content's bottom edge meets the card body
            // squarely.
            CardContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(designProperties.cardContentProperties.height)
                    .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                content = designProperties.cardContentProperties.content
            )
            // This overlay box has the same height as the content, so the gradient text panel
            // lines up with the content's bottom edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(designProperties.cardContentProperties.height),
            ) {

                // The gradient runs from transparent to full primary text color; an infinite end
                // offset stretches it over the panel's whole 84dp height. No top padding and
                // bottom arrangement push the text to the lower edge.
                Column(
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    RColor.TRANSPARENT.getColor(),
                                    RColor.PRIMARYTEXT.getColor().copy(alpha = 0.8f),
                                    RColor.PRIMARYTEXT.getColor()
                                ),
                                start = Offset.Zero,
                                end = Offset(0f, Float.POSITIVE_INFINITY)

                            )
                        )
                        .fillMaxWidth()
                        .height(84.dp)
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Title and subtitle are each drawn only when non-null; the title may take two
                    // lines, the subtitle one, both in white over the dark gradient.
                    data.title?.let {
                        RText(
                            text = it,
                            color = RColor.ALWAYSWHITE.getColor(),
                            style = MaterialTheme.localTypography.footnote_m,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    data.subTitle?.let {
                        RText(
                            text = it,
                            color = RColor.ALWAYSWHITE.getColor(),
                            style = MaterialTheme.localTypography.body_b,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                }
            }
        }

        // Drawn after the card, so it paints on top of it. The modifier order shadows, clips to
        // 8dp corners, fills white, then pads the 96 by 28dp image, giving it a white frame.
        imageProperties?.let { headerContent ->
            RImageView(
                imageModel = headerContent,
                modifier = Modifier
                    .advancedShadow(
                        shadowProperties = MaterialTheme.localShadow.level_0 ,
                        elevation = 8.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(RColor.ALWAYSWHITE.getColor())
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .size(width = 96.dp, height = 28.dp)
                    .align(Alignment.TopCenter),
                scale = ContentScale.FillBounds,
                onImageAction = headerContent.imageRequestListener
            )
        }
    }
}

/**
 * Card with the title and an arrow button on a gradient panel over the content.
 * */
@Composable
fun RCard72(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    // Unlike RCard71, modifier and designProperties have no defaults here and must be passed.
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // weight(1f) lets this box take the column's remaining height after cardContainer
            // applies the content's size.
            Box(
                modifier = Modifier
                    .cardContainer(
                        height = designProperties.cardContentProperties.height,
                        width = designProperties.cardContentProperties.width
                    )
                    .weight(1f)
            ) {
                // Content is clipped to the 16dp shape, matching the panel drawn over it.
                CardContent(
                    modifier = Modifier.cardCompositeContainer(
                        shape = MaterialTheme.localShapes.shape_16dp
                    ),
                    content = designProperties.cardContentProperties.content
                )
                // The panel covers the content with a nearly opaque gradient from 0.9 to 0.85
                // alpha, and SpaceBetween puts the title at the top and the button at the bottom.
                Column(
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    RColor.PRIMARYTEXT.getColor().copy(alpha = 0.9f),
                                    RColor.PRIMARYTEXT.getColor().copy(alpha = 0.85f)
                                ),
                                start = Offset.Zero,
                                end = Offset(0f, Float.POSITIVE_INFINITY)
                            ),
                            shape = MaterialTheme.localShapes.shape_16dp
                        )
                        .size(designProperties.width)
                        .fillMaxHeight()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null title shows as empty text, keeping the button at the bottom of the
                    // panel.
                    RText(
                        text = data.title ?: "",
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        color = RColor.INVERSETEXT.getColor(),
                        style = MaterialTheme.localTypography.body_b,
                        maxLines = TextLinePolicy.TWO_LINES.value,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The button has empty text and shows only the arrow icon. A click sends
                    // ItemClicked with the card's position through the provider, and does nothing
                    // when no provider is given.
                    RTonalButton(
                        modifier = Modifier.height(40.dp),
                        colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                        buttonText = "",
                        trailingIcon = ImageVector.vectorResource(R.drawable.rubi_arrow_front),
                        onClick = {
                            provider?.performedAction(TripAction.ItemClicked(data.position))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows a fixed 296 by 136dp row with details on the left and the card content on the right, over
 * an info surface background, with the optional footer drawn beneath the row.
 */
@Composable
fun RCard73(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        Column(
            modifier = Modifier
                .background(RColor.INFOSURFACE.getColor()),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .size(
                        width = 296.dp,
                        height = 136.dp
                    )
                    .background(
                        RColor.COMPONENT.getColor(),
                        shape = MaterialTheme.localShapes.shape_16dp
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                // Details take a fixed 125dp width, and fillMaxHeight gives DetailsComponent the
                // row's height so SpaceEvenly can spread its lines.
                DetailsComponent(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                        .width(125.dp)
                        .fillMaxHeight(),
                    overline = data.overline,
                    title = data.title,
                    subTitle = data.subTitle
                )
                // Content takes the rest of the row, inset by 16dp on each side and clipped to
                // 12dp corners.
                CardContent(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize()
                        .cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp),
                    content = designProperties.cardContentProperties.content
                )
            }
            // The footer is composed only when data supplies one, below the fixed-size row.
            data.footerContent?.invoke()
        }
    }
}

/**
 * Shows only overline, title and subtitle in a fixed 144 by 120dp box; the content from
 * designProperties is not drawn in this layout.
 */
@Composable
fun RCard74(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .size(
                        width = 144.dp,
                        height = 120.dp
                    )
                    .background(
                        RColor.COMPONENT.getColor(),
                        shape = MaterialTheme.localShapes.shape_16dp
                    )
            ) {
                // fillMaxSize after the 16 and 12dp padding gives DetailsComponent the box's inner
                // height, so its lines are spaced evenly within it.
                DetailsComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxSize(),
                    overline = data.overline,
                    title = data.title,
                    subTitle = data.subTitle
                )
            }
        }
    }
}

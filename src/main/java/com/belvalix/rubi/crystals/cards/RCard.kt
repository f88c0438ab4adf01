/*
 * Builds a family of Compose card layouts, each of which hands its modifier, data, design settings
 * and optional ActionProvider to RBaseCard and fills the trailing content slot with its own
 * arrangement. CardDataProperties supplies the text, tags, icon and position, and
 * CardDesignProperties supplies size, images, brush and action options. The RCard16, RCard17 and
 * RCard18 wrappers place RCard21 in a fixed 296 dp square next to a one-line footer label. The
 * RCard19 variants and RCard20 arrange images, titles, tags and action rows directly. Only
 * RCard19_B keeps state: a remembered boolean that drives a repeating padding animation.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.common.Padding
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Preview of RCard19 with two tags and no footerIcon, so the bottom action button is left out and
 * only the header column and tag list are drawn.
 */
@Preview
@Composable
fun Card19Preview() {
    // mapOf keeps insertion order, so the tags render in this order and "No extra charges" counts
    // as the last key, the one with no Divider under it.
    val tags = mapOf(
        "Extra Benefits" to "Combine with other offers",
        "No extra charges" to "No hidden costs",
    )
    val cardProperties = CardDataProperties(
        title = "Acme Coachlines",
        subTitle = "Take 4 trips in any route to win free ticket",
        actionText = "Unlock",
        actionSubText = "Selected 5% users are getting this",
        tagsMap = tags,
    )
    // RCard19's own layout reads neither of these footer colours; they reach the card only inside
    // designProperties.cardContentProperties.
    val contentProperties = ContentProperties(
        footerBackgroundColor = RColor.ALWAYSWHITE,
        footerTextColor = RColor.SUCCESS,
    )
    val designProperties =
        CardDesignProperties(
            height = 276.dp,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
            border = true,
            cardContentProperties = contentProperties,
        )
    RCard19(modifier = Modifier, data = cardProperties, designProperties = designProperties)
}

/**
 * Lays out a two-column Row, with the header image, title and subtitle on the left and the tag
 * list on the right, and optionally overlays an action button at the bottom centre. The provider
 * goes both to RBaseCard and to that button.
 */
@Composable
fun RCard19(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {

    RBaseCard(modifier, data, designProperties, provider) {
        Column(
            modifier = Modifier.cardContainer(designProperties.height, designProperties.width),
            verticalArrangement = Arrangement.Top,
        ) {
            // The Box fills the card so the footer button can be aligned to BottomCenter; it is
            // drawn over the Row rather than placed below it.
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // fillMaxWidth(0.5f) takes half of the Row's inner width. In a Row 360 dp
                    // wide, the 16 dp side paddings leave 328 dp, so this column gets 164 dp.
                    // After the 16 dp gap the right column gets 148 dp, of which 124 dp is left
                    // for text after its 24 dp end padding.
                    Column(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The image is forced to 72 by 72 dp with FillBounds, which stretches it
                        // to that box whatever its aspect ratio; when headerContent is null
                        // nothing takes its place.
                        designProperties.headerContent?.let {
                            RImageView(
                                imageModel = it,
                                modifier = Modifier
                                    .width(72.dp)
                                    .height(72.dp),
                                contentDescription = "",
                                scale = ContentScale.FillBounds,
                            )
                        }

                        // The spacer is added even without a header image, so the title always
                        // starts 8 dp below the column top.
                        Spacer(modifier = Modifier.height(8.dp))

                        data.title?.let {
                            RText(
                                text = it,
                                color = RColor.ALWAYSBLACK.color,
                                style = MaterialTheme.localTypography.subhead_m,
                            )
                        }
                        data.subTitle?.let {
                            RText(
                                text = it,
                                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                                color = RColor.ALWAYSBLACK.color,
                                style = MaterialTheme.localTypography.caption_r,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, end = 24.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Each tag entry is the key in footnote bold, then the value in caption,
                        // with 12 dp of space above and below the pair.
                        data.tagsMap?.forEach { map ->
                            Spacer(modifier = Modifier.height(12.dp))
                            RText(
                                text = map.key,
                                color = RColor.ALWAYSBLACK.color,
                                style = MaterialTheme.localTypography.footnote_b,
                            )
                            RText(
                                text = map.value,
                                color = RColor.ALWAYSBLACK.color,
                                style = MaterialTheme.localTypography.caption_r,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // Map keys are unique, so only the final entry skips the Divider. An
                            // empty map never enters forEach, so last() is never called on an
                            // empty key set.
                            if (data.tagsMap?.keys?.last() != map.key) {
                                Divider()
                            }
                        }
                    }
                }

                // The button appears only when footerIcon is set; a null actionText becomes an
                // empty label rather than hiding the button.
                data.footerIcon?.let {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                    ) {
                        CardButtonAction(
                            data.actionText ?: "",
                            designProperties.cardActionProperties.ignoreCapitalisation,
                            iconRes = data.footerIcon,
                            provider = provider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Puts RCard21 in a 296 dp square with a 2 dp shadow and a single ellipsised footer line below it.
 * It differs from RCard16 only by the 4 dp inset on start, top and end. RCard21 receives no
 * provider here; only RBaseCard does.
 */
@Composable
fun RCard18(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier, data, designProperties, provider) {
        // With an elevation above zero, shadow clips by default, so the PRIMARYCONTAINER
        // background that follows is painted inside shape_16dp.
        Column(
            modifier = Modifier
                .size(296.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = MaterialTheme.localShapes.shape_16dp,
                )
                .background(color = RColor.PRIMARYCONTAINER.color)
                .padding(start = 4.dp, top = 4.dp, end = 4.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            // Weighted children are measured after unweighted ones, so the footer text keeps its
            // single line. RCard21 gets whatever height remains of 296 dp once the 4 dp top
            // padding and the footer are taken out.
            RCard21(
                modifier = Modifier.weight(1f),
                data = data,
                designProperties = designProperties,
            )
            RText(
                text = "Footer text",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_m,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same square, shadow and footer layout as RCard18, but with no inner padding, so RCard21 reaches
 * the card edges.
 */
@Composable
fun RCard16(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier, data, designProperties, provider) {
        Column(
            modifier = Modifier
                .size(296.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = MaterialTheme.localShapes.shape_16dp,
                )
                .background(color = RColor.PRIMARYCONTAINER.color),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            RCard21(
                modifier = Modifier.weight(1f),
                data = data,
                designProperties = designProperties,
            )
            RText(
                text = "Footer text",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_m,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same as RCard16 except that the footer line comes first, so RCard21 fills the space below it.
 */
@Composable
fun RCard17(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier, data, designProperties, provider) {
        Column(
            modifier = Modifier
                .size(296.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = MaterialTheme.localShapes.shape_16dp,
                )
                .background(color = RColor.PRIMARYCONTAINER.color),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            RText(
                text = "Footer text",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_m,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
            RCard21(
                modifier = Modifier.weight(1f),
                data = data,
                designProperties = designProperties,
            )
        }
    }
}

/**
 * Preview of RCard19_B with no header image and no provider; the position of 4 is passed through
 * to RBaseCard only.
 */
@Preview
@Composable
fun Card19BPreview() {
    RCard19_B(
        modifier = Modifier,
        data = CardDataProperties(
            title = "Acme Coachlines",
            subTitle = "Book before: 31st Dec",
            actionText = "Take 3 more trips to get your free ticket",
            position = 4,
        ),
        designProperties = CardDesignProperties(
            height = 276.dp,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
        ),
    )
}

/**
 * Stacks the header image, title, action text and alert-coloured subtitle, centred both ways with
 * 8 dp gaps, and keeps the action text's start padding swinging back and forth.
 */
@Composable
fun RCard19_B(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier, data, designProperties, provider) {
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier
                    .cardContainer(designProperties.height, designProperties.width)
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                    8.dp,
                    Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // label is both the animation's direction flag and its state; because it is held
                // by remember, it returns to false whenever the card leaves composition and comes
                // back.
                var label by remember { mutableStateOf(false) }
                // LaunchedEffect keyed on Unit runs once per entry into composition. Switching
                // label from false to true gives animateDpAsState its first target change; without
                // it the padding would sit at 0 and finishedListener would never fire. Each
                // finished 500 ms run then flips label, reversing the target, so the padding goes
                // 0 → 12 → 0 for as long as the card stays composed.
                LaunchedEffect(Unit) {
                    label = true
                }

                // The action text's start padding moves between 0 and 12 dp to draw attention to it.
                val animatedPadding by animateDpAsState(
                    targetValue = (if (label) 12 else 0).dp,
                    animationSpec = tween(
                        durationMillis = 500,
                        easing = FastOutSlowInEasing,
                    ),
                    label = "",
                    finishedListener = {
                        label = !label
                    },
                )

                // The header image is shown at a fixed 72 dp square; without headerContent the
                // title becomes the first item in the centred stack.
                designProperties.headerContent?.let {
                    RImageView(
                        imageModel = it,
                        modifier = Modifier
                            .size(72.dp),
                        contentDescription = "",
                        scale = ContentScale.FillBounds,
                    )
                }
                data.title?.let {
                    RText(
                        text = it,
                        color = RColor.ALWAYSBLACK.color,
                        style = MaterialTheme.localTypography.body_b,
                    )
                }

                // Only this text gets the animated padding. Because the column centres its
                // children, adding 12 dp of start padding widens the item by 12 dp, so the text
                // itself shifts right by about 6 dp at the peak.
                data.actionText?.let {
                    RText(
                        text = it,
                        modifier = Modifier.padding(start = animatedPadding),
                        color = RColor.ALWAYSBLACK.color,
                        style = MaterialTheme.localTypography.subhead_r,
                    )
                }

                data.subTitle?.let {
                    RText(
                        text = it,
                        color = RColor.ALERT.color,
                        style = MaterialTheme.localTypography.footnote_r,
                    )
                }
            }
        }
    }
}

/**
 * Wraps the card to its content and shows CardContent, followed by a CardActionNext row when the
 * design enables the action container.
 */
@Composable
fun RCard20(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    // wrapContentSize is appended to the caller's modifier, so a caller that sets a fixed size
    // still gets the content centred within that size.
    RBaseCard(modifier.wrapContentSize(), data, designProperties, provider) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .cardShape()
                .background(color = RColor.INFO.color),
            verticalArrangement = Arrangement.Top,
        ) {
            // The inner column wraps the same children as the outer one and paints Color.Green
            // behind them, on top of the outer INFO background.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color.Green),
                verticalArrangement = Arrangement.Top,
            ) {
                // The content model from cardContentProperties is drawn with 16 dp padding on
                // every side and the 12 dp shape via cardCompositeContainerNew.
                CardContent(
                    modifier = Modifier
                        .wrapContentSize()
                        .cardCompositeContainerNew(
                            Padding(16.dp, 16.dp, 16.dp, 16.dp),
                            MaterialTheme.localShapes.shape_12dp,
                        ),
                    content = designProperties.cardContentProperties.content,
                )
                // The click action carries data.position, so a card built with position = 4
                // reports TripAction.ItemClicked(4) to the provider. The icon is shown only if
                // cardActionProperties.displayActionIcon is set.
                if (designProperties.displayActionContainer()) {
                    CardActionNext(
                        title = data.title,
                        subtitle = data.subTitle,
                        iconText = data.actionText,
                        showIcon = designProperties.cardActionProperties.displayActionIcon,
                        provider = provider,
                        action = TripAction.ItemClicked(data.position),
                    )
                }
            }
        }
    }
}

/**
 * Shows an optional brush background, a left column with the content image and subtitle, and a
 * right-aligned group holding the header image and footer icon; the title is not displayed by this
 * layout.
 */
@Composable
fun RCard19_C(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier, data, designProperties, provider) {
        // The let keeps the modifier unchanged when backgroundBrush is null and adds a brush
        // background only when one is set.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .let { designProperties.backgroundBrush?.let { fill -> it.background(fill) } ?: it },
        ) {
            // The column takes cardContainer's size and then asks for at least 132 dp of height,
            // within the limits that cardContainer's constraints allow.
            Column(
                modifier = Modifier
                    .cardContainer(designProperties.height, designProperties.width)
                    .sizeIn(minHeight = 132.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                Box(
                    modifier = Modifier.cardContainer(designProperties.height, designProperties.width),
                ) {
                    // The text column has no start inset and a 32 dp end inset; the right-hand Box
                    // is aligned on its own and is laid out in the same Box area, not beside the
                    // column.
                    Column(
                        modifier = Modifier.padding(
                            top = 16.dp,
                            end = 32.dp,
                            bottom = 16.dp,
                        ),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This image uses the cardContentProperties.content model at its own
                        // wrapped size, unlike the 52 dp header image on the right.
                        designProperties.cardContentProperties.content?.let {
                            RImageView(
                                imageModel = it,
                                modifier = Modifier.wrapContentSize(),
                                contentDescription = "",
                                scale = ContentScale.FillBounds,
                            )
                        }
                        data.subTitle?.let {
                            RText(
                                text = it,
                                color = RColor.PRIMARYTEXT.color,
                                style = MaterialTheme.localTypography.subhead_r,
                            )
                        }
                    }
                    // The Box is as wide as its widest child. A 52 dp image plus 16 dp end padding
                    // makes it 68 dp, so a default 24 dp icon aligned CenterEnd spans 44 to 68 dp,
                    // and its first 8 dp sit over the image's right edge.
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                    ) {
                        designProperties.headerContent?.let {
                            RImageView(
                                imageModel = it,
                                modifier = Modifier
                                    .padding(
                                        end = 16.dp,
                                    )
                                    .size(52.dp)
                                    .align(Alignment.CenterStart),
                                contentDescription = "",
                                scale = ContentScale.FillBounds,
                            )
                        }
                        // footerIcon is used here as a vector drawable resource id and drawn with
                        // no click handling; the null contentDescription marks it as decorative
                        // for accessibility.
                        data.footerIcon?.let {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = it),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterEnd),
                            )
                        }
                    }
                }
            }
        }
    }
}

package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Displays the details (title and tags) of the card.
 *
 * This composable function is responsible for rendering the details of the card, such as the title and tags. It
 * accepts [CardDataProperties] as a parameter, which contains the properties required to display the details.
 *
 * @param data Properties for the card details.
 */
@Composable
fun CardDetailsComponent(
    data: CardDataProperties,
) {
    // Display tags if present
    data.tagsList?.let { tagList ->
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Tags carry only end padding, so this spacer gives the 16dp start inset that the
            // title and pricing text also use.
            Spacer(modifier = Modifier.width(16.dp))
            // An empty but non-null list still renders the row with its 12dp top padding and
            // spacer.
            tagList.forEach { tag ->
                RTag(
                    modifier = Modifier.padding(end = 8.dp),
                    dataProperties = RTagDataProperties(tag = tag),
                    rTagColors = RTagDefaults.tagColors(backgroundColor = RColor.INFOSURFACE),
                )
            }
        }
    }

    // Display title if present
    data.title?.let { title ->
        RText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
            ),
            text = title,
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.body_b,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Displays the pricing information of the card.
 *
 * This composable function is responsible for rendering the pricing information of the card, such as the action
 * sub-text, action text, and strikethrough text. It accepts [CardDataProperties] as a parameter, which contains the
 * properties required to display the pricing information.
 *
 * @param data Properties for the card pricing.
 */
@Composable
fun CardPricingComponent(
    data: CardDataProperties,
) {
    // Display action sub-text if present
    data.actionSubText?.let { subText ->
        RText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 10.dp,
            ),
            text = subText,
            color = RColor.TERTIARYTEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_r,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // Display action text and strikethrough text if present
    data.actionText?.let { actionText ->
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The 4dp end padding is the gap before the strikethrough text.
            RText(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 4.dp,
                ),
                text = actionText,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The strikethrough only ever shows beside actionText; when actionText is null it is
            // skipped even if set. Its 2dp bottom padding lifts the smaller footnote text above
            // the bottom edge the row aligns to.
            data.strikeThroughText?.let { striketrough ->
                RText(
                    modifier = Modifier.padding(
                        bottom = 2.dp,
                    ),
                    text = striketrough,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }
    }
}

/**
 * Displays the footer text of the card.
 *
 * This composable function is responsible for rendering the footer text of the card. It accepts a [Modifier] to
 * customize the layout, [CardDataProperties] to provide the footer text, and [CardDesignProperties] to define the
 * design and color scheme of the footer.
 *
 * @param modifier Modifier to customize the layout of the footer.
 * @param data Properties containing the footer text.
 * @param designProperties Properties defining the design and color scheme of the footer.
 */
@Composable
fun Footer(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties,) {
    // Display footer text if present
    if (designProperties.footer &&
        !data.footerText.isNullOrEmpty()
    ) {
        // Nothing is drawn unless the footer flag is on and footerText is non-empty. The 8dp
        // padding is chained after the caller's alignment modifier, so it insets the text within
        // the aligned area.
        RText(
            modifier = modifier.padding(all = 8.dp),
            text = data.footerText,
            color = designProperties.cardContentProperties.footerTextColor.getColor(),
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = TextLinePolicy.SINGLE_LINE.value,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Displays the footer text of the card.
 *
 * This composable function is responsible for rendering the footer text of the card. It accepts a [Modifier] to
 * customize the layout, [CardDataProperties] to provide the footer text, and [CardDesignProperties] to define the
 * design and color scheme of the footer.
 *
 * @param modifier Modifier to customize the layout of the footer.
 * @param data Properties containing the footer text.
 * @param designProperties Properties defining the design and color scheme of the footer.
 */
@Composable
fun FooterShortRoute(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties,) {
    // Display footer text if present
    if (designProperties.footer &&
        !data.footerText.isNullOrEmpty()
    ) {
        // Same display rule as Footer, but color and style come from footerDesign; a null
        // textStyle falls back to footnote_m.
        RText(
            modifier = modifier.padding(all = 8.dp),
            text = data.footerText,
            color = designProperties.footerDesign.textColor.getColor(),
            style = designProperties.footerDesign.textStyle ?: MaterialTheme.localTypography.footnote_m,
            maxLines = TextLinePolicy.SINGLE_LINE.value,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Header text shows only when the header flag is on and headerText is non-empty; its color comes
 * from cardContentProperties.
 */
@Composable
fun Header(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties,) {
    // Display header text if present
    if (designProperties.header && !data.headerText.isNullOrEmpty()) {
        RText(
            modifier = modifier.padding(all = 8.dp),
            text = data.headerText,
            color = designProperties.cardContentProperties.headerTextColor.getColor(),
            style = MaterialTheme.localTypography.footnote_b,
            maxLines = TextLinePolicy.SINGLE_LINE.value,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Unlike Header, this row is drawn whenever the header flag is set, even with no icon and empty
 * text, so its 16dp horizontal and 4dp vertical padding still takes up space.
 */
@Composable
fun HeaderShortRoute(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties,) {
    // Display header row (optional icon and header text) if the header is enabled
    if (designProperties.header) {
        Row(
            modifier = modifier.padding(
                horizontal = 16.dp,
                vertical = 4.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            data.icon?.let { icon ->
                RImageView(modifier = Modifier.size(16.dp), imageModel = icon)
                Spacer(modifier = modifier.width(4.dp))
            }
            // Icon and text are independent; either may show alone.
            if (!data.headerText.isNullOrEmpty()) {
                RText(
                    text = data.headerText,
                    color = designProperties.headerDesign.textColor.getColor(),
                    style = designProperties.headerDesign.textStyle ?: MaterialTheme.localTypography.footnote_m,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Base composable function for rendering a card.
 *
 * This composable function serves as the base for rendering a card UI component, providing a container for card
 * details, card header, card footer, and card content. It accepts various properties to customize the card's
 * appearance and behavior, including dimensions, background, shadow, header, footer, border, and click behavior.
 *
 * @param modifier Modifier to customize the card container.
 * @param data Properties containing the card details.
 * @param designProperties Properties defining the design of the card.
 * @param provider The provider of optional actions for the card.
 * @param content Content drawn inside the card.
 */
@Composable
fun RBaseCard(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
    content: @Composable () -> Unit
) {
    // One source is handed to both cardBaseContainer and clickable, so the container sees the same
    // press interactions that drive the ripple; remember keeps it across recompositions.
    val source = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .cardContainer(designProperties.height, designProperties.width),
    ) {
        // Modifiers apply in chain order, so the fill is applied last, after the header, footer,
        // border and shape modifiers. With no backgroundBrush, the fallback is a two-stop gradient
        // of one color: a flat COMPONENT fill expressed as a Brush, so a single background call
        // covers both cases. The card reacts to taps only when a provider is set, and a tap sends
        // ItemClicked carrying data.position.
        Box(
            modifier = Modifier
                .cardBaseContainer(
                    interactionSource = source,
                    brush = designProperties.backgroundBrush,
                    shadowProperties = designProperties.shadowProperties
                )
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                    enabled = provider != null,
                    onClick = {
                        provider?.performedAction(TripAction.ItemClicked(data.position))
                    },
                )
                .header(
                    enable = designProperties.header,
                    color = designProperties.cardContentProperties.headerBackgroundColor,
                )
                .footer(
                    enable = designProperties.footer,
                    color = designProperties.cardContentProperties.footerBackgroundColor,
                )
                .customBackground(isSelected = designProperties.border)
                .cardShape()
                .background(
                    designProperties.backgroundBrush
                        ?: Brush.linearGradient(listOf(RColor.COMPONENT.getColor(), RColor.COMPONENT.getColor())),
                )
        ) {
            // Content
            content()

            // Box draws children in order, so header, tag and footer come after content and sit on
            // top of it.
            Header(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopCenter),
                data,
                designProperties,
            )

            // The tag needs both displayTag and a non-empty cardTag. It is shifted 20dp down from
            // the top start corner and rounded only on its end side, so it sits flush against the
            // start edge.
            if (designProperties.displayTag && !data.cardTag.isNullOrEmpty()) {
                // The offset comes before clip, background and padding, so the whole pill moves
                // together.
                RText(
                    modifier = Modifier
                        .offset(x = 0.dp, y = 20.dp)
                        .wrapContentSize()
                        .clip(
                            RoundedCornerShape(
                                topEnd = 8.dp,
                                bottomEnd = 8.dp,
                            ),
                        )
                        .background(RColor.PRIMARYCONTAINER.getColor())
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp,
                        ),
                    text = data.cardTag,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_m,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }

            Footer(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomCenter),
                data,
                designProperties,
            )
        }
    }
}

/**
 * Same layering as RBaseCard, but clicks go to a plain onClick lambda rather than an
 * ActionProvider, and the header and footer backgrounds take both color and height from
 * headerDesign and footerDesign.
 */
@Composable
fun RShortRouteBaseCard(
    modifier: Modifier = Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val source = remember { MutableInteractionSource() }

    Box(modifier = modifier.cardContainer(designProperties.height, designProperties.width)) {
        // The card is tappable only when onClick is non-null.
        Box(
            modifier = Modifier.cardBaseContainer(
                interactionSource = source,
                brush = designProperties.backgroundBrush,
                shadowProperties = designProperties.shadowProperties,
            )
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                    enabled = onClick != null,
                    onClick = { onClick?.invoke() },
                )
                .header(
                    enable = designProperties.header,
                    color = designProperties.headerDesign.headerColor,
                    height = designProperties.headerDesign.height,
                )
                .footer(
                    enable = designProperties.footer,
                    color = designProperties.footerDesign.footerColor,
                    height = designProperties.footerDesign.height,
                )
                .customBackground(isSelected = designProperties.border)
                .cardShape()
                .background(
                    designProperties.backgroundBrush
                        ?: Brush.linearGradient(listOf(RColor.COMPONENT.getColor(), RColor.COMPONENT.getColor())),
                ),
        ) {
            // Content
            content()

            HeaderShortRoute(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopCenter),
                data = data,
                designProperties = designProperties,
            )

            // Same display rule and placement for the tag as in RBaseCard.
            if (designProperties.displayTag && !data.cardTag.isNullOrEmpty()) {
                RText(
                    modifier = Modifier
                        .offset(x = 0.dp, y = 20.dp)
                        .wrapContentSize()
                        .clip(
                            RoundedCornerShape(
                                topEnd = 8.dp,
                                bottomEnd = 8.dp,
                            ),
                        )
                        .background(RColor.PRIMARYCONTAINER.getColor())
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp,
                        ),
                    text = data.cardTag,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_m,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }

            FooterShortRoute(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomCenter),
                data = data,
                designProperties = designProperties,
            )
        }
    }
}

/*
 * Defines three composable card variants and their previews, all built on RBaseCard with the same
 * caller data, design properties and optional ActionProvider. Each variant sizes a container from
 * designProperties.height and width, fills it with a Box, and draws the configured card content in
 * a 16dp-rounded container on a transparent background. RCard12 and RCard13 differ from RCard11
 * only in what they overlay at the bottom centre of that Box: a button labelled with the title, or
 * a detailed info panel tied to the provider. Previews render each variant with the Card1 default
 * design properties.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Preview of [RCard11] with a title, subtitle and action text.
 */
@Preview()
@Composable
internal fun Card11Preview() {
    // RCard11's own body reads no field of data, so the title, subtitle and actionText here reach
    // only RBaseCard.
    RCard11(
        modifier = Modifier,
        data = CardDataProperties(
            title = "title",
            subTitle = "Subtitle",
            actionText = "use at checkout",
        ),
        designProperties = CardDesignProperties().applyCard1Defaults(),
    )
}

/**
 * Preview of [RCard12] with a title and subtitle.
 */
@Preview()
@Composable
internal fun Card12Preview() {
    // RCard12's body reads only data.title, so the bottom button here is labelled "title".
    RCard12(
        modifier = Modifier,
        data = CardDataProperties(
            title = "title",
            subTitle = "Subtitle",
        ),
        designProperties = CardDesignProperties().applyCard1Defaults(),
    )
}

/**
 * Preview of [RCard13] with a title and subtitle.
 */
@Preview()
@Composable
internal fun Card13Preview() {
    // No actionText is given, so RCard13 passes whatever CardDataProperties defaults actionText to
    // as the info view's actionTitle.
    RCard13(
        modifier = Modifier,
        data = CardDataProperties(
            title = "title",
            subTitle = "Subtitle",
        ),
        designProperties = CardDesignProperties().applyCard1Defaults(),
    )
}

/**
 * Card that shows the configured content in a column filling the card container.
 */
@Composable
fun RCard11(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    // data and provider go to RBaseCard separately from the trailing lambda, which is the card
    // body drawn inside it.
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        // The Column has a single child, so Arrangement.Top only pins that Box to the top of the
        // container sized from designProperties.
        Column(
            modifier = Modifier.cardContainer(
                height = designProperties.height,
                width = designProperties.width
            ),
            verticalArrangement = Arrangement.Top
        ) {
            // fillMaxSize makes the Box take the whole container, so the content and any overlay
            // share the same bounds.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The 16dp shape and transparent background are fixed here rather than read from
                // designProperties, so changing them means editing each variant's call.
                CardContent(
                    modifier = Modifier
                        .cardCompositeContainer(
                            shape = MaterialTheme.localShapes.shape_16dp,
                        )
                        .background(color = RColor.TRANSPARENT.color),
                    content = designProperties.cardContentProperties.content
                )
            }
        }
    }
}

/**
 * Card that shows the configured content with a button action carrying the title at the bottom.
 */
@Composable
fun RCard12(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    // Same structure as RCard11 apart from the button overlaid at the bottom.
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        Column(
            modifier = Modifier.cardContainer(
                height = designProperties.height,
                width = designProperties.width
            ),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Drawn before the overlay Box, so inside this Box the button is drawn on top of
                // the content.
                CardContent(
                    modifier = Modifier
                        .cardCompositeContainer(
                            shape = MaterialTheme.localShapes.shape_16dp,
                        )
                        .background(color = RColor.TRANSPARENT.color),
                    content = designProperties.cardContentProperties.content
                )
                // embedded element
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )

                ) {
                    // A null title becomes an empty label instead of hiding the button. Arguments
                    // are positional: the label first, then the ignoreCapitalisation flag from
                    // cardActionProperties.
                    CardButtonAction(
                        data.title ?: "",
                        designProperties.cardActionProperties.ignoreCapitalisation
                    )
                }
            }
        }
    }
}

/**
 * Card that shows the configured content in a row with a detailed info view at the bottom.
 */
@Composable
fun RCard13(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    // Same RBaseCard wrapping as the other variants; here provider is also given to the info view
    // inside the body.
    RBaseCard(
        modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider
    ) {
        // With a single child, the Row's Start arrangement only places the Box at the start edge,
        // so the layout matches the Column-based variants.
        Row(
            modifier = Modifier.cardContainer(
                height = designProperties.height,
                width = designProperties.width
            ),
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Same content block as RCard11 and RCard12. The overlay below uses 24dp insets
                // where RCard12 uses 16dp.
                CardContent(
                    modifier = Modifier
                        .cardCompositeContainer(
                            shape = MaterialTheme.localShapes.shape_16dp,
                        )
                        .background(color = RColor.TRANSPARENT.color),
                    content = designProperties.cardContentProperties.content
                )
                // embedded element
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                ) {
                    // actionSubText is a fixed string, not taken from data, while
                    // displayActionIcon sets showAction. The ItemClicked action carries
                    // data.position and is passed with the same provider instance given to
                    // RBaseCard.
                    CardDetailedInfoView(
                        title = data.title,
                        subtitle = data.subTitle,
                        actionTitle = data.actionText,
                        actionSubText = "use at checkout",
                        showAction = designProperties.cardActionProperties.displayActionIcon,
                        modifier = Modifier.clip(MaterialTheme.localShapes.shape_16dp),
                        provider = provider,
                        action = TripAction.ItemClicked(position = data.position)
                    )
                }
            }
        }
    }
}

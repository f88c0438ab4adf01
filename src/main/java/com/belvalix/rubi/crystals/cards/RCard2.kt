/*
 * Four card layouts that pair a composite content area with either a clickable action row or a
 * plain info title, differing in which part sits on top. Each one passes its data, design
 * properties and optional provider to RBaseCard and draws inside its slot a column sized by the
 * design height and width with 16dp padding. When the content is on top it gets weight 1f, so it
 * fills whatever height is left after the 16dp spacer and the bottom row. When it sits below, it
 * takes only its own size. Each layout has a preview built from mock composite data with
 * applyCard2Defaults applied.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.MockCompositeResponse
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

// COMPOSITE CONTENT TOP, CARD ACTION BELOW.
@Composable
fun RCard21(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {

    // The caller's modifier goes only to RBaseCard, while the inner column starts from a fresh
    // Modifier, so size and padding inside the card come from designProperties alone.
    RBaseCard(modifier, data = data, designProperties = designProperties, provider = provider) {
        val properties = designProperties
        Column(
            modifier = Modifier.cardContainer(height = properties.height, width = properties.width).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The nested fillMaxSize column gives the weighted content a bounded parent, so
            // weight(1f) can share out the padded height.
            Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
                // Inside apply the receiver is data, so title and subTitle below are read from the
                // card data.
                data.apply {
                    val cardTitle = this.title
                    val cardSubTitle = this.subTitle
                    // Only icon visibility and capitalisation are read from the action properties.
                    val displayActionIcon = properties.cardActionProperties.displayActionIcon
                    // Weight 1f makes this area take the height left after the spacer and the
                    // CardAction row are measured, which keeps the action row pinned at the
                    // bottom.
                    CardContent(
                        Modifier.cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp).weight(1f),
                        content = designProperties.cardContentProperties.content)
                    Spacer(Modifier.height(16.dp))
                    // The click is reported as ItemClicked carrying data.position, so the receiver
                    // can tell which card was tapped. The provider may be null, as it is in the
                    // previews.
                    CardAction(
                        cardTitle,
                        cardSubTitle,
                        data.actionText,
                        properties.cardActionProperties.ignoreCapitalisation,
                        displayActionIcon,
                        action = TripAction.ItemClicked(data.position),
                        provider = provider
                    )
                }
            }
        }
    }
}

/**
 * The preview sets only a title in the card data, so subtitle and action text keep the
 * CardDataProperties defaults.
 */
@Preview
@Composable
fun RCard21Preview() {
    // applyCard2Defaults runs on the design properties after the composite content is set, and its
    // result is what the card receives.
    RCard21(
        Modifier,
        data = CardDataProperties(
            title = "Title goes here"
        ),
        designProperties = CardDesignProperties(cardContentProperties = ContentProperties(
            content = RContent(
                type = RContentType.COMPOSITE,
                source = MockCompositeResponse().mockComposeResponse))).applyCard2Defaults(),
        provider = null)
}

// CARD INFO BOTTOM, CONTENT TOP.
@Composable
fun RCard22(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    RBaseCard(modifier, data, designProperties, provider = provider) {
        // An empty apply returns the same instance, so properties is the same object as
        // designProperties.
        val properties = designProperties.apply {  }
        Column(
            modifier = Modifier.cardContainer(height = properties.height, width = properties.width).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
                data.apply {
                        // This is the same weighted content area as in RCard21, but the bottom row
                        // here is CardInfo, which gets only the title and no click action.
                        CardContent(
                            Modifier.cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp).weight(1f),
                            content = designProperties.cardContentProperties.content
                        )
                    Spacer(Modifier.height(16.dp))
                    CardInfo(title = data.title)
                }
            }
        }
    }
}

@Preview
@Composable
fun RCard22Preview() {
    // Same mock composite source and defaults as the RCard21 preview, so the two previews differ
    // only in the bottom row.
    RCard22(
        Modifier,
        data = CardDataProperties(
            title = "Title goes here"
        ),
        designProperties = CardDesignProperties(cardContentProperties = ContentProperties(
            content = RContent(
                type = RContentType.COMPOSITE,
                source = MockCompositeResponse().mockComposeResponse))).applyCard2Defaults(),
        provider = null)
}

// CARD ACTION TOP, CONTENT BELOW.
@Composable
fun RCard23(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {

    RBaseCard(modifier, data, designProperties, provider = provider) {

        Column(
            modifier = Modifier.cardContainer(height = designProperties.height, width = designProperties.width).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
                data.apply {

                    // Unlike RCard21, no capitalisation flag is passed, so CardAction's own
                    // default applies. The action and provider are wired the same way.
                    CardAction(
                        title = this.title,
                        subtitle = this.subTitle,
                        iconText = this.actionText,
                        showIcon = designProperties.cardActionProperties.displayActionIcon,
                        action = TripAction.ItemClicked(data.position),
                        provider = provider

                    )

                        Spacer(Modifier.height(16.dp))
                            // Without a weight this content is measured at its own size under the
                            // action row, and any leftover height stays empty at the bottom.
                            CardContent(
                                Modifier.cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp),
                                content = designProperties.cardContentProperties.content
                            )
                }
            }

        }
    }
}

@Preview
@Composable
fun RCard23Preview() {
    RCard23(
        Modifier,
        data = CardDataProperties(
            title = "Title goes here"
        ),
        designProperties = CardDesignProperties(cardContentProperties = ContentProperties(
            content = RContent(
                type = RContentType.COMPOSITE,
                source = MockCompositeResponse().mockComposeResponse))).applyCard2Defaults(),
        provider = null)
}

// CARD INFO TOP, CONTENT BELOW.
@Composable
fun RCard24(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {

    RBaseCard(modifier, data, designProperties, provider = provider) {
        Column(
            modifier = Modifier.cardContainer(height = designProperties.height, width = designProperties.width).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
                data.apply {

                    // The info row is placed first and takes only the height it needs, before the
                    // spacer and the unweighted content.
                    CardInfo(title = data.title)
                    Spacer(Modifier.height(16.dp))
                    CardContent(
                        Modifier.cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp),
                        content = designProperties.cardContentProperties.content
                    )
                }
            }

        }
    }
}

@Preview
@Composable
fun RCard24Preview() {
    // The preview uses the same defaults as the other three, so it shows how the info-on-top order
    // changes the layout.
    RCard24(
        Modifier,
        data = CardDataProperties(
            title = "Title goes here"
        ),
        designProperties = CardDesignProperties(cardContentProperties = ContentProperties(
            content = RContent(
                type = RContentType.COMPOSITE,
                source = MockCompositeResponse().mockComposeResponse))).applyCard2Defaults(),
        provider = null)
}

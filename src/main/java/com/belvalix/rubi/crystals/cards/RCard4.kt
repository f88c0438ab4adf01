/*
 * Lays out a card whose upper area shows the configured content, clipped to a bottom arc shape on
 * white, and whose lower area shows the title, subtitle and action text. Content and action share
 * one column, and the content takes whatever height the action row leaves over. The preview
 * renders the card with mock composite content and the card-4 design defaults.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.MockCompositeResponse
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
public fun RCard41(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
) {
    RBaseCard(modifier = modifier,
        data = data,
        designProperties = designProperties,
        provider = provider) {

        Column(modifier = Modifier.cardContainer(355.dp, 296.dp)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the content only the height left after CardAction is measured,
                // so the action row keeps its full size below it.
                CardContent(
                    Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // The shape only cuts the drawn content when clip is true; without it
                            // the content would draw square corners past the arc.
                            clip = true
                            shape = BottomRoundedArcShape()
                        }
                        .background(RColor.FULLWHITE.color)
                        .weight(1f),
                    designProperties.cardContentProperties.content)
                // The click action carries the card's position, so a handler can tell which item
                // was tapped.
                CardAction(data.title, data.subTitle, data.actionText,
                    designProperties.cardActionProperties.ignoreCapitalisation,
                    designProperties.cardActionProperties.displayActionIcon,
                    Modifier.padding(16.dp),
                    provider,
                    TripAction.ItemClicked(data.position)
                )
            }
        }
    }
}

@Composable
@Preview
public fun RCard41Preview() {
    // The provider is null here, so tapping the action does nothing in the preview.
    RCard41(
        modifier = Modifier,
        data = CardDataProperties(title = "Title goes here"),
        designProperties = CardDesignProperties(
            cardContentProperties = ContentProperties(
                content = RContent(RContentType.COMPOSITE, MockCompositeResponse().mockComposeResponse)
            )
        ).applyCard4Defaults(),
        provider = null
    )
}

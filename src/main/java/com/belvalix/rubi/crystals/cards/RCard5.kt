/*
 * Lays out two card variants, each a horizontal row holding a content area and an info column,
 * drawn inside RBaseCard. RCard51 puts the content on the left and the info on the right. RCard52
 * reverses that order, uses a fixed size and adds a background behind the content. Both give
 * CardInfoView the caller's provider and a TripAction.ItemClicked that carries the card's
 * position. Previews build sample data from a mock composite response and pass the design
 * properties through applyCard5Defaults.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.MockCompositeResponse
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Use to show image on left and info on card right.
 */
@Composable
fun RCard51(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    // RBaseCard gets the data, design properties and provider, and this trailing lambda supplies
    // the inner layout.
    RBaseCard(modifier, data, designProperties, provider = provider) {
        // The size comes from designProperties, then 16dp of padding is applied inside it, and run
        // hands the combined modifier to the outer Row as this.
        Modifier.cardContainer(height = designProperties.height,
            width = designProperties.width).padding(16.dp).run {
            Row(
                modifier = this, horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f) gives the content whatever width is left after the info column's
                    // fixed 162dp, which already includes its 16dp start gap.
                    CardContent(
                        Modifier.weight(1f).cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp,), content = designProperties.cardContentProperties.content
                    )
                    // The click action carries data.position so the provider can tell which item
                    // was tapped, and the action shows only when displayActionIcon is set.
                    CardInfoView(
                        data.title,
                        data.subTitle,
                        data.overline,
                        data.tag,
                        data.actionText,
                        data.actionSubText,
                        showAction=designProperties.cardActionProperties.displayActionIcon,
                        modifier = Modifier
                            .width(162.dp)
                            .padding(start = 16.dp),
                        provider = provider,
                        action = TripAction.ItemClicked(position = data.position)
                    )
                }
            }
        }
    }
}

/**
 * Preview with a long title and a mock composite image, showing how the content shrinks beside the
 * info column.
 */
@Composable
@Preview
fun RCard51Preview() {
    RCard51(
        modifier = Modifier, data = CardDataProperties(
            "Title goes here Title goes here",
            "Subtitle",
            "item.offerCode",
            null,
            "Overline"
        ), designProperties = CardDesignProperties(
            cardContentProperties = ContentProperties(
                content = RContent(
                    RContentType.COMPOSITE,
                    MockCompositeResponse().mockComposeResponse
                )
            ),
            cardActionProperties = CardActionProperties(false, false, RDisplayActionType.TEXT_OR_ICON, true)
        ).applyCard5Defaults()
    )
}

/**
 * Use to show info on left and image on right.
 */
@Composable
fun RCard52(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null
) {
    // Unlike RCard51, this card ignores designProperties height and width and sizes itself to a
    // fixed 184dp by 296dp.
    RBaseCard(modifier, data, designProperties, provider = provider) {
        Modifier.cardContainer(height = 184.dp,
            width = 296.dp).padding(16.dp).run {
            Row(
                modifier = this, horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The info column comes first so it sits on the left, and its 16dp end padding
                    // separates it from the image.
                    CardInfoView(
                        data.title,
                        data.subTitle,
                        data.overline,
                        data.tag,
                        data.actionText,
                        data.actionSubText,
                        showAction=designProperties.cardActionProperties.displayActionIcon,
                        modifier = Modifier
                            .width(162.dp)
                            .padding(end = 16.dp),
                        provider = provider,
                        action = TripAction.ItemClicked(position = data.position)
                    )
                    // The image gets the width the info column leaves over: 296dp minus 32dp of
                    // padding is 264dp, and 264dp minus 162dp leaves 102dp. The background colour
                    // fills any part of the clipped shape that the content leaves uncovered.
                    CardContent(
                        Modifier.weight(1f).cardCompositeContainer(shape = MaterialTheme.localShapes.shape_12dp,).background(RColor.INFOCONTAINER.getColor()),
                        content = designProperties.cardContentProperties.content,
                    )
                }
            }
        }
    }
}

/**
 * Preview with only a title, so the other card fields keep their default values.
 */
@Composable
@Preview
fun RCard52Preview() {
    RCard52(
        modifier = Modifier, data = CardDataProperties(
            "Title goes here"
        ), designProperties = CardDesignProperties(
            cardContentProperties = ContentProperties(
                content = RContent(
                    RContentType.COMPOSITE,
                    MockCompositeResponse().mockComposeResponse
                )
            )
        ).applyCard5Defaults()
    )
}

/*
 * Renders four card layouts that share one structure: each passes its inputs to RBaseCard and,
 * inside it, stacks a content area and a text row in a Column sized from the design's height and
 * width. The content area takes weight(1f), so it fills whatever height the fixed-padding text row
 * leaves over. The layouts differ only in whether the text row is an actionable CardAction or a
 * title-only CardInfo, and whether it sits below or above the content. Each layout has a preview
 * that builds composite mock content and runs it through applyCard3Defaults.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.MockCompositeResponse
import com.belvalix.rubi.crystals.tripcards.TripAction

/**
 * Card showing its content above a call-to-action row.
 */
@Composable
fun RCard31(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties, provider: ActionProvider? = null) {
    // The provider is passed both to RBaseCard and to CardAction below, so the card and its action
    // row share the same handler, which may be null.
    RBaseCard(modifier, data, designProperties, provider) {
        // Arrangement.Top has no visible effect once a weighted child is present, because the
        // weighted content absorbs all spare height.
        Column(
            modifier =
                Modifier.cardContainer(
                    height = designProperties.height,
                    width = designProperties.width
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // Weight is resolved after the unweighted action row is measured. For example, with a
            // 300 dp container and a 72 dp row, the content receives 228 dp.
            CardContent(
                modifier = Modifier.weight(1f),
                content = designProperties.cardContentProperties.content
            )
            // The click action carries data.position, so a handler can tell which card was tapped
            // when several are shown.
            CardAction(
                title = data.title,
                subtitle = data.subTitle,
                iconText = data.actionText,
                showIcon = designProperties.cardActionProperties.displayActionIcon,
                modifier = Modifier.padding(16.dp),
                provider = provider,
                action = TripAction.ItemClicked(position = data.position)
            )
        }
    }
}

/**
 * Previews call the composable without a provider, so the null default is used and clicks reach no
 * handler.
 */
@Preview
@Composable
fun RCard31Preview() {
    // applyCard3Defaults is applied to the assembled design properties, so the preview receives
    // whatever sizing and flags that function sets rather than the bare constructor values.
    RCard31(
        Modifier,
        CardDataProperties("Title goes here"),
        (CardDesignProperties(
                cardContentProperties =
                    ContentProperties(
                        content =
                            RContent(
                                type = RContentType.COMPOSITE,
                                source = MockCompositeResponse().mockComposeResponse
                            )
                    )
            )).applyCard3Defaults()
    )
}

/**
 * Same layout as RCard31, but the bottom row shows only the title, with no subtitle, action text,
 * provider or click action.
 */
@Composable
fun RCard32(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties, provider: ActionProvider? = null) {
    RBaseCard(modifier, data, designProperties, provider) {
        Column(
            modifier =
                Modifier.cardContainer(
                    height = designProperties.height,
                    width = designProperties.width
                ),
            verticalArrangement = Arrangement.Top
        ) {
            CardContent(
                modifier = Modifier.weight(1f),
                content = designProperties.cardContentProperties.content
            )
            // CardInfo receives neither the provider nor the position, so this row does not emit a
            // TripAction.
            CardInfo(
                title = data.title,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

@Preview
@Composable
fun RCard32Preview() {
    RCard32(
        Modifier,
        CardDataProperties("Title goes here"),
        (CardDesignProperties(
                cardContentProperties =
                    ContentProperties(
                        content =
                            RContent(
                                type = RContentType.COMPOSITE,
                                source = MockCompositeResponse().mockComposeResponse
                            )
                    )
            )).applyCard3Defaults()
    )
}

/**
 * Mirrors RCard31 with the action row placed first, above the content.
 */
@Composable
fun RCard33(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties, provider: ActionProvider? = null) {
    RBaseCard(modifier, data, designProperties, provider) {
        Column(
            modifier =
                Modifier.cardContainer(
                    height = designProperties.height,
                    width = designProperties.width
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // Because this row is declared first in the Column, it is drawn at the top. The
            // weighted content then takes the remaining height below it.
            CardAction(
                title = data.title,
                subtitle = data.subTitle,
                iconText = data.actionText,
                showIcon = designProperties.cardActionProperties.displayActionIcon,
                modifier = Modifier.padding(16.dp),
                provider = provider,
                action = TripAction.ItemClicked(position = data.position)
            )
            CardContent(
                modifier = Modifier.weight(1f),
                content = designProperties.cardContentProperties.content
            )
        }
    }
}

@Preview
@Composable
fun RCard33Preview() {
    RCard33(
        Modifier,
        CardDataProperties("Title goes here"),
        (CardDesignProperties(
                cardContentProperties =
                    ContentProperties(
                        content =
                            RContent(
                                type = RContentType.COMPOSITE,
                                source = MockCompositeResponse().mockComposeResponse
                            )
                    )
            )).applyCard3Defaults()
    )
}

/**
 * Mirrors RCard32 with the title row placed above the content. Unlike the other three, it passes
 * data by name, which has the same effect here.
 */
@Composable
fun RCard34(modifier: Modifier, data: CardDataProperties, designProperties: CardDesignProperties, provider: ActionProvider? = null) {
    RBaseCard(modifier, data = data, designProperties, provider) {
        Column(
            modifier =
                Modifier.cardContainer(
                    height = designProperties.height,
                    width = designProperties.width
                ),
            verticalArrangement = Arrangement.Top
        ) {
            CardInfo(
                title = data.title,
                modifier = Modifier.padding(16.dp)
            )
            // This weighted content is measured after the CardInfo row above it has taken its
            // padded height.
            CardContent(
                modifier = Modifier.weight(1f),
                content = designProperties.cardContentProperties.content
            )
        }
    }
}

@Preview
@Composable
fun RCard34Preview() {
    // Uses the same mock setup as the other previews, so the only visible difference is the row
    // placement.
    RCard34(
        Modifier,
        CardDataProperties("Title goes here"),
        (CardDesignProperties(
                cardContentProperties =
                    ContentProperties(
                        content =
                            RContent(
                                type = RContentType.COMPOSITE,
                                source = MockCompositeResponse().mockComposeResponse
                            )
                    )
            )).applyCard3Defaults()
    )
}

/*
 * Renders a Compose card for a short route. ShortRouteCard wraps RShortRouteBaseCard: baseCardData
 * feeds the base card, and cardData feeds the body built by CardContent. That body stacks a deal
 * badge, a row with the boarding name and the price, an optional subtitle and an optional titled
 * group of tag chips. ShortRouteCardDesign carries the base-card design, the subtitle colour and
 * the tag colour down to these pieces. Clicks go back to the caller as STCardClicked carrying the
 * card's id.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.common.CheaperThanCounterSRPComponent
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.tags.RFloatingTags
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RShortRouteBaseCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.cards.HeaderDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Preview
@Composable
fun CardPreview() {
    // Duplicate tag strings are passed through unchanged, since nothing here removes repeats.
    val shuttleList = listOf(
        FloatingTagProperties(tag = "Skyline- 6",),
        FloatingTagProperties(tag = "Metro express- 2",),
        FloatingTagProperties(tag = "Harbor coach- 3",),
        FloatingTagProperties(tag = "Skyline- 6",),
        FloatingTagProperties(tag = "Harbor coach- 3",),
        FloatingTagProperties(tag = "Metro express- 2",)
    )

    val shuttleCardProperties = STDataProperties(
        tags = shuttleList,
        boardingName = "Kebon",
        price = "Rp 495.000",
        subtitle = "12 shuttles available",
        tagTitle = "Shuttle operators",
        containsVariantPriceText = "From"
    )

    val baseCardProperties = CardDataProperties(
        headerText = "1.3 Km from Pulo Gebang",
        icon = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_location_on),
    )

    val shuttleCardData = STCardDataProperties(
        cardId = 4,
        cardData = shuttleCardProperties,
        baseCardData = baseCardProperties
    )

    // The preview turns the header on and styles its text, so the base card's header row shows
    // with the distance text and location icon.
    ShortRouteCard(dataProperties = shuttleCardData,
        design = ShortRouteCardDesign(baseCardDesign = CardDesignProperties(
            header = true,
            headerDesign = HeaderDesign(
                textColor = RColor.ALERTCONTAINER,
                textStyle = MaterialTheme.localTypography.footnote_b
            )
        )))
}

/**
 * When onAction is null, a click does nothing. Otherwise each click reports dataProperties.cardId,
 * for example 4 in the preview.
 */
@Composable
fun ShortRouteCard(
    modifier: Modifier = Modifier,
    dataProperties: STCardDataProperties,
    onAction: ((STCardActions) -> Unit)? = null,
    design: ShortRouteCardDesign = ShortRouteCardDesign()
) {
    // copy() keeps the caller's header settings but always replaces height, width and shadow. Any
    // values the caller sets for those three fields in baseCardDesign have no effect.
    RShortRouteBaseCard(
        modifier = modifier.testTag(tag = "Short Route Card click"),
        data = dataProperties.baseCardData,
        designProperties = design.baseCardDesign.copy(
            height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
            shadowProperties = MaterialTheme.localShadow.level_2
        ),
        onClick = {
           onAction?.invoke(STCardActions.STCardClicked(dataProperties.cardId))
        }
    ) {
        CardContent(properties = dataProperties.cardData, design = design)
    }
}


@Composable
private fun CardContent(
    properties: STDataProperties,
    design: ShortRouteCardDesign = ShortRouteCardDesign()
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Pinned to the end edge of the column. It is composed on every call, whatever
        // redDealProperties holds.
        CheaperThanCounterSRPComponent(modifier = Modifier.align(Alignment.End),
            redDealProperties = properties.redDealProperties)
        BoardingPriceView(boardingName = properties.boardingName,
            price = properties.price, caption = properties.containsVariantPriceText)
        // A null or empty subtitle skips the text entirely. The !! below depends on this check
        // having passed.
        if(!properties.subtitle.isNullOrEmpty()) {
            RText(text = properties.subtitle!!,
                color = design.subTitleRColor.color,
                style = MaterialTheme.localTypography.footnote_b)
        }
        // This 12dp gap is added even when no tags follow, so the card keeps some space at the
        // bottom.
        Spacer(modifier = Modifier.height(12.dp))
        // Comparing with true treats null tags the same as an empty list, and neither one shows
        // the tag section.
        if(properties.tags?.isNotEmpty() == true) {
            ShortRouteTags(title = properties.tagTitle,
                tags = properties.tags!!, design = design)
        }
    }
}

@Composable
private fun ShortRouteTags(title: String? = null, tags: List<FloatingTagProperties>,
                   design: ShortRouteCardDesign) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A null title drops only the heading line, and the chips still render.
        title?.let {
            RText(text = title,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r)
        }
        // Each chip gets 6dp of padding on every side and takes its colour from the card design.
        RFloatingTags(list = tags,
            design = FloatingTagDesign(
                tagColor = design.tagColor,
                horizontalPadding = 6.dp,
                verticalPadding = 6.dp
            ))
    }
}

@Composable
fun BoardingPriceView(boardingName: String, price: String, caption: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the name whatever width is left after the spacer and price. Because of
        // this, a long name is held to one line rather than pushing the price off the row.
        RText(
            text = boardingName,
            style = MaterialTheme.localTypography.body_b,
            modifier = Modifier.weight(1f),
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(16.dp))
        PriceView(text = price, caption = caption)
    }
}

/**
 * Places an optional caption to the left of the price, both aligned to the end and centred
 * vertically. In the preview this reads "From" then "Rp 495.000".
 */
@Composable
private fun PriceView(modifier: Modifier = Modifier, text: String, caption: String?) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            caption?.let {
                RText(text = caption, style = MaterialTheme.localTypography.caption_r,
                    color = RColor.SECONDARYTEXT.color)
            }
            // The 4dp gap is added even when the caption is null, so the price is always shifted
            // by that amount.
            Spacer(modifier = Modifier.width(4.dp))
            RText(text = text, style = MaterialTheme.localTypography.body_b)
        }

    }
}

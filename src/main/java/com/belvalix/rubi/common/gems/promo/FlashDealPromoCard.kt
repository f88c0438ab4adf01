/*
 * Renders a flash-deal promo card by handing RBaseCard a copy of the caller's design properties
 * adjusted by applyCardFlashDealCardDefaults. Inside the card, a column stacks a fixed-size
 * rounded box holding overline, title and subtitle above an optional footer line. The extension
 * function fills in default width and height, turns off the tag, and fixes the footer colours.
 */
package com.belvalix.rubi.common.gems.promo

import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.DetailsComponent
import com.belvalix.rubi.crystals.cards.RBaseCard
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

/**
 * Serves both as the card width when the caller passes -1.dp and as the fixed width of the details
 * box.
 */
val FLASH_DEAL_CARD_DEFAULT_WIDTH = 144.dp

/**
 * Used as the card height only when the caller's height equals -1.dp.
 */
val FLASH_DEAL_CARD_DEFAULT_HEIGHT = (-100).dp

@Composable
fun FlashDealPromoCard(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    onclick: ActionProvider? = null,
) {
    // RBaseCard gets the adjusted copy, while the footer below still reads the caller's
    // designProperties as passed in.
    RBaseCard(modifier, data, designProperties.applyCardFlashDealCardDefaults(), onclick) {
        Column(
            modifier = Modifier.background(RColor.PRIMARY.getColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The box is always 144 x 120 dp, whatever width the card itself ends up with.
            Box(
                modifier =
                    Modifier
                        .size(FLASH_DEAL_CARD_DEFAULT_WIDTH, 120.dp)
                        .background(RColor.COMPONENT.getColor(), MaterialTheme.localShapes.shape_16dp),
                contentAlignment = Alignment.TopStart,
            ) {
                DetailsComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxSize(),
                    overline = data.overline,
                    title = data.title,
                    subTitle = data.subTitle,
                )
            }
            // A null footerText is shown as an empty string. Text that is too long is cut to one
            // centred line with an ellipsis. The colour comes from the caller's properties, not
            // from the copy.
            if (designProperties.footer) {
                RText(
                    text = data.footerText ?: "",
                    modifier = Modifier.padding(4.dp).fillMaxWidth(),
                    color = designProperties.cardContentProperties.footerTextColor.getColor(),
                    style = MaterialTheme.localTypography.footnote_b,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * For example, width -1.dp becomes 144.dp, while 200.dp is kept. displayTag and both footer
 * colours are always overwritten, whatever the caller set.
 */
fun CardDesignProperties.applyCardFlashDealCardDefaults(): CardDesignProperties =
    copy(
        height = if (height == (-1).dp) FLASH_DEAL_CARD_DEFAULT_HEIGHT else height,
        width = if (width == (-1).dp) FLASH_DEAL_CARD_DEFAULT_WIDTH else width,
        displayTag = false,
        cardContentProperties = cardContentProperties.copy(
            footerTextColor = RColor.PRIMARY,
            footerBackgroundColor = RColor.INVERSETEXT,
        ),
    )

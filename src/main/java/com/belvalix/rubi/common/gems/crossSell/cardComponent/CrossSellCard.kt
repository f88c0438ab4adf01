/*
 * Draws a full-width cross-sell card: an optional background image layered behind a column that
 * holds a title block, a carousel and a button. Content comes from CrossSellDataProperties and
 * appearance from CrossSellDesignProperties. Every interaction, from a carousel item or from the
 * button, reaches the caller through one onClick callback that takes a CrossSellCardActions value.
 * A preview function builds sample data with four carousel items so the card can be rendered in
 * the IDE.
 */
package com.belvalix.rubi.common.gems.crossSell.cardComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.crossSell.CrossSellCardActions
import com.belvalix.rubi.common.gems.crossSell.carouselComponent.CrossSellCarousel
import com.belvalix.rubi.common.gems.crossSell.carouselComponent.CrossSellCarouselItemData
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Keeps no remembered state of its own, so everything it shows is read from the two property
 * objects on each recomposition. The caller's modifier applies only to the outer Box, with
 * fillMaxWidth appended after it.
 */
@Composable
fun CrossSellCard(
    modifier: Modifier = Modifier,
    dataProperties: CrossSellDataProperties,
    designProperties: CrossSellDesignProperties,
    onClick: (CrossSellCardActions) -> Unit
) {
    // Box stacks its children in declaration order, so the background drawn first sits beneath the
    // column.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {

        // A null background draws nothing behind the content. matchParentSize sizes the image to
        // the Box without taking part in measuring it, so the column sets the card's height and
        // the image fits that area by its own scale type.
        designProperties.background?.let {
            RImageView(
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.Center),
                imageModel = it,
                scale = it.scaleType
            )
        }
        // Top arrangement stacks the title, carousel and button from the top, with no spacing
        // beyond their own paddings.
        val arrangement = Arrangement.Top
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.TopStart),
            verticalArrangement = arrangement
        ) {
            // The whole title block, subtitle included, is skipped when title is null, so a
            // subtitle given without a title is never shown.
            if (dataProperties.title != null) {
                RTitle(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    properties = TitleContentProperties(
                        titleStyle = RTextDesignProperties(
                            textMaxLine = TextLinePolicy.MULTILINE,
                            textColor = RColor.ALWAYSWHITE,
                            textType = RLocalTypography.title2_b
                        ),
                        subTitleStyle = RTextDesignProperties(
                            textColor = RColor.ALWAYSWHITE,
                            textType = RLocalTypography.subhead_r
                        )
                    ),
                    dataProperties = RTitleDataProperties(
                        title = dataProperties.title,
                        subTitle = dataProperties.subTitle
                    )
                )
            }
            // The carousel receives the card's callback unchanged, so its actions reach the caller
            // through the same channel as the button's.
            CrossSellCarousel(
                data = dataProperties.carouselItems,
                onClick = onClick,
                isAutoScrollEnabled = designProperties.isAutoScrollEnabled
            )
            // Always enabled, and a tap reports BtnClickAction rather than any carousel item.
            RTonalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                buttonText = dataProperties.buttonText,
                enabled = true,
                onClick = { onClick(CrossSellCardActions.BtnClickAction) }
            )
        }
    }
}

@Preview
@Composable
private fun CrossSellCardPreview() {
    // Sample content with four identical carousel items that share one drawable and offer text.
    val dataProperties = CrossSellDataProperties(
        title = "Hey, your Kuala Lumpur adventure awaits!",
        subTitle = "Jaw-dropping deals on experiences & more",
        carouselItems = listOf(
            CrossSellCarouselItemData(
                image = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.sleeper_available,
                    scaleType = ContentScale.Fit
                ),
                offerText = "20% off"
            ),
            CrossSellCarouselItemData(
                image = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.sleeper_available,
                    scaleType = ContentScale.Fit
                ),
                offerText = "20% off"
            ),
            CrossSellCarouselItemData(
                image = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.sleeper_available,
                    scaleType = ContentScale.Fit
                ),
                offerText = "20% off"
            ),
            CrossSellCarouselItemData(
                image = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.sleeper_available,
                    scaleType = ContentScale.Fit
                ),
                offerText = "20% off"
            )
        ),
        buttonText = "Discover all"
    )


    // Design properties use their constructor defaults, and clicks are ignored.
    CrossSellCard(
        dataProperties = dataProperties,
        designProperties = CrossSellDesignProperties(),
        onClick = {}
    )
}

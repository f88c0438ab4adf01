/*
 * Draws a promotional home section as stacked layers: a colored box, an optional overlay image, a
 * background image, and the details content on top. The details are a column holding a title
 * block, a row of equally weighted cards, and a full-width button. Taps on the cards and on the
 * button go through one nullable onClick callback as PromoSectionActions values, so passing null
 * leaves taps doing nothing. A card reports its cardType, while the button reports the confirm
 * action. The caller's modifier is applied only to the outer box.
 */
package com.belvalix.rubi.common.gems.promo.promoHomeSection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun PromoSectionComponent(
    modifier: Modifier = Modifier,
    promoSectionDataProperties: PromoSectionDataProperties,
    promoSectionDesignProperties: PromoSectionDesignProperties,
    onClick: ((PromoSectionActions) -> Unit)? = null,
) {
    // Box children draw in order, so the overlay sits under the background image, and both sit
    // under the details. The images use matchParentSize, which does not count toward the box's
    // measured size, so the details column alone sets how big the section is.
    Box(
        modifier = modifier.background(color = promoSectionDesignProperties.backgroundColor.getColor())
    ) {
        // When backgroundOverlay is null, no overlay layer is added at all.
        promoSectionDataProperties.backgroundOverlay?.let {overlay ->
            RImageView(
                imageModel = overlay,
                modifier = Modifier.matchParentSize(),
                scale = ContentScale.FillBounds,
                iterations = Int.MAX_VALUE,
            )
        }

        // FillWidth keeps the image's aspect ratio while matching the box width, so the image can
        // leave part of the box's height uncovered or run past it.
        RImageView(
            imageModel = promoSectionDataProperties.backgroundImage,
            modifier = Modifier.matchParentSize(),
            scale = ContentScale.FillWidth,
        )

        // The 16dp padding insets only the details; the background layers still fill the whole
        // box.
        PromoSectionDetailsComponent(
            modifier = Modifier.padding(16.dp),
            promoSectionDataProperties = promoSectionDataProperties,
            onClick = onClick,
        )
    }
}

@Composable
fun PromoSectionDetailsComponent(
    modifier: Modifier = Modifier,
    promoSectionDataProperties: PromoSectionDataProperties,
    onClick: ((PromoSectionActions) -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // This vertical padding adds to the outer 16dp, so the icon starts 32dp below the top of
        // the section.
        PromoTitle(
            modifier = Modifier.padding(vertical = 16.dp),
            icon = promoSectionDataProperties.icon,
            title = promoSectionDataProperties.title,
            subtitle = promoSectionDataProperties.subTitle
        )

        PromoCardRow(
            modifier = Modifier.fillMaxWidth(),
            cardItems = promoSectionDataProperties.cardItems,
            onClick = onClick,
        )

        Spacer(modifier = Modifier.height(20.dp))

        RButton(
            modifier = Modifier.fillMaxWidth(),
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            buttonText = promoSectionDataProperties.buttonText
        ) {
            // If onClick is null, a button press does nothing.
            onClick?.invoke(PromoSectionActions.PromoConfirmButtonClickAction)
        }

        // This spacer plus the outer 16dp padding leaves 20dp below the button.
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun PromoTitle(
    modifier: Modifier = Modifier,
    icon: RContent,
    title: String,
    subtitle: String? = null
) {
    Column(modifier = modifier) {
        // The icon's height is fixed at 35dp, and its width follows the image's aspect ratio.
        RImageView(
            imageModel = icon,
            modifier = Modifier.height(35.dp),
            scale = ContentScale.FillHeight
        )

        Spacer(modifier = Modifier.height(4.dp))

        RText(
            text = title,
            style = MaterialTheme.localTypography.title2_b,
            color = RColor.INVERSETEXT.getColor()
        )

        // With a null subtitle the line is skipped entirely, and no empty space is reserved for
        // it.
        subtitle?.let {subTitle ->
            RText(
                text = subTitle,
                style = MaterialTheme.localTypography.subhead_m,
                color = RColor.INVERSETEXT.getColor()
            )
        }
    }
}

@Composable
fun PromoCardRow(
    modifier: Modifier = Modifier,
    cardItems: List<PromoSectionCardData>,
    onClick: ((PromoSectionActions) -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weights are relative, so any number of cards splits the row equally after the 12dp gaps.
        // For example, two cards in a 328dp row get (328 - 12) / 2 = 158dp each.
        cardItems.forEach {data ->
            PromoSectionCard(
                modifier = Modifier.weight(0.5f),
                promoSectionCardData = data,
                onClick = onClick
            )
        }
    }
}

@Composable
fun PromoSectionCard(
    modifier: Modifier = Modifier,
    promoSectionCardData: PromoSectionCardData,
    onClick: ((PromoSectionActions) -> Unit)? = null,
) {
    // Modifier order matters here. The shadow comes before the clip, so it is not cut off by the
    // shape. The clickable and the background come after the clip, so the touch feedback and the
    // fill stay inside the rounded shape.
    Box(
        modifier = modifier
            .height(144.dp)
            .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .clickable(
                onClick = {
                    onClick?.invoke(PromoSectionActions.PromoCardClickAction(promoSectionCardData.cardType))
                }
            )
            .background(RColor.COMPONENT.getColor())
    ) {
        // The image is drawn first and anchored bottom-end at 92dp tall, so the text column is
        // drawn over it.
        RImageView(
            imageModel = promoSectionCardData.image,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(height = 92.dp),
            scale = ContentScale.FillHeight
        )

        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
        ) {
            RText(
                text = promoSectionCardData.overLine,
                style = MaterialTheme.localTypography.footnote_m,
                color = RColor.SECONDARYTEXT.getColor()
            )

            RText(
                text = promoSectionCardData.title,
                style = MaterialTheme.localTypography.title2_b,
            )

            RText(
                text = promoSectionCardData.subTitle,
                style = MaterialTheme.localTypography.subhead_m,
            )
        }
    }
}

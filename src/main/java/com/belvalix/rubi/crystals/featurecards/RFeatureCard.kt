/*
 * Draws a fixed-size, clickable feature card: a header row with a logo and an optional ad tag,
 * then a bold title of up to two lines and an optional caption of up to three. RFeatureCard takes
 * its content from a data-properties object. Its background and text colors come from a colors
 * object, which resolves each color against the design properties' isLightPattern flag. HeaderItem
 * draws the header row and is public, so it can also be used on its own. A private preview builds
 * the card with a gradient brush passed into the default colors factory.
 */
package com.belvalix.rubi.crystals.featurecards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.LoadImageWithURL
import com.belvalix.rubi.crystals.tags.RAdsTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * These set the logo's size; the 2 dp padding applied after the size in HeaderItem leaves the
 * image 47 by 16 dp to draw in.
 */
private val imageHeight = 20.dp
private val imageWidth = 51.dp

@Composable
fun RFeatureCard(
    dataProperties: RFeatureCardDataProperties,
    designProperties: RFeatureCardDesignProperties = RFeatureCardDesignProperties(),
    colors: RFeatureCardColors = RFeatureCardDefaults.featureCardColors()
) {
    // The same interaction source feeds both the ripple in clickable and cardBaseContainer, so
    // both react to the same presses, and remember keeps that source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The card is fixed at 144 by 132 dp, so long text is held in by the maxLines limits below
    // rather than growing the card. The background comes before the padding, so its color fills
    // the whole card, padding included.
    Column(
        modifier = Modifier
            .size(width = 144.dp, height = 132.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {}
            )
            .cardBaseContainer(interactionSource)
            .background(colors.backgroundColor(designProperties.isLightPattern).value)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(logoUrl = dataProperties.imageUrls, isAd = dataProperties.isAd)
        // Title and subtitle share one text color
        val textColor = colors.textColor(designProperties.isLightPattern).value
        RText(
            text = dataProperties.title,
            color = textColor,
            style = MaterialTheme.localTypography.subhead_b,
            maxLines = 2
        )
        // With a null subtitle, the column holds only the header and the title, spaced 8 dp apart.
        if (dataProperties.subTitle != null) {
            RText(
                text = dataProperties.subTitle,
                color = textColor,
                style = MaterialTheme.localTypography.caption_r,
                maxLines = 3
            )
        }
    }
}

@Composable
fun HeaderItem(
    logoUrl: String?,
    isAd: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a logo URL the row stays empty, so the ad tag is never shown, even when isAd is
        // true.
        if (logoUrl != null) {
            Box(
                modifier = Modifier
                    .clip(shape = MaterialTheme.localShapes.shape_4dp)
                    .background(RColor.ALWAYSWHITE.color)
            ) {
                LoadImageWithURL(
                    modifier = Modifier
                        .size(width = imageWidth, height = imageHeight)
                        .padding(2.dp),
                    url = logoUrl,
                    contentDescription = ""
                )
            }
            // SpaceBetween pushes the ad tag to the far end of the row, opposite the logo.
            if(isAd) RAdsTag()
        }

    }
}

@Preview
@Composable
private fun RFeatureCardPreview() {
    val backgroundGradient = Brush.linearGradient(
        colors = listOf(
            Color(0xFFF264899),
            Color(0xFF7D4686)
        )
    )
    // Only the brush is passed in; every other argument of the factory keeps its default.
    val backgroundColors = RFeatureCardDefaults.featureCardColors(
        brush = backgroundGradient
    )
    RFeatureCard(
        dataProperties = RFeatureCardDataProperties(
            imageUrls = "https://images.example/srp/HIGHRATED.svg",
            isAd = true,
            title = "Maple Coach Lines",
            subTitle = "Safe, Secure & Comfortable Journey"
        ),
        designProperties = RFeatureCardDesignProperties(
            isLightPattern = true,
        ),
        colors = backgroundColors
    )
}

/*
 * Draws a full-width, rounded, coloured offer strip with an optional leading icon and a one-line
 * title, in three variants that differ only in how the title is supplied: as an annotated string,
 * as an HTML string, or as plain text. Each variant reads the title and icon from
 * OfferStripDataProperties and the colour, arrangement and strip type from
 * OfferStripDesignProperties, then builds the same Row layout. When the variant's title field is
 * null, nothing is emitted.
 */
package com.belvalix.rubi.crystals.offerstrips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Renders the annotated-title variant; the title's toString result is used as the icon's content
 * description, so screen readers get the title text without its styling.
 */
@Composable
fun RAnnotatedOfferStrips(
    dataProperties: OfferStripDataProperties,
    properties: OfferStripDesignProperties = OfferStripDesignProperties()
) {
    // A null annotated title skips the whole Row, so callers never get an empty coloured strip
    // with only an icon.
    if (dataProperties.offerTitleAnnotated != null) {
        // With isSpaceBetween true, the icon and title are pushed to opposite ends of the strip;
        // otherwise both are packed against the start.
        val horizontalArrangement =
            if (properties.isSpaceBetween) Arrangement.SpaceBetween else Arrangement.Start
        // Clip comes before background so the colour fills only the 12dp rounded shape, and
        // padding comes last so it sits inside the coloured area; STANDARD strips get 4dp vertical
        // padding and every other type gets 6dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.localShapes.shape_12dp)
                .background(color = properties.backgroundColor.getColor())
                .pushUpByOneDp()
                .padding(
                    horizontal = 8.dp,
                    vertical = if (properties.offerStripType == OfferStripType.STANDARD) 4.dp else 6.dp
                ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp spacer lives inside the let block, so a strip without an icon starts its
            // title directly at the 8dp edge padding.
            dataProperties.icon?.let {
                RImageView(
                    imageModel = it,
                    contentDescription = dataProperties.offerTitleAnnotated.toString()
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            RText(
                text = dataProperties.offerTitleAnnotated,
                style = MaterialTheme.localTypography.footnote_m
            )
        }
    }
}

/**
 * The HTML variant passes offerTitle to RHtmlText as markup, while the same raw string, markup
 * included, becomes the icon's content description.
 */
@Composable
fun RHtmlOfferStrips(
    dataProperties: OfferStripDataProperties,
    properties: OfferStripDesignProperties = OfferStripDesignProperties()
) {
    // Only offerTitle is checked; offerTitleAnnotated is ignored by this variant.
    if (dataProperties.offerTitle != null) {
        val horizontalArrangement =
            if (properties.isSpaceBetween) Arrangement.SpaceBetween else Arrangement.Start
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.localShapes.shape_12dp)
                .background(color = properties.backgroundColor.getColor())
                .pushUpByOneDp()
                .padding(
                    horizontal = 8.dp,
                    vertical = if (properties.offerStripType == OfferStripType.STANDARD) 4.dp else 6.dp
                ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            dataProperties.icon?.let {
                RImageView(
                    imageModel = it,
                    contentDescription = dataProperties.offerTitle
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            RHtmlText(
                htmlText = dataProperties.offerTitle,
                style = MaterialTheme.localTypography.footnote_m
            )
        }
    }
}

/**
 * The plain-text variant is the only one that takes a Modifier, and the Row always starts from a
 * fresh Modifier.
 */
@Composable
fun ROfferStrips(
    modifier: Modifier = Modifier,
    dataProperties: OfferStripDataProperties,
    properties: OfferStripDesignProperties = OfferStripDesignProperties()
) {
    // A null offerTitle renders nothing, matching the HTML variant's check on the same field.
    if (dataProperties.offerTitle != null) {
        val horizontalArrangement =
            if (properties.isSpaceBetween) Arrangement.SpaceBetween else Arrangement.Start
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.localShapes.shape_12dp)
                .background(color = properties.backgroundColor.getColor())
                .pushUpByOneDp()
                .padding(
                    horizontal = 8.dp,
                    vertical = if (properties.offerStripType == OfferStripType.STANDARD) 4.dp else 6.dp
                ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            dataProperties.icon?.let {
                // The caller's modifier is applied to the icon, not to the strip itself
                RImageView(
                    imageModel = it,
                    modifier = modifier,
                    contentDescription = dataProperties.offerTitle
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            RText(
                text = dataProperties.offerTitle,
                style = MaterialTheme.localTypography.footnote_m
            )
        }
    }
}

/**
 * Preview using a local drawable icon and default design properties, so it shows the STANDARD
 * padding path only if that is the default type.
 */
@Preview
@Composable
private fun OfferStripPreview() {
    ROfferStrips(
        dataProperties = OfferStripDataProperties(
            icon = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_ic_red_deal
            ),
            offerTitle = "Get Min. 10% off on Return Trip"
        )
    )
}

/*
 * Draws an offer label as a full-width coloured row, with an optional icon on the left and then a
 * column holding optional secondary text above an optional title. Content comes from
 * OfferLabelDataProperties and colours from OfferLabelDesignProperties, so callers supply data and
 * may override the design. Any piece whose value is null is skipped, and a preview composes one
 * sample label.
 */
package com.belvalix.rubi.crystals.offerlabels

import androidx.compose.foundation.background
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun ROfferLabel(
    dataProperties: OfferLabelDataProperties,
    properties: OfferLabelDesignProperties = OfferLabelDesignProperties()
) {
    val design = properties
    // The background is applied before the padding, so the colour fills the 16dp by 8dp padded
    // area as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(design.backgroundColor.color)
            .pushUpByOneDp()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val icon = dataProperties.icon
        // The icon and the 8dp spacer after it appear only when an icon is set, so without one the
        // text starts right at the left padding.
        icon?.let {
            RImageView(
                it,
                Modifier
                    .padding(vertical = 2.dp)
                    .height(24.dp),
                dataProperties.offerTitle ?: "",
                ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Secondary text is emitted before the title, so it sits above the title in the
            // column.
            val secondaryText = dataProperties.secondaryText
            secondaryText?.let {
                RText(
                    text = it,
                    color = design.secondaryTextColor.color,
                    style = MaterialTheme.localTypography.footnote_r
                )
            }
            val offerTitle = dataProperties.offerTitle
            // If the icon, secondary text and title are all null, the row is only a padded strip
            // of background colour.
            offerTitle?.let {
                RText(
                    text = it,
                    color = design.titleTextColor.color,
                    style = MaterialTheme.localTypography.subhead_b
                )
            }
        }
    }
}

@Preview
@Composable
fun OfferLabelPreview() {
    // The preview fills every data field and passes a SUCCESS background, which is the same as the
    // default.
    val content = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_ic_best_price)
    val dataProperties = OfferLabelDataProperties(
        offerTitle = "You are saving ₹200 on this ticket",
        icon = content, secondaryText = "Somethings"
    )
    val properties = OfferLabelDesignProperties(backgroundColor = RColor.SUCCESS)
    ROfferLabel(dataProperties, properties)
}

/*
 * Shows an offer strip only when a title is present, with the title taking the free width and an
 * optional fixed-size image at the end. The background is the theme background with a gradient on
 * top that fades the design color to fully transparent. The horizontal padding depends on the
 * strip type.
 */
package com.belvalix.rubi.crystals.offerstrips

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun ROfferStripsV2(
    dataProperties: OfferStripDataProperties,
    properties: OfferStripDesignProperties = OfferStripDesignProperties()
) {

    // A null offerTitle draws nothing at all, even if an icon is set.
    dataProperties.offerTitle?.let {
        // The theme background is drawn before the gradient, so the gradient's transparent end
        // shows the theme color. Padding is 4dp on each side for STANDARD and 6dp for any other
        // type, with 8dp on top and none at the bottom.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            properties.backgroundColor.getColor(),
                            properties.backgroundColor.getColor().copy(alpha = 0f)
                        )
                    )
                )
                .pushUpByOneDp()
                .padding(
                    start = if(properties.offerStripType == OfferStripType.STANDARD) 4.dp else 6.dp,
                    top = 8.dp,
                    end = if(properties.offerStripType == OfferStripType.STANDARD) 4.dp else 6.dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) measures the title after the unweighted 74dp icon, so a long title gets
            // only the remaining width and the icon keeps its size.
            RText(
                modifier = Modifier.weight(1f) ,
                text = it,
                style = MaterialTheme.getLocalTypography().footnote_m
            )

            // Naming the lambda parameter icon keeps `it` bound to the title, which is reused as
            // the image's content description.
            dataProperties.icon?.let { icon ->
                RImageView(
                    imageModel = icon,
                    modifier = Modifier
                        .height(28.dp)
                        .width(74.dp),
                    contentDescription = it
                )
            }
        }
    }
}

@Preview
@Composable
private fun OfferStripPreview() {
    // Sample with a local drawable and SUCCESSCONTAINER, leaving the other design values at their
    // defaults.
    ROfferStripsV2(
        OfferStripDataProperties(
            offerTitle = "Últimos 5 asientos al precio más",
            icon = RContent(
                source = R.drawable.rubi_ic_best_price,
                type = RContentType.LOCAL_ID
            )
        ),
        properties = OfferStripDesignProperties(
            backgroundColor = RColor.SUCCESSCONTAINER
        )
    )

}

/*
 * Draws a one-line offer label on a stretched background image, 8dp below what sits above it. The
 * row fixes the height and paints the image, and the inner box paints a primary-colour strip
 * behind the text.
 */
package com.belvalix.rubi.crystals.offerstrips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun OfferBanner(
    offerText: String
) {
    // The top padding sits outside the painted row, so the 8dp gap shows none of the image.
    Box(modifier = Modifier.padding(top = 8.dp).wrapContentSize()) {
        // With no width modifier, the row takes its width from the inner box, and FillBounds
        // stretches the image to that width by 24dp.
        Row(
            modifier = Modifier
                .height(24.dp)
                .paint(
                    painter = painterResource(id = R.drawable.bg_offer_tupple),
                    contentScale = ContentScale.FillBounds
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before background, so the first 8dp on the left stays unpainted and
            // the row's image shows through there.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .padding(start = 8.dp)
                    .background(RColor.PRIMARY.color),
                contentAlignment = Alignment.Center
            ) {
                // Text wider than the space it gets is cut to one line with an ellipsis, so the
                // 24dp height is kept.
                RText(
                    text = offerText,
                    color = RColor.INVERSETEXT.color,
                    style = MaterialTheme.localTypography.subhead_b,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

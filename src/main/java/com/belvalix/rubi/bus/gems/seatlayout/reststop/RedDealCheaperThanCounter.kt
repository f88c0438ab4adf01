/*
 * Draws a full-width banner with an optional icon and an optional caption taken from
 * RedDealProperties. Its rounded background fades from a transparent to a solid primary surface
 * colour. The preview builds sample properties from a local drawable and plain text.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Each field of redDealProperties is drawn only when non-null; the caller's modifier is applied
 * before the width, clip, gradient and padding added here.
 */
@Composable
fun RedDealCheaperThanCounter(
    modifier: Modifier = Modifier,
    redDealProperties: RedDealProperties
) {
    // Clip comes before background so the gradient follows the 12dp corners, and padding comes
    // after it so the gradient also fills the padded area; there is no start padding, so the first
    // child sits flush left.
    Row(
        modifier = modifier.fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_12dp)
            // Fades in from a transparent surface colour to the solid one
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f),
                        RColor.PRIMARYSURFACE.getColor()
                    )
                )
            )
            .padding(
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // spacedBy adds its 4dp only between children that are emitted, so a missing icon leaves
        // no leading gap; the icon stays 16dp tall and Fit keeps its proportions.
        redDealProperties.redDealIcon?.let { redDealIcon ->
            RImageView(
                imageModel = redDealIcon,
                modifier = Modifier.height(16.dp),
                contentDescription = "",
                scale = ContentScale.Fit
            )
        }
        // If both fields are null, the row still draws an empty gradient strip that is 4dp + 4dp =
        // 8dp tall from its padding.
        redDealProperties.redDealText?.let { redDealText ->
            RText(
                text = redDealText,
                style = MaterialTheme.localTypography.caption_b,
                color = RColor.PRIMARYTEXT.getColor()
            )
        }
    }
}

@Preview
@Composable
fun display() {
    // This string has no span styles, so caption_b alone sets how it looks.
    val redDealText = buildAnnotatedString {
        append("Cheaper than counter")
    }
    RedDealCheaperThanCounter(
        redDealProperties = RedDealProperties(
            redDealIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_ic_red_deal
            ),
            redDealText = redDealText
        )
    )
}

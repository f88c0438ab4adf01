/*
 * Draws a rounded layover card with a top section and an optional footnote strip below it. The top
 * section shows a centered title, an optional subtitle and an optional icon-and-caption row.
 * LayoverDetailsView clips and tints the outer column, then passes the top section to
 * LayoverLoungeComponent, which paints its own surface. LayoverPreview renders the card with
 * sample values for the design-time preview.
 */
package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun LayoverDetailsView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    icon : RContent? = null,
    caption: String? = null,
    footnote: String? = null
) {
    // The caller's modifier comes before fillMaxWidth, clip and background, so any padding the
    // caller adds sits outside the tinted, rounded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(RColor.ALERTCONTAINER.color),
        verticalArrangement = Arrangement.Top
    ) {
        LayoverLoungeComponent(
            title = title,
            subtitle = subtitle,
            icon = icon,
            caption = caption
        )

        // A null footnote draws nothing under the inner section. An empty string still draws an
        // 8dp-padded RText, because only null is checked here.
        footnote?.let {
            RText(
                text = it,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.localTypography.footnote_b
            )
        }
    }
}

@Preview
@Composable
fun LayoverPreview() {
    LayoverDetailsView(
        title = "1 h Layover",
        subtitle = "Bus change at New Delhi",
        icon = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal),
        caption = "Acme lounge available",
        footnote = "Operator transport is available for your next bus."
    )
}

/**
 * Only the bottom corners are rounded here. The top corners come from the outer clip, and the
 * rounded bottom edge marks off the footnote strip.
 */
@Composable
private fun LayoverLoungeComponent(
    title: String,
    subtitle: String?,
    icon : RContent? = null,
    caption: String? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = RColor.ALERTSURFACE.color,
                shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        RText(
            text = title,
            style = MaterialTheme.localTypography.subhead_b,
            textAlign = TextAlign.Center
        )

        // Subtitle (optional)
        if (!subtitle.isNullOrEmpty()) {
            RText(
                text = subtitle,
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
        }

        // Caption + Icon (optional)
        if (!caption.isNullOrEmpty() || icon != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                icon?.let {
                    RImageView(
                        imageModel = it,
                        modifier = Modifier.size(18.dp),
                        contentDescription = ""
                    )
                }
                // The caption is checked again because the outer condition can pass on the icon
                // alone.
                if (!caption.isNullOrEmpty()) {
                    RText(
                        text = caption,
                        style = MaterialTheme.localTypography.footnote_b
                    )
                }
            }
        }
    }
}

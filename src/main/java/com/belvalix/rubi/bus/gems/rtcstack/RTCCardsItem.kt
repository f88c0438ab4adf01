/*
 * Two composables draw a tappable row with a round image beside HTML-formatted text, and two
 * previews show them with sample content. Both parse the background colour from a string, use the
 * same default when it is null, and pass their id back to onClick on tap. The compact card applies
 * advancedShadow, clips to the full shape and keeps text to two lines. The extended card clips to
 * a 16dp shape and uses a larger image, a larger text style and up to four lines.
 */
package com.belvalix.rubi.bus.gems.rtcstack

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.LoadImageWithURL
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RTCConcessionCard(
    modifier: Modifier = Modifier,
    id: Any,
    url: String,
    rtcText: String,
    backgroundColor: String? = "#F8ECE3",
    onClick: ((id: Any) -> Unit)? = null,
) {
    val typography = MaterialTheme.localTypography

    // Clip comes before background so the fill follows the shape, and clickable comes before
    // padding so the padded area also responds to taps.
    Row(
        modifier = modifier
            .advancedShadow(
                64.dp,
                MaterialTheme.localShadow.level_1,
            )
            .clip(shape = MaterialTheme.localShapes.full)
            .background(
                color =
                Color.parse(colorString = backgroundColor ?: "#F8ECE3")
            )
            .clickable {
                // With no onClick the row stays clickable but a tap does nothing.
                onClick?.invoke(id)
            }
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 40dp square image clipped to the full shape, so it shows as a circle.
        LoadImageWithURL(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = MaterialTheme.localShapes.full),
            url = url,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        // rtcText is markup; text beyond two lines is cut off.
        RHtmlText(
            htmlText = rtcText,
            style = typography.footnote_m,
            maxLines = 2
        )
    }
}


@Composable
fun RTCConcessionCardExtended(
    modifier: Modifier = Modifier,
    id: Any,
    url: String,
    rtcText: String,
    backgroundColor: String? = "#F8ECE3",
    onClick: ((id: Any) -> Unit)? = null,
) {
    val typography = MaterialTheme.localTypography

    // Unlike the compact card, this has no advancedShadow and uses the 16dp shape.
    Row(
        modifier = modifier
            .clip(shape = MaterialTheme.localShapes.shape_16dp)
            .background(color = Color.parse(colorString = backgroundColor ?: "#F8ECE3"))
            .clickable {
                onClick?.invoke(id)
            }
            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadImageWithURL(
            modifier = Modifier
                .size(86.dp)
                .clip(shape = MaterialTheme.localShapes.full),
            url = url,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Four lines leave room for longer text, such as the preview's three explicit line breaks.
        RHtmlText(
            htmlText = rtcText,
            style = typography.body_r,
            maxLines = 4
        )
    }
}


@Preview
@Composable
fun  RTCConcessionCardPreview() {
    // The trailing lambda fills onClick, the last parameter, so it receives id 1 on tap.
    RTCConcessionCard(
        id = 1,
        url = "https://cdn.example/Images/RTC/advancebooking3.svg",
        rtcText = "Get <b>5% & 10% </b> Discounts on <b>Advance Bookings</b>"
    ) {
        // onclick
    }
}

@Preview
@Composable
fun  RTCConcessionCardExtendedPreview() {
    // No onClick is passed, so the preview card ignores taps.
    RTCConcessionCardExtended(
        id = 2,
        url = "https://cdn.example/Images/RTC/advancebooking3.svg",
        rtcText = "With the golden age you \nget freedom to travel with\nGet <b>5% & 10% </b> Discounts on <b>Advance Bookings</b>"
    )
}

/*
 * Renders a tappable card from an RTCStackDataProperties value. RTCStackCard wraps the content in
 * RStackCard and reports the item's rtcId on click. RTCStackCardView puts an optional offer strip
 * above a row holding an optional logo, the text column and a trailing arrow. RTCContentView
 * builds the title with getRTCTitle, a two-span AnnotatedString, and adds the info, bus-type and
 * price lines only when they are present. No state is kept, so every composition reads straight
 * from the properties.
 */
package com.belvalix.rubi.bus.gems.rtcstack

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.LoadImageWithURL
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.RHtmlOfferStrips
import com.belvalix.rubi.crystals.stackview.RStackCard
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Draws nothing when discountString is null. A non-null icon id is wrapped as a local-resource
 * RContent for the strip, and the string is passed unchanged to RHtmlOfferStrips, so markup such
 * as the preview's bold tags reaches it as is.
 */
@Composable
fun OfferCard(discountString: String?, discountIcon: Int?) {
    if(discountString != null) {
        val rcontent: RContent? = discountIcon?.let {
            RContent(RContentType.LOCAL_ID, it)
        }
        RHtmlOfferStrips(OfferStripDataProperties(rcontent, discountString))
    }
}

/**
 * The RStackCard click lambda is always set, but it calls the caller's onClick only when one was
 * supplied, passing rtcId typed as Any?.
 */
@Composable
fun RTCStackCard(
    modifier: Modifier = Modifier,
    dataProperties: RTCStackDataProperties,
    onClick: ((Any?) -> Unit)? = null
) {

    RStackCard(
        modifier = modifier,
        onClick = {
            onClick?.invoke(dataProperties.rtcId)
        }) {
        RTCStackCardView(properties = dataProperties)
    }
}

/**
 * The image is drawn in a fixed 40dp square with Fit scaling, so a non-square logo is scaled to
 * fit inside it rather than cropped. A null url draws nothing and takes no space.
 */
@Composable
fun RTCCardIcon(modifier: Modifier, url: String?) {
    if(url != null) {
        LoadImageWithURL(
            modifier = modifier.size(40.dp),
            url = url,
            contentDescription = "RTC image",
            scale = ContentScale.Fit
        )
    }
}

@Composable
private fun RTCStackCardView(properties: RTCStackDataProperties) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        OfferCard(properties.discountString, properties.discountIcon)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 12dp gap sits inside the let, so a card without a logo starts its text at the
            // padding instead of after an empty gap.
            properties.rtcLogo?.let { iconUrl ->
                RTCCardIcon(modifier = Modifier, url = iconUrl)
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the text column all the width left after the logo, the 16dp spacer
            // and the arrow, which keeps the arrow at the end even when names are long.
            RTCContentView(properties = properties, modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(16.dp))
            RIcon(painter = painterResource(id = R.drawable.rubi_ic_arrow_right), contentDescription = "")
        }
    }
}

/**
 * Sample card with a logo, a discount strip and an info line in subhead_r and the secondary
 * colour. busType and discountIcon keep their defaults.
 */
@Composable
private fun RTCStackViewPreview() {
    RTCStackCard(
        dataProperties = RTCStackDataProperties(
            rtcId = 1,
            rtcName = "KSRTC Keral(\u0d15\u0d46.\u0d0e\u0d38\u0d4d.\u0d06\u0d7c.\u0d1f\u0d3f.\u0d38\u0d3f \u0d15\u0d47\u0d30\u0d33)",
            numberOfBuses = "104 buses",
            price = "From \u20b9 800 ",
            rtcInfoContent = "(\u0d15\u0d46.\u0d0e\u0d38\u0d4d.\u0d06\u0d7c.\u0d1f\u0d3f.\u0d38\u0d3f \u0d15\u0d47\u0d30\u0d33)",
            discountString = "Rs. <b>30</b> discount on group Booking of 4 seats",
            rtcLogo = "https://upload.wikimedia.org/wikipedia/commons/4/4a/HRTCHP.jpg",
            infoStyle = MaterialTheme.localTypography.subhead_r,
            infoColor = RColor.SECONDARYTEXT.getColor()
        )
    )
}

@Composable
private fun RTCContentView(
    properties: RTCStackDataProperties,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // numberOfBuses is wrapped in parentheses after two spaces. For example, "KSRTC" with
            // "104 buses" gives "KSRTC  (104 buses)", with the count drawn in footnote size and
            // the secondary colour.
            RText(
                text = getRTCTitle(
                    properties.rtcName,
                    MaterialTheme.localTypography.body_b,
                    "  (${properties.numberOfBuses})",
                    MaterialTheme.localTypography.footnote_r,
                    RColor.SECONDARYTEXT.getColor()
                )
            )
        }

        // Shown only when the text is non-null and non-empty. When unset, infoStyle and infoColor
        // fall back to subhead_m and the primary text colour.
        properties.rtcInfoContent?.takeIf { it.isNotEmpty() }
            ?.let { text ->
                RText(
                    text = text.toString(),
                    style = properties.infoStyle
                        ?: MaterialTheme.localTypography.subhead_m,
                    color = properties.infoColor
                        ?: RColor.PRIMARYTEXT.getColor()
                )
            }

        // The 8dp spacer is emitted only together with the bus type, so a card without one has no
        // extra gap above the price.
        properties.busType?.takeIf { it.isNotEmpty() }
            ?.let {
                Spacer(modifier = Modifier.height(8.dp))
                RText(
                    text = it,
                    style = MaterialTheme.localTypography.footnote_r
                )
            }

        // Unlike the two lines above, the price is shown whenever it is non-null, even if empty.
        properties.price?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.subhead_b
            )
        }
    }
}

// Operator name in its own size, weight and style, followed by the bus count in the given colour.
fun getRTCTitle(
    rtcName: String,
    rtcStyle: TextStyle,
    busCount: String,
    busCountStyle: TextStyle,
    busCountColor: Color
): AnnotatedString = buildAnnotatedString {
    // Only size, weight and style are copied from rtcStyle. The name span sets no colour, so it
    // takes whatever colour the enclosing text provides.
    SpanStyle(
        fontSize = rtcStyle.fontSize,
        fontWeight = rtcStyle.fontWeight,
        fontStyle = rtcStyle.fontStyle
    ).also {

        withStyle(it) {
            append(rtcName)
        }
    }

    // Setting a colour here overrides the surrounding text colour for the count's range only.
    SpanStyle(
        color = busCountColor,
        fontSize = busCountStyle.fontSize,
        fontWeight = busCountStyle.fontWeight,
        fontStyle = busCountStyle.fontStyle
    ).also {
        withStyle(it) {
            append(busCount)
        }
    }
}

/*
 * Renders a promotional booking card from ArpDataProperties, and shows nothing when the data or
 * its booking data is null. The booking data's top tag becomes a bold header that is drawn as a
 * separate text row over the top centre of the card. The card body stacks an optional greeting, a
 * two-line heading, an image with an optional tag line, and an optional tonal button. Tapping the
 * body or the button invokes the same onClick callback. A preview function supplies sample data.
 */
package com.lorralin.feature.home.components.railsarp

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.refundcard.HeaderDesign
import com.belvalix.rubi.common.gems.refundcard.RRefundCardContent
import com.belvalix.rubi.common.gems.refundcard.RefundCardDesignProperties
import com.belvalix.rubi.common.gems.refundcard.RefundCardProperties
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpBookingDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties

@Composable
fun AddOnOfferComponent(data: ArpDataProperties? = null, onClick: () -> Unit) {
    // Remembered so the same interaction source survives recomposition. It is passed to clickable
    // with indication = null, so taps on the card body show no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Everything below renders only when both data and bookingData are non-null. Otherwise the
    // composable emits nothing at all, not even the outer padding.
    data?.bookingData?.let { arpBookingDataProperties ->
        val properties = RefundCardProperties(
            header = arpBookingDataProperties.topTagName?.let {
                CustomStyle.Builder().setText(it)
                    .setTextStyleBold(MaterialTheme.localTypography.subhead_b)
                    .build()
            },
        )
        // The card's colours come from this design object. Its backgroundColor is reused below to
        // paint the column, so the body matches the card surface.
        val design = RefundCardDesignProperties(
            shadowProperties = MaterialTheme.localShadow.level_2,
            headerDesign = HeaderDesign(
                headerColor = RColor.SUCCESSCONTAINER,
                textColor = RColor.PRIMARYTEXT,
            )
        )
        // A Box is used so the header Row declared after the card is drawn on top of it, aligned
        // to the top centre.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            RRefundCardContent(Modifier, design, null, properties) {
                // Padding is applied before clickable, so the padded area is also part of the tap
                // target. The end padding (12dp) is smaller than the start padding (16dp).
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(design.backgroundColor.color)
                        .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 10.dp)
                        .clickable(
                            interactionSource = interactionSource, indication = null,
                            onClick = onClick
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The prefix line, such as a greeting, is omitted entirely when null rather
                    // than leaving an empty row.
                    arpBookingDataProperties.prefix?.let {
                        RText(it, style = MaterialTheme.localTypography.footnote_r)
                    }
                    // Builds two lines joined by a newline: the heading on the first, the festive
                    // name on the second. The festive name is enclosed on both sides by the same
                    // brace-delimited marker, and the text is passed to CustomStyle as is.
                    val heading =
                        "${arpBookingDataProperties.heading}\n{0xFFD63941}${arpBookingDataProperties.festiveName}{0xFFD63941}"
                    RText(
                        CustomStyle
                            .Builder()
                            .setText(heading)
                            .build(),
                        style = MaterialTheme.localTypography.title2_b
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The tag image is always rendered, even when tagName is null. tagImage is
                        // passed as an image URL into a fixed 20dp square.
                        RImageView(
                            RContent(
                                RContentType.IMAGE_URL,
                                arpBookingDataProperties.tagImage,
                            ),
                            modifier = Modifier.size(20.dp)
                        )
                        // The tag text goes through CustomStyle with both medium and bold styles
                        // set, so inline markup in tagName can switch weights. Subhead_r is the
                        // base style.
                        arpBookingDataProperties.tagName?.toString()?.let {
                            RText(
                                CustomStyle
                                    .Builder()
                                    .setText(it)
                                    .setTextStyleMedium(MaterialTheme.localTypography.subhead_m)
                                    .setTextStyleBold(MaterialTheme.localTypography.subhead_b)
                                    .build(),
                                style = MaterialTheme.localTypography.subhead_r
                            )
                        }
                    }
                    // The button label comes from the outer data, not bookingData. No button is
                    // shown when buttonText is null, and the button's click goes to the same
                    // onClick as the card body.
                    data.buttonText?.let {
                        RTonalButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                            buttonText = it,
                            onClick = onClick,
                            enabled = true,
                            leadingIcon = ImageVector.vectorResource(R.drawable.rubi_ic_train_icon),
                        )
                    }
                }
            }
            // Header tag drawn over the top edge of the card
            if (design.header && !properties.header.isNullOrEmpty()) {
                // Shown only when the design enables a header and the header text is non-empty.
                // For example, a topTagName of "" yields a non-null but empty header, so no row is
                // drawn.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The header text is limited to one line and centred. The empty-string
                    // fallback only satisfies the nullable type, since the enclosing check already
                    // excludes null.
                    RText(
                        text = properties.header ?: "",
                        color = design.headerDesign.textColor.color,
                        style = MaterialTheme.localTypography.subhead_r,
                        maxLines = TextLinePolicy.SINGLE_LINE.value,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun AddOnOfferComponentPreview() {
    // The sample tag line embeds brace markers and <b> tags, which exercises the CustomStyle
    // styling path in the tag row.
    val arpBookingDataProperties = ArpBookingDataProperties(
        prefix = "Hey Alex,",
        heading = "Trains are filling fast for",
        festiveName = "Diwali",
        topTagName = "Seat guarantee or 3x refund",
        tagName = "Get \u20B960 off using code {0xFF1D1D1D}<b>SUPERB60<b>{0xFF1D1D1D}",
        tagImage = "1"
    )
    val arpDataProperties = ArpDataProperties(
        buttonText = "Get Notified",
        isCtaButtonEnable = true,
        bookingData = arpBookingDataProperties
    )
    // An empty click lambda is passed, since the preview only demonstrates layout.
    AddOnOfferComponent(data = arpDataProperties) {}
}

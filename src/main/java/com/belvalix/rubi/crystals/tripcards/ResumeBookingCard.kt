/*
 * Renders the resume-booking trip card inside the shared base card: a header, then either an offer
 * coupon or a footer, depending on whether the trip carries offer info. When there is no offer,
 * ResumeBookingFooter shows the trailing text if it is present. Otherwise it falls back to
 * ResumeBookingTag, which shows the annotated leading text with an optional icon. Of the coupon's
 * actions, only action-button clicks reach the ActionProvider, and the preview builds sample data
 * at a fixed card size.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.foundation.background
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle

@Composable
fun ResumeBookingCard(
    tripData: TripData,
    design: TripDesign = TripDesign(),
    actionProvider: ActionProvider? = null
) {

    RTripBaseCard(
        modifier = Modifier,
        actionProvider = actionProvider,
        position = tripData.position,
        design = design
    ) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The header gets a copy with numberOfPassenger forced to 0, so it never sees the
            // caller's count; the unmodified tripData is still used for the footer and coupon
            // below.
            TripCardHeader(
                tripData = tripData.copy(
                    numberOfPassenger = 0
                ),
                design = design
            )

            // A null offer selects the footer path. In the else branch tripOfferInfo is smart-cast
            // to non-null, which lets .data and .design be read directly.
            when (tripData.tripOfferInfo) {
                null -> {
                    ResumeBookingFooter(
                        leadingText = tripData.leadingAnnotatedText,
                        leadingIcon = tripData.leadingIconRContent,
                        trailingText = tripData.trailingText
                    )
                }

                else -> {
                    Spacer(modifier = Modifier.height(16.dp))
                    ROfferCouponView(
                        type = OfferCouponType.DisplayOffer,
                        data = tripData.tripOfferInfo.data,
                        design = tripData.tripOfferInfo.design,
                        onAction = {
                            if (it is CouponViewActions.ActionButtonClicked) {
                                // Other coupon actions are dropped here, and with no provider even
                                // a button click has no effect.
                                actionProvider?.performedAction(it)
                            }
                        }
                    )
                }
            }
        }

    }
}

@Composable
fun ResumeBookingTag(
    leadingText: AnnotatedString? = null,
    leadingIcon: RContent? = null,
) {

    // The tag fills the width on an alert-coloured surface clipped to 12dp corners, with its
    // contents vertically centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_12dp)
            .background(color = RColor.ALERTSURFACE.color)
            .padding(
                vertical = 6.dp,
                horizontal = 10.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        leadingIcon?.let {
            RImageView(
                imageModel = it,
                modifier = Modifier.size(20.dp)
            )
        }
        // This spacer is added even when there is no icon, so the text always starts 8dp in from
        // the padding.
        Spacer(modifier = Modifier.width(8.dp))
        // Long offer text is cut to two lines with an ellipsis rather than growing the tag.
        leadingText?.let {
            RText(
                text = it,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.localTypography.footnote_r,
                modifier = Modifier.align(alignment = Alignment.CenterVertically)
            )
        }
    }
}

@Preview
@Composable
private fun RecentSearchPreview() {
    // The sample sets both trailing text and leading text. Because trailing text takes precedence
    // in the footer, this preview shows only "Complete Payment" and never the tag.
    ResumeBookingCard(
        TripData(
            source = "Bangalore",
            destination = "Mangalore",
            time = "Mon 16 Jan",
            tripDetail = "12378 Vikramshila",
            numberOfPassenger = 1,
            leadingAnnotatedText = CustomStyle.Builder()
                .setText("Testing <b>SUPERB80<b> 100 off")
                .setTextStyleBold(
                    MaterialTheme.localTypography.footnote_b
                )
                .build(),
            leadingIconRContent = RContent(
                type = RContentType.ICON_URL,
                source = "https://assets.example/images/icons/offerIcon.svg",
            ),
            trailingText = "Complete Payment"
        ),
        design = TripDesign(
            customSize = 328.dp to 164.dp
        )
    )
}

@Composable
fun ResumeBookingFooter(
    leadingText: AnnotatedString?,
    leadingIcon: RContent?,
    trailingText: String?
) {
    // Trailing text wins whenever it is non-empty. The tag appears only when trailingText is null
    // or empty and leadingText is non-null, so an icon given without text shows nothing at all.
    if (trailingText.isNullOrEmpty().not()) {
        Spacer(modifier = Modifier.height(12.dp))
        // The non-null assertion cannot throw, because this branch is entered only after the
        // non-empty check above.
        RText(
            text = trailingText!!,
            style = MaterialTheme.localTypography.subhead_m,
            color = RColor.SECONDARYTEXT.color,
        )
    } else {
        if (leadingText != null) {
            // The 16dp gap matches the spacing used before the coupon, while the trailing-text
            // path uses 12dp.
            Spacer(modifier = Modifier.height(16.dp))
            ResumeBookingTag(
                leadingText = leadingText, leadingIcon = leadingIcon
            )
        }
    }
}

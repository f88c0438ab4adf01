/*
 * Renders a return-trip card in Compose. ReturnTripCard puts a header inside RTripBaseCard, then
 * either an offer coupon or a footer, depending on whether tripData.tripOfferInfo is present. The
 * footer shows optional trailing text and, when leading text exists, a RecentTripTag. That tag
 * switches between an icon-plus-text alert style and a ticket-shaped highlight style. Coupon
 * button clicks reach the optional ActionProvider.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.ticketShape
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun ReturnTripCard(
    tripData: TripData,
    design: TripDesign = TripDesign(),
    provider: ActionProvider? = null,
) {

    RTripBaseCard(
        Modifier,
        actionProvider = provider, position = tripData.position,
        design = design
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The header gets a copy with numberOfPassenger forced to 0, so the passenger count it
            // receives here is always zero while tripData itself stays unchanged.
            TripCardHeader(tripData = tripData.copy(numberOfPassenger = 0), design = design)

            //decide offer to be shown
            if (tripData.tripOfferInfo != null) {
                Spacer(modifier = Modifier.height(16.dp))
                // Only ActionButtonClicked actions are forwarded; any other coupon action is
                // dropped, and nothing is forwarded when provider is null.
                ROfferCouponView(
                    type = OfferCouponType.DisplayOffer,
                    data = tripData.tripOfferInfo.data,
                    design = tripData.tripOfferInfo.design,
                    onAction = { viewAction ->
                        if (viewAction is CouponViewActions.ActionButtonClicked)
                            provider?.performedAction(viewAction)
                    }
                )
            } else {
                // The offer coupon and this footer never appear together: the footer is used only
                // when tripOfferInfo is null.
                ReturnTripFooter(
                    leadingText = tripData.leadingText,
                    annotatedText = tripData.leadingAnnotatedText,
                    trailingText = tripData.trailingText,
                    leadingIcon = tripData.leadingIcon,
                )
            }
        }
    }

}

@Composable
fun RecentTripTag(
    text: CharSequence?,
    @DrawableRes drawable: Int?,
    annotatedText: AnnotatedString? = null,
) {
    // True only for a non-null annotatedText with at least one non-whitespace character; an
    // AnnotatedString of "  " counts as no offer and gives the alert style.
    val hasOffer = !annotatedText.isNullOrBlank()
    // In the no-offer style, the clip comes before the background so the alert colour is cut to
    // the 8dp rounded shape. The offer style instead uses the ticket shape with a fixed yellow
    // fill, tighter padding and centred content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (!hasOffer)
                    Modifier
                        .clip(MaterialTheme.localShapes.shape_8dp)
                        .background(RColor.ALERTSURFACE.color)
                        .padding(12.dp, 8.dp, 12.dp, 8.dp)
                else
                    Modifier
                        .ticketShape(0.dp, 4.dp, 8.dp)
                        .background(Color(0xFFFEDE92))
                        .padding(8.dp, 4.dp, 8.dp, 4.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (!hasOffer)
            Arrangement.Start
        else
            Arrangement.Center
    ) {

        // The icon and gap appear only in the no-offer style. The 8dp spacer is added even when
        // drawable is null, so the text still starts 8dp in.
        if (!hasOffer) {
            drawable?.let {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(drawable),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // In the offer style the plain text argument is ignored. If the chosen value is null, for
        // example no-offer with text null, an empty string is shown. Text is limited to two lines,
        // then ellipsized.
        RText(
            text = (if (!hasOffer) text else annotatedText) ?: "",
            style = if (!hasOffer) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.footnote_r,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The annotated text here is non-blank, so if the footer path is taken the tag renders in its
 * ticket style.
 */
@Preview
@Composable
private fun RecentSearchPreview() {
    ReturnTripCard(
        tripData = TripData(
            1,
            "Bangalore",
            "Mangalore",
            "Mon 16 Jan",
            "",
            "12378 | Vikramshila",
            "Complete Payment",
            1,
            "Book by 09 Mar 2023",
            "Get Min. 10% off on Return Trip",
            buildAnnotatedString { append("Get Min. 10% off on Return Trip") },
            leadingIcon = com.belvalix.rubi.ions.R.drawable.rubi_ic_red_deal,
        )
    )
}

/**
 * Emits its children straight into the caller's Column, so the spacers below add vertical gaps
 * there.
 */
@Composable
private fun ReturnTripFooter(
    leadingText: CharSequence?,
    annotatedText: AnnotatedString?,
    trailingText: String?,
    leadingIcon: Int?,
) {
    trailingText?.let {
        Spacer(modifier = Modifier.height(12.dp))
        RText(
            text = trailingText,
            style = MaterialTheme.localTypography.subhead_m,
            color = RColor.SECONDARYTEXT.color,
        )
    }

    // The tag needs leadingText; an annotatedText alone, even a non-blank one, shows no tag.
    if (leadingText != null) {
        Spacer(modifier = Modifier.height(16.dp))
        RecentTripTag(
            text = leadingText,
            drawable = leadingIcon,
            annotatedText = annotatedText,
        )

    }
}

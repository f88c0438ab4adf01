/*
 * Renders a trip card for a booking that still needs completing. RTripBaseCard wraps a column with
 * three parts: the shared trip header, a footer row that pairs leading price text with trailing
 * status text, and an optional nudge strip. The nudge shows only when the trip data carries nudge
 * text. Nudge styling comes from TripDesign, and each unset value falls back to a theme colour or
 * a default gradient.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R as RIons
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun CompleteBookingCard(
    tripData: TripData,
    design: TripDesign = TripDesign(),
    actionProvider : ActionProvider? = null
) {
    RTripBaseCard(
        modifier = Modifier,
        actionProvider = actionProvider,
        position = tripData.position,
        design = design
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            TripCardHeader(tripData = tripData, design = design)

            Spacer(modifier = Modifier.height(16.dp))

            CompleteBookingFooter(
                tripData.leadingText,
                tripData.trailingText
            )

            // The 16 dp spacer and the nudge are emitted together, and only when both nudgeData
            // and its nudgeText are non-null.
            tripData.nudgeData?.nudgeText?.let {
                Spacer(modifier = Modifier.height(16.dp))
                CompleteBookingNudge(
                    modifier = Modifier.fillMaxWidth(),
                    content = design.nudgeDesign?.nudgeIcon,
                    nudgeText = tripData.nudgeData!!.nudgeText,
                    textColor = design.nudgeDesign?.nudgeTextColor,
                    backgroundBrush = design.nudgeDesign?.nudgeBackgroundBrush,
                )
            }

        }
    }
}

@Composable
private fun CompleteBookingCardPreview() {
    // Two span styles share one AnnotatedString: a bold current price, then a struck-through
    // second price in the secondary text colour. This is why the footer accepts a CharSequence
    // rather than a String.
    val priceText = buildAnnotatedString {
        withStyle(
            MaterialTheme.localTypography.subhead_b.toSpanStyle()
        ) {
            append("$ 4232  ")
        }
        withStyle(
            MaterialTheme.localTypography.subhead_r
                .toSpanStyle()
                .copy(
                    textDecoration = TextDecoration.LineThrough,
                    color = RColor.SECONDARYTEXT.getColor()
                )
        ) {
            append("$ 4200")
        }
    }

    CompleteBookingCard(
        tripData = TripData(
            source = "Bangalore",
            destination = "Mangalore",
            time = "Mon 16 Jan",
            tripDetail = "12378 | Vikramshila",
            statusText = "Complete Payment",
            trailingText = "Pending Confirmation",
            leadingText = priceText,
            nudgeData = NudgeData("Pay cheaper than counter price")
        ),
        design = TripDesign(
            nudgeDesign = NudgeDesign(nudgeIcon = RContent(RContentType.LOCAL_ID, RIons.drawable.rblogo))
        )
    )
}


/**
 * Lays out optional leading text and optional trailing text at opposite ends of one vertically
 * centred row.
 */
@Composable
private fun CompleteBookingFooter(
    leadingText: CharSequence? = null,
    trailingText: String? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingText?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.body_b
            )
        }

        // The weighted spacer takes all leftover width, so the trailing text sits at the right
        // edge even when the leading text is null.
        Spacer(modifier = Modifier.weight(1f))


        // The status text is limited to one line with an ellipsis, so a long status cannot grow
        // the row's height.
        trailingText?.let {
            RText(
                text = it,
                color = RColor.DESTRUCTIVE.getColor(),
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

    }
}

/**
 * Draws a rounded strip with an optional icon followed by the nudge text.
 */
@Composable
private fun CompleteBookingNudge(
    modifier: Modifier = Modifier,
    content: RContent? = null,
    nudgeText: String,
    textColor: RColor? = null,
    backgroundBrush: Brush? = null
) {
    // When no brush is supplied, the default fades from transparent on the left to the primary
    // surface colour. The infinite end x is resolved by Compose to the drawn width, so the
    // gradient spans the whole strip.
    val backgroundBrush = backgroundBrush ?: Brush.linearGradient(
        listOf(
            RColor.TRANSPARENT.getColor(),
            RColor.PRIMARYSURFACE.getColor()
        ),
        start = Offset.Zero,
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )
    // The background is applied before the padding, so the rounded fill also covers the 2 dp
    // vertical and 8 dp end padding. There is no start padding, so the icon sits flush at the left
    // edge.
    Row(
        modifier = modifier
            .background(backgroundBrush, shape = RoundedCornerShape(8.dp))
            .padding(vertical = 2.dp)
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        content?.let {
            // The icon box is fixed at 64 by 20 dp. ContentScale.Fit scales the image to fit
            // inside that box without cropping.
            RImageView(
                imageModel = it,
                modifier = Modifier.size(64.dp, 20.dp),
                scale = ContentScale.Fit
            )
        }
        // When the design gives no colour, the text falls back to the primary text colour.
        RText(
            text = nudgeText,
            color = textColor?.getColor() ?: RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_m
        )
    }
}

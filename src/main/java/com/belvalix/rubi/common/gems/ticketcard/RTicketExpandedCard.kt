/*
 * Builds the expanded ticket card by filling the header, details and footer slots of
 * RTicketBaseCard from one TicketDataProperties and a TicketStatus. The details slot stacks a
 * centred bus block, a dashed separator and one row per passenger. The bus block shows the vehicle
 * tag and the QR code only when their values are present. Both the bus block and the footer depend
 * on busDetails, and both are skipped when it is null. The ticket status reaches two places: the
 * header, and the seat-number colour in each passenger row.
 */
package com.belvalix.rubi.common.gems.ticketcard

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.ticketcard.components.ExpandedTicketFooterComponent
import com.belvalix.rubi.common.gems.ticketcard.components.SrcDestHeaderComponent
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.dashedLine
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleNumberTag
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleTagStyle
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.RTicketBaseCard
import com.belvalix.rubi.crystals.ticketCard.data.BusDetails
import com.belvalix.rubi.crystals.ticketCard.data.Passenger
import com.belvalix.rubi.crystals.ticketCard.data.TicketDataProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * modifier and cornerRadius go straight to the base card; the 16 dp padding inside the details
 * slot is fixed.
 */
@Composable
fun RTicketExpandedCard(
    modifier: Modifier, cornerRadius: Dp,
    ticketDetails: TicketDataProperties,
    ticketStatus: TicketStatus
) {
    RTicketBaseCard(
        modifier = modifier,
        cornerRadius = cornerRadius,
        ticketHeader = {
            SrcDestHeaderComponent(
                ticketDetails = ticketDetails,
                ticketStatus = ticketStatus
            )
        }, ticketDetails = {
            val padding = 16f
            val busDetails = ticketDetails.busDetails
            Column(
                modifier = Modifier
                    .background(color = RColor.COMPONENT.color)
                    .padding(padding.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // When busDetails is null the bus block is dropped, but the separator and
                // passenger list still render, so the separator becomes the first thing in the
                // column.
                busDetails?.run {
                    PassengerDetailsExpandedComponent(busDetails)
                }
                // The Spacer has no size of its own; its 16 dp top padding is what opens the gap
                // above the dashed line.
                Spacer(
                    modifier = Modifier
                        .padding(top = padding.dp)
                        .dashedLine(
                            color = RColor.OUTLINESUBTLE.color,
                        )
                )

                // The passenger list gets the ticket status only so each row can pick its seat
                // colour.
                PassengerNameAndSeatComponent(
                    passengers = ticketDetails.passengerDetails,
                    ticketStatus = ticketStatus
                )

            }
        }, ticketFooter = {
            val busDetails = ticketDetails.busDetails
            busDetails?.run {
                ExpandedTicketFooterComponent(busDetails)
            }
        })
}

@Composable
private fun PassengerDetailsExpandedComponent(busDetails: BusDetails) {
    // Remembered so the same interaction source survives recomposition; it is created even when no
    // QR code is shown.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null but empty vehicle number still renders a tag.
        busDetails.vehicleNo?.let { vehicleNo ->
            VehicleNumberTag(vehicleNo, VehicleTagStyle.LARGE)
        }
        // The QR code is only shown when a non-blank url is present
        if (!busDetails.qrCodeUrl.isNullOrBlank()) {
            // The non-null assertion relies on the blank check just above.
            QRCodeComponent(interactionSource, busDetails.qrCodeUrl!!)
        }
        RText(
            text = busDetails.travelsName,
            modifier = Modifier,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = busDetails.busTypeAndSeats,
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The QR code sits in a 4 dp rounded container with a 12 dp gap below it and a 6 dp inset around
 * the image.
 */
@Composable
private fun QRCodeComponent(interactionSource: MutableInteractionSource, url: String) {
    Column(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .cardBaseContainer(interactionSource, cornerRadius = 4.dp)
            .background(RColor.COMPONENT.color, MaterialTheme.localShapes.shape_4dp)
    ) {
        // FillBounds stretches the image to its bounds without keeping its aspect ratio.
        RImageView(
            RContent(RContentType.IMAGE_URL, url, ContentScale.FillBounds),
            Modifier.padding(6.dp)
        )
    }
}

@Composable
private fun PassengerNameAndSeatComponent(passengers: List<Passenger>, ticketStatus: TicketStatus) {
    // An empty list emits nothing at all, so the 16 dp top and 4 dp bottom padding disappear as
    // well.
    if (passengers.isNotEmpty()) {
        Column(
            modifier = Modifier
                .background(RColor.COMPONENT.color)
                .padding(top = 16.dp, bottom = 4.dp)
        ) {
            passengers.forEach { passenger ->
                PassengerAndSeatNameItem(passenger, ticketStatus)
            }
        }
    }
}

@Composable
private fun PassengerAndSeatNameItem(passenger: Passenger, ticketStatus: TicketStatus) {
    // Only seatNoTextColor is read from the design properties.
    val ticketDesignProperties = ticketStatus.getTicketDesignProperties()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the name take whatever width the seat text leaves, which keeps the seat
        // number pinned to the end of the row.
        Row(modifier = Modifier.weight(1f)) {
            RText(
                buildAnnotatedString {
                    // Only font size, weight and style come from body_m; the colour is replaced
                    // and no other typography attribute carries over.
                    val nameStyle = MaterialTheme.localTypography.body_m
                    withStyle(
                        SpanStyle(
                            color = RColor.PRIMARYTEXT.color,
                            fontSize = nameStyle.fontSize,
                            fontWeight = nameStyle.fontWeight,
                            fontStyle = nameStyle.fontStyle
                        )
                    ) {
                        // The trailing space is always added, so a name "A" with gender "F" reads
                        // "A (F)", and without a gender it reads "A ".
                        append(passenger.name + " ")
                    }
                    val genderStyle = MaterialTheme.localTypography.body_r
                    withStyle(
                        SpanStyle(
                            color = RColor.SECONDARYTEXT.color,
                            fontSize = genderStyle.fontSize,
                            fontWeight = genderStyle.fontWeight,
                            fontStyle = genderStyle.fontStyle
                        )
                    ) {
                        // A null or empty gender adds no text, which leaves the secondary-colour
                        // span empty.
                        if (!passenger.gender.isNullOrEmpty()) {
                            append("(" + passenger.gender + ")")
                        }
                    }
                }
            )
        }
        // End alignment and the status-driven colour apply only to the seat number; the name span
        // keeps its fixed primary colour.
        RText(
            text = passenger.seatNo,
            color = ticketDesignProperties.seatNoTextColor,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.End
        )
    }
}

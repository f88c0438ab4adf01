/*
 * Renders the traveller section of a ticket card: a details panel, with an optional QR code drawn
 * over its centre. TravellerDetailsComponent stacks children in a Box whose height comes from
 * intrinsic measurement. An empty background row comes first. A details row follows, holding the
 * vehicle tag, travels name, up to two passengers' seat numbers and names in aligned columns, and
 * a footnote label. QRCodeComponent is emitted last, so it is drawn on top, centred. It receives
 * the interaction source remembered by the parent. The ticket status picks the seat-number colour.
 */
package com.belvalix.rubi.common.gems.ticketcard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleNumberTag
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleTagStyle
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.data.BusDetails
import com.belvalix.rubi.crystals.ticketCard.data.Passenger
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Draws the QR image loaded from url inside a 4dp-cornered card, inset by 6dp.
 */
@Composable
fun QRCodeComponent(
    interactionSource: MutableInteractionSource,
    url: String
) {
    val shape4dp = MaterialTheme.localShapes.shape_4dp
    Column(
        modifier = Modifier
            .cardBaseContainer(interactionSource = interactionSource, cornerRadius = 4.dp)
            .background(RColor.COMPONENT.color, shape4dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FillBounds stretches the image to fill its bounds without keeping the aspect ratio, so a
        // non-square source is distorted. The 6dp padding leaves a ring of the card background
        // around the image.
        RImageView(
            RContent(
                type = RContentType.IMAGE_URL,
                source = url,
                scaleType = ContentScale.FillBounds
            ),
            modifier = Modifier.padding(6.dp)
        )
    }
}
/**
 * Shows the panel for one ticket. A null busDetails hides the vehicle tag, travels name and QR
 * code, and drops the 16dp insets to zero. Passengers after the second are never shown. A null
 * primaryLabel hides the footnote.
 */
@Composable
fun TravellerDetailsComponent(
    busDetails: BusDetails?,
    passengers: List<Passenger>,
    ticketStatus: TicketStatus = TicketStatus.UPCOMING,
    primaryLabel: String?
) {
    // remember keeps the same interaction source across recompositions. Only the QR card's
    // cardBaseContainer uses it.
    val interactionSource = remember { MutableInteractionSource() }
    // Of the status-specific design properties, only seatNoTextColor is read here.
    val ticketDesignProperties = ticketStatus.getTicketDesignProperties()
    // Max intrinsic height makes the Box as tall as its tallest child needs. This gives the
    // fillMaxSize and fillMaxHeight rows a bounded height, and gives the centred QR code a box to
    // centre in.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center
    ) {
        // This row has no children, so it only paints the component colour across the whole Box;
        // its 16dp padding has no visible effect.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.COMPONENT.color)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }
        // The padding depends on busDetails. With bus details, every side gets 16dp; with null, it
        // is 0dp.
        Row(
            modifier = Modifier
                .background(RColor.COMPONENT.color)
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(busDetails?.let { 16.dp } ?: 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As the only child, weight(1f) gives this column the row's full width. Its extra
            // bottom inset follows the same rule as the row. With bus details, content ends 32dp
            // above the panel bottom: 16dp from the row plus 16dp here.
            Column(
                modifier = Modifier.weight(1f).padding(bottom = busDetails?.let { 16.dp } ?: 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /**put vehicle number in card */
                busDetails?.vehicleNo?.let { vehicleNo ->
                    VehicleNumberTag(vehicleNumber = vehicleNo, style = VehicleTagStyle.LARGE)
                }
                /**put travels name  in card*/
                busDetails?.travelsName?.let { travelsName ->
                    RText(
                        travelsName,
                        Modifier
                            .background(RColor.ALWAYSWHITE.color)
                            .padding(top = 2.dp),
                        style = MaterialTheme.localTypography.body_b
                    )
                }
                /**display passengers details in card*/
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both columns use max intrinsic width, so each is as wide as its widest
                    // entry. Both walk the same list with the same index < 2 filter, which keeps
                    // each seat number on the same line as its passenger's name. For example, with
                    // three passengers only indices 0 and 1 appear, in both columns.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        passengers.forEachIndexed { index, passenger ->
                            if (index < 2) {
                                RText(
                                    text = passenger.seatNo,
                                    color = ticketDesignProperties.seatNoTextColor,
                                    style = MaterialTheme.localTypography.subhead_b
                                )
                            }
                        }
                    }
                    // The 10dp start padding separates the name column from the seat-number
                    // column.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(start = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        passengers.forEachIndexed { index, passenger ->
                            if (index < 2) {
                                RText(
                                    text = passenger.name,
                                    Modifier
                                        .background(RColor.ALWAYSWHITE.color),
                                    style = MaterialTheme.localTypography.subhead_r
                                )
                            }
                        }
                    }


                }

                /**put primary label text in card*/
                primaryLabel?.let { primaryLabel ->
                    RText(
                        text = primaryLabel,
                        modifier = Modifier.padding(top = 4.dp),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }

            }
        }
        // The QR code appears only when busDetails and its qrCodeUrl are both non-null and the URL
        // is not blank. A URL of only whitespace is skipped, so no empty card is drawn over the
        // details.
        busDetails?.qrCodeUrl?.let { qrCodeUrl ->
            if(qrCodeUrl.isNotBlank()){
                QRCodeComponent(interactionSource = interactionSource, url = qrCodeUrl)
            }
        }
    }
}

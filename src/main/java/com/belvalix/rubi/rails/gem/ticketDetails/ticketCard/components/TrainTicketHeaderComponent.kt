/*
 * Draws the header of a train ticket card with Compose. It shows the train line, then the first
 * station row, then the travel-duration row, then the second station row, and an optional boarding
 * chip at the end. TrainSrcDestHeaderComponent is the entry point. It asks the ticket status for
 * its design properties once and passes them to both station rows, so the status picks the header
 * background and the station text color. The other composables here are the parts it puts
 * together.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.chips.chipRoundedCorner
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.data.TicketDesignProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.crystals.utils.CircleShape
import com.belvalix.rubi.crystals.utils.LineShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.JourneyDetails
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.TrainDetail
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.TrainTicketDataProperties

@Composable
fun BoardingChangeChip(boardingValue: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .border(1.dp, RColor.INVERSETEXT.color, chipRoundedCorner())
            .background(RColor.TRANSPARENT.color)
    ) {
        RText(
            boardingValue, modifier = Modifier.padding(8.dp),
            color = RColor.INVERSETEXT.color, style = MaterialTheme.localTypography.footnote_m
        )
    }
}

@Composable
fun TrainSrcDestHeaderComponent(
    modifier: Modifier = Modifier,
    ticketDetails: TrainTicketDataProperties,
    status: TicketStatus = TicketStatus.UPCOMING
) {
    // Calls the status's getTicketDesignProperties() to get the header styling. Because status
    // defaults to UPCOMING, a caller that passes no status gets that styling.
    val ticketDesignProperties = status.getTicketDesignProperties()
    // Only the top corners are rounded. The bottom corners stay square.
    val commonShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)

    // The modifier order is background, clip, then padding. The background and clip cover the full
    // header. The 16dp padding only insets the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ticketDesignProperties.headerBackground, commonShape)
            .clip(commonShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        TrainInfoComponent(ticketDetails.trainDetails)
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            // The first station row uses sourceDetails. Its left marker is an 8dp CircleShape
            // passed 1.5.dp, and the second station row uses the same marker.
            SourceDestComponent(
                detail = ticketDetails.journeyDetails.sourceDetails,
                properties = ticketDesignProperties,
                function = {
                    CircleShape(Modifier.size(8.dp), 1.5.dp)
                }
            )
            // The travelDuration text sits between the two station rows, next to a connector line.
            TrainDelay(ticketDetails.journeyDetails.travelDuration)
            // The second station row takes its data from departureDetails.
            SourceDestComponent(
                detail = ticketDetails.journeyDetails.departureDetails, properties = ticketDesignProperties,
                function = {
                    CircleShape(Modifier.size(8.dp), 1.5.dp)
                }
            )
            // The chip is drawn only when boardingValue is non-null. It spans the full width with
            // a 16dp gap above it.
            ticketDetails.journeyDetails.boardingValue?.let {
                BoardingChangeChip(it, Modifier.fillMaxWidth().padding(top = 16.dp))
            }
        }
    }
}

@Composable
fun LocalDivider(modifier: Modifier, colors: List<Color>) = Spacer(
    modifier
        .height(1.dp)
        .background(
            Brush.horizontalGradient(
                colors
            )
        )
)

@Composable
fun SourceDestComponent(
    detail: JourneyDetails.RouteDetail,
    properties: TicketDesignProperties,
    function: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            function()
            Row(Modifier.padding(start = 8.dp)) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    RText(
                        detail.stationCode,
                        color = properties.journeyTextColor.color,
                        style = MaterialTheme.localTypography.body_b,
                        textAlign = TextAlign.Start
                    )
                    RText(
                        detail.stationName,
                        color = properties.journeyTextColor.color,
                        style = MaterialTheme.localTypography.footnote_r,
                        textAlign = TextAlign.Start
                    )
                }
                // weight(1f) gives this column all the width left after the code and name.
                // Together with Alignment.End, this pushes the time and date to the row's far
                // edge.
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    RText(
                        detail.timeOfJourney,
                        color = properties.journeyTextColor.color,
                        style = MaterialTheme.localTypography.body_m,
                        textAlign = TextAlign.End
                    )
                    // The date has no textAlign of its own. It still lines up at the end because
                    // of the column's horizontalAlignment.
                    RText(
                        detail.dateOfJourney,
                        color = properties.journeyTextColor.color,
                        style = MaterialTheme.localTypography.footnote_m
                    )
                }

            }

        }
    }
}

@Composable
fun TrainDelay(text: String) = Row(
    Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max), verticalAlignment = Alignment.CenterVertically
) {
    // fillMaxHeight only takes effect because the parent row's height is set to IntrinsicSize.Max.
    // This lets the line span the whole row height.
    Box(Modifier.fillMaxHeight().padding(end = 8.dp)) {
        // Moves the line up 1dp.
        LineShape(Modifier.offset(y = (-1).dp))
        CircleShape(Modifier.size(8.dp).padding(top = 10.dp), 1.5.dp)
    }
    Row(
        Modifier
            .padding(start = 8.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val dividerColor = RColor.DIVIDER.color
        // Both dividers have weight 0.5f, so after the text takes its own width they split the
        // rest equally. The left divider fades from alpha 0 up to 0.3 next to the text.
        LocalDivider(
            Modifier.weight(0.5f),
            listOf(dividerColor.copy(alpha = 0.0f), dividerColor.copy(alpha = 0.3f))
        )
        Spacer(modifier = Modifier.width(8.dp)) // Add some spacing between the line and text
        Text(
            text = text,
            color = RColor.INVERSETEXT.color,
            style = MaterialTheme.localTypography.footnote_r
        )
        Spacer(modifier = Modifier.width(8.dp)) // Add some spacing between the text and the second line
        // The right divider mirrors the left one, going from alpha 0.3 next to the text down to 0.
        LocalDivider(
            Modifier.weight(0.5f),
            listOf(dividerColor.copy(alpha = 0.3f), dividerColor.copy(alpha = 0.0f))
        )
    }
}

@Composable
fun TrainInfoComponent(detail: TrainDetail) = Row(
    Modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp),
    horizontalArrangement = Arrangement.Start
) {
    // trim() removes the extra space when one part is empty. For example, an empty trainNumber
    // with trainName "Express" gives " Express", which becomes "Express". weight(1f) pushes the
    // quota text to the end.
    RText(
        "${detail.trainNumber} ${detail.trainName}".trim(),
        modifier = Modifier.weight(1f),
        color = RColor.INVERSETEXT.color,
        style = MaterialTheme.localTypography.subhead_m,
        textAlign = TextAlign.Start
    )
    // The quota text is drawn only when quota is non-null. Without it, the train label fills the
    // whole row.
    detail.quota?.let {
        RText(
            it,
            color = RColor.INVERSETEXT.color, style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.End
        )
    }

}

/*
 * Renders a train ticket's journey summary from one TrainTicketDataProperties value.
 * RRailsJourneyDetails draws a padded column with a header row holding the train number and name,
 * plus an optional quota. It then passes the same data to JourneyDetailComponent. That composable
 * lays out the source details on the left, the travel duration in the middle and the departure
 * details on the right. Below them it adds a boarding snippet only when a boarding value exists.
 * No state is kept: every value is read from the passed data on each composition.
 */
package com.belvalix.rubi.rails.gem.ticketDetails

import com.belvalix.rubi.ions.ui.theme.localTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.TrainTicketDataProperties

import kotlin.text.trim

/**
 *
 * **Implementation Guide**
 *      RRailsJourneyDetails(
 *              modifier = Modifier.fillMaxWidth(),
 *              ticketDetails = variable,
 *      )
 *
 * **@param modifier** - used to pass compose modifiers
 * **@param ticketDetails** -  TrainTicketDataProperties ([TrainTicketDataProperties])
 *
 */

@Composable
fun RRailsJourneyDetails(modifier: Modifier = Modifier, ticketDetails: TrainTicketDataProperties) {
    // The caller's modifier comes first in the chain, then full width and 16dp padding are added.
    // The header row and the journey block are spaced 16dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(horizontalArrangement = Arrangement.Start) {
            // weight(1f) gives the title all the width the quota text leaves free, which pushes
            // the quota to the row's end. trim drops the joining space when one part is empty. For
            // example, "" + " " + "Express" becomes "Express".
            RText(
                modifier = Modifier.weight(1f),
                text = (ticketDetails.trainDetails.trainNumber + " " + ticketDetails.trainDetails.trainName).trim(),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_m,
                textAlign = TextAlign.Start
            )
            // Quota is nullable. When it is null, only the title is drawn and it fills the whole
            // row.
            ticketDetails.trainDetails.quota?.let {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r,
                    textAlign = TextAlign.End
                )
            }
        }

        JourneyDetailComponent(properties = ticketDetails)
    }
}



@Composable
private fun JourneyDetailComponent(
    properties: TrainTicketDataProperties
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween puts the first column at the start and the last at the end, with the
        // duration column in the gap between them. It is centred only when the outer columns have
        // equal widths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                // Each text in these columns is held to a single line through TextLinePolicy, so
                // long station names do not wrap and grow the row's height.
                RText(
                    text = properties.journeyDetails.sourceDetails.dateOfJourney,
                    style = MaterialTheme.localTypography.footnote_r,
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value
                )
                RText(
                    text = properties.journeyDetails.sourceDetails.stationCode,
                    style = MaterialTheme.localTypography.subhead_b,
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value
                )
                RText(
                    text = properties.journeyDetails.sourceDetails.stationName,
                    style = MaterialTheme.localTypography.footnote_r,
                    color = RColor.SECONDARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value
                )
            }
            Column(verticalArrangement = Arrangement.Top) {
                RText(
                    text = properties.journeyDetails.travelDuration,
                    style = MaterialTheme.localTypography.caption_m,
                    color = RColor.SECONDARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value
                )
            }
            // End alignment right-aligns the departure texts against the row's edge, mirroring the
            // start-aligned source column.
            Column(
                horizontalAlignment = Alignment.End
            ){
                RText(
                    text = properties.journeyDetails.departureDetails.dateOfJourney,
                    style = MaterialTheme.localTypography.footnote_r,
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                )
                RText(
                    text = properties.journeyDetails.departureDetails.stationCode,
                    style = MaterialTheme.localTypography.subhead_b,
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,

                )
                RText(
                    text = properties.journeyDetails.departureDetails.stationName,
                    style = MaterialTheme.localTypography.footnote_r,
                    color = RColor.SECONDARYTEXT.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                )
            }
        }
        // The snippet appears only when boardingValue is non-null. Its top padding of 8dp
        // separates it from the station row, and its empty onClick means a tap does nothing here.
        properties.journeyDetails.boardingValue?.let {
            RSnippet(modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                data = SnippetData(
                    title = it
                ),
                onClick = {},
                type = SnippetType.TYPE_1(),
            )
        }
    }
}

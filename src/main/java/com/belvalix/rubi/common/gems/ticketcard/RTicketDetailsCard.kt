/*
 * Composes a ticket card by filling the header, details and footer slots of RTicketBaseCard with
 * separate components. One actions callback goes to the header, the footer and the whole-card tap,
 * so a single handler receives the actions they emit.
 */
package com.belvalix.rubi.common.gems.ticketcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.ticketcard.components.SrcDestHeaderComponent
import com.belvalix.rubi.common.gems.ticketcard.components.TravellerDetailsComponent
import com.belvalix.rubi.crystals.ticketCard.RTicketBaseCard
import com.belvalix.rubi.crystals.ticketCard.data.TicketDataProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus

import unnamed.FooterComponent

/**
 * cornerRadius is a plain Float read as dp, so passing 12f gives 12.dp corners.
 */
@Composable
fun RTicketDetailsCard(
    modifier: Modifier,
    cornerRadius: Float,
    ticketDetails: TicketDataProperties,
    ticketStatus: TicketStatus,
    actions: (TicketDetailsActions) -> Unit
) {
    // The details slot gets no actions callback, only bus, passenger, status and label data.
    RTicketBaseCard(
        modifier = modifier,
        cornerRadius = cornerRadius.dp,
        ticketHeader = {
            SrcDestHeaderComponent(
                ticketDetails = ticketDetails,
                ticketStatus = ticketStatus,
                actions = actions
            )
        },
        ticketDetails = {
            TravellerDetailsComponent(
                ticketDetails.busDetails,
                ticketDetails.passengerDetails,
                ticketStatus,
                ticketDetails.primaryLabel
            )
        },
        ticketFooter = {
            FooterComponent(ticketDetails = ticketDetails, actions = actions)
        },
        onClick = { actions.invoke(TicketDetailsActions.ViewDetailsClickAction) },
    )
}

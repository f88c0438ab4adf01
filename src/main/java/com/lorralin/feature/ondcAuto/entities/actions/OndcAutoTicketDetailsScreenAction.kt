/*
 * Sealed set of flywheel Actions for the ticket details screen, so a when over them can be
 * exhaustive without an else branch.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody

sealed interface OndcAutoTicketDetailsScreenAction : Action {
    /**
     * Starts loading one ride's ticket; isCancelled is false unless the caller passes it.
     */
    data class onTicketDetailsLoadingAction(
        val rideId: String,
        val isCancelled: Boolean = false
    ) : OndcAutoTicketDetailsScreenAction

    data class onTicketDetailsLoadedAction(
        val ticketDetails: TicketDetailsResponseBody
    ) : OndcAutoTicketDetailsScreenAction

    object OnNeedHelpClickAnalyticAction : OndcAutoTicketDetailsScreenAction

    /**
     * Names the order whose receipt to download; OnReceiptDownloadCompleteAction carries no
     * payload.
     */
    data class OnDownloadReceiptAction(val neonOrderId: String) : OndcAutoTicketDetailsScreenAction

    object OnReceiptDownloadCompleteAction : OndcAutoTicketDetailsScreenAction
}

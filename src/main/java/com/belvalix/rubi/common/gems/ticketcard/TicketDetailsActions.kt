/*
 * Defines the clicks a ticket card reports.
 */
package com.belvalix.rubi.common.gems.ticketcard

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Sealed, so a when over it needs no else.
 */
sealed class TicketDetailsActions : Action {
    object PrimoBannerClickAction : TicketDetailsActions()
    object ViewDetailsClickAction : TicketDetailsActions()
}

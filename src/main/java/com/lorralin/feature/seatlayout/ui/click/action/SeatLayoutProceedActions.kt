/*
 * Events from the seat layout proceed area; the fare break-up event carries its expanded state.
 */
package com.lorralin.feature.seatlayout.ui.click.action

sealed class SeatLayoutProceedActions {
    object OnProceedButtonClicked:SeatLayoutProceedActions()
    object ShowConnectedServiceNoSeatFare:SeatLayoutProceedActions()
    data class OnSeatFareBreakUpClicked(val isExpanded:Boolean):SeatLayoutProceedActions()
}

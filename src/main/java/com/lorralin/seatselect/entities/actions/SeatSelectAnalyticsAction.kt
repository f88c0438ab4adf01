/*
 * Defines the closed set of seat-selection screen actions that carry analytics data, each being
 * both a SeatSelectScreenAction and an AnalyticsAction. Being sealed, an exhaustive when over it
 * must list every variant.
 */
package com.lorralin.seatselect.entities.actions

import android.os.Bundle
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.states.SeatSelectScreenState

sealed interface SeatSelectAnalyticsAction: SeatSelectScreenAction, AnalyticsAction {

    /**
     * The bundle is nullable, so a handler must cope with no bundle.
     */
    data class SendEventsOnOpenAnalyticsAction(val bundle: Bundle?) : SeatSelectAnalyticsAction
    /**
     * Carries both the seat's response data and its screen state.
     */
    data class SeatSelectedAnalyticsAction(
        val seatResponseItem: SeatDataResponse.SeatResponseItem,
        val item: SeatSelectScreenState.SeatSelectItemState.SeatItemState
    ) : SeatSelectAnalyticsAction

    data class SeatSelectLegendInfoClickedAction(val type: SeatSelectLayout.SeatSelectLegendInfoClickedAction.Type) :
        SeatSelectAnalyticsAction

    /**
     * An object because it carries no data, so one instance is shared.
     */
    object SendProceedToBpDpAnalyticEvent : SeatSelectAnalyticsAction

    data class SendEventOnInputReceivedAnalyticsAction(val seatSelectInput: SeatSelectInput) :
        SeatSelectAnalyticsAction

    /**
     * Generic event whose name and payload map are supplied by the caller.
     */
    data class SendAnalyticsEventAction(val name: String, val payload: Map<String, Any>) :
        SeatSelectAnalyticsAction

    data class SendNitroEventsAction(val name: String, val label: String?) :
        SeatSelectAnalyticsAction
}

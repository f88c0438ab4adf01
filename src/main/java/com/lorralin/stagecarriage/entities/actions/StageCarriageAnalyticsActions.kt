/*
 * Defines the analytics actions that can be dispatched for live bus tracking on the seat layout.
 * There are three: a tracking update carrying the response and a GPS flag, a socket close carrying
 * its status code, and a socket error carrying a reason.
 */
package com.lorralin.stagecarriage.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse

sealed interface StageCarriageAnalyticsActions:Action {
    data class SeatLayoutBusTrackingEvent(val response: ShortRouteLiveTrackingResponse,val isGps:Boolean) :
        StageCarriageAnalyticsActions
    /**
     * The code is a numeric close status, the kind that getSocketTerminationMessage turns into a
     * label.
     */
    data class SeatLayoutCloseBusTrackingEvent(val code:Int) :
        StageCarriageAnalyticsActions
    data class SeatLayoutErrorBusTrackingEvent(val errorReason:String) :
        StageCarriageAnalyticsActions
}

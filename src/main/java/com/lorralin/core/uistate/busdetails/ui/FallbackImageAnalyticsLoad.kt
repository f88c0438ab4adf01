/*
 * Reports a fallback image load by dispatching one analytics action with a fixed label through the
 * supplied dispatcher.
 */
package com.lorralin.core.uistate.busdetails.ui

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

suspend fun fallbackImageAnalyticsLoad(dispatchActions: (Action) -> Unit) {
    dispatchActions(SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction("WhyPrimo_fallback_load"))

}

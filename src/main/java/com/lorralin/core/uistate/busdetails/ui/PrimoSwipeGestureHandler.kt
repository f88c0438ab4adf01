/*
 * Times each press and sends OnWhyBookWithUsSwipeAction to onSwipe once the press has lasted
 * longer than 120 ms.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions

class PrimoSwipeGestureHandler(
    private val onSwipe: (Any) -> Unit
) {
    suspend fun PressGestureScope.invoke(it: Offset) {
        val pressStartTime = System.currentTimeMillis()
        // Its Boolean result is ignored, so a cancelled press is timed the same way as a release.
        tryAwaitRelease()
        val pressDuration = System.currentTimeMillis() - pressStartTime
        if (pressDuration > 120) {
            onSwipe(SeatLayoutDetailsAnalyticsActions.OnWhyBookWithUsSwipeAction)
        }
    }
}

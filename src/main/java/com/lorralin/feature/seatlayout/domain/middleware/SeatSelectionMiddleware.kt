/*
 * Throttles seat tooltip requests in the dispatch chain: a GetSelectedSeatToolTipMsg goes on only
 * when at least 500 ms have passed since the previous tooltip request, and all other actions pass
 * straight through.
 */
package com.lorralin.feature.seatlayout.domain.middleware

import com.alrovex.flywheel.Dispatcher
import com.alrovex.flywheel.Middleware
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

/**
 * Top-level, so every use of this middleware shares it; 0 means no tooltip request has been seen
 * yet.
 */
private var lastTooltipTime = 0L

val SeatSelectionTooltipMiddleware: Middleware<SeatLayoutScreenState> = { _, getState ->
    { next: Dispatcher ->
        { action ->
            val now = System.currentTimeMillis()
            // Tooltip requests arriving within 500 ms of the previous one are dropped
            val shouldShow = now - lastTooltipTime >= 500 || lastTooltipTime == 0L
            if (action is SeatLayoutViewActions.GetSelectedSeatToolTipMsg) {
                // Updated even for dropped requests, so taps every 300 ms let only the first
                // through.
                lastTooltipTime = System.currentTimeMillis()
                if (shouldShow) next(action)
            } else {
                next(action)
            }
        }
    }
}

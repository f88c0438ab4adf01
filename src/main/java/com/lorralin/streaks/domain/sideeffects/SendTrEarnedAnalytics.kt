/*
 * Sends a "tr_velrenia" event only when the current activity is VelreNiaActivity; other screens
 * send nothing. Operator name and redemption progress are added only when the event's operator id
 * has a streak item in state.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.core.utils.AuthUtil
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendTrEarnedAnalytics(
    state: StreaksState,
    event: StreaksAnalyticsAction.TrEarnedEvent,
    effect: StreaksAnalyticsSideEffect,
) {
    val tags: MutableMap<String, Any?> = HashMap()

    if (state.currentActivityClassName == "VelreNiaActivity") {
        tags["velreNia_clicks"] = "Bus buddy loaded"
        tags["screenName"] = "Bus buddy"
        tags["userType"] = AuthUtil.getUserType()

        val streakItemState: StreakItemState? =
            state.itemStates[event.opId]

        // A missing item still sends the event, just without the tr_progress and bus_operator
        // tags.
        streakItemState?.let {
            tags["tr_progress"] = "Redemption done"
            tags["bus_operator"] =
                it.name
        }

        effect.sendEvent(
            eventName = "tr_velrenia",
            payload = tags,
            gaType = event.streakGAType
        )
    }
}

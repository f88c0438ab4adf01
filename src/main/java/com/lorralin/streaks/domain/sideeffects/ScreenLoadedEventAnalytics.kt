/*
 * Sends the screen-loaded event for customer info, bus buddy or seat layout, saying whether the
 * operator has known streak data. Before it picks a branch, it resets the tracking state kept on
 * the side-effect object. The reset therefore runs even when the activity name is null or unlisted
 * and no event goes out.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendScreenLoadedEventAnalytics(
    screenLoadedEvent: StreaksAnalyticsAction.SendScreenLoadedEvent,
    state: StreaksState,
    effect: StreaksAnalyticsSideEffect,
) {
    val dataMap = HashMap<String, String>()
    val opId = screenLoadedEvent.opId
    // TR Present needs a non-null opId whose item state exists and is not UnKnown; a missing key
    // or an UnKnown state gives TR Absent.
    val isTuple =
        if (opId != null && state.itemStates.containsKey(opId) &&
            state.itemStates[opId] !is StreakItemState.UnKnown
        )
            "TR Present" else "TR Absent"

    // A freshly loaded screen starts with no cached tracking data
    effect.trackedEvents.clear()
    // The progress-card handler fills these again on later home and view-all taps.
    effect.lastSelectedId = null
    effect.qualifiedItemIndexes.clear()

    when (state.currentActivityClassName ?: return) {
        "CustInfoActivity" -> {
            dataMap["cust_info_values"] = isTuple
            dataMap["cust_info_clicks"] = "Cust Info Loaded"
            dataMap["screenName"] = "Cust info"
            effect.sendEvent(
                "tr_CI",
                dataMap,
                screenLoadedEvent.opId,
                gaType = screenLoadedEvent.streakGAType
            )
        }

        "VelreNiaActivity" -> {
            dataMap["velreNia_values"] = isTuple
            dataMap["velreNia_clicks"] = "Bus buddy loaded"
            dataMap["screenName"] = "Bus buddy"
            effect.sendEvent(
                "tr_velrenia",
                dataMap,
                screenLoadedEvent.opId,
                gaType = screenLoadedEvent.streakGAType
            )
        }

        "SeatLayoutActivity" -> {
            dataMap["sl_values"] = isTuple
            dataMap["sl_clicks"] = "SL loaded"
            dataMap["screenName"] = "Seat layout"
            effect.sendEvent(
                "tr_sl",
                dataMap,
                screenLoadedEvent.opId,
                gaType = screenLoadedEvent.streakGAType
            )
        }
    }
}

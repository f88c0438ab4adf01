/*
 * Sends a tr_srp event when an operator's streak page loads from search, carrying the tuple
 * position and the operator id.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction

internal fun sendOperatorStreaksScreenLoadedAnalytics(
    effect: StreaksAnalyticsSideEffect,
    operatorStreaksScreenLoadedAction: StreaksAnalyticsAction.SrpAction.SendOperatorStreaksScreenLoadedAction
) {
    // LinkedHashMap keeps the keys in insertion order and accepts the position's non-string value.
    val dataMap = LinkedHashMap<String, Any>()
    dataMap["screenName"] = "search screen"
    dataMap["srp_clicks"] = "BO TR page"
    dataMap["srp_values"] = "BO TR Page loaded"
    dataMap["tuple_position"] = operatorStreaksScreenLoadedAction.position
    effect.sendEvent(
        "tr_srp",
        dataMap,
        operatorStreaksScreenLoadedAction.operatorId,
        gaType = operatorStreaksScreenLoadedAction.streakGAType
    )
}

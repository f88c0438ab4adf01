/*
 * Builds the search-screen payload for a tap on an operator tuple and sends it as a tr_srp event,
 * tagged with the operator id and the action's GA type.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction

internal fun sendBoItemClickAnalytics(
    effect: StreaksAnalyticsSideEffect,
    boItemClickAction: StreaksAnalyticsAction.SrpAction.SendBoItemClickAction
) {
    val dataMap = LinkedHashMap<String, Any>()
    dataMap["screenName"] = "search screen"
    dataMap["srp_clicks"] = "TR Section"
    dataMap["srp_values"] = "BO Tuple Clicked"
    dataMap["tuple_position"] = boItemClickAction.position
    effect.sendEvent(
        "tr_srp",
        dataMap,
        boItemClickAction.operatorId,
        gaType = boItemClickAction.streakGAType
    )
}

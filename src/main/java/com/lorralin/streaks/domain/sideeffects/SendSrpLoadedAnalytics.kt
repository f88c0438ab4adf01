/*
 * Builds a search-screen analytics event that says whether any operator on the loaded page has a
 * streak item in state. It then sends the event through the side effect as "tr_srp", with the
 * action's GA type.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendSrpLoadedAnalytics(
    action: StreaksAnalyticsAction.SrpAction.SendLoadedAction,
    effect: StreaksAnalyticsSideEffect,
    state: StreaksState,
) {
    val tags: MutableMap<String, String> =
        mutableMapOf()

    // A null operator set counts as empty, so the event still fires with "TR Absent".
    val operatorIds: Set<Long> = action.operatorIds ?: emptySet()

    // Operators on the search page that also have a streak item
    val presentInBothList = operatorIds
        .filter { it in state.itemStates }

    val trStatus: String =
        if (presentInBothList.isNotEmpty()) "TR Present"
        else "TR Absent"

    tags["screenName"] =
        "search screen"

    tags["srp_clicks"] =
        "SRP Loaded"

    tags["srp_values"] =
        trStatus

    effect.sendEvent(
        eventName = "tr_srp",
        payload = tags,
        gaType = action.streakGAType
    )
}

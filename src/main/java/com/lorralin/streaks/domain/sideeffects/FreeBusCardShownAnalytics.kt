/*
 * Reports that the free-bus awareness card was shown, but only while the current activity is
 * HomeV2Activity; any other activity name, null included, sends nothing.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendFreeBusCardShownAnalytics(
    freeBusCardShownAction: StreaksAnalyticsAction.SendFreeBusCardShownAction,
    state: StreaksState,
    effect: StreaksAnalyticsSideEffect
) {

    val dataMap = HashMap<String, String>()

    // The collapsed flag picks the type label: true gives Collapsed, false gives Expand.
    val clickType = if (freeBusCardShownAction.isCollapsed)
        "Collapsed" else "Expand"

    when (state.currentActivityClassName) {
        "HomeV2Activity" -> {
            dataMap["home_clicks"] = "home: awareness card shown"
            // Rank is stored as its decimal string because the map holds only strings.
            dataMap["sectionRank"] = freeBusCardShownAction.rank.toString()
            dataMap["screenName"] = "home screen"
            dataMap["type"] = clickType
            effect.sendEvent(
                "tr_home",
                dataMap,
                gaType = freeBusCardShownAction.streakGAType
            )
        }
    }
}

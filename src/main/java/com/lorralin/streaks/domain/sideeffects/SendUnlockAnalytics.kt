package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendUnlockAnalytics(
    action: StreaksAnalyticsAction.UnlockAnalyticsAction,
    state: StreaksState,
    effect: StreaksAnalyticsSideEffect,
) {
    val tags: MutableMap<String, Any> = HashMap()
    // The unlock type is appended as text, giving "Unlocked_" followed by the type.
    val homeClicks = "Unlocked_" + action.type

    val currentActivity = state.currentActivityClassName ?: return

    // Unlisted screens send nothing, as this when has no else branch.
    when (currentActivity) {

        "HomeV2Activity" -> {
            tags["screenName"] =
                "home screen"
            tags["home_clicks"] = homeClicks

            // Card rank is added only when the item's id has a cached rank.
            effect.itemStateCache[action.itemState.id]?.let {
                tags["cardRank"] = it.toString()
            }

            // Section rank is reported only from the home screen, not from view-all.
            effect.lastSelectedId?.let { rank ->
                tags["sectionRank"] = rank.toInt().toString()
            }

            tags["source"] =
                "Home TR section"

            effect.sendEvent(
                category = "tr_home",
                tags = tags,
                cd23 = action.itemState.id,
                sendToThirdParty = false,
                streakGAType = action.streakGAType
            )
        }

        "ViewAllStreaksActivity" -> {
            tags["screenName"] =
                "home screen"
            tags["home_clicks"] = homeClicks

            effect.itemStateCache[action.itemState.id]?.let {
                tags["cardRank"] = it.toString()
            }

            tags["source"] =
                "TR Screen"

            effect.sendEvent(
                category = "tr_home",
                tags = tags,
                cd23 = action.itemState.id,
                sendToThirdParty = false,
                streakGAType = action.streakGAType
            )
        }

        "VelreNiaActivity" -> {
            // Bus buddy and customer info events omit card rank and source tags.
            tags["velreNia_clicks"] = homeClicks
            tags["screenName"] =
                "Bus buddy"

            effect.sendEvent(
                category = "tr_velrenia",
                tags = tags,
                cd23 = action.itemState.id,
                sendToThirdParty = false,
                streakGAType = action.streakGAType
            )
        }

        "CustInfoActivity" -> {
            tags["cust_info_clicks"] = homeClicks
            tags["screenName"] =
                "Cust info"

            // This is the only branch that also passes the unlock event to third parties.
            effect.sendEvent(
                category = "tr_CI",
                tags = tags,
                cd23 = action.itemState.id,
                sendToThirdParty = true,
                streakGAType = action.streakGAType
            )
        }
    }
}

/*
 * Sends an unlock event whose tags depend on the current screen. The two home-style screens send
 * "tr_home" with a card rank and a source. The Bus buddy and customer info screens send
 * "tr_velrenia" and "tr_CI" with a screen-specific clicks key. Each event carries the unlocked
 * item's id as opId, and a null or unlisted activity sends nothing.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendUnlockAnalytics(
    action: StreaksAnalyticsAction.UnlockAnalyticsAction,
    state: StreaksState,
    effect: StreaksAnalyticsSideEffect,
) {
    val tags: MutableMap<String, Any> = HashMap()
    // The click label is the unlock type appended to "Unlocked_"; for example, a type of Streak
    // gives "Unlocked_Streak".
    val homeClicks = "Unlocked_" + action.type

    val currentActivity = state.currentActivityClassName ?: return

    when (currentActivity) {

        "HomeV2Activity" -> {
            tags["screenName"] =
                "home screen"
            tags["home_clicks"] = homeClicks

            // Card rank is added only when the item id has a recorded index in
            // qualifiedItemIndexes; an unknown id leaves the tag out.
            effect.qualifiedItemIndexes[action.itemState.id]?.let {
                tags["cardRank"] = it.toString()
            }

            // Section rank is the last selected id turned into an Int and then into text. It is
            // left out when nothing has been selected.
            effect.lastSelectedId?.let { rank ->
                tags["sectionRank"] = rank.toInt().toString()
            }

            tags["source"] =
                "Home TR section"

            effect.sendEvent(
                eventName = "tr_home",
                payload = tags,
                opId = action.itemState.id,
                gaType = action.streakGAType
            )
        }

        "ViewAllStreaksActivity" -> {
            tags["screenName"] =
                "home screen"
            tags["home_clicks"] = homeClicks

            // Unlike the home screen branch, this branch sends no section rank.
            effect.qualifiedItemIndexes[action.itemState.id]?.let {
                tags["cardRank"] = it.toString()
            }

            tags["source"] =
                "TR Screen"

            effect.sendEvent(
                eventName = "tr_home",
                payload = tags,
                opId = action.itemState.id,
                gaType = action.streakGAType
            )
        }

        "VelreNiaActivity" -> {
            // The Bus buddy and customer info branches send no card rank, section rank or source.
            tags["velreNia_clicks"] = homeClicks
            tags["screenName"] =
                "Bus buddy"

            effect.sendEvent(
                eventName = "tr_velrenia",
                payload = tags,
                opId = action.itemState.id,
                gaType = action.streakGAType
            )
        }

        "CustInfoActivity" -> {
            tags["cust_info_clicks"] = homeClicks
            tags["screenName"] =
                "Cust info"

            effect.sendEvent(
                eventName = "tr_CI",
                payload = tags,
                opId = action.itemState.id,
                gaType = action.streakGAType
            )
        }
    }
}

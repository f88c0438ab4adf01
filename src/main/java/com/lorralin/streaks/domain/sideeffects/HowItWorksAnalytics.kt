/*
 * Picks an event name and payload for a How it works tap from the current activity, then sends one
 * event. A null activity name or an unlisted activity returns early and sends nothing. Each branch
 * fills the shared map and ends with the event name, which the let block receives as it.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendHowItWorksAnalytics(state: StreaksState, effect: StreaksAnalyticsSideEffect, howItWorksClicked: StreaksAnalyticsAction.HowItWorksClicked) {
    val dataMap = HashMap<String, String>()

    // The when is used as a value, so each branch must end with its event name string; the puts
    // must stay above it.
    when (state.currentActivityClassName ?: return) {
        "SrpActivity" -> {
            dataMap["srp_values"] = "How it works clicked"
            dataMap["srp_clicks"] = "TR section"
            dataMap["screenName"] = "search screen"
            "tr_srp"

        }

        "VelreNiaActivity" -> {
            dataMap["velreNia_values"] = "How it works clicked"
            dataMap["screenName"] = "Bus buddy"
            "tr_velrenia"
        }

        "HomeV2Activity" -> {
            dataMap["screenName"] = "home screen"
            dataMap["home_clicks"] = "How it works clicked"
            dataMap["source"] = "Home TR section"
            "tr_home"
        }

        "SeatLayoutActivity" -> {
            dataMap["sl_clicks"] = "SL TR component clicked"
            dataMap["screenName"] = "Seat layout"
            "tr_sl"
        }

        "ViewAllStreaksActivity" -> {
            // This screen reports as the home screen under tr_home, told apart from HomeV2Activity
            // only by its source value.
            dataMap["screenName"] = "home screen"
            dataMap["home_clicks"] = "How it works clicked"
            dataMap["source"] = "TR Screen"
            "tr_home"
        }

        else -> return
    }.let {
        // The item id is null when the action carries no item state, and that null is passed on as
        // is.
        effect.sendEvent(
            it,
            dataMap,
            howItWorksClicked.itemState?.id,
            gaType = howItWorksClicked.streakGAType
        )
    }
}

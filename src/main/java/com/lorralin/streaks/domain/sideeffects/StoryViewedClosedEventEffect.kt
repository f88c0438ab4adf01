/*
 * Reports that a story view was closed. The event name and key prefix come from the activity class
 * name stored in the state, and the closed count is sent as the value. Each run() call sends at
 * most one event through the shared analytics effect.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal class StoryViewedClosedEventEffect(
    private val storyViewedClosed: StreaksAnalyticsAction.StoryViewedClosed,
    private val state: StreaksState,
    private val effect: StreaksAnalyticsSideEffect
) {

    fun run() {
        val gaMap = HashMap<String,String>()

        // Converted once so that every branch stores the same text; for example, a count of 3 is
        // stored as "3" under that screen's values key.
        val value = storyViewedClosed.count.toString()
        // Matches exact class names and has no else branch, so any other activity name sends no
        // event at all.
        when (state.currentActivityClassName) {

            "SeatLayoutActivity" -> {
                gaMap["sl_clicks"] = "Story view closed"
                gaMap["screenName"] = "Seat layout"
                gaMap["sl_values"] = value
                effect.sendEvent("tr_sl", gaMap, gaType = storyViewedClosed.streakGAType)
            }

            "ViewAllStreaksActivity" -> {
                // Uses the same event name and map contents as the HomeV2Activity branch, so both
                // screens report as the home screen.
                gaMap["screenName"] = "home screen"
                gaMap["home_values"] = value
                gaMap["home_clicks"] = "Story view closed"
                effect.sendEvent("tr_home", gaMap, gaType = storyViewedClosed.streakGAType)
            }

            "VelreNiaActivity" -> {
                gaMap["velreNia_values"] = value
                gaMap["screenName"] = "Bus buddy"
                gaMap["velreNia_clicks"] = "Story view closed"
                effect.sendEvent("tr_velrenia", gaMap, gaType = storyViewedClosed.streakGAType)
            }

            "SrpActivity" -> {
                gaMap["srp_values"] = value
                gaMap["srp_clicks"] = "Story view closed"
                gaMap["screenName"] = "search screen"
                effect.sendEvent("tr_srp", gaMap, gaType = storyViewedClosed.streakGAType)
            }

            "HomeV2Activity" -> {
                gaMap["screenName"] = "home screen"
                gaMap["home_values"] = value
                gaMap["home_clicks"] = "Story view closed"
                effect.sendEvent("tr_home", gaMap, gaType = storyViewedClosed.streakGAType)
            }
        }
    }

}

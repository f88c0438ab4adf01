/*
 * Builds a one-entry analytics map for the view-all click and sends it as a "tr_home" event tagged
 * with the action's GA type, once per run() call.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction

internal class HandleViewAllClickEffect(
    private val effect: StreaksAnalyticsSideEffect,
    private val viewAllClicked: StreaksAnalyticsAction.ViewAllClicked
) {

    fun run() {
        val extraGa = HashMap<String,Any>()
        extraGa["home_clicks"] = "TR section: View all clicked"
        effect.sendEvent("tr_home",extraGa,gaType = viewAllClicked.streakGAType)
    }

}

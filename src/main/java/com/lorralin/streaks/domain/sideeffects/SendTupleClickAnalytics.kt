/*
 * Reports a tuple click on the search screen as "tr_srp". The tags say whether the clicked
 * operator has a streak item in state, and give its position and progress label. They also say
 * whether the click came from the main page or the group page. The progress label and the GA type
 * are both resolved through the side effect, the latter from the primo flag, operator id and
 * state.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendTupleClickAnalytics(
    state: StreaksState,
    action: StreaksAnalyticsAction.SrpAction.SendTupleClickAction,
    effect: StreaksAnalyticsSideEffect,
) {
    val srpValues =
        if (action.operatorId in state.itemStates) "TR Present"
        else "TR Absent"

    val tags = mutableMapOf(
        "screenName" to "search screen",
        "srp_clicks" to "Tuple Clicked",
        "srp_values" to srpValues,
        "tuple_position" to action.position,
        "tr_progress" to effect.getTrProgressLabel(action.operatorId),
        "source" to if (!action.isFromGroup)
            "main page"
        else
            "BO TR page"
    )

    effect.sendEvent(
        eventName = "tr_srp",
        payload = tags,
        gaType = effect.getTrType(
            action.isPrimo,
            action.operatorId,
            state
        ),
    )
}

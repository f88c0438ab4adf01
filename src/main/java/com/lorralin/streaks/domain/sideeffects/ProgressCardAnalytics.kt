/*
 * Reports a tap on a streak progress card, with the payload keys and event name chosen by the
 * current activity. On the home and view-all screens it also records state kept on the side-effect
 * object: the last section rank, and the card index of each qualified item by id. The
 * screen-loaded handler clears that state. Seat layout, a null activity name and any unlisted
 * activity send nothing.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendProgressCardAnalytics(
    progressCardEvent: StreaksAnalyticsAction.SendProgressCardEvent,
    state: StreaksState,
    effect: StreaksAnalyticsSideEffect
) {
    val dataMap = HashMap<String, String>()
    // The event's type is interpolated as a string, so a type whose string form is X gives the
    // label TR card_X.
    val clickType = "TR card_${progressCardEvent.type}"

    when (state.currentActivityClassName ?: return) {
        "VelreNiaActivity" -> {
            dataMap["velreNia_clicks"] = clickType
            dataMap["screenName"] = "Bus buddy"
            effect.sendEvent(
                "tr_velrenia",
                dataMap,
                progressCardEvent.streaksItemState.id,
                gaType = progressCardEvent.streakGAType
            )
        }

        "HomeV2Activity" -> {
            // lastSelectedId receives the section rank here, not an item id.
            effect.lastSelectedId = progressCardEvent.sectionRank

            if ((progressCardEvent.streaksItemState is StreakItemState.Qualified)) {
                // Only qualified items are indexed; a later tap on the same id overwrites the
                // earlier index.
                effect.qualifiedItemIndexes[progressCardEvent.streaksItemState.id] = progressCardEvent.index
            }
            dataMap["screenName"] = "home screen"
            dataMap["home_clicks"] = clickType
            dataMap["cardRank"] = progressCardEvent.index.toString()
            dataMap["sectionRank"] = progressCardEvent.sectionRank.toString()
            dataMap["source"] = "Home TR section"
            effect.sendEvent(
                "tr_home",
                dataMap,
                progressCardEvent.streaksItemState.id,
                gaType = progressCardEvent.streakGAType
            )
        }

        "SeatLayoutActivity" -> {

        }

        "ViewAllStreaksActivity" -> {

            if ((progressCardEvent.streaksItemState is StreakItemState.Qualified)) {
                effect.qualifiedItemIndexes[progressCardEvent.streaksItemState.id] = progressCardEvent.index
            }

            dataMap["screenName"] = "home screen"
            dataMap["home_clicks"] = clickType
            dataMap["source"] = "TR Screen"
            effect.sendEvent(
                "tr_home",
                dataMap,
                progressCardEvent.streaksItemState.id,
                gaType = progressCardEvent.streakGAType
            )
        }

    }
}

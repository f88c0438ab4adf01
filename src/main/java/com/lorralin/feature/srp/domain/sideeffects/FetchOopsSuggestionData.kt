/*
 * Fetches fallback suggestions for an empty route search and turns them into screen and analytics
 * actions on the given side effect. If the answer has no alternate dates or routes, the flow ends
 * in an oops or pre-register state. Otherwise getAlternateItemStates, fed the side effect's
 * current state, builds route and date item states. Those states drive one of two display actions,
 * followed by analytics events.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal suspend fun fetchOopsSuggestionData(
    sideEffect: SearchRoutesSideEffect,
    sourceId: Long,
    destinationId: Long,
    sourceName: String,
    destinationName: String,
    isAlternateRoutesShown: Boolean,
    srpErrorResponse: SrpErrorResponse?
) {

    // The last argument is 2 when alternate routes are already shown and 1 otherwise.
    val oopsResponse = sideEffect.srpRepository.getOopsSuggestionData(
        sourceId, destinationId, sourceName, destinationName,
        if (isAlternateRoutesShown) 2 else 1
    )

    when (oopsResponse) {

        is NetworkResponse.Success<*> -> {
            // This branch is taken only when the bus and rail date lists and the bus routes are
            // all null or empty; a single bus route is enough to skip it.
            if (oopsResponse.body.bus?.alternateDOJsList.isNullOrEmpty() && oopsResponse.body.rails?.alternateDOJsList.isNullOrEmpty() && oopsResponse.body.bus?.alternateRoutes.isNullOrEmpty()) {
                // If alternate routes are already shown and the pre-register flag is not 1, no
                // screen action is sent, only the analytics event below.
                if (srpErrorResponse != null && srpErrorResponse.showOOPSAction == 1) {
                    sideEffect.dispatch(SrpScreenAction.DisplayPreRegisterOopsStateAction(srpErrorResponse))
                } else if (!isAlternateRoutesShown) {
                    sideEffect.dispatch(SrpScreenAction.HandleOopsStateAction)
                }
                sideEffect.dispatch(
                    SrpAnalyticsAction.SendNearbySearchEventAction(
                        "oops",
                        "Nearby search absent", "Alt DOJ absent"
                    )
                )
                return
            }
            val alternateItemStates = with(sideEffect) {
                getAlternateItemStates(
                    oopsResponse.body,
                    state()
                )
            }
            val (alternateRouteItemStates, dateItemStates) = alternateItemStates

            if (isAlternateRoutesShown)
                sideEffect.dispatch(
                    SrpScreenAction.DisplayAlternateRoutesSuggestionDataStateAction(
                        oopsResponse.body.bus,
                        alternateRouteItemStates,
                        null
                    )
                )
            else {
                sideEffect.dispatch(
                    SrpScreenAction.DisplayOopsSuggestionDataStateAction(
                        oopsResponse.body.bus,
                        oopsResponse.body.rails,
                        alternateRouteItemStates,
                        dateItemStates
                    ))
                sideEffect.dispatch(
                    SrpAnalyticsAction.TriggerAlternativeDOJShowEventsAction(
                        "Alternate DOJs Shown",
                        "",
                        oopsResponse.body.rails?.alternateDOJsList.isNullOrEmpty().not(),
                        oopsResponse.body.bus?.alternateDOJsList.isNullOrEmpty().not()
                    )
                )
            }
            // Up to five routes are joined with commas through SdPairsFormatter, e.g. "A-B,C-D".
            // An empty list still sends an empty string, and a null list sends nothing.
            alternateRouteItemStates?.take(5)?.joinToString(
                separator = ",",
                transform = SdPairsFormatter
            )?.let {
                sideEffect.dispatch(
                    SrpAnalyticsAction.SendNearbySearchEventAction(
                        "Nearby Search Loaded",
                        it
                    )
                )

            }
        }

        else -> {
            // Every non-success response shows the generic oops state, whatever
            // isAlternateRoutesShown is.
            sideEffect.dispatch(SrpScreenAction.HandleOopsStateAction)
        }
    }
}

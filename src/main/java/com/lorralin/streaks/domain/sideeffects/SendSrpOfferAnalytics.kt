/*
 * Reports the offer A/B experiment for the current screen as the event "ab_exp_srp_offer_new". It
 * reads the experiment value from the core communicator and keeps the last known shown flag on the
 * side effect across calls. It then assembles route, offer code and experiment tags. The event is
 * sent only from the search screen and four later booking screens; an unknown or unlisted screen
 * sends nothing.
 */
package com.lorralin.streaks.domain.sideeffects

import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

internal fun sendSrpOfferAnalytics(
    event: StreaksAnalyticsAction.SrpOfferEvent,
    effect: StreaksAnalyticsSideEffect,
    state: StreaksState,
) {
    // A missing communicator or experiment value returns before the stored flag is touched.
    val pokes: String =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getNullablePokusValue("SRP_OFFER_AB")
            ?: return

    // A null isShown keeps the flag from an earlier event, so later events reuse it.
    if (event.isShown != null) {
        effect.streakFlag = event.isShown
    }

    // Nothing is sent until some event has supplied isShown.
    if (effect.streakFlag == null) return

    val streakFlagLabel =
        if (effect.streakFlag == true) "Yes" else "No"

    val source =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getSourceDestinationRegion("Source")

    val dest =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getSourceDestinationRegion("Dest")

    // Example: with the screen name required on CustInfoActivity, experiment value A and flag
    // true, this gives "CustInfoActivity_A_Yes"; without it, "A_Yes".
    val abExpValues =
        if (event.isScreenNameReq) {
            "${state.currentActivityClassName}_${pokes}_${streakFlagLabel}"
        } else {
            "${pokes}_${streakFlagLabel}"
        }

    val tags: MutableMap<String, Any?> = HashMap()

    // The route tag is added only when both source and destination are non-empty.
    if (source.orEmpty().isNotEmpty() && dest.orEmpty().isNotEmpty()) {
        tags["source_destination"] = "${source}_${dest}"
    }

    if (event.offerCode.orEmpty().isNotEmpty()) {
        tags["offerCode"] = event.offerCode
    }

    val currentActivity = state.currentActivityClassName ?: return

    // Only these screens report the offer experiment
    when (currentActivity) {
        "SrpActivity" -> {
            // On the search screen, events that ask for the screen name are dropped rather than
            // sent.
            if (event.isScreenNameReq) return

            tags["ab_exp_clicks"] = event.abExpClick
            tags["ab_exp_values"] = abExpValues
            tags["userType"] = AuthUtil.getUserType()
        }

        "SeatLayoutActivity",
        "VelreNiaActivity",
        "CustInfoActivity",
        "RPaymentV3Activity" -> {
            tags["ab_exp_clicks"] = event.abExpClick
            tags["ab_exp_values"] = abExpValues
            tags["userType"] = AuthUtil.getUserType()
        }

        else -> return
    }

    effect.sendEvent(
        eventName = "ab_exp_srp_offer_new",
        payload = tags,
        gaType = null,
    )
}

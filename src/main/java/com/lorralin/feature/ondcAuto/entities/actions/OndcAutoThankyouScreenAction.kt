/*
 * Sealed interface of thank-you-screen actions: start and close a websocket listener for a
 * session's ride status, report a loading error for that session, deliver an offer-status result,
 * send log metrics, and raise analytics events.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse

sealed interface OndcAutoThankyouScreenAction : Action {

    data class StartListeningForRideStatusUpdatesAction(val sessionId: String) :
        OndcAutoThankyouScreenAction

    object CloseWebsocketConnectionAction : OndcAutoThankyouScreenAction

    data class ErrorLoadingRideStatusUpdatesAction(val sessionId: String) :
        OndcAutoThankyouScreenAction

    /**
     * The response is nullable, so a handler of this action must cope with a load that carries no
     * offer status.
     */
    data class OfferStatusLoadedAction(val response: OfferStatusResponse?) :
        OndcAutoThankyouScreenAction

    object OnRideCompletedAnalyticAction : OndcAutoThankyouScreenAction

    data class SendLogMetricData(val socketData: String?, val eventType: HashMap<String, String>) :
        OndcAutoThankyouScreenAction

    object OnNeedHelpClickAnalyticEvent : OndcAutoThankyouScreenAction

    object OnRideDetailsClickAnalyticEvent : OndcAutoThankyouScreenAction
}

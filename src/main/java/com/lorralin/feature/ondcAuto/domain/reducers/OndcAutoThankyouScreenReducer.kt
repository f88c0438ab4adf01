/*
 * Fills the thank-you screen state from the extras of the launching intent, and later adds the
 * offer status response. The pickup and drop texts are shortened by getTruncatedString before they
 * are stored.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoThankyouScreenAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState

val thankyouScreenRecuder: (Action, OndcAutoThankyouScreenState) -> OndcAutoThankyouScreenState =
    { action: Action, ondcAutoThankyouScreenState: OndcAutoThankyouScreenState ->
        var updatedState = ondcAutoThankyouScreenState
        when(action){
            is OndcAutoCommonAction.SetIntentAction ->{
                // Each missing string extra becomes null; a missing reconnectToSocket extra gives
                // false.
                updatedState = ondcAutoThankyouScreenState.copy(
                    rideId = action.intent.getStringExtra("rideId"),
                    ridePrice = action.intent.getStringExtra("price"),
                    pickupPoint = getTruncatedString(action.intent.getStringExtra("src")),
                    dropPoint = getTruncatedString(action.intent.getStringExtra("dest")),
                    logo_path = action.intent.getStringExtra("logo_path"),
                    lob = action.intent.getStringExtra("lob"),
                    provider = action.intent.getStringExtra("provider"),
                    sourceCity = action.intent.getStringExtra("sourceCity"),
                    driverName = action.intent.getStringExtra("driverName"),
                    duration = action.intent.getStringExtra("duration"),
                    reconnectToSocket = action.intent.getBooleanExtra("reconnectToSocket",
                        false),
                    sessionId = action.intent.getStringExtra("sessionId")
                )
            }

            is OndcAutoThankyouScreenAction.OfferStatusLoadedAction ->{
                // Only offerMetaData changes; the fields read from the intent above are kept.
                updatedState = ondcAutoThankyouScreenState.copy(
                    offerMetaData = action.response,
                )
            }
        }
        updatedState
    }


/**
 * Returns null for null input and the text itself when it is under 20 characters. Longer text
 * becomes its first 16 characters plus "...", so a 25-character text becomes 19 characters.
 */
fun getTruncatedString(actionText: String?): String? {
    return actionText?.let {
        val truncatedText = if (it.length >= 20) {
            // Because length is at least 20 here, coerceAtMost always yields 16, so a text of
            // exactly 20 characters becomes 16 + 3 = 19.
            it.substring(0, it.length.coerceAtMost(16)) + "..."
        } else {
            it
        }
        truncatedText
    }
}

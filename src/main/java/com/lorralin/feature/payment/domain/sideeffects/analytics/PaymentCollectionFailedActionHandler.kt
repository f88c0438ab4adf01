/*
 * Turns a payment collection failure into a failure-type code and sends it as a failure event
 * through the analytics side effect; failure subclasses other than the three listed send nothing.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

internal class PaymentCollectionFailedActionHandler(
    private val action: RedPayAction.PaymentCollectionFailedAction,
    private val effect: PaymentAnalyticsSideEffect,
) {
    suspend fun execute() {
        val failureType = when (action) {
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction,
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction,
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction -> {
                // Classifies by the exception message: "gft" in any case gives GFT, otherwise WFT,
                // so a null message or "Timeout" yields WFT; if both substrings appear, GFT wins.
                when {
                    action.exception.message?.contains("gft", ignoreCase = true) == true -> "GFT"
                    action.exception.message?.contains("wft", ignoreCase = true) == true -> "WFT"
                    else -> "WFT"
                }
            }

            else -> "NA"
        }
        // "NA" marks the unlisted failure subclasses, so they stop here without an event.
        if (failureType != "NA") {
            effect.sendClmFailureEvent(failureType)
        }
    }
}

/*
 * Reports a failed payment collection as one event named after the exception, carrying the
 * selected instrument's dimensions. For three failure stages it then sends a CLM failure event
 * whose type comes from the exception message.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException

internal fun PaymentAnalyticsSideEffect.trackPaymentCollectionFailed(action: RedPayAction.PaymentCollectionFailedAction) {
    val state = state()
    val redPayState = state.redPayState
    val selectedPaymentInstrumentData = redPayState.selectedPaymentInstrumentData
    // An exception that is a UserCancelledException or one of its subclasses is reported as a
    // cancellation; any other exception is reported as a failure.
    val eventName =
        when (action.exception) {
            is UserCancelledException -> "payment_collection_cancelled"
            else -> "payment_collection_failed"
        }

    // With no instrument selected the map is empty, and the event is still sent.
    val instrumentDimension = selectedPaymentInstrumentData?.let {
        mapOf(
            "sectionId" to selectedPaymentInstrumentData.sectionId,
            "sectionName" to selectedPaymentInstrumentData.sectionName,
            "instrumentId" to selectedPaymentInstrumentData.instrumentId,
            "instrumentName" to getInstrumentName(selectedPaymentInstrumentData.instrumentName),
            "page" to "Payment",
            "uxEventType" to "OnClick",
            "isPreferredInstrument" to selectedPaymentInstrumentData.isPreferredInstrument,
        )
    } ?: emptyMap()

    trackEvent(
        key = eventName,
        extra = instrumentDimension
    )
    // Only the after-processing, while-processing and while-waiting variants are classified; any
    // other variant gives NA, which skips the CLM event.
    val failureType =
        when (action) {
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction,
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction,
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction -> {
                // A message containing gft, ignoring case, gives GFT; any other message, including
                // a null one, gives WFT.
                if(action.exception.message?.contains("gft", true) == true) {
                    "GFT"
                } else {
                    action.exception.message?.contains("wft", true)
                    "WFT"
                }
            }

            else -> "NA"
        }
    if (failureType != "NA") {
        sendClmFailureEvent(failureType)
    }
}

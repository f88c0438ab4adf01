/*
 * Builds the action that starts a web payment by merging the created payment's response, the
 * collected order input and the instrument's pub/sub settings into one StartWebPaymentAction.
 */
package com.lorralin.redpay.foundation.utilities

import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse

object ActionUtilities {

    /**
     * With pub/sub on and a polling time of 5, the action carries a 5000 ms delay; with pub/sub
     * off it carries null.
     */
    fun getStartWebPaymentAction(
        paymentInstrumentData: PaymentInstrumentData,
        createPaymentResponse: CreatePaymentResponse,
        paymentCollectionInputData: PaymentCollectionInputData,
        url: String? = null
    ): WebPaymentAction.StartWebPaymentAction {
        // Polling delay is only set when pub/sub is enabled, converted from seconds to milliseconds
        val pollingDelayInTimeMs =
            if (paymentInstrumentData.isPubSubEnabled) paymentInstrumentData.pubSubPollingTime * 1000L else null

        // A non-null url argument replaces the response's payment URL, and the start time is
        // stamped when this call runs.
        return WebPaymentAction.StartWebPaymentAction(
            url ?: createPaymentResponse.paymentUrl,
            createPaymentResponse.payableAmount,
            createPaymentResponse.token,
            paymentCollectionInputData.orderId,
            paymentCollectionInputData.completeFormPostDataString,
            null,
            null,
            System.currentTimeMillis(),
            pollingDelayInTimeMs,
            null
        )
    }
}

/*
 * Builds the action that starts a web payment by merging the instrument's pub/sub settings, the
 * create-payment response and the collection input into one StartWebPaymentAction.
 */
package com.lorralin.redpay.foundationv2.utilities

import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse

object ActionUtilities {

    fun getStartWebPaymentAction(
        paymentInstrumentData: PaymentInstrumentData,
        createPaymentResponse: CreatePaymentResponse,
        paymentCollectionInputData: PaymentCollectionInputData,
        url: String? = null
    ): WebPaymentAction.StartWebPaymentAction {
        // The polling time is multiplied by 1000, so it is read as seconds and turned into
        // milliseconds (5 becomes 5000), and the 1000L literal makes the product a Long; with
        // pub/sub off the delay is null.
        val pubSubDelayMillis = if (paymentInstrumentData.isPubSubEnabled)
            paymentInstrumentData.pubSubPollingTime * 1000L
        else
            null
        // A passed url takes precedence over the response's payment URL. The start time is taken when
        // the action is built.
        return WebPaymentAction.StartWebPaymentAction(
            url ?: createPaymentResponse.paymentUrl,
            createPaymentResponse.payableAmount,
            createPaymentResponse.token,
            paymentCollectionInputData.orderId,
            paymentCollectionInputData.completeFormPostDataString,
            transactionId = null,
            endUrls = null,
            startTimeInMilliSeconds = System.currentTimeMillis(),
            pubSubStartDelayTimeInMilliSeconds = pubSubDelayMillis,
            redirectionInterceptUrl = null
        )
    }

}

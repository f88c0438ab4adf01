/*
 * Defines the closed set of actions for the web payment flow, all typed as RedPayAction so they
 * share its dispatch. Being sealed, a when over WebPaymentAction can be exhaustive; the three
 * members that implement ErrorAction each carry the exception behind the failure.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred

sealed interface WebPaymentAction : RedPayAction {

    object InitialisationCompletedAction : WebPaymentAction

    data class ErrorInitialisingAction(override val exception: Exception) : WebPaymentAction, ErrorAction

    /**
     * Error text and code are optional here, unlike TransactionFailedAction, which requires both
     * plus an exception.
     */
    data class UserPressedBackAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String?,
        val errorCode: String?,
    ) : WebPaymentAction

    data class TransactionFailedAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String,
        val errorCode: String,
        override val exception: Exception,
    ) : WebPaymentAction, ErrorAction

    data class PaymentProcessedSuccessfullyAction(
        val webPaymentData: WebPaymentData,
        val url: String,
    ) : WebPaymentAction

    data class UpdateWebStateAction(
        val webState: RedPayState.WebState,
    ) : WebPaymentAction

    /**
     * The nullable fields may be left out; all others must be given to start a payment.
     */
    data class StartWebPaymentAction(
        val url: String,
        val amount: String,
        val token: String,
        val orderId: String,
        val postData: String?,
        val transactionId: String?,
        val endUrls: List<String>?,
        val startTimeInMilliSeconds: Long,
        val pubSubStartDelayTimeInMilliSeconds: Long?,
        val redirectionInterceptUrl: String?,
    ) : WebPaymentAction

    data class PaymentProcessingFailedAction(
        val webPaymentData: WebPaymentData,
        override val exception: Exception,
    ) : WebPaymentAction, ErrorAction

    /**
     * Each instance gets its own fresh deferred by default, so the sender can await the Boolean
     * once something completes it.
     */
    data class OnBackPressAction(
        val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
    ) : WebPaymentAction

    object CancelOngoingTransactionAction : WebPaymentAction

    object TerminateOngoingTransactionAction : WebPaymentAction
}

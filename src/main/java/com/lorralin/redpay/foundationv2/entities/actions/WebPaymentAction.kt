/*
 * Defines the closed set of actions for a web payment flow, each a RedPayAction. The three failure
 * variants also implement ErrorAction and carry the exception behind them, and the sealed
 * hierarchy lets a when over these actions be checked for exhaustiveness.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred

sealed interface WebPaymentAction : RedPayAction {
    data class ErrorInitialisingAction(override val exception: Exception) : WebPaymentAction,
        ErrorAction

    /**
     * The post data, transaction id, end URLs, pub-sub start delay and redirection intercept URL
     * are nullable, so a payment can be started without them.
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
        val redirectionInterceptUrl: String?
    ) : WebPaymentAction

    object InitialisationCompletedAction : WebPaymentAction

    data class PaymentProcessedSuccessfullyAction(val webPaymentData: WebPaymentData, val url: String) : WebPaymentAction

    data class PaymentProcessingFailedAction(
        val webPaymentData: WebPaymentData,
        override val exception: Exception
    ) : WebPaymentAction, ErrorAction

    object CancelOngoingTransactionAction : WebPaymentAction

    object TerminateOngoingTransactionAction : WebPaymentAction

    /**
     * The default creates a new CompletableDeferred for each instance, so each back press has its
     * own Boolean result that a handler can complete and the sender can await.
     */
    data class OnBackPressAction(val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred()) :
        WebPaymentAction

    data class TransactionFailedAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String,
        val errorCode: String,
        override val exception: Exception
    ) : WebPaymentAction, ErrorAction

    /**
     * Unlike TransactionFailedAction, the message and code may be null and no exception is
     * carried, so this is not an ErrorAction.
     */
    data class UserPressedBackAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String?,
        val errorCode: String?
    ) : WebPaymentAction

    data class UpdateWebStateAction(val webState: RedPayState.WebState) : WebPaymentAction
}

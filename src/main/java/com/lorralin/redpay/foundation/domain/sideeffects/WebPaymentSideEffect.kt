/*
 * Reacts to web payment actions on the shared action stream and turns each one into follow-up
 * dispatches. These update the web state, open or close the web payment screen, toggle the
 * progress bar, and report the payment collection as completed, failed or cancelled. Two
 * collectors started in init filter the stream and pass matching actions to the overloaded handle
 * functions, which pick a handler for each subtype. Each handler launches its own coroutine on
 * scope, so the collectors never wait on it and separate handlers are not ordered relative to each
 * other. Several handlers first read the current state and do nothing when no payment collection
 * is in progress.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class WebPaymentSideEffect(
    private val resourceRepository: ResourceRepository,
    private val redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_WP"

    override val TAG: String get() = tag

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread up to its first
        // suspension, so the collector is already subscribed to actionStates when the constructor
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is WebPaymentAction
            }.collect {
                // The cast is needed because the filter predicate does not smart-cast the
                // collected value; it cannot fail because the filter already checked the type.
                handle(it.action as WebPaymentAction)
            }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayNavigateAction.WebPaymentScreenAction
            }.collect {
                // The state paired with the action is passed along so the error handler reads
                // instrument data from that snapshot instead of calling state().
                handle(it.action as RedPayNavigateAction.WebPaymentScreenAction, it.state)
            }
        }
    }

    private fun handle(
        action: RedPayNavigateAction.WebPaymentScreenAction,
        state: RedPayState
    ) {
        // Only the external-app error is handled; every other screen action falls into the empty
        // else, including the open and close actions this class dispatches.
        when (action) {
            is RedPayNavigateAction.WebPaymentScreenAction.ErrorOpeningExternalPaymentAppAction -> {
                handleErrorOpeningExternalPaymentAppAction(action, state)
            }

            else -> {
                //nothing here
            }
        }
    }

    private fun handle(action: WebPaymentAction) {
        // The initialisation and web-state update actions are listed explicitly with no work, so
        // every WebPaymentAction subtype has a branch.
        when(action) {
            is WebPaymentAction.CancelOngoingTransactionAction -> {
                handleCancelOngoingTransactionAction()
            }
            is WebPaymentAction.OnBackPressAction -> {
                handleOnBackPressAction(action)
            }
            is WebPaymentAction.PaymentProcessedSuccessfullyAction -> {
                handlePaymentProcessedSuccessfullyAction(action)
            }
            is WebPaymentAction.PaymentProcessingFailedAction -> {
                handlePaymentProcessingFailedAction(action)
            }
            is WebPaymentAction.StartWebPaymentAction -> {
                handleStartWebPaymentAction(action)
            }
            is WebPaymentAction.TerminateOngoingTransactionAction -> {
                handleTerminateOngoingTransactionAction()
            }
            is WebPaymentAction.TransactionFailedAction -> {
                handleTransactionFailedAction(action)
            }
            is WebPaymentAction.UserPressedBackAction -> {
                handleUserPressedBackAction()
            }
            is WebPaymentAction.ErrorInitialisingAction,
            WebPaymentAction.InitialisationCompletedAction,
            is WebPaymentAction.UpdateWebStateAction -> {
                //do nothing
            }
        }
    }

    private fun handleErrorOpeningExternalPaymentAppAction(
        action: RedPayNavigateAction.WebPaymentScreenAction.ErrorOpeningExternalPaymentAppAction,
        state: RedPayState
    ) = scope.launch {
        // The failure is dispatched before the instrument data is read, so it is reported even if
        // checkNotNull then throws IllegalStateException; in that case no toast is shown.
        dispatch(WebPaymentAction.PaymentProcessingFailedAction(webPaymentData = action.webPaymentData, exception = action.exception))
        val paymentInstrumentData = checkNotNull(state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData)
        // The toast text is the payment-app-not-installed string formatted with the instrument
        // name.
        dispatch(RedPayUiAction.ShowToastAction(message = resourceRepository.getString(R.string.payment_app_not_installed, paymentInstrumentData.instrumentName)))
    }

    private fun handleOnBackPressAction(action: WebPaymentAction.OnBackPressAction) = scope.launch {
        if(!redPayServices.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable) {
            // The deferred is completed only when DortaRix is unavailable; otherwise this handler
            // leaves it alone. It is completed before the checkNotNull so the waiter is not left
            // pending if that throws.
            action.completableDeferred.complete(true)
            // This reads the live state when the coroutine runs, not the snapshot paired with the
            // back-press action.
            val webPaymentData = checkNotNull(state().paymentCollectionInProgressState?.webState?.webPaymentData)
            dispatch(
                RedPayNavigateAction.ShowWebExitConfirmationDialogAction(
                    webPaymentData
                )
            )
        }
    }

    private fun handlePaymentProcessedSuccessfullyAction(action: WebPaymentAction.PaymentProcessedSuccessfullyAction) = scope.launch {
        // A success that arrives while no collection is in progress dispatches nothing at all.
        state().paymentCollectionInProgressState ?: return@launch

        dispatch(
            RedPayUiAction.ToggleProgressBarAndMessageAction(
                loading = true,
                text = resourceRepository.getString(R.string.verifying_payment_status)
            )
        )
        // The URL comes from the action, not from webPaymentData.url, so the completion carries
        // the URL reported at the moment of success.
        dispatch(
            RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction(
                orderId = action.webPaymentData.orderId,
                amount = action.webPaymentData.amount,
                transactionId = action.webPaymentData.transactionId,
                url = action.url
            )
        )
        // The screen is closed last, after the verifying indicator and the completion have been
        // dispatched.
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
    }

    private fun handlePaymentProcessingFailedAction(action: WebPaymentAction.PaymentProcessingFailedAction) = scope.launch {
        state().paymentCollectionInProgressState ?: return@launch
        // The screen is closed and the progress bar hidden before the failure is reported to the
        // collection flow.
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
        // The two nulls leave the middle parameters empty, and the action's exception is passed on
        // unchanged.
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                action.webPaymentData.orderId,
                null,
                null,
                action.exception
            )
        )
    }

    private fun handleStartWebPaymentAction(action: WebPaymentAction.StartWebPaymentAction) = scope.launch {
        // Builds the web state from the start action. Null endUrls fall back to the service-level
        // endUrls, and a null transactionId falls back to the token, so a start with only a token
        // still gets a transaction id.
        dispatch(
            WebPaymentAction.UpdateWebStateAction(
                RedPayState.WebState(
                    startTimeInMilliSeconds = action.startTimeInMilliSeconds,
                    pubSubStartDelayTimeInMilliSeconds = action.pubSubStartDelayTimeInMilliSeconds,
                    webPaymentData = WebPaymentData(
                        orderId = action.orderId,
                        url = action.url,
                        amount = action.amount,
                        endUrls = action.endUrls
                            ?: redPayServices.redPayServicesInput.endUrls,
                        transactionId = action.transactionId ?: action.token,
                        postData = action.postData,
                        redirectionInterceptUrl = action.redirectionInterceptUrl
                    )
                )
            )
        )
        // The state update is dispatched ahead of opening the screen and showing the loading
        // indicator.
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction)
        dispatch(
            RedPayUiAction.ToggleProgressBarAndMessageAction(
                loading = true,
                text = resourceRepository.getString(R.string.loading)
            )
        )
    }

    private fun handleCancelOngoingTransactionAction() = scope.launch {
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
        // A cancellation is reported with UserCancelledException rather than as a processing
        // failure.
        dispatch(RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(error = UserCancelledException()))
    }

    private fun handleTerminateOngoingTransactionAction() = scope.launch {
        // Terminating only closes the screen. It reports no failure or cancellation and leaves the
        // progress bar as it is.
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
    }

    private fun handleTransactionFailedAction(action: WebPaymentAction.TransactionFailedAction) = scope.launch {
        state().paymentCollectionInProgressState ?: return@launch
        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
        // The error message is wrapped in a plain Exception, because this action carries a message
        // rather than an exception.
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                action.webPaymentData.orderId,
                null,
                null,
                Exception(action.errorMessage)
            )
        )
    }

    private fun handleUserPressedBackAction() = scope.launch {
        // Back is turned into a cancel action that is routed like any other WebPaymentAction, so
        // the cancel handler performs the close, hide and cancel steps.
        dispatch(WebPaymentAction.CancelOngoingTransactionAction)
    }
}

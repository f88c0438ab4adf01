/*
 * Listens to the shared stream of action and state pairs and turns web-payment actions into
 * follow-up dispatches: opening and closing the web payment screen, toggling the progress bar and
 * message, and reporting the collection as completed, cancelled or failed. Two collectors start at
 * construction, one for WebPaymentAction and one for WebPaymentScreenAction. The second feeds back
 * into the first by dispatching PaymentProcessingFailedAction when an external payment app cannot
 * be opened. Each handled action runs its dispatches in a new coroutine on the shared scope, so
 * the collector is not held up while they run, and the dispatches within one branch run in written
 * order.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * resourceRepository supplies the localized progress and toast texts; redPayServices is passed to
 * the base class and is also read here for the default end URLs and the third-party availability
 * flag.
 */
class WebPaymentSideEffect (private val resourceRepository: ResourceRepository,
                            private val redPayServices: RedPayServices
): RedPaySideEffect(redPayServices = redPayServices) {

    override val TAG: String = "RED_PAY_SE_WP"

    init {
        // UNDISPATCHED runs the body in the constructor's thread up to its first suspension, so
        // collection begins during construction instead of waiting for the scope's dispatcher to
        // schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter guarantees that the cast below cannot throw.
            actionStates.filter {
                it.action is WebPaymentAction
            }.collect {
                // Unlisted WebPaymentAction types fall to the empty else, including
                // UpdateWebStateAction dispatched below, so that dispatch is not handled again
                // here.
                when (val action = it.action as WebPaymentAction) {
                    is WebPaymentAction.StartWebPaymentAction -> {
                        scope.launch {
                            // Missing values fall back: a null endUrls takes the service-level
                            // endUrls, and a null transactionId takes the token, so transactionId
                            // null with token "abc" yields transactionId "abc".
                            val webPaymentData = WebPaymentData(
                                orderId = action.orderId,
                                url = action.url,
                                amount = action.amount,
                                endUrls = action.endUrls
                                    ?: redPayServices.redPayServicesInput.endUrls,
                                transactionId = action.transactionId ?: action.token,
                                postData = action.postData,
                                redirectionInterceptUrl = action.redirectionInterceptUrl
                            )

                            // The web state is dispatched before the screen is opened and the
                            // loader is shown.
                            dispatch(
                                action = WebPaymentAction.UpdateWebStateAction(
                                    webState = RedPayState.WebState(
                                        startTimeInMilliSeconds = action.startTimeInMilliSeconds,
                                        webPaymentData = webPaymentData,
                                        pubSubStartDelayTimeInMilliSeconds = action.pubSubStartDelayTimeInMilliSeconds
                                    )
                                )
                            )
                            dispatch(
                                action = RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction
                            )
                            // The loader stays on with the localized loading text while the web
                            // page loads; the cancel, failure and success branches later change
                            // it.
                            dispatch(
                                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = true,
                                    text = resourceRepository.getString(R.string.loading)
                                )
                            )
                        }
                    }

                    is WebPaymentAction.UserPressedBackAction -> {
                        // A back press goes straight to cancellation, which this same collector
                        // then handles in the CancelOngoingTransactionAction branch.
                        scope.launch {
                            dispatch(WebPaymentAction.CancelOngoingTransactionAction)
                        }
                    }

                    is WebPaymentAction.CancelOngoingTransactionAction -> {
                        scope.launch {
                            // Unlike the failure branches, cancellation does not check for an
                            // in-progress collection: it always closes the screen, hides the
                            // loader and reports PaymentCollectionCancelledAction carrying a
                            // UserCancelledException.
                            dispatch(
                                action = RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction
                            )
                            dispatch(
                                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = false,
                                )
                            )
                            dispatch(
                                action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                    error = UserCancelledException()
                                )
                            )
                        }
                    }

                    is WebPaymentAction.TerminateOngoingTransactionAction -> {
                        scope.launch{
                            // Termination only closes the screen; it neither changes the loader
                            // nor reports a cancel or a failure.
                            dispatch(
                                action = RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction
                            )
                        }
                    }

                    is WebPaymentAction.OnBackPressAction -> {
                        scope.launch {
                            // The deferred is completed only when DortaRix is unavailable. Otherwise
                            // this branch leaves it pending.
                            if (!redPayServices.redPayServicesInput.redPayThirdPartySdkCommunicator.isDortaRixAvailable) {
                                // The deferred is completed before the dialog dispatch, so the
                                // waiting side is released even if the requireNotNull below throws
                                // because the state holds no web payment data.
                                action.completableDeferred.complete(true)
                                dispatch(
                                    action = RedPayNavigateAction.ShowWebExitConfirmationDialogAction(
                                        webPaymentData = requireNotNull(state().paymentCollectionInProgressState?.webState?.webPaymentData)
                                    )
                                )
                            }
                        }
                    }

                    is WebPaymentAction.PaymentProcessingFailedAction -> {
                        scope.launch {
                            // If no collection is in progress, the failure is ignored and nothing
                            // is dispatched.
                            state().paymentCollectionInProgressState ?: return@launch

                            // The match ignores case, so a URL containing "gft_rebook" also keeps
                            // the screen open; any other URL closes the screen before the failure
                            // is reported.
                            if (!action.webPaymentData.url.contains("GFT_REBOOK", true)) {
                                dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                            }
                            dispatch(
                                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = false
                                )
                            )
                            // The failure is reported with the order id and the action's
                            // exception; the two middle arguments are passed as null.
                            dispatch(
                                action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                    action.webPaymentData.orderId,
                                    null,
                                    null,
                                    action.exception
                                )
                            )
                        }
                    }

                    is WebPaymentAction.PaymentProcessedSuccessfullyAction -> {
                        scope.launch {
                            // A success that arrives while no collection is in progress is
                            // dropped.
                            state().paymentCollectionInProgressState ?: return@launch

                            // The loader stays on, now with the verifying text, because the final
                            // outcome is decided by whoever handles the completion action that
                            // follows.
                            dispatch(
                                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = true,
                                    resourceRepository.getString(R.string.verifying_payment_status)
                                )
                            )
                            // Order id, amount and transactionId come from the stored web payment
                            // data, while the URL passed on is the action's own url.
                            dispatch(
                                action = RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction(
                                    action.webPaymentData.orderId,
                                    action.webPaymentData.amount,
                                    action.webPaymentData.transactionId,
                                    action.url
                                )
                            )
                            // Unlike the failure branches, this check uses action.url rather than
                            // webPaymentData.url, and the screen closes after the completion is
                            // dispatched rather than before.
                            if (!action.url.contains("GFT_REBOOK", true)) {
                                dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                            }
                        }
                    }

                    is WebPaymentAction.TransactionFailedAction -> {
                        // Failures that arrive while no collection is in progress are dropped.
                        scope.launch {
                            state().paymentCollectionInProgressState ?: return@launch

                            if (!action.webPaymentData.url.contains("GFT_REBOOK", true)) {
                                dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                            }
                            dispatch(
                                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                                    loading = false
                                )
                            )
                            // The error message is wrapped in a generic Exception so it fits the
                            // same failure action that PaymentProcessingFailedAction uses.
                            dispatch(
                                action = RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                    action.webPaymentData.orderId,
                                    null,
                                    null,
                                    Exception(action.errorMessage)
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }

        // A second collector with the same early start handles screen-navigation actions; only
        // ErrorOpeningExternalPaymentAppAction is acted on, and the open and close actions
        // dispatched above fall to else.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayNavigateAction.WebPaymentScreenAction
            }.collect {
                when (val action = it.action as RedPayNavigateAction.WebPaymentScreenAction) {
                    is RedPayNavigateAction.WebPaymentScreenAction.ErrorOpeningExternalPaymentAppAction -> {
                        scope.launch {
                            // Routing through PaymentProcessingFailedAction reuses the first
                            // collector's failure path: close the screen unless the URL matches,
                            // hide the loader and report the failure.
                            dispatch(
                                action = WebPaymentAction.PaymentProcessingFailedAction(
                                    webPaymentData = action.webPaymentData,
                                    exception = action.exception
                                )
                            )

                            // The name is read from the state captured with this action
                            // (it.state), not from state(); if no instrument data is present,
                            // requireNotNull throws and the toast is skipped, although the failure
                            // was already dispatched.
                            val instrumentName =
                                requireNotNull(it.state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData).instrumentName

                            // The instrument name fills the format argument of the
                            // payment_app_not_installed string.
                            dispatch(
                                action = RedPayUiAction.ShowToastAction(
                                    message = resourceRepository.getString(
                                        R.string.payment_app_not_installed,
                                        instrumentName
                                    )
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/*
 * Runs the create-payment step of a payment collection flow as a side effect that reacts to
 * dispatched actions. A coroutine started at construction collects action/state pairs one at a
 * time and hands each to handle, which launches the slow work on the shared scope. The initialize
 * action checks the timer, then builds a CreatePaymentCollectionSessionAction from the selected
 * instrument and the order. That action posts a merged JSON body through the repository, and the
 * result comes back as a loaded or failed action, which then starts collection, aborts it or shows
 * an error. createSessionJob is the only mutable state; it holds the in-flight request so that a
 * newer request or an abort can cancel it.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.di.NetworkProvider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentRequest
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class CreatePaymentCollectionSessionSideEffect(
        private val gson: Gson,
        private val redPayRepository: RedPayRepository,
        private val resourceRepository: ResourceRepository,
        redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    
    override val TAG = "RED_PAY_SE_CPS"
    
    /**
     * Holds the coroutine of the latest create-session request. A new request replaces it and an
     * abort cancels it, so a superseded request is cancelled instead of being left to dispatch a
     * stale result.
     */
    private var createSessionJob: Job? = null
    
    init {
        // Serial collection: handle one action at a time via collect.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter makes the cast below succeed. handle never suspends and launches long
            // work in separate coroutines, so this serial collector moves on to the next action
            // right away.
            actionStates
                .filter { it.action is RedPayAction }
                .collect { handle(it.action as RedPayAction, it.state) }
        }
    }
    
    /**
     * Routes each action by its type. The state argument is the state paired with the action when
     * the pair was emitted, not a later snapshot.
     */
    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayAction.InitializePaymentCollectionSessionAction -> {
                scope.launch {
                    initializePaymentCollectionSession(state = state)
                }
            }
            
            is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                // Cancelling before relaunching stops an earlier request from dispatching a loaded
                // or failed action after a newer request has started.
                createSessionJob?.cancel()
                createSessionJob = scope.launch {
                    handleCreatePaymentAction(action = action)
                }
                // The spinner is turned on here and turned off only in the failure branch below;
                // the success path does not hide it in this class.
                dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                                loading = true,
                                text = resourceRepository.getString(R.string.redirecting_secure_gateway)
                        )
                )
            }
            
            is RedPayAction.CreatePaymentResponseLoadedAction -> {
                // Decides between starting and aborting collection using the state that came with
                // the loaded action.
                scope.launch {
                    handleCreatePaymentResponseLoadedAction(state = state)
                }
            }
            
            is RedPayAction.CreatePaymentFailedAction -> {
                // On failure the spinner is hidden, an error snackbar is shown, and the flow is
                // aborted with the original exception so its cause is kept.
                dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                                loading = false,
                        )
                )
                dispatch(
                        RedPayUiAction.ShowSnackBarAction(
                                message = resourceRepository.getString(R.string.create_payment_error),
                                type = 2,
                        )
                )
                dispatch(
                        RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(
                                exception = action.exception,
                        )
                )
            }
            
            is RedPayAction.AbortAction.AbortCreatePaymentCollectionSessionAction -> {
                // Cancelling stops a request still waiting on createPayment, so that request never
                // dispatches a loaded or failed action.
                createSessionJob?.cancel()
            }
            
            else -> {
                // NO-OP
            }
        }
    }
    
    /**
     * Builds the request body, calls the repository, and turns the ApiResponse into one result
     * action. A response matches only one of the three checks, so exactly one branch runs.
     */
    private suspend fun handleCreatePaymentAction(
            action: RedPayNetworkAction.CreatePaymentCollectionSessionAction,
    ) {
        val request = CreatePaymentRequest(
                action.instrumentId,
                action.sectionId,
                action.isOfflinePg,
                action.cardNumber,
                action.dbtBankName,
                action.preferredInstrumentSelected,
                action.savedCardSelected,
                action.isAsyncPayEnabled,
                action.sectionId,
                action.instrumentId,
                action.cardId,
                action.orderId,
        )
        // Merge the additionalData entries into the serialized request body.
        val requestBody = gson
            .toJson(request)
            .let { JSONObject(it) }
            .also { json ->
                action.additionalData?.let { map ->
                    for (key in map.keys()) { json.put(key, map.get(key)) }
                }
            }
            .toString()
            .toRequestBody(NetworkProvider.mediaType)
        // The body sent is the Gson JSON of the request with every additionalData entry put on
        // top. JSONObject.put replaces existing values, so a key that matches a serialized field
        // overrides it; when additionalData is null, the plain request is sent.
        val response = redPayRepository.createPayment(action.orderId, requestBody, action.extraHeaders)
        if (response is ApiResponse.Success) {
            val createPaymentResponse = response.data
            dispatch(
                    RedPayAction.CreatePaymentResponseLoadedAction(
                            createPaymentResponse = createPaymentResponse,
                    )
            )
        }
        if (response is ApiResponse.Failure.Error) {
            // Only two status codes get a bare name. Any other code is formatted in full, for
            // example a 404 with message "x" gives "NotFound(404): x".
            val errorMessage = when (response.statusCode) {
                StatusCode.InternalServerError -> "InternalServerError"
                StatusCode.BadGateway -> "BadGateway"
                else -> "${response.statusCode}(${response.statusCode.code}): ${response.message()}"
            }
            val exception = Exception(errorMessage)
            dispatch(RedPayAction.CreatePaymentFailedAction(exception = exception))
        }
        if (response is ApiResponse.Failure.Exception) {
            // A Throwable that is not an Exception is wrapped, so the failed action always carries
            // an Exception and keeps the original as its cause.
            response.exception.printStackTrace()
            val reason = response.exception as? Exception ?: Exception(response.exception)
            dispatch(
                    RedPayAction.CreatePaymentFailedAction(
                            exception = reason,
                    )
            )
        }
    }
    
    /**
     * Only the in-progress collection state leads to StartPaymentCollectionAction; every other
     * collection state dispatches the start abort.
     */
    private fun handleCreatePaymentResponseLoadedAction(state: RedPayState) {
        val tag = TAG
        if (state.paymentCollectionState is RedPayState.PaymentCollectionState.PaymentCollectionInProgressState) {
            dispatch(action = RedPayAction.StartPaymentCollectionAction)
        } else {
            dispatch(action = RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
        }
    }
    
    /**
     * Checks the remaining time, then turns the selected instrument and the order into the
     * create-session action.
     */
    private suspend fun initializePaymentCollectionSession(state: RedPayState) {
        var hasTimeSufficientForPaymentCollection = true
        // The timer is queried only while it runs. A null remaining time becomes 0 ms, while a
        // null sufficiency answer becomes true, so a missing check does not block payment.
        if (state.timerState.isTimerRunning) {
            val remainingTime = dispatchAndWaitForData<Long>(
                action = RedPayTimerAction.GetRemainingTimeAction(
                    timeout = 1_000L,
                ),
            ) ?: 0L
            hasTimeSufficientForPaymentCollection = dispatchAndWaitForData<Boolean>(
                action = RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction(
                    remainingTimeInMilliSeconds = remainingTime,
                ),
            ) ?: true
        }
        // Aborts and returns before any instrument data is read, so no create action is
        // dispatched.
        if (hasTimeSufficientForPaymentCollection.not()) {
            dispatch(action = RedPayAction.AbortAction.AbortPaymentCollectionDueToInSufficientTimeAction)
            return
        }
        val selectedPaymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState
        val paymentInstrumentState = selectedPaymentInstrumentState?.paymentInstrumentState
        // Throws IllegalStateException when no instrument is selected, so no create action is
        // dispatched.
        checkNotNull(paymentInstrumentState)
        val jsonParams = paymentInstrumentState.paymentInstrumentData
        // isOfflinePg carries the instrument name for offline instruments and an empty string
        // otherwise.
        val offlinePg = when {
            jsonParams.isOffline -> jsonParams.instrumentName
            else -> ""
        }
        val dbtBankName = when {
            // dbtBankName is filled only for section 48 and stays null for every other section.
            jsonParams.sectionId == 48 -> jsonParams.instrumentName
            else -> null
        }
        val isSavedCardSelected = paymentInstrumentState is PaymentInstrumentState.SavedCardState
        // A saved card sends its stored number; otherwise the typed draft text is sent, which may
        // be null.
        val cardNumber = when {
            isSavedCardSelected -> (paymentInstrumentState as PaymentInstrumentState.SavedCardState)
                    .savedCard
                    .cardNumber
            else
            -> selectedPaymentInstrumentState?.cardDraftState
                    ?.cardNumberState
                    ?.textValue
        }
        // The card id is taken from the draft card first, then from the saved card, and falls back
        // to 0 when neither exists.
        val cardId = selectedPaymentInstrumentState?.cardDraftState?.card?.id
            ?: (paymentInstrumentState as? PaymentInstrumentState.SavedCardState)?.card?.id
            ?: 0
        // The flag becomes 1 whenever the section differs from preferredSectionId; for example,
        // section 5 with preferred section 5 gives 0.
        val requiresOfflinePaymentFlag = jsonParams.sectionId != jsonParams.preferredSectionId
        val orderId = state.orderState?.orderId
        checkNotNull(orderId)
        dispatch(
                action = RedPayNetworkAction.CreatePaymentCollectionSessionAction(
                        sectionId = when {
                            // The -1 check comes first, so a saved card whose sectionId is -1 is
                            // sent with 0 rather than 74.
                            jsonParams.sectionId == -1 -> 0   // pass 0 to backend when no section is set
                            isSavedCardSelected.not()
                            -> jsonParams.sectionId

                            // saved cards are sent with section 74
                            else
                            -> 74
                        },
                        instrumentId = when {
                            // For a saved card, the saved card's instrumentId is used; when it is
                            // null, the instrument data's id is used instead.
                            isSavedCardSelected -> (paymentInstrumentState as? PaymentInstrumentState.SavedCardState)
                                    ?.savedCard
                                    ?.instrumentId
                                    ?: jsonParams.instrumentId
                            else
                            -> jsonParams.instrumentId
                        },
                        instrumentName = jsonParams.instrumentName,
                        cardId = cardId,
                        cardNumber = cardNumber,
                        isOfflinePg = offlinePg,
                        dbtBankName = dbtBankName,
                        preferredInstrumentSelected = when {
                            requiresOfflinePaymentFlag -> 1
                            else
                            -> 0
                        },
                        savedCardSelected = when {
                            isSavedCardSelected -> 1
                            else
                            -> 0
                        },
                        isAsyncPayEnabled = jsonParams.isAsyncPayEnabled,
                        orderId = orderId,
                ),
        )
    }
    
}

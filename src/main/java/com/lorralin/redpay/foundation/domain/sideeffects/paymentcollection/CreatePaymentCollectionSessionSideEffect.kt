/*
 * Creates the backend payment for a payment collection session in response to actions from a
 * shared action/state stream. The init block starts one collector that passes each RedPayAction,
 * with the state that came with it, to handle. The initialize action first checks the running
 * timer, then builds a network action from the selected instrument and order. That network action
 * leads to a single cancellable request job that reports back as either a loaded-response or a
 * failed action. Those results then either start or abort collection, and an abort action cancels
 * the in-flight job.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.google.gson.Gson
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.di.NetworkProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortCreatePaymentCollectionSessionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortPaymentCollectionDueToInSufficientTimeAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortStartPaymentCollectionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.CreatePaymentFailedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.CreatePaymentResponseLoadedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.InitializePaymentCollectionSessionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.StartPaymentCollectionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNetworkAction.CreatePaymentCollectionSessionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction.CheckIfRemainingTimeIsSufficientForPaymentCollectionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.ShowToastAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentRequest
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState.SavedCardState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
import com.skydoves.sandwich.message
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Use case: CreatePaymentCollectionSessionSideEffect is responsible for creating the payment in backend.
class CreatePaymentCollectionSessionSideEffect(
    private val gson: Gson,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Holds the current create-payment request coroutine, so a newer request or an abort can
     * cancel it; it is null until the first request is made.
     */
    override val TAG: String = "RED_PAY_SE_CPS"
    private var job: Job? = null

    init {
        // UNDISPATCHED runs the coroutine at once in the caller's thread up to its first
        // suspension, so collection of actionStates begins before the constructor returns rather
        // than later on the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayAction
            }.collect {
                // The cast cannot fail because the filter above only lets RedPayAction instances
                // through.
                handle(it.action as RedPayAction, it.state)
            }
        }
    }

    /**
     * Reacts to each action on its own without returning anything; all results go back out as new
     * actions through dispatch.
     */
    private fun handle(action: RedPayAction, state: RedPayState) {

        when (action) {

            is InitializePaymentCollectionSessionAction -> {

                // Runs in a coroutine because dispatchAndWaitForData suspends while the timer
                // reports back.
                scope.launch {

                    // TODO: Write this logic in a util function
                    // Begin: Check if there's enough time to proceed for payment collection
                    if (state.timerState.isTimerRunning) {
                        // If the timer reports nothing, the remaining time is taken as 0 ms.
                        val remainingTimeInMillis =
                            dispatchAndWaitForData(RedPayTimerAction.GetRemainingTimeAction(timeout = 1000L)) as Long?
                                ?: 0L
                        // A null answer counts as no objection: only an explicit false stops the
                        // session below.
                        val isRemainingTimeSufficient =
                            dispatchAndWaitForData(CheckIfRemainingTimeIsSufficientForPaymentCollectionAction(
                                remainingTimeInMillis)) as Boolean?

                        if (isRemainingTimeSufficient == false) {
                            // Returning here means no create-payment request is dispatched.
                            dispatch(AbortPaymentCollectionDueToInSufficientTimeAction)
                            return@launch
                        }
                    }
                    // End of this logic

                    // TODO: Can there be any complications here because state we have is old?
                    val selectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
                    // Throws IllegalStateException inside this coroutine if no instrument is
                    // selected, so nothing further is dispatched.
                    val paymentInstrumentSectionState =
                        checkNotNull(selectedPaymentInstrumentState?.paymentInstrumentState)

                    // Offline instruments send their instrument name here, and all others send an
                    // empty string.
                    val netbankingBank =
                        if (paymentInstrumentSectionState.paymentInstrumentData.isOffline)
                            paymentInstrumentSectionState.paymentInstrumentData.instrumentName else ""

                    // Only an instrument whose sectionId is exactly 48 sends its name as bankName,
                    // and every other instrument sends null.
                    val bankName =
                        if (paymentInstrumentSectionState.paymentInstrumentData.sectionId == 48) paymentInstrumentSectionState.paymentInstrumentData.instrumentName else null

                    // This single flag decides the card number source, the instrument id source,
                    // the sectionId override and the saved-card flag sent below.
                    val isSavedCard = paymentInstrumentSectionState is SavedCardState

                    // A saved card takes its stored number. Otherwise the number comes from the
                    // card draft, which may be null.
                    val cardNumber = if (isSavedCard) {
                        paymentInstrumentSectionState.savedCard.cardNumber
                    } else {
                        selectedPaymentInstrumentState?.cardDraftState?.cardNumberState?.cardNumber
                    }

                    // Uses the draft card's id first, then a saved card's card id, and falls back
                    // to 0 when neither exists.
                    val cardId = selectedPaymentInstrumentState?.cardDraftState?.card?.id
                        ?: (paymentInstrumentSectionState as? SavedCardState)?.card?.id ?: 0

                    val isPreferredInstrumentSelected =
                        paymentInstrumentSectionState.paymentInstrumentData.let {
                            it.sectionId != it.preferredSectionId
                        }

                    // A missing order id throws here, so a request is never sent without an order.
                    val orderId = checkNotNull(state.orderState?.orderId)

                    // A saved card's own instrumentId takes priority, and the instrument data's id
                    // is used when the saved card has none.
                    val instrumentId =
                        if (isSavedCard) {
                            (paymentInstrumentSectionState as SavedCardState).savedCard?.instrumentId ?: paymentInstrumentSectionState.paymentInstrumentData.instrumentId
                        } else {
                            paymentInstrumentSectionState.paymentInstrumentData.instrumentId
                        }

                    // Examples: sectionId -1 becomes 0. A saved card with sectionId 12 becomes 74.
                    // A non-saved instrument with sectionId 12 stays 12. The -1 check runs first,
                    // so a saved card with -1 also becomes 0.
                    val sectionId = paymentInstrumentSectionState.paymentInstrumentData.let {
                        if (it.sectionId == -1) {0}
                        else if(isSavedCard) {74}
                        else {it.sectionId}
                    }

                    // Goes back through the action stream, so the request is built in the next
                    // branch and not here.
                    dispatch(
                        CreatePaymentCollectionSessionAction(
                            sectionId,
                            instrumentId,
                            paymentInstrumentSectionState.paymentInstrumentData.instrumentName,
                            cardId,
                            cardNumber,
                            netbankingBank,
                            bankName,
                            if (isPreferredInstrumentSelected) 1 else 0,
                            if (isSavedCard) 1 else 0,
                            paymentInstrumentSectionState.paymentInstrumentData.isAsyncPayEnabled,
                            orderId
                        )
                    )
                }
            }

            is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                // Cancelling the previous job means that when requests overlap, only the latest
                // one can dispatch a result.
                job?.cancel()
                // The job is replaced before the coroutine finishes, so job always refers to the
                // most recent request.
                job = scope.launch {
                    // Section and instrument ids go into two pairs of fields (pgType/sId and
                    // pgId/iId) with identical values.
                    val createPaymentRequest = CreatePaymentRequest(
                        pgId = action.instrumentId,
                        pgType = action.sectionId,
                        isOfflinePg = action.isOfflinePg,
                        cardNo = action.cardNumber,
                        dbtBankName = action.dbtBankName,
                        preferredInstrumentSelected = action.preferredInstrumentSelected,
                        savedCardSelected = action.savedCardSelected,
                        isAsyncPayEnabled = action.isAsyncPayEnabled,
                        sId = action.sectionId ,
                        iId = action.instrumentId,
                        cId = action.cardId,
                        orderId = action.orderId
                    )
                    // Gson serializes the request, and the result is parsed into a JSONObject so
                    // extra keys can be merged into the body.
                    val createPaymentRequestInJson = gson.toJson(createPaymentRequest)
                    val createPaymentRequestJO = JSONObject(createPaymentRequestInJson)
                    // JSONObject.put replaces an existing key, so any entry in additionalData
                    // overrides a request field with the same name.
                    action.additionalData?.let {
                        val keys = it.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            createPaymentRequestJO.put(key, it.get(key))
                        }
                    }
                    // The merged JSON becomes the request body, using the media type shared from
                    // NetworkProvider.
                    val createPaymentRequestRB = createPaymentRequestJO.toString().toRequestBody(NetworkProvider.mediaType)
                    // Suspends until the repository returns one ApiResponse, which matches only
                    // one of the three checks below.
                    val response = redPayRepository.createPayment(
                        action.orderId,
                        createPaymentRequestRB,
                        action.extraHeaders
                    )
                    if (response is ApiResponse.Success) {
                        // The success payload is cast directly, and the loaded action carries it
                        // onward.
                        val createPaymentResponse = response.data as CreatePaymentResponse
                        dispatch(CreatePaymentResponseLoadedAction(createPaymentResponse))
                    }
                    if (response is ApiResponse.Failure.Error) {
                        // Two status codes get fixed names. Any other code is formatted from the
                        // status, its numeric code and the message, for example "NotFound(404):
                        // <message>".
                        val error = when (response.statusCode) {
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> "${response.statusCode}(${response.statusCode.code}): ${response.message()}"
                        }
                        val exception = Exception(error)
                        dispatch(CreatePaymentFailedAction(exception))
                    }
                    if (response is ApiResponse.Failure.Exception) {
                        response.exception.printStackTrace()
                        // A Throwable that is not an Exception is wrapped, so
                        // CreatePaymentFailedAction always receives an Exception.
                        val exception = response.exception as? Exception
                            ?: Exception(response.exception)
                        dispatch(CreatePaymentFailedAction(exception))
                    }
                }
                // This runs right after the job is launched, without waiting for the response. The
                // failure branch hides it again.
                dispatch(
                    ToggleProgressBarAndMessageAction(
                        true,
                        resourceRepository.getString(R.string.redirecting_secure_gateway)
                    )
                )
            }

            is CreatePaymentResponseLoadedAction -> {
                // The state here is the one paired with the loaded-response action, so it shows
                // whether collection is still in progress when the response arrives.
                scope.launch {
                    if (state.paymentCollectionState is PaymentCollectionInProgressState) {
                        // Collection starts only if the session is still in progress.
                        dispatch(StartPaymentCollectionAction)
                    }
                    else {
                        // If the state has moved on, for example after an abort, the response is
                        // dropped and start is aborted.
                        dispatch(AbortStartPaymentCollectionAction)
                    }
                }
            }
            is CreatePaymentFailedAction -> {
                // The progress indicator is hidden before the toast appears, and the abort
                // carrying the original exception is dispatched last.
                dispatch(ToggleProgressBarAndMessageAction(false))
                dispatch(ShowToastAction(resourceRepository.getString(R.string.create_payment_error)))
                dispatch(AbortPaymentCollectionDueToApiFailureAction(action.exception))
            }
            is AbortCreatePaymentCollectionSessionAction -> {
                // Cancels any in-flight request, so its result is never dispatched. The cancelled
                // job stays in the field until the next request replaces it.
                job?.cancel()
            }
            else -> {}
        }
    }

}

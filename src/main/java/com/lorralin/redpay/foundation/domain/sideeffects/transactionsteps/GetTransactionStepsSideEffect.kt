/*
 * Watches the shared action stream for transaction-step actions and turns each into follow-up
 * actions on that stream. A fetch request calls the repository, and the result becomes either a
 * received-steps action or an error action. A received-steps action is then mapped into per-step
 * UI items keyed by step id, which are dispatched as an update. Each handler runs in its own
 * coroutine on the inherited scope, so collection keeps going while a request is in flight.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.transactionsteps

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetTransactionStepsSideEffect(
    private val repository: RedPayRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(
    redPayServices = redPayServices
) {
    private val tag: String = "RED_PAY_SE_TS"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so collection starts before init returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is TransactionStepsAction }.collect { actionState ->
                val action = actionState.action as TransactionStepsAction
                // Other TransactionStepsAction subtypes, including the update and error actions
                // dispatched below, reach the empty else branch and are ignored here.
                when (action) {
                    is TransactionStepsAction.GetTransactionStepsAction -> {
                        // A child coroutine keeps the request from blocking collection of later
                        // actions, so several fetches can overlap and their results are dispatched
                        // in the order they complete.
                        scope.launch {
                            // A journeyType of -1 throws IllegalStateException inside this
                            // coroutine before any request is made, and no error action is
                            // dispatched for it.
                            check(action.journeyType != -1)
                            val journeyType = action.journeyType
                            // The journey type is what gets sent as the transaction id.
                            val response: ApiResponse<TransactionStepsResponse> =
                                repository.getTransactionSteps(transactionId = journeyType)

                            if (response is ApiResponse.Success) {
                                dispatch(
                                    action = TransactionStepsAction.ReceivedTransactionStepsAction(
                                        transactionStepsResponse = response.data
                                    )
                                )
                            }

                            if (response is ApiResponse.Failure.Error) {
                                // Only these two server errors get a bare name. Any other status
                                // gives its name, code and body message, for example
                                // "NotFound(404): ..." for a 404.
                                val message = when (response.statusCode) {
                                    StatusCode.InternalServerError -> "InternalServerError"
                                    StatusCode.BadGateway -> "BadGateway"
                                    else -> "${response.statusCode.name}(${response.statusCode.code}): ${response.message()}"
                                }
                                dispatch(
                                    action = TransactionStepsAction.ErrorLoadingTransactionStepsAction(
                                        exception = Exception(message)
                                    )
                                )
                            }

                            if (response is ApiResponse.Failure.Exception) {
                                response.exception.printStackTrace()
                                // A Throwable that is not an Exception, such as an Error, is
                                // wrapped, so the action always carries an Exception.
                                dispatch(
                                    action = TransactionStepsAction.ErrorLoadingTransactionStepsAction(
                                        exception = (response.exception as? Exception) ?: Exception(response.exception)
                                    )
                                )
                            }
                        }
                    }

                    is TransactionStepsAction.ReceivedTransactionStepsAction -> {
                        scope.launch {
                            // The image URL is plain string concatenation, so any separator
                            // between baseImgUrl and stateImgUrl must already be in one of them.
                            val transactionStepItemUiStates = action.transactionStepsResponse.stateInfoList.map { stateInfo ->
                                TransactionStepItemUiState(
                                    id = stateInfo.stateId,
                                    message = stateInfo.stateMessage.active,
                                    imageUrl = action.transactionStepsResponse.baseImgUrl + stateInfo.stateImgUrl,
                                    status = when (stateInfo.stateId) {
                                        // Only the step whose id is 1 starts as IN_PROGRESS,
                                        // wherever it sits in the list. associateBy keeps the last
                                        // item when ids repeat.
                                        1 -> TransactionStepItemUiState.Status.IN_PROGRESS
                                        else -> TransactionStepItemUiState.Status.PENDING
                                    }
                                )
                            }.associateBy { it.id }

                            dispatch(
                                action = TransactionStepsAction.UpdateTransactionStepItemUiStates(
                                    items = transactionStepItemUiStates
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

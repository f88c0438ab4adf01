/*
 * Runs a fraud check whenever a CheckForFraudAction is dispatched. It first dispatches
 * GetFraudCheckRequestAction and waits for a pair holding the request and its headers. It then
 * calls the repository and reports the outcome as a completed or failed action. Each outcome
 * action carries the same section, instrument, instrument name and merchant identifiers as the
 * triggering action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import com.google.gson.Gson
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class FraudCheckSideEffect(
    gson: Gson,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    /**
     * Tag identifying this side effect.
     */
    override val TAG: String
        get() = "RED_PAY_SE_FC"

    init {
        // UNDISPATCHED runs the block in the current thread until its first suspension. Collection
        // therefore starts during construction, before any later action is dispatched.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<FraudCheckAction.CheckForFraudAction>()
                .collect {
                    handle(it)
                }
        }
    }

    /**
     * Each check runs in its own coroutine on the shared scope. Collection keeps going, so several
     * checks can be in flight at once.
     */
    private fun handle(action: FraudCheckAction.CheckForFraudAction) = scope.launch {
        // The reply must be a Pair or null. A null reply dispatches a failure with a generic
        // exception and ends this coroutine.
        val value = dispatchAndWaitForData(
            FraudCheckAction.GetFraudCheckRequestAction(
                action.sectionId,
                action.instrumentId,
                action.instrumentName,
                action.fraudCheckMerchantId
            )
        ) as Pair<*, *>? ?: run {
            dispatch(
                FraudCheckAction.FraudCheckFailedAction(
                    action.sectionId,
                    action.instrumentId,
                    action.instrumentName,
                    action.fraudCheckMerchantId,
                    Exception("Fraud check failed")
                )
            )
            return@launch
        }
        // The first element is taken as the request body and the second as the header map, both
        // through unchecked casts.
        val fraudCheckRequest = value.first as FraudCheckRequest
        val headersMap = value.second as Map<String, String>
        // The request and headers are passed together to the repository, which returns an
        // ApiResponse.
        val response = redPayRepository.checkForFraud(fraudCheckRequest, headersMap)
        when (response) {
            is ApiResponse.Success -> {
                // On success, the response body is cast to FraudCheckResponse and sent with the
                // completion action.
                dispatch(
                    FraudCheckAction.FraudCheckCompletedAction(
                        action.sectionId,
                        action.instrumentId,
                        action.instrumentName,
                        action.fraudCheckMerchantId,
                        response.data as FraudCheckResponse
                    )
                )
            }

            is ApiResponse.Failure.Error -> {
                dispatch(
                    FraudCheckAction.FraudCheckFailedAction(
                        action.sectionId,
                        action.instrumentId,
                        action.instrumentName,
                        action.fraudCheckMerchantId,
                        Exception(
                            when (response.statusCode) {
                                // Status 500 and 502 become fixed message names, for example a 502
                                // produces the message "BadGateway".
                                StatusCode.InternalServerError -> "InternalServerError"
                                StatusCode.BadGateway -> "BadGateway"
                                // Other status codes get a message built from the error response
                                else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                            }
                        )
                    )
                )
            }

            is ApiResponse.Failure.Exception -> {
                // The stack trace is printed before the failure is dispatched. If the throwable is
                // an Exception it is passed on as is; otherwise, such as an Error, a generic
                // exception is sent instead.
                response.exception.printStackTrace()
                dispatch(
                    FraudCheckAction.FraudCheckFailedAction(
                        action.sectionId,
                        action.instrumentId,
                        action.instrumentName,
                        action.fraudCheckMerchantId,
                        response.exception as? Exception ?: Exception("Fraud check failed")
                    )
                )
            }
        }
    }
}

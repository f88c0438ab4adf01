/*
 * Runs fraud checks in response to check requests on the shared action stream. For each request it
 * dispatches a request for the check's inputs, waits for the reply, calls the repository with it,
 * and dispatches a completed or failed action. The init block only filters and forwards actions.
 * Each check runs in its own coroutine, and every result it dispatches carries the section,
 * instrument and merchant identifiers of the action that started it.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import com.google.gson.Gson
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction.CheckForFraudAction
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction.FraudCheckCompletedAction
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction.FraudCheckFailedAction
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction.GetFraudCheckRequestAction
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckRequest
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FraudCheckSideEffect(
    gson: Gson,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_FC"

    init {
        // Starting undispatched runs the collector on the calling thread up to its first
        // suspension, so the subscription is set up before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<FraudCheckAction.CheckForFraudAction>()
                .collect { handle(it) }
        }
    }

    /**
     * Launching per action lets collect return at once, so a new check request is picked up while
     * an earlier check is still waiting for data or the network.
     */
    private fun handle(action: CheckForFraudAction) = scope.launch {
        // Dispatches the data request and suspends until a handler answers with a request body and
        // a map of conditions; a null result means no usable data came back.
        val fraudParamsPair = dispatchAndWaitForData<Pair<FraudCheckRequest, Map<String, String>>>(
            GetFraudCheckRequestAction(
                sectionId = action.sectionId,
                instrumentId = action.instrumentId,
                instrumentName = action.instrumentName,
                fraudCheckMerchantId = action.fraudCheckMerchantId
            )
        )
        // Without request data there is nothing to send, so a generic failure is reported and the
        // check ends here.
        if (fraudParamsPair == null) {
            dispatch(
                FraudCheckFailedAction(
                    sectionId = action.sectionId,
                    instrumentId = action.instrumentId,
                    instrumentName = action.instrumentName,
                    fraudCheckMerchantId = action.fraudCheckMerchantId,
                    Exception("Fraud check failed")
                )
            )
            return@launch
        }
        val fraudParams = fraudParamsPair.first as FraudCheckRequest
        val fraudConditions = fraudParamsPair.second as Map<String, String>
        // Exactly one of the success, error and exception handlers below matches the response.
        val response = redPayRepository.checkForFraud(fraudParams, fraudConditions)


        // On success the response body is passed on as the fraud check result.
        response.onSuccess {
            dispatch(
                FraudCheckCompletedAction(
                    sectionId = action.sectionId,
                    instrumentName = action.instrumentName,
                    instrumentId = action.instrumentId,
                    fraudCheckMerchantId = action.fraudCheckMerchantId,
                    fraudCheckResponse = data
                )
            )
        }.onError {
            dispatch(
                FraudCheckFailedAction(
                    sectionId = action.sectionId,
                    instrumentId = action.instrumentId,
                    instrumentName = action.instrumentName,
                    fraudCheckMerchantId = action.fraudCheckMerchantId,
                    Exception(
                        when (statusCode) {
                            // Internal server error and bad gateway get fixed short messages; any
                            // other status is formatted by buildErrorMessage using '(' and "): "
                            // as delimiters.
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> this.buildErrorMessage(StringBuilder(), '(', "): ", this)
                        }
                    )
                )
            )
        }.onException {
            // The stack trace is printed locally before the failure is reported.
            exception.printStackTrace()

            // The caught throwable is forwarded when it is an Exception; any other Throwable is
            // replaced by a generic fraud-check exception.
            dispatch(
                FraudCheckFailedAction(
                    sectionId = action.sectionId,
                    instrumentId = action.instrumentId,
                    instrumentName = action.instrumentName,
                    fraudCheckMerchantId = action.fraudCheckMerchantId,
                    this.exception as? Exception
                        ?: Exception("Fraud check failed")
                )
            )
        }
    }

}

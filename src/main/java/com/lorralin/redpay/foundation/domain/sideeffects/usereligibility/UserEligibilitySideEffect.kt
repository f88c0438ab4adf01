/*
 * Listens for user-eligibility check actions, sends each one to the repository as a JSON request,
 * and dispatches a completed or failed action carrying the section and instrument ids of the
 * triggering action. The collector starts in init on the side effect's scope, and each matching
 * action is handled in its own child coroutine, so several checks can run at once and finish in
 * any order. The request body starts from the Gson-serialized base request and is extended with
 * the action's extra data. Any "amount" found there is carried into the success result.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.usereligibility

import com.google.gson.Gson
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.di.NetworkProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityRequest
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UserEligibilitySideEffect(
    val gson: Gson,
    val redPayRepository: RedPayRepository,
    redPayServices : RedPayServices
) : RedPaySideEffect(redPayServices) {

    val tag = "RED_PAY_SE_UE"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs this coroutine immediately up to its first suspension, so collection
        // of actionStates is already set up when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emitted state is cast to ActionState.Always, and a state of any other type
            // throws here.
            actionStates
                .map { (it as ActionState.Always).action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckUserEligibilityAction>()
                .collect { action ->
                    scope.launch {
                        // Runs in its own launched coroutine, so a slow request does not hold up
                        // the handling of later actions.
                        val baseRequest = UserEligibilityRequest(
                            action.instrumentId
                        )
                        val requestBodyJsonObject = JSONObject(gson.toJson(baseRequest))
                        // Extra fields from the action are merged into the request body
                        val additionalDataFromAction = action.additionalData
                        if (additionalDataFromAction != null) {
                            // put overwrites existing keys, so an additionalData key that matches
                            // a serialized request field replaces that field's value.
                            additionalDataFromAction.keys().forEach { key ->
                                requestBodyJsonObject.put(key, additionalDataFromAction.get(key))
                            }
                        }
                        // Read after the merge, so amount is non-null only when the merged body
                        // has an "amount" key. getDouble also parses a numeric string, so "12.5"
                        // becomes 12.5.
                        val amount = if(requestBodyJsonObject.has("amount")) requestBodyJsonObject.getDouble("amount") else null

                        val requestBody = requestBodyJsonObject.toString().toRequestBody(NetworkProvider.mediaType)
                        val response = redPayRepository.checkUserEligibility(requestBody)

                        if(response is ApiResponse.Success) {
                            // copy replaces the server's amount with the request's amount, and
                            // sets it to null when the request had none.
                            dispatch(
                                RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction(
                                    action.sectionId,
                                    action.instrumentId,
                                    (response.data as UserEligibilityResponse).copy(amount = amount)
                                )
                            )
                        }
                        if(response is ApiResponse.Failure.Error) {
                            // A 500 or 502 becomes a short fixed message. Any other code includes
                            // its name, its number and the response message, for example
                            // "NotFound(404): " followed by that message.
                            val e = when(response.statusCode) {
                                StatusCode.InternalServerError -> {
                                    Exception("InternalServerError")
                                }

                                StatusCode.BadGateway -> {
                                    Exception("BadGateway")
                                }

                                else -> {
                                    Exception("${response.statusCode}(${response.statusCode.code}): ${response.message()}")
                                }
                            }
                            dispatch(
                                RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction(
                                    action.sectionId,
                                    action.instrumentId,
                                    e
                                )
                            )
                        }
                        // A thrown value that is not an Exception is wrapped in a new Exception
                        // built from the response message.
                        if(response is ApiResponse.Failure.Exception){
                            response.exception.printStackTrace()
                            dispatch(
                                RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction(
                                    action.sectionId,
                                    action.instrumentId,
                                    (response.exception as? Exception) ?: Exception(response.message)
                                )
                            )
                        }
                    }
                }
        }
    }
}

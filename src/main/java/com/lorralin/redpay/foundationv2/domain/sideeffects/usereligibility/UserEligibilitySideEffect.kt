/*
 * Listens for check-user-eligibility actions and, for each one, posts an eligibility request built
 * from it, then dispatches either a completed or a failed action. The init collector filters the
 * shared action stream and passes each match to handle, which runs in its own coroutine, so
 * several checks can be in flight at once. The request JSON is the serialized gateway id merged
 * with the action's extra fields, and any amount found there is copied onto the success response.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility

import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.di.NetworkProvider
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityRequest
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UserEligibilitySideEffect(
    private val gson: Gson,
    private val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_UE"
    override val TAG: String get() = tag

    init {
        // UNDISPATCHED makes the collector start running at once in the constructing thread, up to
        // its first suspension, instead of waiting for the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<RedPayPaymentInstrumentAction.CheckUserEligibilityAction>()
                .collect { action ->
                    handle(action)
                }
        }
    }

    /**
     * Launching a new coroutine per action returns a Job right away, so the collector can take the
     * next action while this request waits.
     */
    private fun handle(action: RedPayPaymentInstrumentAction.CheckUserEligibilityAction) = scope.launch {
        val userEligibilityRequest =
            UserEligibilityRequest(gatewayId = action.instrumentId)
        val gsonObj = gson.toJson(userEligibilityRequest)
        val jsonObject = JSONObject(gsonObj)
        // merge caller-supplied fields into the request payload
        action.additionalData?.let { data ->
            val keys = data.keys()
            // A key that is already in the serialized request is overwritten by the caller's
            // value.
            while (keys.hasNext()) {
                val key = keys.next()
                jsonObject.put(key, data.get(key))
            }
        }
        // A missing key gives null, and that null is also written onto the response; getDouble
        // throws if the value cannot be read as a number.
        val amount: Double? = if (jsonObject.has("amount")) jsonObject.getDouble("amount") else null
        val requestBody = jsonObject.toString()
            .toRequestBody((NetworkProvider.mediaType))
        val res = redPayRepository.checkUserEligibility(requestBody)

        if (res is ApiResponse.Success) {
            dispatch(
                RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction(
                    action.sectionId,
                    action.instrumentId,
                    userEligibilityResponse = (res.data as UserEligibilityResponse).copy(
                        amount = amount
                    )
                )
            )
        }

        // Status 500 and 502 get fixed messages, and every other error status uses the library's
        // message text.
        if (res is ApiResponse.Failure.Error) {
            dispatch(
                RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction(
                    action.sectionId,
                    action.instrumentId,
                    exception = Exception(
                        when (res.statusCode) {
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> res.message()
                        }
                    )
                )
            )
        }

        // A thrown value that is not an Exception is wrapped in a new Exception that carries its
        // message.
        if (res is ApiResponse.Failure.Exception) {
            res.exception.printStackTrace()
            dispatch(
                RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction(
                    action.sectionId,
                    action.instrumentId,
                    exception = res.exception as? Exception ?: Exception(res.message)
                )
            )
        }
    }
}

/*
 * Listens for process-payment call actions while a payment collection is in progress. For each one
 * it builds request parameters from the action's URL query and post data, then sends them through
 * the repository. It turns the outcome into either a loaded-response action or an error action.
 * The init block starts one collector on the shared scope. Each matching action launches its own
 * coroutine in handle, so several calls can be in flight at once, and results return only through
 * dispatch.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.processpayment

import android.net.Uri
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CallProcessPaymentSideEffect(
    private val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_CPP"

    init {
        // UNDISPATCHED runs the collector right away up to its first suspension, so it subscribes
        // during construction rather than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Actions are dropped unless the state paired with them has a non-null
            // paymentCollectionInProgressState.
            actionStates
                .filter { it.state.paymentCollectionInProgressState != null }
                .map { it.action }
                .filterIsInstance<RedPayAction.ProcessPaymentAction.CallProcessPaymentAction>()
                .collect {
                    handle(it)
                }
        }
    }

    // Collects query parameters, skipping blank values and the literal "null"
    private fun getQueryKeyValueMap(uri: Uri) = hashMapOf<String, String>()
        .apply {
            // getQueryParameter returns only the first value of a key, so a repeated key keeps its
            // first value.
            uri.queryParameterNames.forEach { key ->
                val value = uri.getQueryParameter(key)
                value?.let {
                    if (value.isNotBlank() && value != "null") {
                        set(key, value)
                    }
                }
            }
        }

    private fun handle(action: RedPayAction.ProcessPaymentAction.CallProcessPaymentAction) {
        scope.launch {
            // postData is appended as a raw query string: with processPaymentUrl U and postData
            // "a=1&b=null", the string is "U?a=1&b=null" and the map becomes {a=1}.
            val str = StringBuilder().apply {
                append(action.processPaymentUrl)
                action.postData?.run {
                    append("?")
                    append(this)
                }
            }.toString()
            val uri = Uri.parse(str)
            val requestParams = getQueryKeyValueMap(uri).apply {
                // order_id and token are written after parsing, so they replace same-named
                // postData keys. additionalData entries come last and replace both.
                this["order_id"] = action.orderId
                this["token"] = action.token
                action.additionalData?.forEach { (t, any1) ->
                    this[t] = any1.toString()
                }
            }
            // The request goes to processPaymentUrl itself, so the parsed query reaches the server
            // only through requestParams.
            when (val response: ApiResponse<Any> = redPayRepository.processPayment(action.processPaymentUrl, requestParams)) {
                is ApiResponse.Success -> {
                    // The success body is cast to ResponseBody and read fully into a string.
                    dispatch(
                        RedPayAction.ProcessPaymentAction.ProcessPaymentResponseLoadedAction(
                            action.instrumentId,
                            (response.data as ResponseBody).string()
                        )
                    )
                }

                is ApiResponse.Failure.Error -> {
                    // Status 500 and 502 get fixed short messages, and every other status gets a
                    // message from buildErrorMessage.
                    val exceptionMessage = when (response.statusCode) {
                        StatusCode.InternalServerError -> "InternalServerError"
                        StatusCode.BadGateway -> "BadGateway"
                        else -> response.buildErrorMessage(StringBuilder(), '(', "): ", response)
                    }
                    dispatch(
                        RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction(
                            Exception(exceptionMessage)
                        )
                    )
                }

                is ApiResponse.Failure.Exception -> {
                    response.run {
                        exception.printStackTrace()
                        // A Throwable that is not an Exception is replaced by a new Exception
                        // carrying the failure's message.
                        val e = exception as? Exception ?: Exception(message)
                        dispatch(
                            RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction(
                                e
                            )
                        )
                    }
                }
            }
        }
    }
}

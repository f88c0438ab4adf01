/*
 * Turns each process-payment request action into an HTTP call while a payment collection is in
 * progress, then dispatches the outcome as a new action. The init block subscribes to the
 * action/state stream and passes matching actions to handle, which builds a form-style parameter
 * map from the action and sends it through the repository. Success carries the response body text;
 * HTTP errors and exceptions both become an error action wrapping an Exception.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.processpayment

import android.net.Uri
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.skydoves.sandwich.message
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CallProcessPaymentSideEffect(
	private val repository: RedPayRepository,
	services: RedPayServices
) :
	RedPaySideEffect(services) {
	override val TAG = "RED_PAY_SE_CPP"

	init {
		// UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
		// so the subscription to actionStates begins during construction rather than after a later
		// dispatch.
		scope.launch(start = CoroutineStart.UNDISPATCHED) {
			actionStates
				.filter {
					it.state.paymentCollectionInProgressState != null
				}
				.map { it.action }
				.filterIsInstance<RedPayAction.ProcessPaymentAction.CallProcessPaymentAction>()
				.collect(::handle)
		}
	}

	private fun handle(action: RedPayAction.ProcessPaymentAction.CallProcessPaymentAction) {
		// Each action gets its own coroutine, so one slow request does not hold up collection and
		// several requests may run at once.
		scope.launch {
			val baseUrlStringBuilder = StringBuilder().append(action.processPaymentUrl)
			// postData is appended only so Uri can split it into key/value pairs; the request
			// itself still goes to the bare processPaymentUrl.
			action.postData?.let { postData ->
				baseUrlStringBuilder.append("?")
				baseUrlStringBuilder.append(postData)
			}
			val baseUrl = Uri.parse(baseUrlStringBuilder.toString())
			val hashMap = getQueryKeyValueMap(baseUrl)
			// These are set after parsing, so they override any same-named keys taken from
			// postData.
			hashMap["order_id"] = action.orderId
			hashMap["token"] = action.token
			action.additionalData?.forEach {
				hashMap[it.key] = it.value.toString()
			}

			val response = repository.processPayment(
				url = action.processPaymentUrl,
				hashMap
			)

			if (response is ApiResponse.Success<ResponseBody>) {
				dispatch(
					RedPayAction.ProcessPaymentAction.ProcessPaymentResponseLoadedAction(
						action.instrumentId,
						response.data.string()
					)
				)
			}

			if (response is ApiResponse.Failure.Error<ResponseBody>) {
				// Only these two status codes get fixed names; any other code uses the library's
				// message text.
				val message = when (response.statusCode) {
					StatusCode.InternalServerError -> "InternalServerError"
					StatusCode.BadGateway -> "BadGateway"
					else -> response.message()
				}
				dispatch(
					RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction(
						Exception(message)
					)
				)
			}

			if (response is ApiResponse.Failure.Exception) {
				// A Throwable that is not an Exception is replaced by a new Exception carrying its
				// message.
				response.exception.printStackTrace()
				dispatch(
					RedPayAction.ProcessPaymentAction.ErrorGettingProcessPaymentResponseAction(
						response.exception as? Exception ?: Exception(response.message)
					)
				)
			}
		}
	}

	private fun getQueryKeyValueMap(uri: Uri): HashMap<String, String> {
		val keyValueMap = HashMap<String, String>()
		val keySet: Set<String> = uri.queryParameterNames
		for (key in keySet) {
			val value = uri.getQueryParameter(key)
			// For example, postData "a=1&b=null&c=" yields only a=1. For a repeated key,
			// getQueryParameter returns its first value.
			if (!value.isNullOrBlank() && value != "null") {
				keyValueMap[key] = value
			}
		}
		return keyValueMap
	}
}

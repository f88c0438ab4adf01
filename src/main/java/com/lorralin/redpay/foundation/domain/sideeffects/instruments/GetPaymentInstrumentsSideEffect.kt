/*
 * Turns each GetPaymentInstrumentsAction on the shared action stream into a payment-instruments
 * request and dispatches the outcome back onto that stream. The init block starts two collectors:
 * one calls handle for each such action, the other turns each ErrorLoadingPaymentInstrumentsAction
 * into an abort of payment collection. handle builds the request body from the action, merges in
 * any additional data, calls the repository and maps success, HTTP error and thrown failure to a
 * loaded or error action. A failed load therefore reaches the abort through the stream, not by a
 * direct call.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import com.google.gson.Gson
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.di.NetworkProvider
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsRequest
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GetPaymentInstrumentsSideEffect(
    val gson: Gson,
    val redPayRepository: RedPayRepository,
    redPayServices: RedPayServices
) :
    RedPaySideEffect(redPayServices) {

    override val TAG: String get() = "RED_PAY_SE_GPI"

    /**
     * Each call launches its own coroutine, so several actions can have requests in flight at
     * once, each dispatching its result when it finishes.
     */
    private fun handle(action: GetPaymentInstrumentsAction) = scope.launch {
        // Each pair maps to one entry, first then second; a null list stays null rather than
        // becoming empty.
        val list = action.instrumentIdSectionIdList?.let { list ->
            val mList = ArrayList<PaymentInstrumentsRequest.InstrumentDetailRequest>()
            for (item in list) {
                mList.add(
                    PaymentInstrumentsRequest.InstrumentDetailRequest(item.first, item.second)
                )
            }
            mList
        }

        val paymentInstrumentsRequest = PaymentInstrumentsRequest(
            list, action.isUserAllowedToSaveCard, action.isFraud
        )
        // Gson output is reparsed as a JSONObject so extra keys can be added, and put replaces a
        // same-named field, letting additional data override the built fields.
        val jsonObject = JSONObject(gson.toJson(paymentInstrumentsRequest))
        action.additionalData?.let { data ->
            data.keys().forEach {
                jsonObject.put(it, data.get(it))
            }
        }
        val jsonString = jsonObject.toString()
        val paymentInstruments: ApiResponse<PaymentInstrumentsResponse> =
            redPayRepository.getPaymentInstruments(
                jsonString.toRequestBody(NetworkProvider.mediaType), action.extraHeader ?: hashMapOf()
            )
        if (paymentInstruments is ApiResponse.Success) {
            dispatch(PaymentInstrumentsResponseLoadedAction(paymentInstruments.data))
        }
        if (paymentInstruments is ApiResponse.Failure.Error) {
            // Status 500 and 502 get fixed messages; every other status code goes through
            // buildErrorMessage.
            val message = when (paymentInstruments.statusCode) {
                StatusCode.InternalServerError -> "InternalServerError"
                StatusCode.BadGateway -> "BadGateway"
                else -> paymentInstruments.buildErrorMessage(
                    StringBuilder(), '(', "): ", paymentInstruments
                )
            }
            val e = Exception(message)
            dispatch(ErrorLoadingPaymentInstrumentsAction(e))
        }
        if (paymentInstruments is ApiResponse.Failure.Exception) {
            paymentInstruments.exception.printStackTrace()
            dispatch(
                ErrorLoadingPaymentInstrumentsAction(
                    if (paymentInstruments.exception is Exception)
                        paymentInstruments.exception as Exception else
                        Exception(paymentInstruments.exception)
                )
            )
        }
    }

    init {
        // UNDISPATCHED runs each collector up to its first suspension before init continues, so
        // both are already collecting when construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<GetPaymentInstrumentsAction>()
                .collect { handle(it) }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<ErrorLoadingPaymentInstrumentsAction>()
                .collect {
                    dispatch(AbortPaymentCollectionDueToApiFailureAction(it.exception))
                }
        }
    }
}

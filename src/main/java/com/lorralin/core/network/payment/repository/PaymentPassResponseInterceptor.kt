/*
 * Leaves requests unchanged and repairs HTTP 200 replies that arrive with a null response object
 * by decoding the raw body text with Gson into CreateTransactionResponse.
 */
package com.lorralin.core.network.payment.repository

import com.google.gson.Gson
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class PaymentPassResponseInterceptor<T> :
    NetworkInterceptorChain<T> {

    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T>? {
        if (response?.httpStatusCode == 200 && response.response == null) {
            val responseBodyAsString = response.responseasString
            val responseObject = Gson().fromJson(responseBodyAsString, CreateTransactionResponse::class.java)
            // The cast to T is unchecked, so the interceptor fits only calls whose T is
            // CreateTransactionResponse, as in getPaymentStatusFromPass.
            response.response = responseObject as T
        }

        return response
    }
}

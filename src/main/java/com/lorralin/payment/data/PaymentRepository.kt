/*
 * Moves each payment network call onto a coroutine dispatcher and returns the data store's
 * NetworkResponse unchanged. Each suspend method wraps one PaymentNetworkDataStore call in
 * withContext, with no mapping, retry or caching. No state is kept between calls, and no call
 * order is enforced here.
 */
package com.lorralin.payment.data

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.payment.entities.reqres.BinBasedOfferValidationResponse
import com.lorralin.payment.entities.reqres.CreateOrderRequest
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.OrderDetailsResponse
import com.lorralin.payment.entities.reqres.OrderInfoRequest
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.reqres.PaymentOffersRequest
import com.lorralin.payment.entities.reqres.RebookStatusRequest
import com.lorralin.payment.entities.reqres.RebookStatusResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The dispatcher defaults to Dispatchers.IO but is a constructor parameter, so another one, such
 * as a test dispatcher, can be supplied.
 */
class PaymentRepository(
    private val dataStore: PaymentNetworkDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The headers map is forwarded as is, including entries whose values are null.
     */
    suspend fun createOrder(
        params: CreateOrderRequest,
        headers: Map<String, String?>,
    ): NetworkResponse<CreateOrderResponse, ErrorResponse> =
        withContext(dispatcher) { dataStore.createOrder(params, headers) }

    /**
     * The error side here is Error rather than ErrorResponse, so callers have to check the error
     * type method by method.
     */
    suspend fun discardPendingAddons(orderId: String): NetworkResponse<ResponseBody, Error> =
        withContext(dispatcher) { dataStore.discardAddons(orderId) }

    suspend fun getOrderDetails(
        orderId: String,
        isOpenTicket: Boolean,
    ): NetworkResponse<OrderDetailsResponse, ErrorResponse> =
        withContext(dispatcher) { dataStore.getOrderDetails(orderId, isOpenTicket) }

    suspend fun getOrderInfo(
        request: OrderInfoRequest,
    ): NetworkResponse<OrderInfoResponse, ErrorResponse> =
        withContext(dispatcher) { dataStore.getOrderInfo(request) }

    /**
     * Here the whole headers map may be null, not just its values, and it is forwarded untouched.
     */
    suspend fun getPaymentOffers(
        requestBody: PaymentOffersRequest,
        headers: Map<String, String>?,
    ): NetworkResponse<PaymentOfferResponse, Error> =
        withContext(dispatcher) { dataStore.getPaymentOffers(requestBody, headers) }

    suspend fun getRebookStatus(
        request: RebookStatusRequest,
    ): NetworkResponse<RebookStatusResponse, ErrorResponse> =
        withContext(dispatcher) { dataStore.getRebookStatus(request) }

    /**
     * The Boolean success value comes straight from the data store.
     */
    suspend fun releaseSeats(orderId: String): NetworkResponse<Boolean, Error> =
        withContext(dispatcher) { dataStore.releaseSeats(orderId) }

    suspend fun validateBinBasedOffer(
        cardNumber: String,
        offerCode: String,
    ): NetworkResponse<BinBasedOfferValidationResponse, Error> = withContext(dispatcher) {
        // Both cardNumber and offerCode are passed on without any checks in this layer.
        dataStore.validateBinBasedOffer(cardNumber, offerCode)
    }
}

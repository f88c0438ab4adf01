/*
 * Wraps the payment and order HTTP endpoints as suspend calls, each one delegating to a single
 * shared NetworkAssistant. Each method builds one request by passing a relative URL template, an
 * HTTP method, the expected success type and the expected error type. Path placeholders in braces
 * are filled from pathParams, and query values come from queryParams. The class keeps no state of
 * its own, so calls can be made in any order. Order calls decode failures into ErrorResponse,
 * while offer, discard and seat-release calls decode them into Error.
 */
package com.lorralin.payment.data

import com.lorralin.core.networkcommon.NetworkAssistant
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
import `in`.redbus.networkmodule.HTTPRequestMethod
import okhttp3.ResponseBody

/**
 * The injected assistant performs the actual request, serialization and response parsing for every
 * method here.
 */
class PaymentNetworkDataStore(
    private val networkAssistant : NetworkAssistant
)
{
    /**
     * The pathParams key must match the {orderId} placeholder exactly. The isOpenTicket flag is
     * sent under the query name IsAddon, so true asks the server for add-on order details.
     */
    suspend fun getOrderDetails(orderId: String,isOpenTicket: Boolean): NetworkResponse<OrderDetailsResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = OrderDetailsResponse::class.java ,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Order/v1/Details/{orderId}" ,
            errorResponseType = ErrorResponse::class.java,
            pathParams = mapOf("orderId" to orderId),
            queryParams = mapOf("IsAddon" to isOpenTicket),
        )
    }
    /**
     * Sends the whole OrderInfoRequest as the POST body. Failures come back parsed as
     * ErrorResponse.
     */
    suspend fun getOrderInfo(body: OrderInfoRequest): NetworkResponse<OrderInfoResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = OrderInfoResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/Info",
            requestBody = body,
            errorResponseType = ErrorResponse::class.java
        )
    }



    /**
     * Headers may be null and are forwarded unchanged. The error type here is Error, not
     * ErrorResponse, so callers must handle failures differently from the order calls.
     */
    suspend fun getPaymentOffers(
        requestBody: PaymentOffersRequest,
        headers: Map<String, String>?
    ): NetworkResponse<PaymentOfferResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = PaymentOfferResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "OfferAPI/v2/PaymentPageOffers",
            requestBody = requestBody,
            headers = headers,
            errorResponseType = Error::class.java,

        )
    }
    /**
     * Returns the raw ResponseBody so the caller decides how, or whether, to read it. The path key
     * OrderUuid is case-matched to the URL placeholder.
     */
    suspend fun discardAddons(orderUUid: String): NetworkResponse<ResponseBody, Error> {
    return networkAssistant.getNetworkResponse(
        responseType = ResponseBody::class.java ,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "Order/v1/DiscardItem/{OrderUuid}" ,
        errorResponseType = Error::class.java,
        pathParams = mapOf("OrderUuid" to orderUUid)
        )
    }

    /**
     * Header values may be null and are passed through to the assistant as given.
     */
    suspend fun createOrder(body: CreateOrderRequest, headers: Map<String, String?>): NetworkResponse<CreateOrderResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CreateOrderResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v4/Create",
            requestBody = body,
            headers = headers ,
            errorResponseType = ErrorResponse::class.java
        )
    }
    suspend fun getRebookStatus(requestBody: RebookStatusRequest): NetworkResponse<RebookStatusResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RebookStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/Rebook",
            requestBody = requestBody,
            errorResponseType = ErrorResponse::class.java
        )
    }
    /**
     * The card number and offer code travel in the URL query as CardNo and OfferCode rather than
     * in a body, because this is a GET.
     */
    suspend fun validateBinBasedOffer(
        cardNumber: String,
        offerCode: String
    ): NetworkResponse<BinBasedOfferValidationResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = BinBasedOfferValidationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "OfferAPI/v2/GetBankCardOffer",
            errorResponseType = Error::class.java,
            queryParams = mapOf(
                "CardNo" to cardNumber,
                "OfferCode" to offerCode

            )
        )
    }

    /**
     * Boolean::class.javaObjectType gives the boxed java.lang.Boolean class, which fits the
     * generic NetworkResponse type. Boolean::class.java would give the primitive boolean class
     * instead. The POST sends an empty string as its body, and the order id goes only in the path.
     */
    suspend fun  releaseSeats(orderId: String): NetworkResponse<Boolean, Error> {

        return  networkAssistant.getNetworkResponse(
            responseType = Boolean::class.javaObjectType,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/UnblockSeat/{orderId}",
            requestBody = "",
            errorResponseType = Error::class.java,
            pathParams = mapOf("orderId" to orderId)
        )

    }
}

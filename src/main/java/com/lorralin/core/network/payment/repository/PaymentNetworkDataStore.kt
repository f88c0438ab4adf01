package com.lorralin.core.network.payment.repository

import com.lorralin.core.entities.bankLogos.BankImages
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import com.lorralin.core.entities.payment.reqres.OrderDetailsResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.entities.payment.reqres.PaymentOffersRequest
import com.lorralin.core.entities.payment.reqres.RebookStatusRequest
import com.lorralin.core.entities.payment.reqres.RebookStatusResponse
import com.lorralin.core.entities.payment.reqres.TTDWalletReleaseRequest
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.entities.payment.voucher.PubSubInitResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.DevUtils
import `in`.redbus.networkmodule.HTTPRequestMethod
import okhttp3.ResponseBody

/**
 * Each method makes one request through networkAssistant and returns a NetworkResponse. The error
 * body is parsed into the class passed as responseErrorClass, which is Error for some methods and
 * ErrorResponse for others.
 */
class PaymentNetworkDataStore constructor(
    private val networkAssistant: NetworkAssistant,
) {

    suspend fun validateBinBasedOffer(
        cardNumber: String,
        offerCode: String
    ): NetworkResponse<BinBasedOfferValidationResponse, Error> {
        // The card number and offer code go in the query string, not in a request body.
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = BinBasedOfferValidationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            relativeUrl = UrlConstants.Bus.BUS_GET_BANK_CARD_OFFER,
            queryMap = mapOf(
                "CardNo" to cardNumber,
                "OfferCode" to offerCode
            ),
            responseErrorClass = Error::class.java
        )
    }

    suspend fun getBankImagesForVouchers(): NetworkResponse<BankImages, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = BankImages::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            relativeUrl = UrlConstants.Bus.BANK_IMAGES_DETAILS,
            responseErrorClass = ErrorResponse::class.java
        )
    }

    suspend fun getVoucherDetails(orderID: String): NetworkResponse<OfflineVoucherBankDetails, Error> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = OfflineVoucherBankDetails::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            relativeUrl = "Payment/v1/VoucherBankDetail/{orderID}",
            pathParammap = mapOf("orderID" to orderID),
            responseErrorClass = Error::class.java
        )
    }

    /**
     * The full URL is always built from the release base URL, whatever the environment. The path
     * is appended directly, so the result is only well formed if "PASS_BASE_URL" ends with "/".
     */
    suspend fun initPubSubForVouchers(orderId: String): NetworkResponse<PubSubInitResponse, Error> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = PubSubInitResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            baseUrl = RBUrlProvider.getReleaseUrl("PASS_BASE_URL") + "api/paymentapi/InitiatePubsub",
            queryMap = mapOf("orderid" to orderId),
            responseErrorClass = Error::class.java
        )
    }

    /**
     * This, getOrderDetailsForVouchers and getPayAtBusOrderDetails hit the same endpoint with the
     * same IsAddon query. They differ only in the type the response is parsed into.
     */
    suspend fun getOrderDetails(orderId: String, isOpenTicket: Boolean): NetworkResponse<OrderDetailsResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(OrderDetailsResponse::class.java, httpRequestMethod = HTTPRequestMethod.GET, relativeUrl = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS, responseErrorClass = ErrorResponse::class.java, pathParammap = mapOf("orderId" to orderId), queryMap = mapOf("IsAddon" to isOpenTicket))

    /**
     * This path is hard-coded and does not go through ApiPathProvider, so changing a path there
     * does not affect this call.
     */
    suspend fun getRebookStatus(requestBody: RebookStatusRequest): NetworkResponse<RebookStatusResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = RebookStatusResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "Order/v1/Rebook",
            responseErrorClass = ErrorResponse::class.java, requestDataModel = requestBody
        )
    }

    suspend fun getPaymentOffers(requestBody: PaymentOffersRequest,headers: Map<String, String?>?): NetworkResponse<PaymentOfferResponse, Error> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = PaymentOfferResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "OfferAPI/v2/PaymentPageOffers",
            responseErrorClass = Error::class.java, requestDataModel = requestBody,headers = headers
        )
    }

    suspend fun getOrderInfo(body: OrderInfoRequest): NetworkResponse<OrderInfoResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = OrderInfoResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "Order/v1/Info",
            responseErrorClass = ErrorResponse::class.java, requestDataModel = body
        )
    }

    suspend fun createOrder(body: CreateOrderRequest, headers: Map<String, String?>): NetworkResponse<CreateOrderResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = CreateOrderResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "Order/v4/Create",
            responseErrorClass = ErrorResponse::class.java, requestDataModel = body,headers = headers
        )
    }

    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean. A generic response type needs the
     * boxed class, not primitive boolean. The POST carries an empty string as its body.
     */
    suspend fun releaseSeats(orderId: String): NetworkResponse<Boolean, Error> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = Boolean::class.javaObjectType,
            httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "Order/v1/UnblockSeat/{orderId}",
            requestDataModel = "",
            responseErrorClass = Error::class.java,
            pathParammap = mapOf("orderId" to orderId)
        )
    }

    /**
     * isStatusCall=true is fixed inside the relative URL rather than being passed through
     * queryMap.
     */
    suspend fun getOrderStatus(
        orderID: String
    ): NetworkResponse<DBTVoucherStatusResponse, Error> {
        return networkAssistant.getNetworkResponse(
            requestDataModelClass = DBTVoucherStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            relativeUrl = "Order/v1/GetOrderStatus/{orderId}?isStatusCall=true",
            responseErrorClass = Error::class.java,
            pathParammap = mapOf("orderId" to orderID)
        )
    }

    /**
     * isOpenTicket is nullable with a default of false. Whatever is passed, null included, goes
     * into the IsAddon query entry unchanged.
     */
    suspend fun getOrderDetailsForVouchers(
        orderId: String,
        isOpenTicket: Boolean? = false
    ): NetworkResponse<OrderDetails, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            OrderDetails::class.java,
            relativeUrl = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS,
            httpRequestMethod = HTTPRequestMethod.GET,
            responseErrorClass = ErrorResponse::class.java,
            pathParammap = mapOf("orderId" to orderId),
            queryMap = mapOf("IsAddon" to isOpenTicket)
        )

    suspend fun getPayAtBusOrderDetails(orderId: String, isOpenTicket: Boolean): NetworkResponse<OrderDetails, ErrorResponse> =
        networkAssistant.getNetworkResponse(OrderDetails::class.java, httpRequestMethod = HTTPRequestMethod.GET, relativeUrl = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS, responseErrorClass = ErrorResponse::class.java, pathParammap = mapOf("orderId" to orderId), queryMap = mapOf("IsAddon" to isOpenTicket))

    /**
     * The environment picks the base URL: release in PRODUCTION, debug otherwise. orderId is sent
     * as trxUUID. The interceptor parses a 200 body that the network layer left unparsed.
     */
    suspend fun getPaymentStatusFromPass(orderId: String): NetworkResponse<CreateTransactionResponse, ErrorResponse> = networkAssistant.getNetworkResponse(
        CreateTransactionResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.POST,
        responseErrorClass = ErrorResponse::class.java,
        requestDataModel = "",
        baseUrl = (
            if (DevUtils.apiEnvironment == DevUtils.ApiEnvironment.PRODUCTION)
                RBUrlProvider.getReleaseUrl("PASS_BASE_URL")
            else
                RBUrlProvider.getDebugUrl("PASS_BASE_URL")
        ) + "PGResponse/GetTouchnGoStatus",
        queryMap = mapOf("trxUUID" to orderId),
        networkInterceptorChain = listOf(PaymentPassResponseInterceptor<CreateTransactionResponse>())
    )

    /**
     * The relative path starts with lowercase "exp/", unlike the other paths in this class.
     */
    suspend fun releaseWallet(requestBody: TTDWalletReleaseRequest): NetworkResponse<Boolean, Error> =
        networkAssistant.getNetworkResponse(
            Boolean::class.javaObjectType,
            httpRequestMethod = HTTPRequestMethod.POST,
            relativeUrl = "exp/order/v1/releaseBooking",
            responseErrorClass = Error::class.java,
            requestDataModel = requestBody
        )

    /**
     * The result is the raw OkHttp ResponseBody, not a parsed model, and the call is a GET.
     */
    suspend fun discardAddons(orderUUid: String): NetworkResponse<ResponseBody, Error> =
        networkAssistant.getNetworkResponse(
            requestDataModelClass = ResponseBody::class.java,
            relativeUrl = UrlConstants.Bus.DISCARD_ADDONS_URL,
            httpRequestMethod = HTTPRequestMethod.GET,
            responseErrorClass = Error::class.java,
            pathParammap = mapOf("OrderUuid" to orderUUid)
        )
}

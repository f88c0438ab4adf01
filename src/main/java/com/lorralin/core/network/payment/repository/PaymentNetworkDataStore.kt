/*
 * Wraps one suspend call to NetworkAssistant.getNetworkResponse per payment, order and voucher
 * endpoint, returning the NetworkResponse typed with the success and error classes each method
 * names. Most calls pass a relative path as url, taken from UrlConstants or written inline;
 * initPubSubForVouchers and getPaymentStatusFromPass instead build a full completeUrl from
 * RBUrlProvider's PASS_BASE_URL entry. Each braced placeholder in a path comes with a pathParams
 * entry under the same name, and other values travel as queryParams, headers or requestBody. The
 * error class is Error for some methods and ErrorResponse for others, so a caller has to match the
 * type of each call. The class holds only the assistant and keeps no state between calls.
 */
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

class PaymentNetworkDataStore constructor(
    private val networkAssistant: NetworkAssistant,
) {

    /**
     * Sends the card number and offer code as the CardNo and OfferCode query parameters of a GET
     * with no body.
     */
    suspend fun validateBinBasedOffer(
        cardNumber: String,
        offerCode: String
    ): NetworkResponse<BinBasedOfferValidationResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = BinBasedOfferValidationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = UrlConstants.Bus.BUS_GET_BANK_CARD_OFFER,
            queryParams = mapOf(
                "CardNo" to cardNumber,
                "OfferCode" to offerCode
            ),
            errorResponseType = Error::class.java
        )
    }

    suspend fun getBankImagesForVouchers(): NetworkResponse<BankImages, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = BankImages::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = UrlConstants.Bus.BANK_IMAGES_DETAILS,
            errorResponseType = ErrorResponse::class.java
        )
    }

    /**
     * The inline template spells its placeholder {orderID}, so the pathParams key keeps the
     * capital ID to match.
     */
    suspend fun getVoucherDetails(orderID: String): NetworkResponse<OfflineVoucherBankDetails, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = OfflineVoucherBankDetails::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Payment/v1/VoucherBankDetail/{orderID}",
            pathParams = mapOf("orderID" to orderID),
            errorResponseType = Error::class.java
        )
    }

    /**
     * Unlike getPaymentStatusFromPass, this always takes the release PASS_BASE_URL whatever the
     * API environment, and it sends the order id under the lowercase query key orderid.
     */
    suspend fun initPubSubForVouchers(orderId: String): NetworkResponse<PubSubInitResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = PubSubInitResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = RBUrlProvider.getReleaseUrl("PASS_BASE_URL") + "api/paymentapi/InitiatePubsub",
            queryParams = mapOf("orderid" to orderId),
            errorResponseType = Error::class.java
        )
    }

    /**
     * Sends isOpenTicket as the IsAddon query value and decodes into OrderDetailsResponse;
     * getOrderDetailsForVouchers and getPayAtBusOrderDetails hit the same template with the same
     * parameters but decode into OrderDetails.
     */
    suspend fun getOrderDetails(orderId: String, isOpenTicket: Boolean): NetworkResponse<OrderDetailsResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(OrderDetailsResponse::class.java, httpRequestMethod = HTTPRequestMethod.GET, url = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS, errorResponseType = ErrorResponse::class.java, pathParams = mapOf("orderId" to orderId), queryParams = mapOf("IsAddon" to isOpenTicket))

    /**
     * The path literal equals ApiPathProvider.getRebookStatus for both units, but it is a separate
     * inline copy.
     */
    suspend fun getRebookStatus(requestBody: RebookStatusRequest): NetworkResponse<RebookStatusResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RebookStatusResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/Rebook",
            errorResponseType = ErrorResponse::class.java, requestBody = requestBody
        )
    }

    /**
     * headers may be null as a whole and may hold null values; either way it is passed on as
     * given.
     */
    suspend fun getPaymentOffers(requestBody: PaymentOffersRequest,headers: Map<String, String?>?): NetworkResponse<PaymentOfferResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = PaymentOfferResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            url = "OfferAPI/v2/PaymentPageOffers",
            errorResponseType = Error::class.java, requestBody = requestBody,headers = headers
        )
    }

    suspend fun getOrderInfo(body: OrderInfoRequest): NetworkResponse<OrderInfoResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = OrderInfoResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/Info",
            errorResponseType = ErrorResponse::class.java, requestBody = body
        )
    }

    /**
     * Unlike getPaymentOffers, headers here must be a non-null map, though its values may still be
     * null.
     */
    suspend fun createOrder(body: CreateOrderRequest, headers: Map<String, String?>): NetworkResponse<CreateOrderResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CreateOrderResponse::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v4/Create",
            errorResponseType = ErrorResponse::class.java, requestBody = body,headers = headers
        )
    }

    /**
     * POSTs an empty string as the body, with the order id in the path. javaObjectType gives the
     * boxed java.lang.Boolean class rather than the primitive boolean that Boolean::class.java
     * yields, so the result is decoded into an object type.
     */
    suspend fun releaseSeats(orderId: String): NetworkResponse<Boolean, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = Boolean::class.javaObjectType,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Order/v1/UnblockSeat/{orderId}",
            requestBody = "",
            errorResponseType = Error::class.java,
            pathParams = mapOf("orderId" to orderId)
        )
    }

    /**
     * The isStatusCall=true flag is written into the url template itself rather than passed
     * through queryParams, and the pathParams key is orderId to match the template even though the
     * argument is named orderID.
     */
    suspend fun getOrderStatus(
        orderID: String
    ): NetworkResponse<DBTVoucherStatusResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = DBTVoucherStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Order/v1/GetOrderStatus/{orderId}?isStatusCall=true",
            errorResponseType = Error::class.java,
            pathParams = mapOf("orderId" to orderID)
        )
    }

    /**
     * isOpenTicket is nullable and defaults to false; an explicit null reaches queryParams as a
     * null IsAddon value.
     */
    suspend fun getOrderDetailsForVouchers(
        orderId: String,
        isOpenTicket: Boolean? = false
    ): NetworkResponse<OrderDetails, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            OrderDetails::class.java,
            url = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS,
            httpRequestMethod = HTTPRequestMethod.GET,
            errorResponseType = ErrorResponse::class.java,
            pathParams = mapOf("orderId" to orderId),
            queryParams = mapOf("IsAddon" to isOpenTicket)
        )

    /**
     * Same request as getOrderDetailsForVouchers, except that isOpenTicket cannot be null here.
     */
    suspend fun getPayAtBusOrderDetails(orderId: String, isOpenTicket: Boolean): NetworkResponse<OrderDetails, ErrorResponse> =
        networkAssistant.getNetworkResponse(OrderDetails::class.java, httpRequestMethod = HTTPRequestMethod.GET, url = UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS, errorResponseType = ErrorResponse::class.java, pathParams = mapOf("orderId" to orderId), queryParams = mapOf("IsAddon" to isOpenTicket))

    /**
     * Uses the debug PASS_BASE_URL for every environment other than PRODUCTION, appends the status
     * path and sends orderId as trxUUID, with an empty string as the POST body.
     * PaymentPassResponseInterceptor is attached so that a 200 reply whose response field is null
     * gets decoded from its raw text into CreateTransactionResponse.
     */
    suspend fun getPaymentStatusFromPass(orderId: String): NetworkResponse<CreateTransactionResponse, ErrorResponse> = networkAssistant.getNetworkResponse(
        CreateTransactionResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.POST,
        errorResponseType = ErrorResponse::class.java,
        requestBody = "",
        completeUrl = (
            if (DevUtils.getApiEnvironment() == DevUtils.ApiEnvironment.PRODUCTION)
                RBUrlProvider.getReleaseUrl("PASS_BASE_URL")
            else
                RBUrlProvider.getDebugUrl("PASS_BASE_URL")
        ) + "PGResponse/GetTouchnGoStatus",
        queryParams = mapOf("trxUUID" to orderId),
        interceptors = listOf(PaymentPassResponseInterceptor<CreateTransactionResponse>())
    )

    /**
     * The result is decoded as a boxed Boolean, as in releaseSeats, and the path begins with exp/
     * rather than the Order/ prefix used by the other order calls.
     */
    suspend fun releaseWallet(requestBody: TTDWalletReleaseRequest): NetworkResponse<Boolean, Error> =
        networkAssistant.getNetworkResponse(
            Boolean::class.javaObjectType,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "exp/order/v1/releaseBooking",
            errorResponseType = Error::class.java,
            requestBody = requestBody
        )

    /**
     * Returns the raw okhttp ResponseBody without decoding it; the pathParams key OrderUuid keeps
     * the capital O of the DISCARD_ADDONS_URL placeholder.
     */
    suspend fun discardAddons(orderUUid: String): NetworkResponse<ResponseBody, Error> =
        networkAssistant.getNetworkResponse(
            responseType = ResponseBody::class.java,
            url = UrlConstants.Bus.DISCARD_ADDONS_URL,
            httpRequestMethod = HTTPRequestMethod.GET,
            errorResponseType = Error::class.java,
            pathParams = mapOf("OrderUuid" to orderUUid)
        )
}

/*
 * Wraps a PaymentNetworkDataStore so that payment, order, voucher, offer, rebook and release calls
 * run on an injected coroutine dispatcher. Most methods are a single withContext hop that hands
 * back the store's NetworkResponse unchanged. initPubSub is the one that chains two store calls:
 * it loads order details first, and only then starts pub/sub with a uuid taken from that response.
 * The class holds no state beyond the store and the dispatcher, so its calls need no particular
 * order.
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
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The dispatcher defaults to Dispatchers.IO. Passing another one, such as a test dispatcher, moves
 * every call in this class onto it without touching the store.
 */
class PaymentRepository(
    private val paymentNetworkDataStore: PaymentNetworkDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Payment offers for booking
     */
    suspend fun getPaymentOffers(
        requestBody: PaymentOffersRequest,
        headers: Map<String, String>?
    ): NetworkResponse<PaymentOfferResponse, Error> {
        // The failure side here is typed as Error, while createOrder and several others use
        // ErrorResponse, so callers must match on the failure type of each method.
        return withContext(dispatcher) {
            paymentNetworkDataStore.getPaymentOffers(requestBody = requestBody, headers = headers)
        }
    }

    /**
     *  Creates the order for payment
     */
    suspend fun createOrder(
        params: CreateOrderRequest,
        headers: Map<String, String>
    ): NetworkResponse<CreateOrderResponse, ErrorResponse> {
        return withContext(dispatcher) {
            paymentNetworkDataStore.createOrder(params, headers)
        }
    }

    /**
     *  Returns details of the order
     */
    suspend fun getOrderDetails(orderId: String, isOpenTicket: Boolean):
            NetworkResponse<OrderDetailsResponse, ErrorResponse> {
        // isOpenTicket is passed through as is, so any difference between open-ticket and regular
        // orders is decided by the store.
        return withContext(dispatcher) {
            paymentNetworkDataStore.getOrderDetails(orderId, isOpenTicket)
        }
    }


    /**
     *  Returns dbt voucher order status.
     */
    suspend fun getOrderStatus(bookingErsId: String) :
            NetworkResponse<DBTVoucherStatusResponse, Error>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.getOrderStatus(bookingErsId)
        }
    }

    /**
     * Returns payment status from PASS.
     */
    suspend fun getOrderStatusWithPass(bookingErsId: String) :
            NetworkResponse<CreateTransactionResponse, ErrorResponse>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.getPaymentStatusFromPass(bookingErsId)
        }
    }

    /**
     * Returns order info
     */
    suspend fun getOrderInfo(bookingErsId: OrderInfoRequest) :
            NetworkResponse<OrderInfoResponse, ErrorResponse>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.getOrderInfo(bookingErsId)
        }
    }


    /**
     * Returns order details for vouchers
     *
     * @param - orderId
     * @param - isOpenTicket: open tkt passes this flag true
     */
    suspend fun getOrderDetailsForVouchers(orderId: String, isOpenTicket: Boolean):
            NetworkResponse<OrderDetails, ErrorResponse> {

        return withContext(dispatcher) {
            paymentNetworkDataStore.getOrderDetailsForVouchers(orderId, isOpenTicket)
        }
    }

    /**
     * Returns PASS Offline voucher details
     *
     * @param - bookingErsId
     */
    suspend fun getVoucherDetails(bookingErsId: String):
            NetworkResponse<OfflineVoucherBankDetails,Error> {
        // Like getOrderStatus, this returns Error rather than ErrorResponse on failure, even
        // though both take a bookingErsId.
        return withContext(dispatcher) {
            paymentNetworkDataStore.getVoucherDetails(bookingErsId)
        }
    }

    /**
     * Returns bank images for vouchers
     */

    suspend fun getBankImagesForVouchers(): NetworkResponse<BankImages, ErrorResponse> {


        return withContext(dispatcher) {
            paymentNetworkDataStore.getBankImagesForVouchers()
        }

    }

    /**
     * The card number and offer code go to the store exactly as given; nothing here trims or
     * checks them, so any formatting is the caller's job.
     */
    suspend fun validateBinBasedOffer(cardNumber: String, offerCode: String): NetworkResponse<BinBasedOfferValidationResponse, Error> {
        return withContext(dispatcher) {
            paymentNetworkDataStore.validateBinBasedOffer(cardNumber, offerCode)
        }
    }

    /**
     * Starts pub/sub for the uuid of the order's last payment item;
     * returns null when the order details could not be loaded.
     */
    suspend fun initPubSub(orderId: String):
            NetworkResponse<PubSubInitResponse, Error>? {
        // This stays null unless the Success branch finds a non-null uuid and assigns it inside
        // the withContext block below.
        var response: NetworkResponse<PubSubInitResponse, Error>? = null
        withContext(dispatcher) {

            // Only the order id is passed here, whereas getOrderDetailsForVouchers passes
            // isOpenTicket too, so this lookup relies on the store accepting just the id.
            val dataResponse = paymentNetworkDataStore.getOrderDetailsForVouchers(orderId)
            when (dataResponse) {
                is NetworkResponse.Success -> {
                    // lastOrNull picks the final payment item, so for a list of three items the
                    // third one's uuid is used. An empty list, or a last item whose uuid is null,
                    // yields null.
                    val uuid = dataResponse.body.paymentsession.paymentitemlist.lastOrNull()?.uuid
                    // When uuid is null pub/sub is not started, so initPubSub returns null in
                    // that case.
                    if (uuid != null) {
                        // This is the only place that sets response, which is why a failed detail
                        // lookup or a missing uuid both end in a null return.
                        response = paymentNetworkDataStore.initPubSubForVouchers(uuid)
                    }
                }
                else -> {
                }
            }
        }
        // The value is read after withContext has finished, so any assignment made on the
        // dispatcher is already in place. A failed detail response carries no error body out of
        // this method.
        return response
    }

    suspend fun getRebookStatus(rebookID : RebookStatusRequest): NetworkResponse<RebookStatusResponse, ErrorResponse>{
        return withContext(dispatcher){
            paymentNetworkDataStore.getRebookStatus(rebookID)
        }
    }

    /**
     * This takes the same arguments and returns the same OrderDetails type as
     * getOrderDetailsForVouchers, but calls a separate store method.
     */
    suspend fun getPayAtBusOrderDetails(orderId: String, isOpenTicket: Boolean) :
            NetworkResponse<OrderDetails, ErrorResponse>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.getPayAtBusOrderDetails(orderId, isOpenTicket)
        }
    }

    suspend fun discardPendingAddons(orderErsId : String)
    : NetworkResponse<ResponseBody, Error> {
        return withContext(dispatcher) {
            paymentNetworkDataStore.discardAddons(orderErsId)
        }
    }

    /**
     * The success body is a Boolean reported by the store. This method does no check of its own on
     * whether the release took effect.
     */
    suspend fun releaseWallet(body: TTDWalletReleaseRequest) : NetworkResponse<Boolean, Error>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.releaseWallet(body)
        }
    }

    /**
     * The seats are identified only by orderErsId, and the store's Boolean result is returned
     * untouched.
     */
    suspend fun releaseSeats(orderErsId: String) : NetworkResponse<Boolean, Error>{
        return withContext(dispatcher) {
            paymentNetworkDataStore.releaseSeats(orderErsId)
        }
    }

}

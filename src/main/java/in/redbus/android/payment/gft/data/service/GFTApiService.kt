/*
 * Builds, but does not send, the typed network requests for order details, rebook status, refund
 * initiation and rebook submission. Each method starts from a GFTApiServiceProvider builder with
 * the base URL prepended. It then attaches the response class used for parsing, adds path, query
 * or body data, and returns the built RequestPOJO. A caller such as GFTDataRepositoryImpl executes
 * that request.
 */
package `in`.redbus.android.payment.gft.data.service

import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class GFTApiService {

    companion object {
        /**
         * Paths are relative to the app base URL, and each {orderId} segment is filled from the
         * path map handed to addPathkeyValue.
         */
        private const val GET_ORDER_DETAILS_URL = "Order/v1/Details/{orderId}"
        private const val INITIATE_REFUND = "Ticket/v1/InitiateRefund"
        private const val GET_REBOOK_TICKET_DETAILS_URL = "Order/v1/GFTRebook/{orderId}"
        private const val PERFORM_REBOOK = "Order/v1/Rebook"
    }

    fun getOrderDetails(
            orderId: Map<String, String>,
            queryList: Map<String, Any>
    ): RequestPOJO<GFTOrderResponse> {
        // The builder is typed as Any, so build() is cast to the response type. Because of erasure
        // this cast is unchecked, and a mismatch would only show up when the result is read.
        val request = GFTApiServiceProvider.getBaseRequestPojoWithBaseURL<Any>(
                HTTPRequestMethod.GET, GET_ORDER_DETAILS_URL
        )
                .addResponseTypeInstance(GFTOrderResponse::class.java)
                .addPathkeyValue(orderId)
                .addQueryParams(queryList)
                .build() as RequestPOJO<GFTOrderResponse>
        return request
    }

    /**
     * Same GET shape as getOrderDetails but without query parameters.
     */
    fun getRebookTicketDetails(orderId: Map<String, String>): RequestPOJO<RebookTicketStatusResponse> {
        val request = GFTApiServiceProvider.getBaseRequestPojoWithBaseURL<Any>(
                HTTPRequestMethod.GET, GET_REBOOK_TICKET_DETAILS_URL
        )
                .addResponseTypeInstance(RebookTicketStatusResponse::class.java)
                .addPathkeyValue(orderId)
                .build() as RequestPOJO<RebookTicketStatusResponse>
        return request
    }

    /**
     * POST endpoints send the request model as the body instead of path or query values.
     */
    fun initiateRefund(request: RefundRequest): RequestPOJO<RefundResponse> {
        val requestPojo = GFTApiServiceProvider.getBaseRequestPojoWithBaseURL<Any>(
                HTTPRequestMethod.POST, INITIATE_REFUND
        )
                .addResponseTypeInstance(RefundResponse::class.java)
                .addRequestBody(request)
                .build() as RequestPOJO<RefundResponse>
        return requestPojo
    }

    fun performRebook(request: RebookRequest): RequestPOJO<RebookResponse> {
        val requestPojo = GFTApiServiceProvider.getBaseRequestPojoWithBaseURL<Any>(
                HTTPRequestMethod.POST, PERFORM_REBOOK
        )
                .addResponseTypeInstance(RebookResponse::class.java)
                .addRequestBody(request)
                .build() as RequestPOJO<RebookResponse>
        return requestPojo
    }
}

/*
 * Builds the rebook requests as RequestPOJO objects that RebookNetworkRepository then executes.
 * Both are POST requests made through AppUrlUtil.buildBusRequest with
 * BusNetworkRequestBuilderUtil. Each sets the request body and the class the response is parsed
 * into. The payment request also passes a path map built from the order id.
 */
package `in`.redbus.android.payment.refund.network

import com.belvalix.rubi.common.gems.bottomsheet.apprating.createSingleEntryMap
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildBusRequest
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.gft.data.model.rebook.COBody
import `in`.redbus.android.payment.refund.data.RebookPaymentRequestBody
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class RebookNetworkService {
    /**
     * Builds the map that makeRebookPayment hands to addPathkeyValue, next to a path template that
     * holds an {orderId} placeholder.
     */
    fun GetPaymentOrderParams(orderId: String): Map<String, String> {
        return createSingleEntryMap(orderId, "orderId", "orderId", orderId)
    }

    fun createOrder(createOrderRequest: COBody): RequestPOJO<BusCreateOrderV3Response> {
        // The cast to RequestPOJO<BusCreateOrderV3Response> is unchecked because generics are
        // erased at runtime. The class given to addResponseTypeInstance therefore decides the
        // parsed type and must match the declared return type.
        val requestPOJO = AppUrlUtil.buildBusRequest(
            StringBuilder(), "Order/v4/Create",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        )
            .addRequestBody(createOrderRequest)
            .addResponseTypeInstance(BusCreateOrderV3Response::class.java)
            .build() as RequestPOJO<BusCreateOrderV3Response>

        return requestPOJO
    }

    fun makeRebookPayment(
        requestBody: RebookPaymentRequestBody,
        orderId: String
    ): RequestPOJO<MakePaymentResponse> {
        // Built before the builder chain so the map is ready for addPathkeyValue, which comes
        // after the body and response type are set.
        val paymentParams = GetPaymentOrderParams(orderId)
        return AppUrlUtil.buildBusRequest(
            StringBuilder(),
            "Payment/v1/{orderId}",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        )
            .addRequestBody(requestBody)
            .addResponseTypeInstance(MakePaymentResponse::class.java)
            .addPathkeyValue(paymentParams).build() as RequestPOJO<MakePaymentResponse>
    }
}

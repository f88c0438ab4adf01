/*
 * Describes the three refund endpoints as POST requests for RefundNetworkRepository to execute.
 * Each method starts buildBusRequest with a fresh StringBuilder, the endpoint path and
 * BusNetworkRequestBuilderUtil. It then adds the caller's body and names the class the response is
 * parsed into. No method adds path parameters, so all request data travels in the body.
 */
package `in`.redbus.android.payment.refund.network

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildBusRequest
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.payment.refund.data.RefundNeftResponseBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitRequestBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitResponse
import `in`.redbus.android.payment.refund.data.RefundRequestBody
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class RefundNetworkService {
    /**
     * The cast fixes the generic type only at compile time. The RefundNeftResponseBody class
     * passed to addResponseTypeInstance is what must match the declared return type.
     */
    fun getNeftFormDetails(refundRequestBody: RefundRequestBody): RequestPOJO<RefundNeftResponseBody> {
        return AppUrlUtil.buildBusRequest(
            StringBuilder(),
            "Ticket/v1/ShowNeftMetaInfo",
            BusNetworkRequestBuilderUtil, HTTPRequestMethod.POST
        )
            .addRequestBody(refundRequestBody)
            .addResponseTypeInstance(RefundNeftResponseBody::class.java).build() as RequestPOJO<RefundNeftResponseBody>
    }

    /**
     * Uses version 2 of the refund status path, while both NEFT endpoints use version 1.
     */
    fun getRefundStatusResponse(refundRequestBody: RefundStatusRequestBody): RequestPOJO<RefundStatusResponse> {
        return AppUrlUtil.buildBusRequest(
            StringBuilder(),
            "Ticket/v2/RefundStatus",
            BusNetworkRequestBuilderUtil, HTTPRequestMethod.POST
        )
            .addRequestBody(refundRequestBody)
            .addResponseTypeInstance(RefundStatusResponse::class.java).build() as RequestPOJO<RefundStatusResponse>
    }

    /**
     * Takes RefundNeftSubmitRequestBody, a different body type from the RefundRequestBody used to
     * fetch the form. The same erased-cast rule applies: the response class given here must match
     * RefundNeftSubmitResponse.
     */
    fun submitNeftFormDetails(refundRequestBody: RefundNeftSubmitRequestBody): RequestPOJO<RefundNeftSubmitResponse> {
        return AppUrlUtil.buildBusRequest(
            StringBuilder(),
            "Ticket/v1/SubmitNeftDetails",
            BusNetworkRequestBuilderUtil, HTTPRequestMethod.POST
        )
            .addRequestBody(refundRequestBody)
            .addResponseTypeInstance(RefundNeftSubmitResponse::class.java).build() as RequestPOJO<RefundNeftSubmitResponse>
    }
}

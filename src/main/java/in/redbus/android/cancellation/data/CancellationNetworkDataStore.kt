/*
 * Wraps each cancellation backend endpoint as one call on the injected NetworkAssistant and
 * returns its Single of NetworkResponse unchanged, for callers such as CancellationRepository to
 * subscribe to and branch on success or error. Every method gives a success class and an error
 * class. The check, cancel, Info and IsCancellable calls parse error bodies as
 * CancellationBreakupPolicyErrorResponse, while the policy-by-uuid and refund-status calls keep
 * the raw okhttp ResponseBody. No state is held besides the assistant, and no method here needs
 * another to have run first.
 */
package `in`.redbus.android.cancellation.data

import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.entities.common.cancellation.CheckIfTicketIsCancellableResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.cancellation.entities.poko.CancelRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancelResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakUpPolicyResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailResponse
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * The only field is networkAssistant, and each method builds its request from its own argument, so
 * nothing carries over between calls.
 */
class CancellationNetworkDataStore(
    private val networkAssistant: NetworkAssistant,
) {

    /**
     * Sends the body by POST to the v1 checkCancel path with no extra headers. A failure body
     * decodes into the structured Code, Message and DetailedMessage error, unlike
     * getCancelPolicyForTicket.
     */
    fun checkIfTicketIsCancellable(
        checkIfTicketCancellableRequestBody: CheckIfTicketCancellableRequestBody
    ): Single<NetworkResponse<CheckIfTicketIsCancellableResponse, CancellationBreakupPolicyErrorResponse>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = CheckIfTicketIsCancellableResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Ticket/v1/checkCancel",
            requestBody = checkIfTicketCancellableRequestBody,
            headers = null,
            errorResponseType = CancellationBreakupPolicyErrorResponse::class.java,
        )

    /**
     * This is the only GET here: there is no request body, and itemUuid goes in queryParams under
     * the key itemUuid. The path is under Bus rather than Ticket, and errors stay a raw
     * ResponseBody that the caller must read itself.
     */
    fun getCancelPolicyForTicket(
        itemUuid: String
    ): Single<NetworkResponse<CancellationPolicyForTicketResponse, ResponseBody>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = CancellationPolicyForTicketResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Bus/v1/GetCancelPolicyForTicket",
            requestBody = null,
            headers = null,
            errorResponseType = ResponseBody::class.java,
            queryParams = mapOf("itemUuid" to itemUuid)
        )

    /**
     * Uses the v2 RefundStatus path. Its error type is the raw ResponseBody, so a caller gets no
     * Code or Message fields and must read the body itself if it needs the server's reason.
     */
    fun getRefundStatus(
        refundStatusRequestBody: RefundStatusRequestBody
    ): Single<NetworkResponse<RefundStatusResponse, ResponseBody>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = RefundStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Ticket/v2/RefundStatus",
            requestBody = refundStatusRequestBody,
            headers = null,
            errorResponseType = ResponseBody::class.java,
        )

    // The three calls below are the cancellation screen's (CancellationV2 use cases); paths and error body type as in
    // CancellationApiService.
    fun cancelTicket(
        cancelRequestBody: CancelRequestBody
    ): Single<NetworkResponse<CancelResponse, CancellationBreakupPolicyErrorResponse>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = CancelResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Ticket/v1/Cancel",
            requestBody = cancelRequestBody,
            headers = null,
            errorResponseType = CancellationBreakupPolicyErrorResponse::class.java,
        )

    /**
     * Posts the detail request to the Info path and returns CancellationDetailResponse. It shares
     * the structured error type with cancelTicket, so one error handler can serve both.
     */
    fun getCancellationDetails(
        cancellationDetailRequestBody: CancellationDetailRequestBody
    ): Single<NetworkResponse<CancellationDetailResponse, CancellationBreakupPolicyErrorResponse>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = CancellationDetailResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Ticket/v1/Info",
            requestBody = cancellationDetailRequestBody,
            headers = null,
            errorResponseType = CancellationBreakupPolicyErrorResponse::class.java,
        )

    /**
     * Despite the name, this posts to the v2 IsCancellable path rather than
     * GetCancelPolicyForTicket. It takes a request body instead of an item uuid and returns the
     * break-up policy response.
     */
    fun getCancellationPolicyDetails(
        cancellationBreakupPolicyRequestBody: CancellationBreakupPolicyRequestBody
    ): Single<NetworkResponse<CancellationBreakUpPolicyResponse, CancellationBreakupPolicyErrorResponse>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = CancellationBreakUpPolicyResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Ticket/v2/IsCancellable",
            requestBody = cancellationBreakupPolicyRequestBody,
            headers = null,
            errorResponseType = CancellationBreakupPolicyErrorResponse::class.java,
        )
}

/*
 * Retrofit declarations for the ticket cancellation endpoints. Each call POSTs its request object
 * as the body to a path relative to the Retrofit base URL. Each returns a Single that emits one
 * NetworkResponse, which pairs a success body type with an error body type. Four calls share
 * CancellationBreakupPolicyErrorResponse as the error type, while the refund status call keeps the
 * raw error body.
 */
package `in`.redbus.android.cancellation.data

import `in`.redbus.android.cancellation.entities.poko.CancelRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancelResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakUpPolicyResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailResponse
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.entities.common.cancellation.CheckIfTicketIsCancellableResponse
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.common.kotlinesque.NetworkResponse

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface CancellationApiService {
    /**
     * Performs the cancellation itself; the request body carries the cancellation type, trip,
     * seats and ticket.
     */
    @POST("Ticket/v1/Cancel")
    fun cancelTicket(
        @Body cancelRequestBody: CancelRequestBody
    ): Single<NetworkResponse<CancelResponse, CancellationBreakupPolicyErrorResponse>>

    /**
     * Asks whether a ticket can be cancelled at all, on the v1 path.
     */
    @POST("Ticket/v1/checkCancel")
    fun checkIfTicketIsCancellable(
        @Body checkIfTicketCancellableRequestBody: CheckIfTicketCancellableRequestBody
    ): Single<NetworkResponse<CheckIfTicketIsCancellableResponse, CancellationBreakupPolicyErrorResponse>>

    /**
     * Fetches the cancellation details for a ticket.
     */
    @POST("Ticket/v1/Info")
    fun getCancellationDetails(
        @Body cancellationDetailRequestBody: CancellationDetailRequestBody
    ): Single<NetworkResponse<CancellationDetailResponse, CancellationBreakupPolicyErrorResponse>>

    /**
     * The name speaks of policy details, but the call posts to the v2 IsCancellable path and
     * returns the breakup policy response.
     */
    @POST("Ticket/v2/IsCancellable")
    fun getCancellationPolicyDetails(
        @Body cancellationBreakupPolicyRequestBody: CancellationBreakupPolicyRequestBody
    ): Single<NetworkResponse<CancellationBreakUpPolicyResponse, CancellationBreakupPolicyErrorResponse>>

    /**
     * The error side is a raw ResponseBody, so any caller that needs the error content must read
     * and parse it itself.
     */
    @POST("Ticket/v2/RefundStatus")
    fun getRefundStatus(
        @Body refundStatusRequestBody: RefundStatusRequestBody
    ): Single<NetworkResponse<RefundStatusResponse, ResponseBody>>
}

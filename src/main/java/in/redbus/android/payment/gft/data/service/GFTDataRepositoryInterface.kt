/*
 * Contract for GFT order data access: each call returns a Single emitting a BaseDTO that wraps the
 * typed server response for order details, rebook status, refund or rebook.
 */
package `in`.redbus.android.payment.gft.data.service

import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.networkmodule.BaseDTO
import io.reactivex.Single

interface GFTDataRepositoryInterface {
    /**
     * The implementation names the last parameter queryStatus. Kotlin resolves named arguments by
     * the declared type, so callers going through this interface must write query.
     */
    fun getOrderDetailsFromServer(
            orderId: String,
            onwardItemUuid: String?,
            queryParam: String?,
            query: Boolean
    ): Single<BaseDTO<GFTOrderResponse>>

    fun getRebookTicketDetails(orderId: String): Single<BaseDTO<RebookTicketStatusResponse>>

    fun initiateRefund(request: RefundRequest): Single<BaseDTO<RefundResponse>>

    fun performRebook(request: RebookRequest): Single<BaseDTO<RebookResponse>>
}

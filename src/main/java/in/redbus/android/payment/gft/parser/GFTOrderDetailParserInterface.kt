/*
 * Declares the four GFT order operations that GFTOrderDetailParser implements: fetching order
 * details, requesting a rebook, reading rebook ticket status and starting a refund. Each call
 * takes an RBNetworkCallSingleObserver that receives the typed response. Each call returns a
 * Disposable that the caller keeps in order to cancel the request.
 */
package `in`.redbus.android.payment.gft.parser

import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse

import io.reactivex.disposables.Disposable

interface GFTOrderDetailParserInterface {
    /**
     * onwardItemUuid and queryParam may be null.
     */
    fun getOrderDetailsFromRepository(
        orderId: String,
        onwardItemUuid: String?,
        queryParam: String?,
        query: Boolean,
        callback: RBNetworkCallSingleObserver<GFTOrderResponse>
    ): Disposable

    /**
     * rs and opt are nullable and are placed into the rebook request along with status and
     * onwardItemUuid.
     */
    fun getRebookStatusFromRepository(
        status: String,
        onwardItemUuid: String,
        rs: Int?,
        opt: Int?,
        callback: RBNetworkCallSingleObserver<RebookResponse>
    ): Disposable

    fun getRebookTicketDetailsFromRepository(
        orderId: String,
        callback: RBNetworkCallSingleObserver<RebookTicketStatusResponse>
    ): Disposable

    fun initiateRefundFromRepository(
        orderId: String,
        onwardItemUuid: String,
        callback: RBNetworkCallSingleObserver<RefundResponse>
    ): Disposable
}

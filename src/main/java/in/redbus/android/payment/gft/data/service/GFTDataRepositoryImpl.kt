/*
 * Implements the GFT repository by turning each GFTApiService request into an RxJava Single
 * through RbNetworkRxAdapter and wrapping the parsed body in a new BaseDTO. Order-based calls
 * first convert the raw order ID and query inputs into maps with GFTNetworkRequestMapper. Refund
 * and rebook calls pass their request models straight through. The map step only handles success,
 * so errors reach subscribers unchanged.
 */
package `in`.redbus.android.payment.gft.data.service

import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.payment.gft.data.model.GFTNetworkRequestMapper
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.networkmodule.BaseDTO
import io.reactivex.Single

/**
 * The constructor parameter shares its class's name, so GFTApiService inside this class refers to
 * the injected instance, not the type.
 */
class GFTDataRepositoryImpl(private val GFTApiService: GFTApiService) :
        GFTDataRepositoryInterface {

    override fun getOrderDetailsFromServer(
            orderId: String, onwardItemUuid: String?,
            queryParam: String?,
            queryStatus: Boolean
    ): Single<BaseDTO<GFTOrderResponse>> {
        val gftRequestMapper = GFTNetworkRequestMapper
        val pathParam = gftRequestMapper.getGFTOrderPathParams(orderId)
        val queryParamMap = gftRequestMapper.getGFTOrderQueryParams(onwardItemUuid, queryParam, queryStatus)
        // Only the response field of each new BaseDTO is set; its other fields keep their
        // defaults.
        return RbNetworkRxAdapter.getResponseAsSingle(
                GFTApiService.getOrderDetails(pathParam, queryParamMap)
        ).map { BaseDTO<GFTOrderResponse>().apply { response = it } }
    }

    /**
     * Reuses the order path-param mapping, so rebook status is keyed by the same orderId as order
     * details.
     */
    override fun getRebookTicketDetails(orderId: String): Single<BaseDTO<RebookTicketStatusResponse>> {
        val pathParam = GFTNetworkRequestMapper.getGFTOrderPathParams(orderId)
        return RbNetworkRxAdapter.getResponseAsSingle(
                GFTApiService.getRebookTicketDetails(pathParam)
        ).map { BaseDTO<RebookTicketStatusResponse>().apply { response = it } }
    }

    override fun initiateRefund(request: RefundRequest): Single<BaseDTO<RefundResponse>> {
        return RbNetworkRxAdapter.getResponseAsSingle(
                GFTApiService.initiateRefund(request)
        ).map { BaseDTO<RefundResponse>().apply { response = it } }
    }

    override fun performRebook(request: RebookRequest): Single<BaseDTO<RebookResponse>> {
        return RbNetworkRxAdapter.getResponseAsSingle(
                GFTApiService.performRebook(request)
        ).map { BaseDTO<RebookResponse>().apply { response = it } }
    }

}

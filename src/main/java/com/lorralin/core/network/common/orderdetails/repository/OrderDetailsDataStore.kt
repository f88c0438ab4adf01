/*
 * Builds the two order endpoint requests, details and status, and hands each to NetworkAssistant,
 * returning its NetworkResponse unchanged. Both are GET calls to the app base URL plus a path
 * template whose braced {orderId} name matches the orderId key given in pathParams, with the
 * remaining arguments sent as query parameters.
 */
package com.lorralin.core.network.common.orderdetails.repository

import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.networkmodule.HTTPRequestMethod

class OrderDetailsDataStore(private val networkAssistant: NetworkAssistant) {

    companion object {
        /**
         * Appended to AppUrlUtil.getBaseUrl() at call time, so a base URL change affects both
         * endpoints alike.
         */
        const val GET_BOOKING_ORDER_DETAILS = "Order/v1/Details/{orderId}"
        const val GET_ORDER_STATUS = "Order/v1/GetOrderStatus/{orderId}"
    }

    suspend fun getOrderDetails(
        orderId: String?,
        isAddon: Boolean,
        onwardItemUUID: String?
    ): NetworkResponse<OrderDetails, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            OrderDetails::class.java,
            HTTPRequestMethod.GET,
            completeUrl = AppUrlUtil.getBaseUrl() + GET_BOOKING_ORDER_DETAILS,
            errorResponseType = ErrorResponse::class.java,
            pathParams = hashMapOf("orderId" to orderId),
            queryParams = hashMapOf("IsAddon" to isAddon, "onwardItemuuId" to onwardItemUUID)
        )
    }

    suspend fun getOrderStatus(orderId: String?, isStatusCall: Boolean): NetworkResponse<OrderStatus, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            OrderStatus::class.java,
            HTTPRequestMethod.GET,
            completeUrl = AppUrlUtil.getBaseUrl() + GET_ORDER_STATUS,
            errorResponseType = ErrorResponse::class.java,
            pathParams = hashMapOf("orderId" to orderId),
            queryParams = hashMapOf("isStatusCall" to isStatusCall)
        )
    }


}

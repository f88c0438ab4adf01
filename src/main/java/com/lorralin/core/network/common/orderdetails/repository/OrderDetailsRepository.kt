/*
 * Declares the two suspend order lookups, details and status, each typed by its parsed entity and
 * ErrorResponse; OrderDetailsRepositoryImpl implements them by delegating to
 * OrderDetailsDataStore.
 */
package com.lorralin.core.network.common.orderdetails.repository

import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface OrderDetailsRepository {
    suspend fun getOrderDetails(orderId: String?, isAddon: Boolean, onwardItemUUID: String?): NetworkResponse<OrderDetails, ErrorResponse>
    suspend fun getOrderStatus(orderId: String?, isStatusCall: Boolean): NetworkResponse<OrderStatus, ErrorResponse>
}

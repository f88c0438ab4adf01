/*
 * Wraps OrderDetailsDataStore so each call runs on an injected CoroutineDispatcher, Dispatchers.IO
 * unless another is passed in. The interface methods switch context with withContext and return
 * the data store's response as is. An extra voucher-reminder method runs the status call in a
 * ViewModel's scope and maps the result to GenericUIState.
 */
package com.lorralin.core.network.common.orderdetails.repository

import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.GenericUIState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * getOrderStatusForVoucherReminder is not part of OrderDetailsRepository, so callers need this
 * concrete type; it fixes isStatusCall to true, turns a Success into GenericUIState.Success of its
 * body and wraps any other response whole in GenericUIState.Error.
 */
class OrderDetailsRepositoryImpl(
    private val networkDataStore: OrderDetailsDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderDetailsRepository {
    override suspend fun getOrderDetails(
        orderId: String?,
        isAddon: Boolean,
        onwardItemUUID: String?
    ): NetworkResponse<OrderDetails, ErrorResponse> {
        // withContext suspends the caller until the data store returns, then resumes it on its own
        // context with the response.
        return withContext(dispatcher) { networkDataStore.getOrderDetails(orderId, isAddon, onwardItemUUID) }
    }

    override suspend fun getOrderStatus(orderId: String?, isStatusCall: Boolean): NetworkResponse<OrderStatus, ErrorResponse> {
        return withContext(dispatcher) { networkDataStore.getOrderStatus(orderId, isStatusCall) }
    }

    /** Order status for the voucher reminder card; the request ends with the scope's view model. */
    suspend fun getOrderStatusForVoucherReminder(orderId: String?, scope: ViewModel): GenericUIState =
        when (val response = scope.viewModelScope.async(dispatcher) { networkDataStore.getOrderStatus(orderId, true) }.await()) {
            is NetworkResponse.Success -> GenericUIState.Success(response.body)
            else -> GenericUIState.Error(response)
        }
}

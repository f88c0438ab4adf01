/*
 * Sends the order data through CheckoutRepository and reports the result to the global store as a
 * Success or Failure action. On success, it first dispatches a follow-up order-info fetch.
 */
package com.lorralin.kmp_activity.feature.cart.model

import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoRequest
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoRequestData
import com.lorralin.kmp_activity.feature.checkout.model.OrderItemInfo
import com.lorralin.kmp_activity.feature.checkout.repository.CheckoutRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class CreateOrderRequest {

  class CreateOrder(private val createOrderRequestData: CreateOrderRequestData) : Request() {

    data class Success(val createOrderResponse: CreateOrderResponse) : Action
    data class Failure(val message: String) : Action

    private val checkoutRepository = CheckoutRepository()

    override suspend fun execute() {
      val action: Action = when (val response = checkoutRepository.createOrder(createOrderRequestData)) {
        is ApiResponse.Success -> {
          // The cast assumes the success body is a CreateOrderResponse; any other type throws
          // ClassCastException.
          val createOrderResponse = response.body as CreateOrderResponse
          // A null orderItemDetails list stays null instead of becoming empty.
          val orderItemInfoList = createOrderResponse.orderItemDetails?.map { orderItemDetail ->
            OrderItemInfo(uuid = orderItemDetail.uuid)
          }
          val orderInfoRequestData = OrderInfoRequestData(
            orderUuid = createOrderResponse.orderUuid,
            orderItemDetails = orderItemInfoList
          )
          // This is dispatched before Success, so the store gets the order-info fetch ahead of the
          // success action.
          store.dispatch(OrderInfoRequest.FetchOrderInfo(orderInfoRequestData))
          Success(createOrderResponse)
        }
        is ApiResponse.Error -> {
          // Only HTTP errors supply a body; other error kinds or a null body give an empty
          // message.
          val errorMessage =
            (response as? ApiResponse.Error.HttpError)?.errorBody
              ?: ""
          Failure(errorMessage)
        }
      }
      store.dispatch(action)
    }
  }
}

/*
 * Fetches checkout order info and reports the outcome by dispatching a redux action to the shared
 * store instead of returning it. FetchOrderInfo.execute calls CheckoutRepository with the given
 * request data, then turns the ApiResponse into a Success carrying the response body or a Failure
 * carrying an error message. ClearCouponCodeState is a separate action with no data.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.checkout.repository.CheckoutRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

 class OrderInfoRequest {


    class FetchOrderInfo(
        private val orderInfoRequestData: OrderInfoRequestData,
        val isCouponCodeLoading: Boolean = false
    ) : Request(){
        private val repository = CheckoutRepository()
        override suspend fun execute() {
            val response = repository.fetchOrderInfo(orderInfoRequestData)
            val action = when (response) {
                is ApiResponse.Success -> {
                    Success(response.body)
                }

                is ApiResponse.Error -> {
                    // Only an HttpError carries an error body; any other Error kind produces
                    // Failure with an empty message.
                    val errorBody =
                        (response as? ApiResponse.Error.HttpError)?.errorBody ?: ""
                    // The isCouponCodeLoading flag passes through to Failure unchanged; Success
                    // does not carry it.
                    Failure(errorBody, isCouponCodeLoading)
                }
            }
            // Dispatch runs only after the suspending fetch returns, so exactly one action is sent
            // per execute call.
            store.dispatch(action)
        }

        data class Success(val orderInfoResponse: OrderInfoResponse) : Action
        data class Failure(val message:String,val isCouponCodeLoading:Boolean) : Action
    }

    object ClearCouponCodeState : Action
}

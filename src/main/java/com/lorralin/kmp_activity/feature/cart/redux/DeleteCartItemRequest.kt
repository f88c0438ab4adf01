/*
 * Deletes one cart item through the cart repository and sends the outcome to the redux store.
 * DeleteCartItem keeps the request data it is built with. Its execute call waits for the
 * repository, turns the ApiResponse into a Success action holding the returned cart or a Failure
 * action holding a message, then dispatches that action.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.model.DeleteCartItemRequestData
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class DeleteCartItemRequest {
    class DeleteCartItem(
        private val requestData: DeleteCartItemRequestData,
    ) : Request() {
        private val cartRepository = sharedCartRepository

        data class Failure(
            val message: Message,
        ) : Action

        data class Success(
            val cartResponse: CartResponse,
        ) : Action

        override suspend fun execute() {

            val result = cartRepository.deleteCartItem(requestData)

            // `when` takes the first matching branch. NetworkError therefore has to stay above the
            // general Error branch to get NoConnection, and every other error gets Message.None.
            val action = when (result) {
                is ApiResponse.Success -> {
                    Success(
                        cartResponse = result.body as CartResponse,
                    )
                }
                is ApiResponse.Error.NetworkError -> {
                    Failure(Message.NoConnection)
                }
                is ApiResponse.Error -> {
                    Failure(Message.None)
                }
            }
            store.dispatch(action)
        }
    }
}

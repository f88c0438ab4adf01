/*
 * Fetches the cart through the cart repository and dispatches the result to the redux store. It
 * also declares actions for contact-field validation flags. FetchCart.execute maps the ApiResponse
 * to Success with the cart, or to Failure with a message. Failure is a ToastAction, so its message
 * is exposed through that interface's message property.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store
import tw.geothings.rekotlin.Action

class GetCartRequest {
    class FetchCart : Request() {
        private val cartRepository = sharedCartRepository

        data class Failure(
            override val message: Message,
        ) : ToastAction



        data class Success(
            val cartResponse: CartResponse,
        ) : Action

        override suspend fun execute() {
            val result = cartRepository.getCart()
            // NetworkError is matched before the broader Error type. Swapping the branches would
            // report lost connections as Message.None.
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

    /**
     * Each flag defaults to null, so a caller may set only some of them.
     */
    data class UpdateContactValidationAction(
        val isEmailInValid: Boolean? = null,
        val isMobileNumberInValid: Boolean? = null,
        val isNameInValid: Boolean? = null,
    ) : Action

    object ClearContactValidationAction : Action
}

/*
 * Sends an add-to-cart call through the shared cart repository and turns its outcome into one
 * store action. The outcome is either a Success holding the cart response and the buy-now flag, or
 * a Failure holding the HTTP error text. Nothing is sent until execute runs, and reducers see the
 * result only through store.dispatch. UpdateAddedToCartState is a separate action holding a
 * snackbar flag and an optional error message.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.cart.model.AddToCartRequest
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityData
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store

import tw.geothings.rekotlin.Action

class AddToCartAPIRequest {
    class CheckAvailabilityAndAddToCartCart(
        ticketAvailabilityData: TicketAvailabilityData,
        private val addToCartRequest: AddToCartRequest,
        private val isBuyNowCtaClicked: Boolean = false
    ) : Request() {

        /**
         * One repository, and so one HTTP client, is shared by all requests; it holds no state.
         */
        private val cartRepository = sharedCartRepository

        data class Success(val cartResponse: CartResponse, val isBuyNowCtaClicked: Boolean = false) :
            Action

        data class Failure(val message: String) : Action

        override suspend fun execute() {
            val response = cartRepository.addToCart(addToCartRequest)
            val action: Action = when (response) {
                is ApiResponse.Success -> {
                    val data = response.body
                    // Passes the flag given at construction through unchanged; when the caller
                    // leaves it out, it is false.
                    Success(data, isBuyNowCtaClicked)
                }

                is ApiResponse.Error -> {
                    // Only the HttpError subtype carries a body, so any other error kind produces
                    // a Failure with an empty string.
                    val errorBody = (response as? ApiResponse.Error.HttpError)?.errorBody ?: ""
                    Failure(errorBody)
                }
            }

            // Dispatch happens after the suspended call returns, on whatever coroutine runs
            // execute.
            store.dispatch(action)
        }
    }

    data class UpdateAddedToCartState(
        val showSnackBar: Boolean,
        val errorMessage: String? = null
    ) : Action
}

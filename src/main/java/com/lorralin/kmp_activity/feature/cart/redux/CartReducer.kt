/*
 * Builds the next CartState from the current AppState cart and one action, copying only the fields
 * that action touches. Any action not listed returns the cart unchanged. The fetch-success,
 * item-toggle and delete-success branches also overwrite the shared cartResponse variable from the
 * redux package, so that variable tracks the cart state. getUpdatedCartResponse supplies the
 * toggle branch by flipping selection on matching items.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.feature.cart.model.CartItems
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.model.ContactDetailsValidationData
import com.lorralin.kmp_activity.feature.cart.model.CreateOrderRequest
import com.lorralin.kmp_activity.feature.cart.model.PassengerDetail
import com.lorralin.kmp_activity.feature.cart.model.SelectOption
import com.lorralin.kmp_activity.redux.cartResponse
import com.lorralin.kmp_activity.redux.states.AppState

import tw.geothings.rekotlin.Action

fun cartReducer(action: Action, state: AppState): CartState {
    var cart = state.cart
    when (action) {
        is GetCartRequest.FetchCart -> {
            cart = cart.copy(status = AppState.Status.LOADING)
        }

        is GetCartRequest.FetchCart.Success -> {
            cart = cart.copy(
                status = AppState.Status.SUCCESS,
                cartResponse = action.cartResponse
            )
            // Keeps the shared cartResponse equal to the one just stored in state.
            cartResponse = action.cartResponse
        }

        is GetCartRequest.FetchCart.Failure -> {
            cart = cart.copy(
                status = AppState.Status.ERROR, error = action.message
            )
        }

        is UpdateItemStateRequest.UpdateItemStateForActivity.Success -> {
            // Works on the response already in state; if that is null, both the shared variable
            // and the state field become null.
            cartResponse = getUpdatedCartResponse(cart.cartResponse, action.itemState)
            cart = cart.copy(cartResponse = cartResponse)
        }

        is DeleteCartItemRequest.DeleteCartItem.Success -> {
            // Sort cart items: items that are not active come first, active ones last
            val updatedCartData = action.cartResponse.data?.let { data ->
                data.copy(
                    cartData = data.cartData?.sortedBy { item ->
                        item.status == "active"
                    }
                )
            }

            // sortedBy on a Boolean puts false before true and keeps the original order within
            // each group, so [active A, expired B, active C] becomes [B, A, C].
            cartResponse = action.cartResponse.copy(data = updatedCartData)
            cart = cart.copy(cartResponse = cartResponse)
        }

        is CreateOrderRequest.CreateOrder.Success -> {
            cart = cart.copy(createOrderResponse = action.createOrderResponse)
        }

        is UpdateItemStateRequest.UpdatePassengerInfo -> {
            cart = cart.copy(
                passengerDetail = PassengerDetail(
                    action.countryCode, action.email, action.phoneNumber, action.name, action.title)
            )
        }

        is GetCartRequest.UpdateContactValidationAction -> {
            // A null field in the action keeps the previous flag, so an action with only
            // isEmailInValid = true leaves the mobile and name flags as they were.
            cart = cart.copy(
                contactDetailValidation = ContactDetailsValidationData(
                    isEmailInValid = action.isEmailInValid ?: cart.contactDetailValidation.isEmailInValid,
                    isMobileNumberInValid = action.isMobileNumberInValid ?: cart.contactDetailValidation.isMobileNumberInValid,
                    isNameInValid = action.isNameInValid ?: cart.contactDetailValidation.isNameInValid,
                ))
        }
        is GetCartRequest.ClearContactValidationAction -> {
            // Resets all three flags at once, whatever their earlier values.
            cart = cart.copy(
                contactDetailValidation = ContactDetailsValidationData(
                    isEmailInValid = false,
                    isMobileNumberInValid = false,
                    isNameInValid = false,
                )
            )
        }
    }
    return cart
}

fun getUpdatedCartResponse(newStateResponse : CartResponse?, option : SelectOption): CartResponse? {

    // A null response, data or cartData makes the list null, and that null is what gets written
    // into cartData.
    val listOfCartItems : ArrayList<CartItems>? = newStateResponse?.data?.cartData?.let { cartList ->
        cartList.map {
            // An item must match both activityId and optionId; every item that matches is toggled,
            // not just the first.
            if (it.activityId == option.activityId && it.optionId == option.optionId) {
                it.toggleSelected()
            } else {
                it
            }
        } as ArrayList<CartItems>
    }

    // Replaces only cartData and leaves the other response and data fields as they were.
    return newStateResponse?.copy(data = newStateResponse.data?.copy(cartData = listOfCartItems))
}

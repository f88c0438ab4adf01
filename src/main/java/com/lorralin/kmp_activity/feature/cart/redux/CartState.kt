/*
 * Holds the cart slice of the app state that cartReducer replaces through copy on each handled
 * action.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.model.ContactDetailsValidationData
import com.lorralin.kmp_activity.feature.cart.model.CreateOrderResponse
import com.lorralin.kmp_activity.feature.cart.model.PassengerDetail
import com.lorralin.kmp_activity.redux.states.AppState

import tw.geothings.rekotlin.StateType

/**
 * A fresh state starts LOADING with no cart, order or passenger data, the default validation flags
 * and Message.None as its error.
 */
data class CartState(
    val status: AppState.Status = AppState.Status.LOADING,
    val cartResponse: CartResponse? = null,
    val createOrderResponse: CreateOrderResponse? = null,
    val passengerDetail: PassengerDetail? = null,
    val contactDetailValidation: ContactDetailsValidationData = ContactDetailsValidationData(),
    val error: Message = Message.None
) : StateType

/*
 * Sends a change of a cart item's selected state and reports the outcome to the global store. The
 * suspending execute calls the shared repository, turns success into a Success action carrying the
 * first select option, turns any error into a Failure action, and then dispatches that action.
 * UpdatePassengerInfo is a plain action carrying contact fields.
 */
package com.lorralin.kmp_activity.feature.cart.redux

import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.feature.cart.model.SelectOption
import com.lorralin.kmp_activity.feature.cart.model.UpdateItemStateRequestData
import com.lorralin.kmp_activity.feature.cart.repository.CartRepository
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store

import tw.geothings.rekotlin.Action

/** One cart repository, and so one HTTP client, for all cart requests; it holds no state. */
internal val sharedCartRepository = CartRepository()

/**
 * Only groups the request class and the passenger action; it holds no state itself.
 */
class UpdateItemStateRequest {
    class UpdateItemStateForActivity(
        private val updateItemStateRequestData: UpdateItemStateRequestData
    ) : Request() {

        private val repository: CartRepository = sharedCartRepository

        /**
         * Each call dispatches exactly one action, and only after the network call returns.
         */
        override suspend fun execute() {
            val response = repository.updateCartActivityState(updateItemStateRequestData)
            val action = when (response) {
                is ApiResponse.Success -> {
                    // selectOptions must hold at least one option, since first() throws on an
                    // empty list.
                    Success(
                        itemState = updateItemStateRequestData.selectOptions.first()
                    )
                }

                is ApiResponse.Error -> {
                    // Errors other than HttpError, and an HttpError with a null body, both give an
                    // empty message.
                    var failureMessage = ""
                    if(response is ApiResponse.Error.HttpError){
                        failureMessage = response.errorBody?:""
                    }
                    Failure(failureMessage)
                }
            }
            store.dispatch(action)
        }

        data class Success(val itemState: SelectOption) : Action
        data class Failure(val message: String) : Action
    }


    data class UpdatePassengerInfo(
        val name: String,
        val email: String,
        val phoneNumber: String,
        val countryCode: String,
        val title: String = ""
    ) : Action
}

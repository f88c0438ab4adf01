/*
 * Wraps metro booking calls as Request subclasses: execute runs one suspending repository call,
 * then dispatches exactly one result action to the global store. Both requests translate
 * ApiResponse the same way: Success carries the response body, a network error becomes a
 * no-connection Failure, and any other error becomes a Failure with Message.None. The two objects
 * are data-less actions.
 */
package com.lorralin.shared.metro.feature.metroBooking.redux

import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderRequestData
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchRequestData
import com.lorralin.shared.metro.feature.metroBooking.repository.MetroBookingRepository
import com.lorralin.shared.metro.network.ApiResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.network.Request
import com.lorralin.shared.metro.network.ToastAction
import com.lorralin.shared.metro.redux.store
import tw.geothings.rekotlin.Action

/** One metro booking repository, and so one HTTP client, for the order, payment and search requests; it holds no state. */
internal val sharedMetroBookingRepository by lazy { MetroBookingRepository() }

class InitOrderRequest {
    /**
     * Runs search and order init in one repository call, so both request payloads are needed when
     * it is built.
     */
    class SearchAndInitCreateMetroOrder(
        private val searchRequestData: MetroSearchRequestData,
        private val initRequestData: InitCreateOrderRequestData
    ) : Request() {

        data class Success(val result: InitCreateOrderResponse) : Action
        /**
         * Overrides message from ToastAction, so the chosen Message is exposed through that
         * interface.
         */
        data class Failure(override val message: Message) : ToastAction

        /**
         * Points at the lazy shared repository, so every request instance reuses one repository.
         */
        private val repository = sharedMetroBookingRepository
        override suspend fun execute() {
            val result = repository.getMetroSearchAndInitOrderData(searchRequestData, initRequestData)

            // NetworkError must be matched before the broader ApiResponse.Error branch. If the two
            // were swapped, offline failures would fall into Message.None.
            store.dispatch(
                when (result) {
                    is ApiResponse.Success ->
                        Success(result = result.body)
                    is ApiResponse.Error.NetworkError ->
                        Failure(Message.NoConnection)
                    is ApiResponse.Error ->
                        Failure(Message.None)
                }
            )
        }
    }

    /**
     * Same dispatch flow as SearchAndInitCreateMetroOrder, but it sends only the init-order
     * payload.
     */
    class CreateMetroOrder(
        private val requestData: InitCreateOrderRequestData
    ) : Request() {

        data class Success(val result: InitCreateOrderResponse) : Action
        data class Failure(override val message: Message) : ToastAction

        private val repository = sharedMetroBookingRepository
        override suspend fun execute() {
            val result = repository.callInitToCreateOrder(requestData)

            store.dispatch(
                when (result) {
                    is ApiResponse.Success ->
                        Success(result.body)
                    is ApiResponse.Error.NetworkError ->
                        Failure(Message.NoConnection)
                    is ApiResponse.Error ->
                        Failure(Message.None)
                }
            )
        }
    }

    object ClearOrderResponse : Action

    object ClearSearchResponseTransactionId: Action
}

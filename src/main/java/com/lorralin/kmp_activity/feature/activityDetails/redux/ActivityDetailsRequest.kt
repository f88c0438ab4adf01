/*
 * Defines redux requests for the activity details feature. Each request is built with its input,
 * and its suspending execute calls one method on the shared ActivityRepository. It then turns the
 * ApiResponse into an action dispatched to the global store. A Success action carries the response
 * body, and a Failure ToastAction carries Message.NoConnection for network errors and Message.None
 * for any other error. Results reach the store only through these dispatched actions, as execute
 * returns nothing. UpdateSelectedTicket is a plain action with no network call.
 */
package com.lorralin.kmp_activity.feature.activityDetails.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.Request
import com.lorralin.kmp_activity.ToastAction
import com.lorralin.kmp_activity.feature.activityDetails.model.ActivityDetailsResponse
import com.lorralin.kmp_activity.feature.activityDetails.model.Ticket
import com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata.ActivityCMSDataResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityRepository
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityData
import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityResponse
import com.lorralin.kmp_activity.network.ApiResponse
import com.lorralin.kmp_activity.redux.store

import tw.geothings.rekotlin.Action

/** One activity repository, and so one HTTP client, for all activity requests; it holds no state. */
internal val sharedActivityRepository by lazy { ActivityRepository() }

/**
 * Acts only as a namespace, with no members of its own, grouping the nested request and action
 * types.
 */
class ActivityDetailsRequest {
    /**
     * Loads the CMS data of the activity with the given id.
     */
    class FetchActivityCMSDetails(private val id: Int) : Request() {
        data class Success(val activityCMSDetails: ActivityCMSDataResponse) : Action
        data class Failure(override val message: Message) : ToastAction

        /**
         * All request instances share one ActivityRepository rather than creating their own.
         */
        private val activityRepository = sharedActivityRepository

        override suspend fun execute() {
            // Branch order matters: NetworkError is a subtype of ApiResponse.Error, so it must
            // come before the general Error branch, or a lost connection would be reported with
            // Message.None.
            when (val response = activityRepository.getActivityCMSDetails(id)) {
                is ApiResponse.Success -> store.dispatch(Success(response.body))
                is ApiResponse.Error.NetworkError -> store.dispatch(Failure(Message.NoConnection))

                is ApiResponse.Error -> {
                    // Any error other than a network error ends here and carries no specific
                    // message.
                    store.dispatch(Failure(message = Message.None))
                }
            }
        }
    }

    /**
     * Loads the details of the activity with the given id, with the same Success and Failure
     * dispatch as the CMS request.
     */
    class FetchActivityDetails(private val id: Int) : Request() {
        data class Success(val activityDetails: ActivityDetailsResponse) : Action
        data class Failure(override val message: Message) : ToastAction

        private val activityRepository = sharedActivityRepository

        override suspend fun execute() {
            when (val response = activityRepository.getActivityDetails(id)) {
                is ApiResponse.Success -> store.dispatch(Success(response.body))
                is ApiResponse.Error.NetworkError -> store.dispatch(Failure(Message.NoConnection))

                is ApiResponse.Error -> {
                    // As in the CMS request, only non-network errors reach this branch.
                    store.dispatch(Failure(message = Message.None))
                }
            }
        }
    }

    /**
     * Checks ticket availability for the given data; its Success carries the
     * TicketAvailabilityResponse body.
     */
    class FetchAvailabilityOfActivity(private val ticketAvailabilityData: TicketAvailabilityData) : Request() {
        data class Success(val availabilityData: TicketAvailabilityResponse) : Action
        data class Failure(override val message: Message) : ToastAction

        private val activityRepository = sharedActivityRepository

        override suspend fun execute() {
            when (val response = activityRepository.checkAvailabilityOfActivity(ticketAvailabilityData)) {
                is ApiResponse.Success -> store.dispatch(Success(response.body))
                is ApiResponse.Error.NetworkError -> store.dispatch(Failure(Message.NoConnection))

                is ApiResponse.Error -> {
                    store.dispatch(Failure(message = Message.None))
                }
            }
        }

    }

    /**
     * Dispatched directly rather than through a request's execute, to set the selected ticket
     * without any network call.
     */
    data class UpdateSelectedTicket(val ticket: Ticket) : Action

    /**
     * Fetches the info for one option of an activity, identified by both id and optionId; its
     * Success carries the body as a Ticket.
     */
    class FetchActivityOptionsInfoDetails(private val id: Int, private val optionId: Int) : Request() {
        data class Success(val ticket: Ticket) : Action
        data class Failure(override val message: Message) : ToastAction

        private val activityRepository = sharedActivityRepository

        override suspend fun execute() {
            when (val response = activityRepository.getActivityDetailsOptionsInfo(id, optionId)) {
                is ApiResponse.Success -> store.dispatch(Success(response.body))
                is ApiResponse.Error.NetworkError -> store.dispatch(Failure(Message.NoConnection))

                is ApiResponse.Error -> {
                    // Non-network errors here also yield Message.None, so the option fetch fails
                    // the same way as the other requests.
                    store.dispatch(Failure(message = Message.None))
                }
            }
        }
    }
}

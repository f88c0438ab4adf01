/*
 * Listens for a rating and review meta detail request carrying a route id, fetches the data from
 * the repository and turns each outcome into a follow-up action. A successful body is copied into
 * a second model through a Gson serialise-then-parse round trip, and both models are dispatched
 * together. Network, server and internal failures each dispatch an error action instead. Every
 * request runs in its own launched coroutine, so collecting actions is never blocked by a pending
 * network call.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.reqres.RatingReviewMetaDetailResponse
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VehicleDetailRatingReviewMetaResponseSideEffect (
    private val vehicleDetailRepository : VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    private val gson: Gson,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider):SideEffect<VehicleDetailScreenState>(stateReserve,dispatchers) {

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so collection begins during construction rather than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleActions(it)
            }
        }
    }

    /**
     * Only GetRatingReviewMetaDetailAction is handled here; any other action falls through the
     * when with no effect.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is VehicleDetailScreenAction.GetRatingReviewMetaDetailAction -> {
                // A separate coroutine per request lets the collector move on to the next action
                // while this call is in flight.
                scope.launch {
                    try {
                        val response =
                            vehicleDetailRepository.getRatingReviewMetaDetail(action.routeId)
                        when (response) {
                            is NetworkResponse.Success -> {
                                response.body.let(::processRatingReviewMetaDetailResponse)
                            }

                            is NetworkResponse.NetworkError ->dispatch(
                                VehicleDetailScreenAction.ErrorGettingRatingReviewMetaDetailAction(
                                    response.error
                                )
                            )

                            is NetworkResponse.ServerError -> dispatch(
                                VehicleDetailScreenAction.ErrorGettingRatingReviewMetaDetailAction(
                                    Exception()
                                )
                            )

                            is NetworkResponse.InternalError -> dispatch(
                                VehicleDetailScreenAction.ErrorGettingRatingReviewMetaDetailAction(
                                    response.exception
                                )
                            )

                        }
                    } catch (e: Exception) {
                        // An exception thrown from the fetch is only printed, so no error action
                        // reaches the state for this request.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun processRatingReviewMetaDetailResponse(response: RatingReviewMetaDetailResponse) {
        // Gson copies only fields whose JSON names match between the two classes; target fields
        // with no match keep their default values.
        try {
            // Converts the response to the legacy model through a JSON round trip
            val responseMetaDetail : ResponseMetaDetail =  gson.fromJson(gson.toJson(response, RatingReviewMetaDetailResponse::class.java),ResponseMetaDetail::class.java)
            dispatch(VehicleDetailScreenAction.UpdateRatingReviewMetaDetailResponseAction(ratingReviewMetaDetailResponse = response, legacyResponseMetaDetail = responseMetaDetail))

        } catch (e: Exception) {
            e.printStackTrace()
            // A conversion failure reports through the same error action used for network
            // failures.
            dispatch(VehicleDetailScreenAction.ErrorGettingRatingReviewMetaDetailAction(e))
        }

    }
}

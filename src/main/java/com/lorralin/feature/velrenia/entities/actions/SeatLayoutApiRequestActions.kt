/*
 * Defines the actions for seat-layout requests under one Action interface. Each nested data class
 * carries the inputs for one request, and the two objects are actions with no inputs.
 */
package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.DateOfJourneyData

interface SeatLayoutApiRequestActions : Action {

    data class GetSeatDetailActions(
        val sourceId: Int,
        val desId: Int,
        val routeId: Int,
        val doj: DateOfJourneyData?,
        val bookingType: String,
        val legCount: Int
    ) : Action

    data class SetRouteIdForSeatDetailsView(
        val routeId: Int,
    ): Action


    data class GetAmenitiesData(
        val amenities: List<Int>?,
    ): Action

    data class GetRestStopAction(
        val routeId: Int,
        val doj: DateOfJourneyData?,
    ): Action

    /**
     * Unlike the seat-detail and rest-stop actions, doj here is non-null, so a journey date must
     * exist before this is built.
     */
    data class GetBpDpData(
        val sourceId : Int,
        val desId : Int,
        val routeId : Int,
        val doj : DateOfJourneyData
    ) : Action

    data class GetCancellationPolicy(
        val tin : String,
        val email : String
    ) : Action

    /**
     * filter defaults to 0, so callers may leave it out.
     */
    data class GetCustomerFeedbackPagination(
        val offset: Int,
        val sort : Int,
        val filter : Int = 0,
        val routeId: Int
    ) : Action

    /**
     * As an object, every dispatch reuses this single instance.
     */
    object GetCustomerReviewCount : Action
    object GetCustomerFeedbackMeta : Action

}

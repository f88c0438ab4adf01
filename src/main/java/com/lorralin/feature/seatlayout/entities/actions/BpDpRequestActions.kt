package com.lorralin.feature.seatlayout.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.DateOfJourneyData

/**
 * Different Type of Actions which are dispatched.
 */
sealed interface BpDpRequestActions: Action {

    /**
     * Fetch BP-DP routes
     */
    data class GetBpDpRoutes(
        val sourceId: Int,
        val destinationId: Int,
        val routeId: Int,
        val dateOfJourneyData: DateOfJourneyData
    ): BpDpRequestActions

    /**
     * Get the BP-DP distances from the user's current location
     */
    object GetBpDpDistanceFromCurrentLocation: BpDpRequestActions
}

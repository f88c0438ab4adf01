/*
 * Defines the closed set of messages for stage-carriage seat tracking, each implementing the
 * flywheel Action type. They carry tracking parameters, a loading flag, a loaded response or the
 * exception from a failed load, and vehicle tracking data. Three data-free singletons request
 * removal, stopping or cancellation.
 */
package com.lorralin.stagecarriage.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.core.uistate.busdetails.entitites.states.VehicleTrackingData

/**
 * Being sealed, a when over these actions can be checked for exhaustiveness, so adding a subtype
 * flags every such when that lacks a branch for it.
 */
sealed interface StageCarriageActions : Action {
    /**
     * Every field has a default, so a no-argument instance has both flags false and all
     * identifiers null.
     */
    data class SetBttTrackingDetailsAction(
        val isBTTFlow: Boolean = false,
        val isHeaderClicked: Boolean = false,
        val boardingDate: String? = null,
        val serviceId: String? = null,
        val operatorId: String? = null,
        val sourceCityId: String? = null,
        val destinationCityId: String? = null,
        val routeId: String? = null,
        val isFromDeepLink: Boolean = false,
        val isSCTracking: Boolean = false,
        val travelsName: String? = null,
    ) : StageCarriageActions

    data class SetLoadingStateAction(val isLoading: Boolean) : StageCarriageActions
    data class SeatTrackingLoadedAction(val response: ShortRouteLiveTrackingResponse) :
        StageCarriageActions

    data class ErrorLoadingSeatTrackingAction(val exception: Exception) : StageCarriageActions

    /**
     * Unlike the action above, these identifiers have no defaults and must be passed explicitly,
     * even if only as null.
     */
    data class StartSeatTrackingAction(
        val boardingDate: String?,
        val serviceId: String?,
        val operatorId: String?,
        val sourceCityId: String?,
        val destinationcityId: String?,
        val routeId: String?,
        val bpSelected: Boolean = false,
    ) :
        StageCarriageActions

    data class SetSeatLayoutVehicleTrackingState(
        val vehicleTrackingData: VehicleTrackingData,
    ) : StageCarriageActions

    data class AddWhereIsMyBusDetailItem(
        val vehicleTrackingData: VehicleTrackingData,
    ) : StageCarriageActions

    /**
     * Singleton objects carry no payload, so every dispatch reuses the same instance.
     */
    object RemoveWhereIsMyBusItem : StageCarriageActions

    object StopSeatTrackingAction : StageCarriageActions

    object CancelSeatTrackingJob : StageCarriageActions
}

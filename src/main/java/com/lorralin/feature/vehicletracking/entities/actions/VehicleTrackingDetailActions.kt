/*
 * Defines the closed set of actions for the vehicle tracking detail screen, each a data class
 * extending this sealed type and so implementing Action. Because the hierarchy is sealed, a
 * handler can match all six cases exhaustively with a when expression, and data class equality
 * compares payloads by value.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.livetrackingui.LiveTrackingUiItems
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsItem
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingDetailState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState
import com.lorralin.feature.vehicletracking.utils.DetailListOrderUtil

sealed class VehicleTrackingDetailActions : Action {
    /**
     * Carries the live tracking UI items as one list payload.
     */
    data class UpdateStateWithTheNewResponseData(
        val uiList: List<LiveTrackingUiItems>
    ) : VehicleTrackingDetailActions()

    /**
     * All four fields are nullable, so a sender can dispatch this with any section left out.
     */
    data class UpdateDetailsValueOnState(
        val boardingPointData: VehicleTrackingDetailState.BpDpRelatedItems?,
        val droppingPointData: VehicleTrackingDetailState.BpDpRelatedItems?,
        val messageList: VehicleTrackingDetailState.TrackingCarouselItem?,
        val busDetailItem: VehicleTrackingDetailState.BusDetailsModal?
    ) : VehicleTrackingDetailActions()

    /**
     * Both fields are nullable, so either may be sent without a value.
     */
    data class UpdateOtherInfoRelatedToUser(
        val url: String?,
        val boardingStatus: VehicleLocationUpdateResponseV2.User.BoardingStatus?,
    ) : VehicleTrackingDetailActions()

    /**
     * The list itself is nullable, which keeps a missing order distinct from an empty one.
     */
    data class UpdateOrderOfUiBasedOnResponse(
        val orderOfUiBasedOnResponse: List<DetailListOrderUtil.UiViews>?
    ) : VehicleTrackingDetailActions()

    /**
     * markerList and restStopData default to new empty ArrayLists so callers may omit them, while
     * trackingList and trackingFocusList have no default and must always be passed.
     */
    data class UpdateTrackingStopItemsAtUi(
        val markerList: List<VehicleTrackingMapState.MarkerItemModel> = ArrayList(),
        val trackingList: List<TrackingItemDataProperties>,
        val trackingFocusList: List<TrackingItemDataProperties>,
        val restStopData: List<RestStopDetailsItem> = ArrayList(),
    ) : VehicleTrackingDetailActions()

    /**
     * Unlike the other payloads, this single field is non-null, so the action always carries
     * content.
     */
    data class UpdateRedTvContentStateAction(val redTvContentState : RedTvDataProperties): VehicleTrackingDetailActions()
}

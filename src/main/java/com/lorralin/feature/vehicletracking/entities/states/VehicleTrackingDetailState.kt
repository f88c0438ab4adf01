/*
 * Holds the state of a vehicle-tracking detail view as one immutable data class, whose nested
 * types model the bus, the boarding and dropping stops, rest stops and a message carousel. Every
 * field has a default (null or an empty list), so VehicleTrackingDetailState() is a valid empty
 * state, and updates are made with copy. socketResponse holds the first version of the location
 * response, while the nested types use contact and tracking-type models from the second version.
 */
package com.lorralin.feature.vehicletracking.entities.states

import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.livetrackingui.LiveTrackingUiItems
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsItem
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.vehicletracking.utils.DetailListOrderUtil
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Nothing here links orderOfDetailComponent to listOfUiItems or checks that they match.
 */
data class VehicleTrackingDetailState(
    val socketResponse: VehicleLocationUpdateResponse? = null,
    val listOfUiItems: ImmutableList<LiveTrackingUiItems> = persistentListOf(),
    val busDetailItem: BusDetailsModal? = null,
    val trackingItemList: List<TrackingItemDataProperties>? = null,
    val trackingItemFocusList: List<TrackingItemDataProperties>? = null,
    val boardingPointItem: BpDpRelatedItems? = null,
    val droppingPointItem: BpDpRelatedItems? = null,
    val trackingMessages: TrackingCarouselItem? = null,
    val restStopData: List<RestStopDetailsItem>? = null,
    val orderOfDetailComponent: List<DetailListOrderUtil.UiViews> = persistentListOf(),
    val redTvContentState: RedTvDataProperties? = null,
) {

    /**
     * vehicleNumber is nullable but has no default, so callers must always pass it, even as null.
     */
    data class BusDetailsModal(
        val operatorName: String,
        val vehicleType: String? = null,
        val secondaryCtaText: String? = null,
        val vehicleNumber: String?,
        val contactList: List<VehicleLocationUpdateResponseV2.Vehicle.ContactNumber> = arrayListOf()
    )

    /**
     * Only title and restStopDuration are required; address and timeToReach may be null.
     */
    data class RestStopItemModal(
        val title: String,
        val address: String?,
        val timeToReach: String?,
        val restStopDuration: String
    )

    /**
     * With both defaults, the carousel has no messages and no tracking type.
     */
    data class TrackingCarouselItem(
        val messageList: List<CarouselData> = persistentListOf(),
        val type: VehicleLocationUpdateResponseV2.Tracking.TrackingType? = null
    )

    /**
     * time, latitude and longitude are each nullable on their own, so a stop may have one
     * coordinate without the other.
     */
    data class BpDpRelatedItems(
        val headerTitle: Int,
        val bodyTitle: String,
        val bodySubTitle: String,
        val time: Long? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val streetView: String? = null,
        val contactList: List<VehicleLocationUpdateResponseV2.User.UserStop.Contact> = arrayListOf(),
        val vanPickupData: BpDpCardDataProperties.VanPickupData? = null,
    )

}

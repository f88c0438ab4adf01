/*
 * Defines a closed set of item kinds for a live tracking display. Each kind wraps the data it
 * shows, and three kinds also carry a matching design object. Because the parent is sealed, a when
 * over an item can cover every kind without an else branch.
 */
package com.belvalix.rubi.common.gems.livetrackingui

import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryData
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryDesign
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsData
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimeLineDesign

/**
 * Every subclass is a data class, so two items are equal when their wrapped values are equal.
 */
sealed class LiveTrackingUiItems {

    /**
     * One item holds the whole timeline list, and all entries share a single design.
     */
    data class LiveTrackingTrackerUiItem(
        val trackingUiItemList: List<TrackingItemDataProperties>,
        val trackingDesign: TrackingTimeLineDesign,
    ) : LiveTrackingUiItems()

    data class LiveTrackingBpDpDetailsUiItem(
        val bpDpStopDetails: BpDpCardDataProperties,
        val bpDpDesignProperties: BpDpCardDesignProperties,
    ) : LiveTrackingUiItems()

    /**
     * Carries data only, with no design object.
     */
    data class LiveTrackingCarouselUiItem(
        val carouselList: List<CarouselData>,
    ) : LiveTrackingUiItems()

    /**
     * Like the carousel item, carries data without a design object.
     */
    data class LiveTrackingRestStopDetailUiItem(
        val restStopDetails: RestStopDetailsData,
    ) : LiveTrackingUiItems()

    data class LiveTrackingBusDetailsUiItem(
        val busDetailData: BusDetailsSummaryData,
        val busDetailDesign: BusDetailsSummaryDesign,
    ) : LiveTrackingUiItems()

}

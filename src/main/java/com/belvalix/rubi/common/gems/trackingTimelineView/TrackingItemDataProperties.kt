/*
 * Holds the immutable row data for a tracking timeline as three variants of one sealed type that
 * implements Data. Every variant carries an isTrackCovered flag, and only the BpDp variant adds
 * progress, design and stop details.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data

/**
 * Because the class is sealed, a when over these variants can be exhaustive without an else
 * branch.
 */
sealed class TrackingItemDataProperties : Data {
    /**
     * Only leadingPrimaryText and primaryText are required; isIconInBpDp defaults to true and
     * every other flag to false.
     */
    data class TrackingBpDpViewData(
        val leadingPrimaryText: String,
        val leadingSecondaryText: String? = null,
        val primaryText: String,
        val secondaryText: String? = null,
        val tag: FloatingTagProperties?=null,
        val isFirstItem: Boolean = false,
        val isLastItem: Boolean = false,
        val trackProgressValue: Float? = null,
        val isTrackCovered: Boolean = false,
        val bpDpDesign: TrackingBpDpViewDesign = TrackingBpDpViewDesign(),
        val stopStatus: StopStatus? = null,
        val stopType: StopType? = null,
        val cityName: String? = null,
        val isIconInBpDp: Boolean = true,
        val isUserDp: Boolean = false,
        val isUserBp: Boolean = false,
    ) : TrackingItemDataProperties()

    /**
     * cityName is the only field without a default.
     */
    data class TrackingCityViewData(
        val isFirstItem: Boolean = false,
        val cityName: String,
        val isTrackCovered: Boolean = false,
    ) : TrackingItemDataProperties()

    /**
     * Every field is a val, so changing isExpanded means building a new instance, for example with
     * copy.
     */
    data class TrackingStopViewData(
        val stopCtaText: String,
        val stopCtaId: String,
        val stopButtonLeadIcon: Int,
        val stopButtonExpandedLeadIcon: Int,
        val isTrackCovered: Boolean = false,
        val startIndex: Int,
        val endIndex: Int,
        val isExpanded: Boolean = false
    ) : TrackingItemDataProperties()
}

/*
 * Holds, as one immutable value, the inputs a search starts from: where it was launched, the route
 * and date, and flags and payloads for reschedule, group, return-trip promo, pass redemption and
 * other flows. Only the launch origin must be given; every other field defaults to null, false,
 * 0.0 or -1, so callers set just what their flow has and derive variants with copy().
 */
package com.lorralin.feature.srp.entities.general

import android.content.Intent
import android.os.Bundle
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.country.indonesia.components.entities.AppInstallData

/**
 * Because it is a data class, equals and hashCode cover every field, including the Intent and
 * Bundle, so two states match only if those objects also compare equal.
 */
data class SearchInputState(
    val origin: Origin,
    val intent: Intent? = null,
    val sourceLocation: Location? = null,
    val destinationLocation: Location? = null,
    val journeyDate: DateOfJourneyData? = null,
    val bookingType: String? = null,
    val isRescheduleFlow: Boolean = false,
    val rescheduleAmount: Double = 0.0,
    val isGroupSearch: Boolean = false,
    val isFromGroupBuses: Boolean = false,
    val isRtcOfferAvailable: Boolean = false,
    val operatorId: String? = null,
    val isSrpDynamicDeeplink: Boolean = false,
    val rescheduleData: CancellationReschedulableData? = null,
    val isFromRTCHomePage: Boolean = false,
    val rtcName: String? = null,
    val rtoSearchData: RTOSearchData? = null,
    val returnPromoData: RTPromoData? = null,
    val returnPromoDataList: List<RTPromoData>? = null,
    val isReturnPromoExpand: Boolean = false,
    val rtPromoNAText: String? = null,
    val dynamicFilterApplied: Boolean = false,
    val downtimeBannerInfo: DowntimeBannerInfo? = null,
    val meta: Bundle? = null,
    val shortRouteInputData: ShortRouteInputData? = null,
    val shouldShowGftBottomSheet: Boolean = false,
    val gftDisplayPrice: String? = null,
    val passRedemptionInputData: BusPassRedemptionInputData? = null,
    val orderDetails: OrderDetails? = null,
    val tupleFilterId: Int = -1,
    val isTupleFilterExpand: Boolean = false,
    val appInstallData: AppInstallData? = null,
) {
    /**
     * The one required input, naming which entry point opened the search.
     */
    enum class Origin {
        HOME, RTC_HOME, DEEPLINK, RESCHEDULE, RETURN_TRIP
    }
}

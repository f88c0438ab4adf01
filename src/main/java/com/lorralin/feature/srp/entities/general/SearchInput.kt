/*
 * Holds the search parameters as one immutable value: route cities, journey date, booking details,
 * reschedule data and flags for group, RTC, deeplink and filter cases.
 */
package com.lorralin.feature.srp.entities.general

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.SrpRescheduleData

/**
 * Every property has a default (null, false, 0 or 0.0), so SearchInput() is valid with no
 * arguments, and the generated copy() can change single fields.
 */
data class SearchInput(
    val source: CityData? = null,
    val destination: CityData? = null,
    val journeyDate: DateOfJourneyData? = null,
    val bookingSource: Int = 0,
    val bookingType: String? = null,
    val oid: String? = null,
    val isRescheduleFlow: Boolean = false,
    val rescheduleAmount: Double = 0.0,
    val isGroupSearch: Boolean = false,
    val isFromGroupBuses: Boolean = false,
    val isRtcOfferAvailable: Boolean = false,
    val opIdFromDeeplink: String? = null,
    val isSrpDynamicDeeplink: Boolean = false,
    val rescheduleData: SrpRescheduleData? = null,
    val isFromRTCHomePage: Boolean = false,
    val rtcName: String? = null,
    val rtoSearchData: RTOSearchData? = null,
    val dynamicFilterApplied: Boolean = false
)

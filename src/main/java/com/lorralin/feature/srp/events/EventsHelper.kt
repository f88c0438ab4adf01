/*
 * Builds and sends analytics events for the bus search results screen, and offers small helpers
 * that turn screen data into event text. A tuple click sends a click event and an ad-tracking
 * event, and a sort-experiment event when the experiment is on. The sort-experiment events for
 * load, tuple click and RTC expand all go through one private builder. That builder reads the
 * feature-config key from MemCache and the journey date and places from the screen state, and
 * sends nothing unless all of them resolve.
 */
package com.lorralin.feature.srp.events

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.BottomFilterUtil
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import com.lorralin.feature.srp.helpers.SrpUtils

object EventsHelper {

    fun sendTupleClickEvent(
        state: SrpScreenState,
        item: RoutesResponse.Inventory,
        pos: Int,
        isGalleryImgClicked: Boolean = false,
        isRedDealAvailable: Boolean,
        isRedDealApplied: Boolean
    ) {
        // Null names in the search state show up in this pair as the text "null", for example
        // "null_Pune".
        val isLMBBookingFlow =
            LmbFilterHelper.isLMBBookingFlow(state.routesResponse)
        val isRTCPresent = item.isRtc

        val sourceDestinationPair =
            "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"

        // True only when the program list is not empty and its last entry equals 3.
        val isLastRTCOffer =
            item.programList?.isNotEmpty() == true && item.programList!!.lastOrNull() == 3
        val isRedDealShown = false
        val hasNudge = item.repeatSession != null
        val persuasionRankValue =
            item.persuasionValues?.get(
                SRP_ONTIME_PERSUASION_TAG_ID
            )

        // The on-time persuasion value is read under tag "142" and shown as a float percent, so
        // "87" becomes "87.0%". A missing map or a missing entry gives "NA".
        val percentileString = if (item.persuasionValues != null && persuasionRankValue != null) {
            "${persuasionRankValue.toFloat()}%"
        } else "NA"
        val rtcName = if (isRTCPresent) {
            item.travelsName
        } else {
            null
        }

        val hasLayover: Boolean = item.layoverDataItems.isNullOrEmpty()
        // Status is true only when the inventory has at least one layover item, because hasLayover
        // is true when that list is null or empty.
        val isSubsidyApplicable: Boolean = hasLayover.not()

        // Send SRP Tuple Click Event with additional information
        SrpAnalyticsEvents.tupleClickSendEvent(
            value = percentileString,
            isLmb = isLMBBookingFlow,
            isRtc = isRTCPresent,
            isPrimo = isLastRTCOffer,
            isNitro = isRedDealShown,
            rtcName = rtcName,
            sourceAndDest = sourceDestinationPair,
            pos = pos,
            boOperator = item.travelsName,
            redDealType = getDealsTye(item),
            isGalleryImgClicked = isGalleryImgClicked,
            isRedDealAvailable = isRedDealAvailable,
            isRedDealApplied = isRedDealApplied,
            isRepeatSession = hasNudge,
            status = isSubsidyApplicable
        )
        // The sort-experiment event is extra and is gated on the experiment. The ad-tracking event
        // below fires on every click.
        if (isSortExpEnabled(state.routesResponse)) {
            sendSortExpEvent(
                SrpSort.SRP_TUPLE_CLICK,
                item.isRtc,
                item.noOfSeatsAvailable,
                item.tuplePos,
                0,
                null,
                state
            )
        }

        //ads tracking event
        SrpAnalyticsEvents.sendAdTrackingViewEvent(
            eventDescription = "bus_search_view_seats",
            searchId = state.routesResponse?.uuidAtSrp,
            travelsName = item.travelsName,
            routeId = item.routeId
        )
    }

    /**
     * Joins each campaign's type with no separator and skips null types. Types ["A", "B"] give
     * "AB". No campaigns give "".
     */
    fun getDealsTye(inventory: RoutesResponse.Inventory): String {
        return if ((inventory.operatorOfferCampaign?.campaignDetailsList.isNullOrEmpty()
                .not())
        ) {
            var tempDisplay: String = ""
            inventory.operatorOfferCampaign?.campaignDetailsList?.forEach {
                tempDisplay += it.campaignType ?: ""
            }
            tempDisplay
        } else {
            ""
        }
    }

    /**
     * An RTC expand always reports isRtc as true and zero positions. Only the expanded RTC name
     * varies.
     */
    fun sendRTCSortExpEvents(state: SrpScreenState, rtcName: String) {
        if (isSortExpEnabled(state.routesResponse)) {
            sendSortExpEvent(SrpSort.SRP_RTC_EXPAND, true, 0, 0, 0, rtcName, state)
        }
    }

    /**
     * Reports how many inventories were viewed before, or 0 when the meta or the list is missing.
     */
    fun sendSortExpEvents(response: RoutesResponse, state: SrpScreenState) {
        if (isSortExpEnabled(response)) {
            sendSortExpEvent(
                SrpSort.SRP_LOAD,
                false,
                0,
                0,
                response.meta?.previouslyViewedInventories?.size ?: 0,
                "",
                state
            )
        }
    }

    /**
     * Assembles a comma-separated body whose fields depend on the sort kind, then sends it keyed
     * by the source_destination pair. It silently sends nothing when the config key, the
     * experiment value, the journey date or the search state is missing.
     */
    private fun sendSortExpEvent(
        sort: SrpSort,
        isRtc: Boolean,
        tuplePos: Int,
        positionBeforeSort: Int,
        previousViewedSize: Int,
        rtcName: String?,
        state: SrpScreenState
    ) {
        val expKey = MemCache.getFeatureConfig().srpSortEnabledKey
        // Experiment "enabled" here means a filter is applied or the LMB filter is on. A nonzero
        // sortType counts as a sort.
        val isExpEnabled =
            state.srpFilterModifiesFilters().isAnyFilterApplied || (state.routesResponse?.meta?.isLMBFilterApplied == true)
        val isSortApplied = state.srpFilterModifiesFilters().sortType != 0
        val searchInputState: SearchInputState? = state.searchInputState

        var isTodayJourney = false
        var dateUnixTime: String? = null
        var sourceDestinationPair: String? = null

        // isTodayJourney stays false when there is no journey date or no unix time can be made
        // from it.
        searchInputState?.journeyDate?.let { journeyDate ->
            dateUnixTime = DateUtils.getDateUnixTime(journeyDate)
            isTodayJourney = dateUnixTime
                ?.let {
                    DateUtils.isSameDay(
                        it
                    )
                } == true
        }
        searchInputState?.let {
            // Unlike the tuple-click pair, missing names become empty strings here, so the result
            // can be just "_".
            sourceDestinationPair =
                "${searchInputState.sourceLocation?.name ?: ""}" + "_" + "${searchInputState.destinationLocation?.name ?: ""}"
        }

        val expValue =
            if (expKey != null) SrpUtils.getActualPokusExpValue(
                expKey
            ) else null

        if (expValue != null && expKey != null && dateUnixTime != null && sourceDestinationPair != null) {
            when (sort) {
                SrpSort.SRP_LOAD -> {
                    // An example body is "v1 ,true ,A_B ,4,false ,true". Note the plain "," before
                    // the isExpEnabled field. The `!!` is needed because the var is assigned
                    // inside a lambda, so smart casting does not apply. The check above guarantees
                    // it is not null.
                    val body =
                        expValue + " ," + "${isTodayJourney}" + " ," + sourceDestinationPair + " ," + "$previousViewedSize" + "," + "${isExpEnabled}" + " ," + "${isSortApplied}"
                    SrpAnalyticsEvents.sendSortExpEvents(SrpSort.SRP_LOAD.name,body, sourceDestinationPair!!)
                }

                SrpSort.SRP_TUPLE_CLICK -> {
                    // The fields are value, today, places, isRtc, tuple position, a fixed 0.0, and
                    // the position before sort.
                    val body =
                        expValue + " ," + "${isTodayJourney}" + " ," + "${sourceDestinationPair}" + " ," + "${isRtc}" + "," + "${tuplePos}" + "," + "${0.0}" + "," + "${positionBeforeSort}"
                    SrpAnalyticsEvents.sendSortExpEvents(SrpSort.SRP_TUPLE_CLICK.name,body, sourceDestinationPair!!)
                }

                SrpSort.SRP_RTC_EXPAND -> {
                    val body =
                        expValue + " ," + "${isTodayJourney}" + " ," + "${sourceDestinationPair}" + " ," + "$rtcName"
                    SrpAnalyticsEvents.sendSortExpEvents(SrpSort.SRP_RTC_EXPAND.name,body, sourceDestinationPair!!)
                }
            }
        }
    }

    /**
     * The experiment counts as on only when the response's experiment list contains the configured
     * sort key and that key resolves to a non-null experiment value. A null response or null meta
     * gives false.
     */
    private fun isSortExpEnabled(response: RoutesResponse?) =
        response?.meta != null && !response.meta?.expTypeList.isNullOrEmpty() &&
            (response.meta?.expTypeList?.isNotEmpty() == true &&
                MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().srpSortEnabledKey != null &&
                response.meta!!.expTypeList!!.contains(
                    MemCache.getFeatureConfig().srpSortEnabledKey
                ) && SrpUtils.getActualPokusExpValue(
                    MemCache.getFeatureConfig().srpSortEnabledKey
                ) != null)

    /**
     * Picks which body layout sendSortExpEvent builds and supplies the event name that is sent.
     */
    enum class SrpSort {
        SRP_LOAD, SRP_TUPLE_CLICK, SRP_RTC_EXPAND
    }

    /**
     * These are event names, keys and screen labels shared with other analytics callers.
     */
    const val AD_TUPLE_VIEW: String = "listingtupleview"
    const val INLINE_FILTER_SHOWN = "inLineFilterShown"
    const val INLINE_FILTER_INPUT_SELECT = "inLineFilterInputSelected"
    const val INLINE_FILTER_APPLIED = "inLineFilterApplied"
    const val INLINE_FILTER_REMOVED = "inLineFilterRemoved"
    const val SORT_FILTER = "Sort and Filter"
    const val CALENDAR_FILTER = "Calendar"
    const val CONTEXTUAL_FILTER = "Contextual Filters"
    const val DOJ_SHOWN = "Alternate DOJs Shown"
    const val DOJ_CLICKED = "Alternate DOJ Clicked"
    const val SRP_EVENT_TYPE = "uxEventType"
    const val SRP_OPEN_SCREEN = "openScreen"
    const val SRP_PAGE = "page"
    const val SRP_SCREEN_NAME = "search screen"
    const val SCREEN_NAME = "screenName"
    const val SINGLE_LADY_TRIP_NUDGE_SHEET = "single_lady_return_trip_nudge_sheet"
    const val SINGLE_LADY_TRIP_NUDGE_SHEET_DISMISSED = "single_lady_return_trip_nudge_sheet_dismissed"
    const val RETURN_TRIP_DATE_SELECTED = "return_trip_date_selected"
    const val DATE_PICKER_CLICKED = "date_picker_clicked"
    const val SINGLE_LADY_TOGGLED = "single_lady_toggled"
    const val PROCEED_BTN_CLICKED = "proceed_button_clicked"
    /**
     * This is the key into an inventory's persuasionValues map that sendTupleClickEvent reads for
     * the on-time percent.
     */
    const val SRP_ONTIME_PERSUASION_TAG_ID = "142"
    /**
     * Collects groups whose display name contains "RTC" as "name_expandType" entries joined by
     * commas, and sums their counts. For example, groups "RTC A" with count 3 and type X and "RTC
     * B" with count 2 and type Y give ("RTC A_X,RTC B_Y", 5). A null or empty group list gives
     * ("NO", 0). Groups with no RTC match give ("", 0).
     */
    fun getRtc(section: RouteMetaResponse.Section?): Pair<String, Int> {
        val noRtc = "NO"
        var totalRtcCount = 0
        if (section?.groups.isNullOrEmpty().not()) {
            val rtcList = StringBuilder()
            var prefix = ""
            section?.groups?.forEach {
                if (it.displayName.contains("RTC")) {
                    totalRtcCount += it.count
                    val topic = "$prefix${it.displayName}_${it.groupExpandType}"
                    prefix = ","
                    rtcList.append(topic)
                }
            }

            return Pair(rtcList.toString(), totalRtcCount)
        }

        return Pair(noRtc, 0)
    }

    fun checkCount(count: Int): Boolean {
        return count > 0
    }

    /**
     * Uses the default ", " separator, so ["AC", "Sleeper"] becomes "AC, Sleeper".
     */
    fun getAppliedFilters(list: List<String>): String {
        return list.joinToString { it }
    }

    /**
     * Only enabled bottom filters are included, in the order of the map's values, joined with ",
     * ".
     */
    fun getContextualAppliedFilters(bottomFilterUtil: BottomFilterUtil): String {
        val enabledFilters = bottomFilterUtil.bottomFilter.values.filter { it.isEnabled }
        return enabledFilters.joinToString { it.value.toString() }
    }

    fun getDOJ(date: DateOfJourneyData): String {
        return date.getDateOfJourney(1)
    }

    /**
     * Uses a hyphen, not the underscore used by the event pairs above.
     */
    fun getSourceDestination(source: Location, destination: Location): String {
        return "${source.name}-${destination.name}"
    }

    /**
     * Returns a label and sends nothing. AREA counts as BP on the source side and DP on the
     * destination side. Every other mix, including unknown types, falls back to "city-city".
     */
    fun sendSearchTypeEvent(sourceCity: Location, destCity: Location): String {
        return when {
            sourceCity.locationType == CityData.LocationType.AREA.toString() && destCity.locationType == CityData.LocationType.AREA.toString() -> {
                "BP-DP"
            }

            sourceCity.locationType == CityData.LocationType.CITY.toString() && destCity.locationType == CityData.LocationType.AREA.toString() -> {
                "city-DP"
            }

            sourceCity.locationType == CityData.LocationType.AREA.toString() && destCity.locationType == CityData.LocationType.CITY.toString() -> {
                "BP-city"
            }

            else -> {
                "city-city"
            }
        }
    }
}

/*
 * Builds and syncs the inline RTC filter chips on the results page. Bus-type and departure-time
 * options from a RouteFilterResponse become FilterData lists for display. The user's toggles are
 * copied into the shared SrpBusFilters cache, which also keeps a selected-count per filter. Chips
 * are matched to cache entries only by key, which is the option's value as a string.
 * setRtcInlineFilters seeds the bus-type cache, the get...FilterState methods build chip lists,
 * the set...FilterData methods write toggles back and refresh counts, and
 * refreshInlineFiltersOnApply copies cached states onto a displayed list.
 */
package com.lorralin.feature.srp.utils.filters

import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.extensions.capitalizeWords
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.SrpBusFilters.DEPARTURE_TIME
import com.lorralin.feature.srp.SrpBusFilters.Filters
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.events.EventsHelper
import com.lorralin.feature.srp.helpers.SrpUtils

object RtcInlineFiltersUtil {
    /**
     * Experiment key read by getRtcAbExpValue through SrpUtils.getActualPokusExpValue.
     */
    const val INLINE_RTC_FILTER = "INLINE_RTC_FILTER"
    /**
     * Type strings compared with the type argument or with FilterData.filterType to choose between
     * bus-type handling and time-slot handling.
     */
    const val RTC_BUS_TYPE_LIST = "rtcBusTypeList"
    const val RTC_TIME_SLOT = "dt"

    /**
     * Takes the first section whose id matches, then the first group in it whose operator matches.
     * Returns "" if the response, the section or the group is missing.
     */
    fun getRtcName(rtcResult: RouteMetaResponse?, operatorId: Long, sectionId: Long) : String {
        val section = rtcResult?.sections?.find { it.sectionId == sectionId }
        val group = section?.groups?.find { it.operatorId == operatorId }
        return group?.displayName ?: ""
    }

    /**
     * Gives exactly the same result as isRtcInlineFilterIsAvailable.
     */
    fun isRtcInlineFilterIsEnabled(rtcInlineResult: RouteFilterResponse?, operatorId: Long) : Boolean {
       return isRtcInlineFilterIsAvailable(rtcInlineResult, operatorId)
    }

    fun isRtcInlineFilterIsAvailable(rtcInlineResult: RouteFilterResponse?, operatorId: Long) : Boolean {
        // rtcInlineFilter is keyed by the operator id as a string, so operator 42 is looked up as
        // "42". A null response or map yields false.
        return rtcInlineResult?.rtcInlineFilter?.containsKey(operatorId.toString()) ?: false
    }

    fun getSrpRtcInlineFilterState(
        rtcResult: RouteMetaResponse?,
        type : String,
        items : List<RouteFilterResponse.Info>
    ): MutableList<FilterData> {
        // Counts are appended to the labels only when at most one RTC section has results
        val rtcOperatorCount = rtcResult?.sections?.filter {
            it.totalCount > 0
        }?.size?: 0
        val returnList = mutableListOf<FilterData>()
        for (item in items) {
            val filterDataKey = item.value.toString()
            // Time-slot labels come from string resources keyed by the option value. Bus-type
            // labels use the text sent by the API.
            val filterDataText = if (type == RTC_TIME_SLOT) {
                // Example: sections with totalCount 3, 0 and 5 give rtcOperatorCount 2, so the
                // label has no count. Sections with 3 and 0 give 1, producing a label such as
                // "Morning (3)".
                if (rtcOperatorCount > 1) getDepartureTimeLabel(item.value) else getDepartureTimeLabel(item.value) + " (" + item.count + ")"
            } else {
                if (rtcOperatorCount > 1) item.text else item.text + " (" +item.count+")"
            }
            val filterDataType = type
            // Only time-slot chips get a leading drawable icon. Bus-type chips have none.
            val filterDataInfoIcon = if (type == RTC_TIME_SLOT) RContent(
                source = getDepartureTimeIcon(item.value),
                type = RContentType.LOCAL_ID
            ) else null
            // Every chip starts unselected and uses -1 for both positions. Output order follows
            // items.
            returnList.add(
                FilterData(
                    type,
                    "",
                    key = filterDataKey,
                    value = filterDataText.capitalizeWords(),
                    isEnabled = false,
                    filterType = filterDataType,
                    sectionPosition = -1,
                    sectionItemPosition = -1,
                    leadingContent = filterDataInfoIcon
                )
            )
        }
        return returnList
    }

    fun getAppliedSrpRtcInlineFilterState(
        rtcResult: RouteMetaResponse?,
        type : String,
        items : List<RouteFilterResponse.Info>,
        srpFilters: SrpBusFilters
    ): MutableList<FilterData> {
        // Same section count as in getSrpRtcInlineFilterState, so the count suffix rule is the
        // same.
        val rtcOperatorCount = rtcResult?.sections?.filter {
            it.totalCount > 0
        }?.size?: 0
        val returnList = mutableListOf<FilterData>()
        // Only API options whose key is also in the cache are kept, and each takes its selected
        // state from the cache. Options missing from the cache are dropped. A key that appears
        // twice in the cache yields two chips.
        if (items.isNotEmpty()) {
            if (type == RTC_BUS_TYPE_LIST) {
                for (filterApiItem in items) {
                    for (filterCacheItem in srpFilters.rtcBusType) {
                        if (filterApiItem.value.toString() == filterCacheItem.key) {
                            val filterDataKey = filterApiItem.value.toString()
                            val filterDataText = if (rtcOperatorCount > 1) filterApiItem.text else filterApiItem.text + " (" + filterApiItem.count + ")"
                            val filterDataType = type
                            val filterDataInfoIcon = null
                            returnList.add(
                                FilterData(
                                    type,
                                    "",
                                    key = filterDataKey,
                                    value = filterDataText.capitalizeWords(),
                                    isEnabled = filterCacheItem.isEnabled,
                                    filterType = filterDataType,
                                    sectionPosition = -1,
                                    sectionItemPosition = -1,
                                    leadingContent = filterDataInfoIcon
                                )
                            )
                        }
                    }
                }
            } else {
                for (filterApiItem in items) {
                    for (filterCacheItem in srpFilters.departureTimeList) {
                        if (filterApiItem.value.toString() == filterCacheItem.key) {
                            val filterDataKey = filterApiItem.value.toString()
                            val filterDataText = if (rtcOperatorCount > 1) getDepartureTimeLabel(filterApiItem.value) else getDepartureTimeLabel(filterApiItem.value) + " (" + filterApiItem.count + ")"
                            val filterDataType = type
                            val filterDataInfoIcon = RContent(
                                type = RContentType.LOCAL_ID,
                                source = getDepartureTimeIcon(filterApiItem.value)
                            )
                            returnList.add(
                                FilterData(
                                    type,
                                    "",
                                    key = filterDataKey,
                                    value = filterDataText.capitalizeWords(),
                                    isEnabled = filterCacheItem.isEnabled,
                                    filterType = filterDataType,
                                    sectionPosition = -1,
                                    sectionItemPosition = -1,
                                    leadingContent = filterDataInfoIcon
                                )
                            )
                        }
                    }
                }
            }
        }
        return returnList
    }

    /**
     * Copies each chip's isEnabled onto the first cache entry with the same key. Keys not in the
     * cache are ignored. Copying through copy() replaces the entry instead of changing it in
     * place.
     */
    fun setRtcBusTimeSlotFilterData(filtersList : List<FilterData>, srpFilters : SrpBusFilters) {
        for (newDataItem in filtersList) {
            for (pos in srpFilters.departureTimeList.indices) {
                if (newDataItem.key == srpFilters.departureTimeList[pos].key) {
                    srpFilters.departureTimeList[pos] = srpFilters.departureTimeList[pos].copy(isEnabled = newDataItem.isEnabled)
                    break
                }
            }
        }
        // Recounts from the whole cache, not just the passed list, so earlier selections still
        // count.
        val departureTimeSelectedCount = srpFilters.departureTimeList.count { it.isEnabled }
        srpFilters.srpFilter.updateCountValue(Filters.DEPERATURE_TIME, departureTimeSelectedCount)
        // The same flag is set by setRtcBusTypeFilterData.
        srpFilters.rtcBusTypeFilterState = true
    }

    /**
     * Mirrors setRtcBusTimeSlotFilterData for rtcBusType. Only the first matching cache entry per
     * key is updated, and the count comes from the whole cache.
     */
    fun setRtcBusTypeFilterData(filtersList : List<FilterData>, srpFilters : SrpBusFilters) {
        for (newDataItem in filtersList) {
            for (pos in srpFilters.rtcBusType.indices) {
                if (newDataItem.key == srpFilters.rtcBusType[pos].key) {
                    srpFilters.rtcBusType[pos] = srpFilters.rtcBusType[pos].copy(isEnabled = newDataItem.isEnabled)
                    break
                }
            }
        }
        val rtcBusTypeCount = srpFilters.rtcBusType.count { it.isEnabled }
        srpFilters.srpFilter.updateCountValue(Filters.RTC_BUS_TYPE, rtcBusTypeCount)
        srpFilters.rtcBusTypeFilterState = true
    }

    /**
     * The first element's filterType decides which cache is read for the whole list. An empty list
     * returns an empty list.
     */
    fun refreshInlineFiltersOnApply(list : List<FilterData>, srpFilters : SrpBusFilters) : MutableList<FilterData> {
        val returnList = mutableListOf<FilterData>()
        if (list.isNotEmpty()) {
            val filterType = list[0].filterType
            if (filterType == RTC_BUS_TYPE_LIST) {
                // The inner loop has no break, so every cache entry with the same key adds its own
                // copy. Chips with no cache match are dropped.
                for (newDataItem in list) {
                    for (pos in srpFilters.rtcBusType.indices) {
                        if (newDataItem.key == srpFilters.rtcBusType[pos].key) {
                            returnList.add(newDataItem.copy(isEnabled = srpFilters.rtcBusType[pos].isEnabled))
                        }
                    }
                }
            } else {
                for (newDataItem in list) {
                    for (pos in srpFilters.departureTimeList.indices) {
                        if (newDataItem.key == srpFilters.departureTimeList[pos].key) {
                            returnList.add(newDataItem.copy(isEnabled = srpFilters.departureTimeList[pos].isEnabled))
                        }
                    }
                }
            }
        }
        return returnList
    }

    /**
     * Seeds rtcBusType only while it is empty. Later calls therefore keep the user's existing
     * selections, and time-slot types are ignored.
     */
    fun setRtcInlineFilters(
        srpFilters: SrpBusFilters,
        type: String,
        items : List<RouteFilterResponse.Info>
    ) {
        if (srpFilters.rtcBusType.isEmpty() && type == RTC_BUS_TYPE_LIST) {
            val rtcList = mutableListOf<FilterData>()
            items.forEach {
                // These entries use Filters.RTC_BUS_TYPE as filterType and sectionPosition 0,
                // unlike the chips built above. The count suffix is never added here.
                rtcList.add(
                    FilterData(
                        key = it.value.toString(),
                        value = it.text.capitalizeWords(),
                        isEnabled = false,
                        filterType = Filters.RTC_BUS_TYPE,
                        sectionItemPosition = -1,
                        sectionPosition = 0
                    )
                )
            }
            // Sets the bus-type selected count to 0 together with seeding, since every seeded
            // entry starts unselected.
            srpFilters.filterCountMap[Filters.RTC_BUS_TYPE] = 0
            srpFilters.rtcBusType.addAll(rtcList)
        }
    }

    /**
     * Changes the given list in place and returns that same list.
     */
    fun resetAllInlineFilters(filtersList : MutableList<FilterData>) : MutableList<FilterData>{
        filtersList.forEachIndexed { index, _ ->
            filtersList[index] = filtersList[index].copy(isEnabled = false)
        }
        return filtersList
    }

    /**
     * Updates every entry with the key, not just the first. An unknown key leaves the list
     * unchanged.
     */
    fun refreshInlineFiltersFilter(list : MutableList<FilterData>, key : String, enabled : Boolean) : MutableList<FilterData> {
        list.forEachIndexed { index, filterData ->
            if (filterData.key == key) {
                list[index] = list[index].copy(isEnabled = enabled)
            }
        }
        return list
    }

    fun getRTCAppliedFilters(filtersList : MutableList<FilterData>) : String {
        // Joins selected chip values with the default ", " separator. For example, selected "Ac"
        // and "Sleeper" give "Ac, Sleeper", and no selection gives "".
        val selectedValues = filtersList.filter { it.isEnabled }.joinToString {
            it.value.toString()
        }
        return selectedValues
    }

    fun getSrcDestName(searchInputState : SearchInputState?) : String {
        // Returns "" unless the state and both locations are present.
        return searchInputState?.let {
            val src = it.sourceLocation
            val dest = it.destinationLocation
            if (src != null && dest != null) {
                EventsHelper.getSourceDestination(src, dest)
            }  else "" }?: ""
    }

    fun getRtcAbExpValue() : String {
        val inlineRTCFilterExpVal = SrpUtils.getActualPokusExpValue(INLINE_RTC_FILTER)
        // A missing experiment value becomes "".
        return inlineRTCFilterExpVal?: ""
    }

    fun getDepartureTimeIcon(filterId : Int) : Int {
        // Option values are compared with DEPARTURE_TIME ordinals. Any other value falls back to
        // the morning icon.
        return when (filterId) {
            DEPARTURE_TIME.MORNING.ordinal -> {
                R.drawable.filter_morning
            }
            DEPARTURE_TIME.AFTERNOON.ordinal -> {
                R.drawable.filter_noon
            }
            DEPARTURE_TIME.EVENING.ordinal -> {
                R.drawable.filter_evening
            }
            DEPARTURE_TIME.NIGHT.ordinal -> {
                R.drawable.filter_night
            }
            else -> R.drawable.filter_morning
        }
    }

    fun getDepartureTimeLabel(filterId : Int) : String {
        // The AM/PM config chooses between the 12-hour and 24-hour string for each slot.
        val isAmPmFormat = MemCache.getFeatureConfig().isAMPMTimeFormat()
        val context = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()
        // Each branch returns directly. A missing app context, or a value matching no
        // DEPARTURE_TIME ordinal, yields "". Unlike the icon lookup, there is no fallback slot.
        return when (filterId) {
            DEPARTURE_TIME.MORNING.ordinal -> {
                return if (isAmPmFormat) context?.getString(R.string.time_frame1)?: "" else context?.getString(R.string.time_frame1_24hr)?: ""
            }
            DEPARTURE_TIME.AFTERNOON.ordinal -> {
                return if (isAmPmFormat) context?.getString(R.string.time_frame2)?: "" else context?.getString(R.string.time_frame2_24hr)?: ""
            }
            DEPARTURE_TIME.EVENING.ordinal -> {
                return if (isAmPmFormat) context?.getString(R.string.time_frame3)?: "" else context?.getString(R.string.time_frame3_24hr)?: ""
            }
            DEPARTURE_TIME.NIGHT.ordinal -> {
                return if (isAmPmFormat) context?.getString(R.string.time_frame4)?: "" else context?.getString(R.string.time_frame4_24hr)?: ""
            }
            else -> ""
        }
    }
}

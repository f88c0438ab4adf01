/*
 * Helpers for the search results screen that build inline filter chips for departure time slots
 * and "rtcBusTypeList" bus types, and keep filter selections in step across shared state. Chip
 * lists are made from FilterResponse.Info items, with labels from getDepartureTimeLabel and
 * selection read from AppMemCache.getBusFilters() and BusFilters. The set and remove methods
 * change the same shared lists (BusFilters.rtcBusType, BusFilters.selectedRtcBusTypes,
 * departureTimeFrames) and the request's rtcBusTypeList. Because of that, setRtcInlineFilters must
 * seed rtcBusType before any bus-type selection can be enabled. The round-trip helpers read flags
 * from the first section's group and write the round-trip flag into the feature config when the
 * country is IND.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.viewholder.SrpRtcInlineFilterState
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.data.objects.searchv3model.BusFilters.DEPARTURE_TIME
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.persistance.AppMemCache

object SrpKotlinUtils {

    /**
     * Maps a DEPARTURE_TIME ordinal to a string resource, picking the AM/PM or 24-hour variant
     * from the feature config. A value that matches none of the four ordinals returns an empty
     * string.
     */
    fun getDepartureTimeLabel(departureTimeType: Int): String
    {
        var label : String = ""
        val ampmTimeFormat = MemCache.getFeatureConfig().isAMPMTimeFormat
        if (departureTimeType == DEPARTURE_TIME.MORNING.ordinal) {
            label = if (ampmTimeFormat) {
                App.getContext().resources.getString(R.string.time_frame1)
            } else {
                App.getContext().resources.getString(R.string.time_frame1_24hr)

            }
        } else if (departureTimeType == DEPARTURE_TIME.AFTERNOON.ordinal) {
            label = if (ampmTimeFormat) {
                App.getContext().resources.getString(R.string.time_frame2)
            } else {
                App.getContext().resources.getString(R.string.time_frame2_24hr)
            }
        } else if (departureTimeType == DEPARTURE_TIME.EVENING.ordinal) {
            label = if (ampmTimeFormat) {
                App.getContext().resources.getString(R.string.time_frame3)
            } else {
                App.getContext().resources.getString(R.string.time_frame3_24hr)
            }
        } else if (departureTimeType == DEPARTURE_TIME.NIGHT.ordinal) {
            label = if (ampmTimeFormat) {
                App.getContext().resources.getString(R.string.time_frame4)
            } else {
                App.getContext().resources.getString(R.string.time_frame4_24hr)
            }
        }
        return label
    }

    /**
     * Returns chips only for items that are already selected. For "dt", an item counts when its
     * value, used as a DEPARTURE_TIME ordinal, is in departureTimeFrames. For "rtcBusTypeList", it
     * counts when its value matches an enabled selected bus type. Any other type gives an empty
     * list, and a "dt" value outside the DEPARTURE_TIME range throws from values()[...].
     */
    @JvmStatic
    fun getAppliedSrpRtcInlineFilterState(
        type: String,
        items: List<FilterResponse.Info>
    ): List<SrpRtcInlineFilterState> {

        val srpRtcInlineFilterState: List<SrpRtcInlineFilterState>
        val selectedRtcBusTypes: List<Filterable> = BusFilters.selectedRtcBusTypes
        val rtcBusTypeList = selectedRtcBusTypes.map { it.toString() + " = " + it.value }
        rtcBusTypeList.toString()
        //adding srp rtc filters according to selection from rtc filter
        srpRtcInlineFilterState =
            items.filter {
                var isSelected = false
                if (type == "dt") {
                    isSelected =
                        AppMemCache.getBusFilters().departureTimeFrames.contains(
                            DEPARTURE_TIME.values()[it.value]
                        )
                } else if (type == "rtcBusTypeList") {
                    // Only enabled entries count here. Keys are strings, so the Int value is
                    // converted with toString before the lookup.
                    val selectedRtcFiltersFromMemCacheValues =
                        BusFilters.selectedRtcBusTypes.filter { it.isEnabled }
                            .map { it.key }
                            .toList()
                    isSelected = selectedRtcFiltersFromMemCacheValues.contains(it.value.toString())
                }
                isSelected.apply { it.text }
            }
            .map { info ->
                SrpRtcInlineFilterState(
                    id = info.value,
                    type = type,
                    text = if (type == "dt") getDepartureTimeLabel(info.value) else info.text,
                    drawableId = null,
                    selected = if (type == "dt") AppMemCache.getBusFilters().departureTimeFrames.toList()
                        .contains(
                            DEPARTURE_TIME.values()[info.value]
                        ) else if (type == "rtcBusTypeList") BusFilters.selectedRtcBusTypes
                        .toList().map { it.key }.contains((info.value).toString()) else false
                )
            }
        return srpRtcInlineFilterState
    }

    /**
     * Returns tvs from the first inventory item, where the item type depends on the
     * pilgrimage-package flag. Returns an empty string when there is no inventory item or its tvs
     * is null.
     */
    @JvmStatic
    fun getRtcName(groupSearchResult: List<SearchResultUiItem>): String {
        return (groupSearchResult.find {
            it.getItemType(
                MemCache.getFeatureConfig().isPilgrimagePackageEnabled()
            ) == Item.ItemType.INVENTORY
        }?.inventory?.tvs) ?: ""
    }

    /**
     * Reads the single-lady and round-trip flags from the group with groupId in section 0, and
     * each flag defaults to false when meta, section or group is missing. For IND it also sets the
     * round-trip flow to false in the feature config, whatever flag was read;
     * setIsRoundTripFlowEnabled sets it from the group instead.
     */
    @JvmStatic
    fun getSingleLadyAndReturnTripData(
        meta: SearchResponse.Meta?,
        groupId: Long
    ): Pair<Boolean, Boolean> {
        val section = meta?.getSection(0)
        val srpScreenSectionGroup = section?.getGroup(groupId)
        val isSingleLadyEnabled = srpScreenSectionGroup?.isSingleLadyEnabled ?: false
        val isReturnTripEnabled = srpScreenSectionGroup?.isRoundTripEnabled ?: false
        if (AppUtils.getAppCountryISO() == "IND")
            MemCache.getFeatureConfig().setRoundTripFlowEnabled(false)
        return Pair(isSingleLadyEnabled, isReturnTripEnabled)
    }

    @JvmStatic
    fun getSrpRtcInlineFilterState(
        meta: SearchResponse.Meta?,
        type: String,
        items: List<FilterResponse.Info>
    ): List<SrpRtcInlineFilterState> {
        // counts are appended to the labels only when at most one section has results
        val totalGroups = meta?.sections?.filter { it.totalCount > 0 }?.size ?: 0
        // Every chip starts unselected. Example: with two sections that have totalCount > 0, a
        // morning chip shows only its label. With one such section and a count of 12, it shows the
        // label followed by " (12)".
        return items.map { info ->
            SrpRtcInlineFilterState(
                id = info.value,
                type = type,
                text = if (type == "dt") if (totalGroups > 1) getDepartureTimeLabel(info.value) else (getDepartureTimeLabel(
                    info.value
                ) + " (${info.count})") else if (totalGroups > 1) info.text else (info.text + " (${info.count})"),
                drawableId = if (type == "dt") {
                    // Each departure slot gets its own icon, and an unknown value falls back to
                    // the morning icon. Chips that are not "dt" have no icon.
                    when (info.value) {
                        BusFilters.DEPARTURE_TIME.MORNING.ordinal -> R.drawable.ic_morning_drawable
                        BusFilters.DEPARTURE_TIME.AFTERNOON.ordinal -> R.drawable.ic_drawable_afternoon
                        BusFilters.DEPARTURE_TIME.EVENING.ordinal -> R.drawable.ic_drawable_evening
                        BusFilters.DEPARTURE_TIME.NIGHT.ordinal -> R.drawable.ic_drawable_night
                        else -> R.drawable.ic_morning_drawable
                    }
                } else null,
                selected = false
            )
        }
    }

    /**
     * True when the item field of any entry equals itemType. An empty list gives false.
     */
    @JvmStatic
    fun hasItemType(itemType: Item.ItemType, items: List<SearchResultUiItem>): Boolean {
        val itemsTobeChecked = items.find { it.item == itemType }
        return if (itemsTobeChecked == null) {
            false
        } else {
            return true
        }
    }

    /**
     * For IND, stores the group's round-trip flag in the feature config. When the flag is true, in
     * any country, it resets the nudge data so the nudge counts as not shown and no return date as
     * selected.
     */
    @JvmStatic
    fun setIsRoundTripFlowEnabled(meta: SearchResponse.Meta?, groupId: Long) {
        val section = meta?.getSection(0)
        val srpScreenSectionGroup = section?.getGroup(groupId)
        val isRoundTripEnabled = srpScreenSectionGroup?.isRoundTripEnabled ?: false
        if (AppUtils.getAppCountryISO() == "IND")
            MemCache.getFeatureConfig().setRoundTripFlowEnabled(isRoundTripEnabled)
        if(isRoundTripEnabled){
            BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(isRoundTripNudgeShown = false, isRoundTripReturnDateSelected = false)
        }
    }

    /**
     * Seeds BusFilters.rtcBusType from the first bus-type item list it sees, with every entry
     * disabled. While the list is non-empty, later calls leave it alone, and calls with other
     * types are ignored.
     */
    @JvmStatic
    fun setRtcInlineFilters(
        type: String,
        items: List<FilterResponse.Info>
    ) {
        if (BusFilters.rtcBusType.isEmpty() && type == "rtcBusTypeList") {
            val listToAdd = items.map {
                Filterable(it.value.toString(), it.text, false, null)
            }
            BusFilters.rtcBusType.addAll(listToAdd)
        }
    }

    /**
     * Disables the bus types whose keys are in selectedIds and drops disabled types from
     * selectedRtcBusTypes. It then sets rtcBusTypeFilterState to whether any selection remains,
     * and removes the ids from the request's rtcBusTypeList. Keys are parsed with toInt, so a key
     * that is not numeric throws NumberFormatException.
     */
    fun removeRtcBusTypeFilterData(selectedIds : List<Int>, filters : SearchRequest.Filters) {
        //update mem cache
        BusFilters.rtcBusType.forEach {
            if (selectedIds.contains(it.key.toInt())) {
                it.isEnabled = false
            }
        }
        // Only ids that are present in rtcBusType are removed from the request, so an id that was
        // never seeded stays in rtcBusTypeList.
        val rtcFiltersAdded =
            BusFilters.rtcBusType.filter { selectedIds.contains(it.key.toInt()) }
                .map { it.key.toInt() }.toList()

        val selectedRtcFiltersFromMemCacheValues =
            BusFilters.rtcBusType.filter { !it.isEnabled }
                .map { it.key }.joinToString()

        val rtcFilters =
            BusFilters.rtcBusType.filter { !it.isEnabled }
        // Removes every disabled entry, not only the ones deselected in this call.
        BusFilters.selectedRtcBusTypes.removeAll(rtcFilters)
        AppMemCache.getBusFilters().rtcBusTypeFilterState =
            BusFilters.selectedRtcBusTypes.isNotEmpty()

        //update search filters
        filters.rtcBusTypeList.removeAll(rtcFiltersAdded)
    }

    /**
     * Removes the time slots whose ordinals are listed. Each id must be a valid DEPARTURE_TIME
     * ordinal, or values()[it] throws.
     */
    fun removeRtcBusTimeSlotFilterData(selectedIds : List<Int>) {
        selectedIds.toString()
        //update mem cache
        AppMemCache.getBusFilters().departureTimeFrames.removeAll(selectedIds.map {
            BusFilters.DEPARTURE_TIME.values()[it]
        })
        AppMemCache.getBusFilters().departureTimeFrames.toString()
    }

    /**
     * Enables the listed bus types, rebuilds selectedRtcBusTypes from all enabled entries and
     * turns the filter state on. The request list is replaced only by the ids in this call.
     * Example: with types 1 and 2 already enabled, calling with [3] leaves selectedRtcBusTypes
     * holding 1, 2 and 3, while rtcBusTypeList holds only 3.
     */
    fun setRtcBusTypeFilterData(selectedIds : List<Int>, filters: SearchRequest.Filters) {
        //update mem cache
        BusFilters.rtcBusType.forEach {
            if (selectedIds.contains(it.key.toInt())) {
                it.isEnabled = true
            }
        }

        val rtcBusTypeCount =
            BusFilters.rtcBusType.size

        val rtcFiltersAdded =
            BusFilters.rtcBusType.filter { selectedIds.contains(it.key.toInt()) }
                .map { it.key.toInt() }.toList()

        val selectedRtcFiltersFromMemCacheValues =
            BusFilters.rtcBusType.filter { it.isEnabled }
                .map { it.key }.joinToString()

        // Cleared and refilled, so the list mirrors the enabled entries of rtcBusType in their
        // order.
        BusFilters.selectedRtcBusTypes.clear()
        BusFilters.selectedRtcBusTypes
            .addAll(BusFilters.rtcBusType.filter { it.isEnabled })
        AppMemCache.getBusFilters().rtcBusTypeFilterState = true

        //update search filters
        filters.rtcBusTypeList.clear()
        filters.rtcBusTypeList.addAll(rtcFiltersAdded)
    }

    /**
     * Replaces the whole slot selection with the given ordinals, so an empty list clears every
     * slot. An id outside the DEPARTURE_TIME range throws before anything is added.
     */
    fun setRtcBusTimeSlotFilterData(selectedIds : List<Int>) {
        //update mem cache
        AppMemCache.getBusFilters().departureTimeFrames.clear()
        AppMemCache.getBusFilters().departureTimeFrames.addAll(selectedIds.map { DEPARTURE_TIME.values()[it] }.toList())

        AppMemCache.getBusFilters().departureTimeFrames.toString()
    }
}

/*
 * Turns the bus search-results filter state in an SrpBusFilters into grouped filter-screen items,
 * and turns that state back into a routes request. loadScreenFromFilters rebuilds mapOfItems from
 * the filter lists, one entry per group id. toggleFilterItem and its helpers then flip isEnabled
 * on items in those lists in place, and keep filterCountMap and each group's noOfSelected in step.
 * addSelectedFilter logs each change in filterSelectedPerSession so that
 * removeCurrentSelectedItems can replay the log as an undo. getSearchRequest reads every enabled
 * item into a RoutesRequest and refills the two applied-filter label maps along the way.
 */
package com.lorralin.feature.srp

import android.content.Context
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.belvalix.rubi.common.gems.filters.FilterSectionCategories
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.RoutesRequest
import com.lorralin.feature.srp.SrpBusFilters.Filters
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.modals.SelectedFilterModal

/**
 * Every label read through context falls back to a literal when context is null, and some fall
 * back to an empty string. shouldAddDepartureTimeFrame only decides whether loadScreenFromFilters
 * adds the departure-time group.
 */
class SrpBusFilterFormatter(
    val srpBusFilters: SrpBusFilters,
    val filterResponse: RouteFilterResponse?,
    private val shouldAddDepartureTimeFrame: Boolean = true,
    val context: Context?
) {
    /**
     * A LinkedHashMap iterates in insertion order, so the order of puts in loadScreenFromFilters
     * is the order of the groups. Values can be null, because updateGroupItemCount writes null for
     * a group id that has no item yet.
     */
    val mapOfItems = LinkedHashMap<String, FilterGroupItem?>()
    /**
     * This is the undo log for the current session. Plain toggles are logged by addSelectedFilter.
     * For sort order and time slots, toggleFilterItem logs the item that was enabled before the
     * change. Nothing in this class empties the log.
     */
    val filterSelectedPerSession = ArrayList<SelectedFilterModal>()

    private val lastAppliedFilters by lazy { SrpBusFilters(filterResponse) }

    init {
        srpBusFilters.srpBusFilter?.let {
            lastAppliedFilters.copy(filter = srpBusFilters)
        }
    }

    /**
     * The first enabled sort item picks the pair, and (0, 0) is returned when no sort item is
     * enabled. getSearchRequest sends the first value as sort and uses the second as the default
     * sort order.
     */
    fun getSortOrderTypes(): Pair<Int, Int> {
        return srpBusFilters.sortByList.firstOrNull { it.isEnabled }?.let { getSortTypeValues(it.key) } ?: Pair(0,0)
    }

    /**
     * This maps a sort key to the (sort, order) pair. For example, "early_departure" gives (1, 1)
     * and "late_departure" gives (1, 0), so both share a sort type and differ only in order.
     * Unknown keys fall back to (0, 0), the same as relevance.
     */
    fun getSortTypeValues(id: String): Pair<Int, Int> {
        return when (id) {
            SortType.PRICE_LOW_TO_HIGH.value -> Pair(2, 1)
            SortType.BEST_RATED_BUSES.value -> Pair(3, 0)
            SortType.EARLY_DEPARTURE.value -> Pair(1, 1)
            SortType.LATE_DEPARTURE.value -> Pair(1, 0)
            SortType.RELEVANCE.value -> Pair(0, 0)
            else -> Pair(0, 0)
        }
    }

    /**
     * getSearchRequest replaces this map with a new one on every call, so holders of the old
     * reference keep stale data.
     */
    var clmAppliedFilterMap: HashMap<String, String> = HashMap()
    /**
     * This holds readable labels of the applied filters, keyed by display names. getSearchRequest
     * clears and refills the same instance on each call.
     */
    val gaAppliedFilterMap: HashMap<String, String> = HashMap()

    /**
     * This checks whether the session log already holds an entry for the group. The sort-order and
     * time-slot branches use it so that only the first change in a session records the earlier
     * selection.
     */
    fun isFilterAlreadyPresent(groupId: String) = filterSelectedPerSession.any {
        it.groupId == groupId
    }

    /**
     * This is the slow path for toggleItemInList: a linear scan that flips only the first item
     * whose key equals sectionId. If no key matches, nothing changes and no count moves. A null
     * groupId flips the item without touching any count.
     */
    fun toggleItemByKey(
        groupId: String?,
        sectionId: String,
        list: ArrayList<FilterData>
    ) {
        list.forEachIndexed { index, data ->
            if (data.key == sectionId) {
                // The count moves with the new state, so enabling adds one and disabling subtracts
                // one, floored at zero.
                updateCountValue(groupId, isEnabled = !data.isEnabled)
                // Items are replaced with a copy rather than changed, so the list slot must be
                // reassigned for the new state to be seen.
                list[index] = data.copy(isEnabled = !data.isEnabled)

                // This returns from toggleItemByKey itself, because forEachIndexed is inline.
                // Later items with the same key are left alone.
                return
            }
        }
    }
    /**
     * This logs the click and then applies it. Because the log stores the same four arguments,
     * replaying an entry through toggleFilterItem flips that item back.
     */
    fun addSelectedFilter(
        groupId: String,
        selectedItemPosition: Int,
        sectionId: String,
        sectionPosition: Int
    ) {
        // Sort order and time slots are single choice. Their branches record the item that was
        // enabled before the change, so undo goes back to that item instead of toggling the
        // clicked one.
        if (groupId != SrpBusFilters.Filters.SORT_ORDER && groupId != SrpBusFilters.Filters.TIME_SLOTS)
            filterSelectedPerSession.add(
                SelectedFilterModal(
                    groupId,
                    selectedItemPosition,
                    sectionId,
                    sectionPosition
                )
            )

        // The toggle comes after the log entry. For sort order and time slots, the entry is
        // written inside toggleFilterItem before the items change, which is why it has to see the
        // old enabled item.
        toggleFilterItem(selectedItemPosition, sectionPosition, groupId, sectionId)
    }
    /**
     * This undoes the session by toggling every logged entry once more. Plain entries flip back.
     * Sort and time-slot entries re-enable the item that was selected before, because those
     * branches enable only the matching key. Those branches add nothing to the log while it is
     * being iterated, since their group is already present. The log itself is left as it is.
     */
    fun removeCurrentSelectedItems() {
        filterSelectedPerSession.forEach {
            toggleFilterItem(
                it.selectedItemPosition,
                it.sectionPosition,
                it.groupId,
                it.sectionId
            )
        }
    }
    /**
     * A non-empty searchText only chooses which lists are shown: the text itself is not applied
     * here, and filterableDroppingPoint is used as it stands. The group item is stored even when
     * no segment is added, so the group shows with an empty section list.
     */
    fun addDroppingPoints(searchText: String) {

        val segments = mutableListOf<FilterSectionCategories>()
        val groupId = SrpBusFilters.Filters.DP_LIST
        // A search shows a single section without a header. Without a search, the popular points
        // and all points are shown in two sections.
        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableDroppingPoint.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionList = srpBusFilters.filterableDroppingPoint
                    )
                )
        } else {
            // The popular points come first and keep the default section position. The full list
            // follows at section position 1. toggleFilterItem uses that position for bus type
            // only, but the same numbering is kept here.
            if (srpBusFilters.popularDP.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionList = srpBusFilters.popularDP,
                        header = context?.getString(R.string.srp_popular) ?: "Popular"
                    )
                )
            // The "Others" header is only set when a popular section sits above it. If there are
            // no popular points, the full list shows with no header. For example, popularDP empty
            // and droppingPoints with 5 items gives one section with a null header.
            if (srpBusFilters.droppingPoints.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionPosition = 1,
                        sectionList = srpBusFilters.droppingPoints,
                        header = if (srpBusFilters.popularDP.isNotEmpty())
                            context?.getString(R.string.srp_others) ?: "Others"
                        else null
                    )
                )
        }
        // The selected count comes from filterCountMap, so rebuilding this group during a search
        // keeps the count the user has built up.
        mapOfItems[groupId] =
            FilterGroupItem(
                filterText = context?.getString(R.string.filter_dropping_point) ?: "",
                noOfSelected = srpBusFilters.filterCountMap[groupId] ?: 0,
                isSearchEnabled = true,
                searchHint = context?.getString(R.string.srp_search_dropping_point)
                    ?: "Search Dropping Point",
                sectionList = segments
            )
    }
    /**
     * This has the same layout rules as addDroppingPoints, using the boarding-point lists and
     * labels: one unheaded section while searching, otherwise popular points followed by the rest,
     * which get the "Others" header only after a popular section.
     */
    fun addBoardingPoints(searchText: String) {
        val segments = mutableListOf<FilterSectionCategories>()
        val groupId = SrpBusFilters.Filters.BP_LIST
        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableBoardingPoint.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionList = srpBusFilters.filterableBoardingPoint
                    )
                )
        } else {
            if (srpBusFilters.popularBP.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionList = srpBusFilters.popularBP,
                        header = context?.getString(R.string.srp_popular) ?: "Popular"
                    )
                )
            if (srpBusFilters.boardingPoints.isNotEmpty())
                segments.add(
                    FilterSectionCategories(
                        groupId = groupId,
                        sectionPosition = 1,
                        sectionList = srpBusFilters.boardingPoints,
                        header = if (srpBusFilters.popularBP.isNotEmpty())
                            context?.getString(R.string.srp_others) ?: "Others"
                        else null
                    )
                )
        }
        mapOfItems[groupId] =
            FilterGroupItem(
                filterText = context?.getString(R.string.filter_boarding_point) ?: "",
                noOfSelected = srpBusFilters.filterCountMap[groupId] ?: 0,
                isSearchEnabled = true,
                searchHint = context?.getString(R.string.srp_search_boarding_point)
                    ?: "Search Boarding Point",
                sectionList = segments
            )
    }

    /**
     * The operator group has a single section and no header. A search swaps in
     * filterableOperatorDetails. The group is stored even when the chosen list is empty.
     */
    fun addTravels(searchText: String) {
        val groupId = SrpBusFilters.Filters.TRAVEL_LIST
        val segments = mutableListOf<FilterSectionCategories>()
        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableOperatorDetails.isNotEmpty())
                segments.add(FilterSectionCategories(groupId, sectionList = srpBusFilters.filterableOperatorDetails))
        } else {
            if (srpBusFilters.travels.isNotEmpty())
                segments.add(FilterSectionCategories(groupId, sectionList = srpBusFilters.travels))
        }
        mapOfItems[groupId] = FilterGroupItem(
            filterText = context?.getString(R.string.bus_operator) ?: "Bus Operator",
            noOfSelected = srpBusFilters.filterCountMap[groupId] ?: 0,
            isSearchEnabled = true,
            sectionList = segments,
            searchHint = context?.getString(R.string.srp_search_operators) ?: "Search Travels"
        )
    }

    /**
     * Unlike the other search groups, nothing is stored when amenities is empty, so an existing
     * amenities entry in mapOfItems is left unchanged. While searching, an empty
     * filterableAmenities gives a group with no sections.
     */
    fun addAmenities(searchText: String) {
        val groupId = SrpBusFilters.Filters.AMTLIST
        val filterList = buildList {
            if (srpBusFilters.amenities.isNotEmpty()) {
                if(searchText.isNotEmpty()){
                    if(srpBusFilters.filterableAmenities.isNotEmpty())
                        add(FilterSectionCategories(groupId, sectionList = srpBusFilters.filterableAmenities))
                }else
                    add(FilterSectionCategories(groupId, sectionList = srpBusFilters.amenities))

            }
        }
        // This is checked again because buildList may come back empty for two reasons, and only an
        // empty amenities list should suppress the group.
        if(srpBusFilters.amenities.isNotEmpty()) {
            mapOfItems[groupId] =
                FilterGroupItem(
                    filterText = context?.getString(R.string.srp_bus_facilities) ?: "Bus Facilities",
                    searchHint = context?.getString(R.string.srp_search_amenities)
                        ?: "Search Amenities",
                    isSearchEnabled = true,
                    noOfSelected = srpBusFilters.filterCountMap[groupId] ?: 0,
                    sectionList = filterList
                )
        }
    }

    /**
     * Only the badge counts shown in mapOfItems go to zero. filterCountMap and the isEnabled flags
     * of items stay as they are, so the next count update starts again from filterCountMap.
     */
    fun clearAppliedFilters() {
        val entries = mapOfItems.entries.iterator()

        while (entries.hasNext()) {
            val (groupID, groupItem) = entries.next()
            // Replacing the value of a key that is already present does not change the structure
            // of a LinkedHashMap in insertion order, so the iterator keeps going without a
            // concurrent-modification error.
            mapOfItems[groupID] = groupItem?.copy(noOfSelected = 0)
        }
    }
    /**
     * This dispatches a toggle to the list or lists behind groupId. An unknown groupId does
     * nothing. Groups that have a matching search or popular list toggle those with a null
     * groupId, so one click counts once while every copy of the item flips. The *FilterState flags
     * set here decide which groups getSearchRequest reads.
     */
    fun toggleFilterItem(itemIndex: Int, sectionPosition: Int,
                                 groupId: String, sectionId: String) {
        with(srpBusFilters) {
            when(groupId) {
                // Bus type matches by key and ignores itemIndex. Section 0 is seaterType and
                // section 1 is acType, matching the section positions built in
                // loadScreenFromFilters. Any other position changes nothing.
                Filters.BUS_TYPE -> {
                    when(sectionPosition) {
                        0 -> {
                            // SeaterPosition
                            seaterType.forEachIndexed { index, data ->
                                if(data.key == sectionId) {
                                    updateCountValue(Filters.BUS_TYPE,
                                        !seaterType[index].isEnabled)
                                    seaterType[index] = data.copy(isEnabled = !data.isEnabled)
                                    // Because forEachIndexed is inline, this return leaves
                                    // toggleFilterItem, so only the first matching key is flipped.
                                    return
                                }
                            }
                        }
                        1 -> {
                            // AC Type position
                            acType.forEachIndexed { index, data ->
                                if(data.key == sectionId) {
                                    updateCountValue(Filters.BUS_TYPE,
                                        !acType[index].isEnabled)
                                    acType[index] = data.copy(isEnabled = !data.isEnabled)
                                    return
                                }
                            }
                        }
                    }
                }
                // amenitiesFilterState has to be set, or getSearchRequest skips the amenities
                // block. The index fits the list that was displayed, so the other list usually
                // falls back to the key scan.
                Filters.AMTLIST -> {
                    amenitiesFilterState = true
                    toggleItemInList(itemIndex, amenities, groupId, sectionId)
                    toggleItemInList(itemIndex, filterableAmenities, null, sectionId)
                }
                Filters.ADDITIONAL_FILTER -> {
                    toggleItemInList(itemIndex, additionalFilters, groupId, sectionId)
                }
                Filters.SINGLE_SEAT -> {
                    toggleItemInList(itemIndex, singleSeatList, groupId, sectionId)
                }
                Filters.TRAVEL_LIST -> {
                    travelsFilterState = true
                    toggleItemInList(itemIndex, travels, groupId, sectionId)
                    toggleItemInList(itemIndex, filterableOperatorDetails, null, sectionId)
                }
                Filters.ARRIVAL_TIME -> {
                    toggleItemInList(itemIndex, arrivalTimeList, groupId, sectionId)
                }
                Filters.BCF -> {
                    toggleItemInList(itemIndex, bcf, groupId, sectionId)
                }
                // Sort order is single choice, and no count is kept for it. On the first change in
                // a session, the item that was enabled before is logged, with positions 0, so that
                // undo can re-select it.
                Filters.SORT_ORDER -> {
                    // This is read once, before the loop, so at most one earlier item is logged,
                    // even though add is called inside the loop.
                    val isAlreadyPresent = isFilterAlreadyPresent(groupId)
                    sortByList.forEachIndexed { index, data ->
                        if(!isAlreadyPresent && data.isEnabled)
                            filterSelectedPerSession.add(
                                SelectedFilterModal(
                                    groupId = groupId,
                                    selectedItemPosition = 0,
                                    sectionId = sortByList[index].key,
                                    sectionPosition = 0
                                )
                            )
                        // Every item is rewritten so that only the one whose key equals sectionId
                        // stays enabled. For example, with early_departure enabled and a click on
                        // price_low_to_high, early_departure is logged and then disabled, and
                        // price_low_to_high is enabled. An unknown sectionId leaves no sort item
                        // enabled.
                        sortByList[index] = data.copy(isEnabled = sectionId == data.key)
                    }
                }
                // This follows the same single-choice rule as sort order, but the group count is
                // then set to exactly 1 instead of moving up or down.
                Filters.TIME_SLOTS -> {
                    val isAlreadyPresent = isFilterAlreadyPresent(groupId)
                    timeSlotsList.forEachIndexed { index, data ->
                        if(!isAlreadyPresent && data.isEnabled)
                            filterSelectedPerSession.add(
                                SelectedFilterModal(
                                    groupId = groupId,
                                    selectedItemPosition = 0,
                                    sectionId = timeSlotsList[index].key,
                                    sectionPosition = 0
                                )
                            )
                        timeSlotsList[index] = data.copy(isEnabled = sectionId == data.key)
                    }
                    updateCountValue(groupId, 1)
                }
                // Only boardingPoints carries the groupId, so the count moves once, while the
                // popular and search copies of the same key flip with it. The drop-point branch
                // below follows the same pattern.
                Filters.BP_LIST -> {
                    boardingPointFilterState = true
                    toggleItemInList(itemIndex, boardingPoints, groupId, sectionId)
                    toggleItemInList(itemIndex, popularBP, null, sectionId)
                    toggleItemInList(itemIndex, filterableBoardingPoint, null, sectionId)
                }
                Filters.DP_LIST -> {
                    droppingPointFilterState = true
                    toggleItemInList(itemIndex, droppingPoints, groupId, sectionId)
                    toggleItemInList(itemIndex, popularDP, null, sectionId)
                    toggleItemInList(itemIndex, filterableDroppingPoint, null, sectionId)
                }
                Filters.DEPERATURE_TIME -> {
                    toggleItemInList(itemIndex, departureTimeList, groupId, sectionId)
                }

                Filters.RTC_BUS_TYPE -> {
                    rtcBusTypeFilterState = true
                    toggleItemInList(itemIndex, rtcBusType, groupId, sectionId)
                }

                Filters.OP_BUS_TYPE_FILTER -> {
                    opBusTypeFilterState = true
                    toggleItemInList(itemIndex, operatorBusType, groupId, sectionId)
                }
            }
        }
    }

    /**
     * The fast path trusts itemIndex only when the item there has the expected key. Otherwise, for
     * example on a filtered or reordered list, it falls back to a key scan. Only the upper bound
     * of index is checked, so index must not be negative.
     */
    fun toggleItemInList(index: Int, list: ArrayList<FilterData>, groupId: String?, sectionId: String) {
        if(index < list.size) {
            val item = list[index]
            if(item.key == sectionId) {
                updateCountValue(groupId, isEnabled = !item.isEnabled)
                list[index] = item.copy(isEnabled = !item.isEnabled)
            } else
                toggleItemByKey(groupId, sectionId, list)
        } else
            toggleItemByKey(groupId, sectionId, list)
    }

    /**
     * A value above zero overrides the order from the enabled sort item when getSearchRequest
     * builds the request. Zero or less leaves the default in place.
     */
    fun setSortOrder(sortOrder: Int){
        srpBusFilters.sortOrder = sortOrder
    }

    /**
     * This moves a group count by one and never lets it go below zero. For example, a count of 2
     * with isEnabled false gives 1, and a count of 0 gives max(-1, 0) = 0. The group must already
     * have an entry in filterCountMap: a missing entry gives null, and the cast to Int throws. A
     * null groupId does nothing.
     */
    fun updateCountValue(groupId: String?, isEnabled: Boolean) {
        val sign = if(isEnabled) 1 else -1
        groupId?.let { id ->
            updateGroupItemCount(
                maxOf(srpBusFilters.filterCountMap[id]?.plus(sign) as Int, 0),
                groupId = id
            )
        }
    }

    /**
     * This sets an absolute count, which the time-slot branch uses to fix its count at 1. A null
     * groupId does nothing.
     */
    fun updateCountValue(groupId: String?, count: Int) {
        groupId?.let { id ->
            updateGroupItemCount(count, groupId = id)
        }
    }

    /**
     * filterCountMap is the source of the count, and the group item is copied afterwards so that
     * its noOfSelected matches the map.
     */
    fun updateGroupItemCount(count: Int, groupId: String) {
            srpBusFilters.filterCountMap[groupId] = count
            // If mapOfItems has no item for this group, the safe call yields null and a null value
            // is stored under the key. Later readers of mapOfItems must cope with that.
            mapOfItems[groupId] = mapOfItems[groupId]?.copy(noOfSelected = srpBusFilters.filterCountMap[groupId] ?: 0)
    }

    /**
     * This gives the label of the enabled sort item for display. It returns null when no sort item
     * is enabled, when the label is empty, or when the label equals the localized relevance text.
     * Any other label goes through SrpUtils.truncate with a limit of 7. With a null context, the
     * relevance comparison cannot match.
     */
    fun getAppliedSortByValue(): String? {
        return srpBusFilters.sortByList.firstOrNull { it.isEnabled }?.let{
            val sortValue = it.value ?: ""
            if(sortValue.isNotEmpty() && sortValue == context?.getString(R.string.srp_relevance)) null
            else if(sortValue.isNotEmpty()) SrpUtils.truncate(sortValue, 7) else null
        }
    }

    /**
     * This returns the label of the first enabled time slot, an empty string when that label is
     * null, and null when no slot is enabled. getSearchRequest sends the key of the last enabled
     * slot instead, and the two match while only one slot is enabled.
     */
    fun getTimeSlotByValue(): String? {
        return srpBusFilters.timeSlotsList.firstOrNull { it.isEnabled }?.let{
            val sortValue = it.value ?: ""
            sortValue
        }
    }

    fun getExtraItemCount(): Int = 0

    /**
     * This drops the boarding-point group from the screen. addBoardingPoints or
     * loadScreenFromFilters puts it back.
     */
    fun removeBoardingPoints() {
        mapOfItems.remove(SrpBusFilters.Filters.BP_LIST)
    }

    /**
     * This rebuilds every group from scratch, in display order. Groups that depend on an empty
     * list are left out. Whether a short-route search is active, meaning
     * state.searchInputState?.shortRouteInputData is not null, switches between the departure and
     * arrival time groups and the time-slot group.
     */
    fun loadScreenFromFilters(state: SrpScreenState) {
        mapOfItems.clear()

        // Sort By is always present and always first. Its section is built positionally, passing
        // position 0, a null header and false before the list.
        mapOfItems[SrpBusFilters.Filters.SORT_ORDER] = FilterGroupItem(
            filterText = context?.getString(R.string.srp_sort_by) ?: "Sort By",
            sectionList = listOf(FilterSectionCategories(SrpBusFilters.Filters.SORT_ORDER, 0, null, false, srpBusFilters.sortByList))
        )

        // The departure-time group needs both the constructor flag and a search without
        // short-route input.
        if (shouldAddDepartureTimeFrame) {
            if (state.searchInputState?.shortRouteInputData == null) {
                mapOfItems[SrpBusFilters.Filters.DEPERATURE_TIME] = FilterGroupItem(
                    filterText = context?.getString(R.string.filter_dept_time) ?: "Departure time",
                    sectionList = listOf(
                        FilterSectionCategories(
                            SrpBusFilters.Filters.DEPERATURE_TIME,
                            sectionList = srpBusFilters.departureTimeList
                        )
                    ),
                    noOfSelected = srpBusFilters.filterCountMap[SrpBusFilters.Filters.DEPERATURE_TIME] ?: 0
                )
            }
        }

        // seaterACList only decides whether the bus-type group appears. The sections themselves
        // still use the full seaterType and acType lists.
        val busTypeGroupId = SrpBusFilters.Filters.BUS_TYPE
        val seaterACList = arrayListOf<FilterData>()
        if (srpBusFilters.seaterType.isNotEmpty())
            seaterACList.addAll(srpBusFilters.seaterType)
        // Seater items with key "25" do not count toward making the group visible. For example, a
        // seaterType holding only a key-"25" item together with an empty acType gives no bus-type
        // group.
        seaterACList.filter { it.key == "25" }.forEach {
            seaterACList.remove(it)
        }
        if (srpBusFilters.acType.isNotEmpty()) {
            seaterACList.addAll(srpBusFilters.acType)
        }
        if (seaterACList.isNotEmpty())
            mapOfItems[busTypeGroupId] = FilterGroupItem(
                filterText = context?.getString(R.string.text_bus_type) ?: "",
                noOfSelected = srpBusFilters.filterCountMap[busTypeGroupId] ?: 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        busTypeGroupId,
                        sectionList = srpBusFilters.seaterType
                    ),
                    FilterSectionCategories(
                        busTypeGroupId,
                        sectionPosition = 1,
                        sectionList = srpBusFilters.acType
                    )
                )
            )

        // The single-seat, bus-category and RTC groups start with noOfSelected 0 instead of
        // reading filterCountMap.
        if (srpBusFilters.singleSeatList.isNotEmpty())
            mapOfItems[SrpBusFilters.Filters.SINGLE_SEAT] = FilterGroupItem(
                filterText = context?.getString(R.string.srp_single_window_seater_sleeper) ?: "",
                noOfSelected = 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.SINGLE_SEAT,
                        sectionList = srpBusFilters.singleSeatList
                    )
                )
            )

        // An empty search text gives the popular-plus-others layout for both point groups.
        addBoardingPoints("")
        addDroppingPoints("")

        if (srpBusFilters.operatorBusType.isNotEmpty())
            mapOfItems[SrpBusFilters.Filters.OP_BUS_TYPE_FILTER] = FilterGroupItem(
                filterText = context?.getString(R.string.bus_types) ?: "Bus Type",
                noOfSelected = srpBusFilters.filterCountMap[SrpBusFilters.Filters.OP_BUS_TYPE_FILTER] ?: 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.OP_BUS_TYPE_FILTER,
                        sectionList = srpBusFilters.operatorBusType
                    )
                )
            )


        // This group reuses the bus_types label of the operator bus-type group, but with an
        // empty-string fallback.
        if (srpBusFilters.bcf.isNotEmpty()) {
            mapOfItems[SrpBusFilters.Filters.BCF] = FilterGroupItem(
                filterText = context?.getString(R.string.bus_types) ?: "",
                noOfSelected = 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.BCF,
                        sectionList = srpBusFilters.bcf
                    )
                )
            )
        }

        // These helpers apply their own empty-list rules: travels is always added, and amenities
        // only when the list is not empty.
        addTravels("")
        addAmenities("")

        if (srpBusFilters.additionalFilters.isNotEmpty())
            mapOfItems[SrpBusFilters.Filters.ADDITIONAL_FILTER] = FilterGroupItem(
                filterText = context?.getString(R.string.filter_bus_features) ?: "",
                noOfSelected = 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.ADDITIONAL_FILTER,
                        sectionList = srpBusFilters.additionalFilters
                    )
                )
            )

        // Arrival time is added for any search without short-route input, whether or not the list
        // is empty.
        if (state.searchInputState?.shortRouteInputData == null) {
            mapOfItems[SrpBusFilters.Filters.ARRIVAL_TIME] = FilterGroupItem(
                filterText = context?.getString(R.string.filter_arrival_time) ?: "",
                noOfSelected = srpBusFilters.filterCountMap[SrpBusFilters.Filters.ARRIVAL_TIME] ?: 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.ARRIVAL_TIME,
                        sectionList = srpBusFilters.arrivalTimeList
                    )
                )
            )
        }

        if (srpBusFilters.rtcBusType.isNotEmpty())
            mapOfItems[SrpBusFilters.Filters.RTC_BUS_TYPE] = FilterGroupItem(
                filterText = context?.getString(R.string.rtc_bus_types) ?: "",
                noOfSelected = 0,
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.RTC_BUS_TYPE,
                        sectionList = srpBusFilters.rtcBusType
                    )
                )
            )

        // Short route time slots
        if (state.searchInputState?.shortRouteInputData != null && srpBusFilters.timeSlotsList != null) {
            // Time slots appear only for short-route searches. The title is a fixed literal rather
            // than a localized string.
            mapOfItems[SrpBusFilters.Filters.TIME_SLOTS] = FilterGroupItem(
                filterText = "Time slot",
                sectionList = listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.TIME_SLOTS,
                        0,
                        null,
                        false,
                        srpBusFilters.timeSlotsList
                    )
                )
            )
        }

    }
    /**
     * Each block below reads the enabled items of one filter list. Keys go into the request lists,
     * and readable values go into clmAppliedFilterValues, clmAppliedFilterMap and
     * gaAppliedFilterMap. Keys are parsed with toInt, so a numeric list holding a non-numeric key
     * throws NumberFormatException. Some groups are read only when their *FilterState flag was set
     * by a toggle.
     */
    fun getSearchRequest(): RoutesRequest {
        val seatType = ArrayList<String>()
        val clmAppliedFilterValues = ArrayList<String>()
        val boardingPoint = ArrayList<Int>()
        val droppingPoint = ArrayList<Int>()
        val amenities = ArrayList<Int>()
        val operator = ArrayList<Int>()
        val features = ArrayList<Int>()
        val departureTime = ArrayList<Int>()
        val arrivalTime = ArrayList<Int>()
        val acType = ArrayList<Int>()
        val seaterType = ArrayList<Int>()
        val sleeperType = ArrayList<Int>()
        val schemeIdList = ArrayList<Int>()
        val lmbList = ArrayList<Int>()
        val suggestedPoint = ArrayList<Int>()
        val operatorBusType = ArrayList<Int>()
        val bcf = ArrayList<Int>()
        val priceRange = ArrayList<String>()
        val rtcBusType = ArrayList<Int>()

        // Both label maps start empty on every call, so they only describe this request.
        clmAppliedFilterMap = HashMap()
        gaAppliedFilterMap.clear()

        if (srpBusFilters.additionalFilters.isNotEmpty()) {
            val value = StringBuilder()
            srpBusFilters.additionalFilters.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    // Keys are sent as ints, and values are only used for the labels.
                    features.add(data.key.toInt())
                    clmAppliedFilterValues.add(data?.value ?: "")
                    value.append(data.value + ", ")

                }
            }
            // Every value is followed by ", ", so the last two characters are cut off. For
            // example, "Wifi, Charging, " becomes "Wifi, Charging". An empty builder means nothing
            // was enabled and no key is written.
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["bus_features_filtered"] =
                    value.substring(0, value.length - 2) //"Air Conditioned, Reading light"
                gaAppliedFilterMap["Bus features"] =
                    value.substring(
                        0,
                        value.length - 2
                    ) //"Air Conditioned, Reading light"
            }
        }

        // AC and seater types both write the "Bus Type" label. Seater runs second and puts its
        // values in front, so AC "AC" plus seater "Sleeper" gives "Sleeper, AC".
        if (srpBusFilters.acType.isNotEmpty()) {
            val value = StringBuilder()
            srpBusFilters.acType.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    acType.add(data.key.toInt())
                    clmAppliedFilterValues.add(data?.value ?: "")
                    value.append((data.value ?: "") + ", ")
                }

            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["ac_type"] = value.substring(0, value.length - 2)
                if (gaAppliedFilterMap.containsKey("Bus Type"))
                    gaAppliedFilterMap["Bus Type"] =
                        value.substring(0, value.length - 2) + ", " + gaAppliedFilterMap["Bus Type"]
                else gaAppliedFilterMap["Bus Type"] = value.substring(0, value.length - 2)
            }

        }

        if (srpBusFilters.seaterType.isNotEmpty()) {
            val value = StringBuilder()
            srpBusFilters.seaterType.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    seaterType.add(data.key.toInt())
                    value.append(data.value + ", ")
                    clmAppliedFilterValues.add((data?.value ?: "") + ",")
                }

            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["seater_type"] = value.substring(0, value.length - 2)
                if (gaAppliedFilterMap.containsKey("Bus Type"))
                    gaAppliedFilterMap["Bus Type"] =
                        value.substring(0, value.length - 2) + ", " + gaAppliedFilterMap["Bus Type"]
                else gaAppliedFilterMap["Bus Type"] = value.substring(0, value.length - 2)
            }

        }

        // Single-seat keys go into the seaterType request list, not into a list of their own, and
        // they only set flag-style labels.
        if (srpBusFilters.singleSeatList.isNotEmpty()) {
            srpBusFilters.singleSeatList.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    seaterType.add(data.key.toInt())
                    clmAppliedFilterValues.add((data?.value ?: "") + ",")
                    clmAppliedFilterMap["single_seat_clicked"] = "Yes"
                    gaAppliedFilterMap["Single window sleeper/ seater"] = "Single Seats"
                }
            }
        }

        // Operators are read only once a toggle has set travelsFilterState, and the same holds
        // below for amenities, boarding points, dropping points, operator bus type and RTC bus
        // type.
        if (srpBusFilters.travelsFilterState) {
            val value = StringBuilder()
            srpBusFilters.travels.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    operator.add(data.key.toInt())
                    clmAppliedFilterValues.add(data?.value ?: "")
                    value.append((data.value ?: "") + ", ")
                }
            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["bus_operator_selected"] = value.substring(0, value.length - 2)
                gaAppliedFilterMap["Bus Operator"] = value.substring(0, value.length - 2)
            }
        }

        if (srpBusFilters.amenitiesFilterState) {
            val value = StringBuilder()
            srpBusFilters.amenities.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    amenities.add(data.key.toInt())
                    clmAppliedFilterValues.add(data?.value ?: "")
                    value.append((data.value ?: "") + ", ")
                }
            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["amenities_selected"] = value.substring(0, value.length - 2)
                gaAppliedFilterMap["Bus facilities"] = value.substring(0, value.length - 2)
            }
        }

        // The boarding-point value is the lookup key in bpMap, and every id mapped to it is sent.
        // For example, a name mapped to 3 ids adds 3 ids and 3 "_BP" labels. A name with no
        // mapping is skipped completely, label included.
        if (srpBusFilters.boardingPointFilterState) {
            val value = StringBuilder()
            srpBusFilters.boardingPoints.forEach {
                if (it.isEnabled) {
                    val list =
                        srpBusFilters.bpMap[it?.value]
                    if (list != null) {
                        value.append((it.value ?: "") + ", ")
                        list.forEach { bp ->
                            boardingPoint.add(bp)
                            clmAppliedFilterValues.add(it?.value + "_BP")
                        }
                    }
                }
            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["boarding_point_selected"] =
                    value.substring(0, value.length - 2)
                gaAppliedFilterMap["Boarding point"] = value.substring(0, value.length - 2)
            }
        }

        if (srpBusFilters.droppingPointFilterState) {
            val value = StringBuilder()
            srpBusFilters.droppingPoints.forEach {
                if (it.isEnabled) {
                    val list =
                        srpBusFilters.dpMap[it?.value]
                    if (list != null) {
                        value.append((it.value ?: "") + ", ")
                        list.forEach { dp ->
                            droppingPoint.add(dp)
                            clmAppliedFilterValues.add(it?.value + "_DP")
                        }
                    }
                }
            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["dropping_point_selected"] =
                    value.substring(0, value.length - 2)
                gaAppliedFilterMap["Dropping point"] = value.substring(0, value.length - 2)
            }
        }

        // Departure time fills both label maps. Arrival time below fills only the GA map.
        if (srpBusFilters.departureTimeList.isNotEmpty()) {
            val value = StringBuilder()
            srpBusFilters.departureTimeList.forEach {
                if (it.isEnabled) {
                    departureTime.add(it.key.toInt())
                    clmAppliedFilterValues.add(it?.value ?: "")
                    value.append(it.value + ", ")
                }
            }
            if (value.isNotEmpty()) {
                clmAppliedFilterMap["departure_time_selected"] =
                    value.substring(0, value.length - 2)
                gaAppliedFilterMap["Bus departure time from source"] =
                    value.substring(0, value.length - 2)
            }
        }

        if (srpBusFilters.arrivalTimeList.isNotEmpty()) {
            val value = StringBuilder()
            srpBusFilters.arrivalTimeList.forEach {
                if (it.isEnabled) {
                    arrivalTime.add(it.key.toInt())
                    clmAppliedFilterValues.add(it?.value ?: "")
                    value.append(it.value + ", ")
                }
            }
            if (value.isNotEmpty()) {
                gaAppliedFilterMap["Bus arrival time"] = value.substring(0, value.length - 2)
            }
        }

        // When the LMB flag is set, every key of lmbBoardingPoints is sent, whether its item is
        // enabled or not.
        if (srpBusFilters.isLmbFilterSelected) {
            lmbList.clear()
            srpBusFilters.lmbBoardingPoints.forEach {
                val list = ArrayList<Int>().apply {
                    this.add(it.key.toInt())
                }
                lmbList.addAll(list)
            }
            clmAppliedFilterMap["lmb_filter_selected"] = "lmb"
        }

        // These values are joined with "," and no space, so only one character is cut. For
        // example, "A,B," becomes "A,B".
        if (srpBusFilters.opBusTypeFilterState) {
            val value = StringBuilder()
            srpBusFilters.operatorBusType.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    operatorBusType.add(data.key.toInt())
                    data.value?.let { clmAppliedFilterValues.add(it) }
                    data.value?.let { value.append(it + ",") }
                }
            }
            if (value.isNotEmpty()) {
                gaAppliedFilterMap["opBusTypeFilters"] = value.substring(0, value.length - 1)
                clmAppliedFilterMap["op_bus_type_filter"] = value.substring(0, value.length - 1)
            }
        }
        // Bus categories and price ranges only feed the request and the CLM value list, without
        // any label-map entry. Price-range keys stay strings.
        if (srpBusFilters.bcf.isNotEmpty()) {
            srpBusFilters.bcf.forEach {
                if (it.isEnabled) {
                    bcf.add(it.key.toInt())
                    it.value?.let { clmAppliedFilterValues.add(it) }
                }
            }
        }
        if (srpBusFilters.priceRangeFilterState) {
            srpBusFilters.priceRange.forEach {
                if (it.isEnabled) {
                    priceRange.add(it.key)
                    it.value?.let { clmAppliedFilterValues.add(it) }
                }
            }
        }

        // RTC bus types only get a GA label.
        if (srpBusFilters.rtcBusTypeFilterState) {
            val value = StringBuilder()
            srpBusFilters.rtcBusType.forEachIndexed { index, data ->
                if (data.isEnabled) {
                    rtcBusType.add(data.key.toInt())
                    data.value?.let { clmAppliedFilterValues.add(it) }
                    data.value?.let { value.append(it + ", ") }
                }
            }
            if (value.isNotEmpty()) {
                gaAppliedFilterMap["RTC Bus types"] = value.substring(0, value.length - 2)
            }
        }

        // The last enabled time slot wins
        val timeSlots = if (srpBusFilters.timeSlotsList.isNotEmpty()) {
            // When no slot is enabled, this stays an empty string.
            var value = ""
            srpBusFilters.timeSlotsList.forEach { data ->
                if (data.isEnabled) {
                    value = data.key
                }
            }
            value
        } else ""

        // If several sort items were enabled, the last one would set the label.
        srpBusFilters.sortByList.forEachIndexed { _, data ->
            if (data.isEnabled) {
                val value = data?.value ?: ""
                gaAppliedFilterMap["SortBy_applied"] = value
            }
        }
        // The enabled sort item gives the sort and its order (getSortOrderTypes).
        val (sortType, enabledSortOrder) = getSortOrderTypes()
        // The CLM sort label comes from sortOrderMap at sortPosition, not from the enabled sort
        // item. If there is no entry, no label is written.
        srpBusFilters.sortOrderMap[srpBusFilters.sortPosition]
            ?.let { clmAppliedFilterMap["sort_applied"] = it
                Unit
            }
        // An explicit order from setSortOrder above zero wins. Otherwise the enabled item decides.
        // For example, with sortOrder 0 and late_departure enabled, the request gets sort 1 and
        // order 0, while after setSortOrder(2) it gets sort 1 and order 2.
        val sortOrder = when {
            srpBusFilters.sortOrder > 0 -> {
                srpBusFilters.sortOrder
            }

            else -> enabledSortOrder
        }
        if (seatType.size > 0 || clmAppliedFilterValues.size > 0) clmAppliedFilterValues.addAll(
            seatType
        )

        // The values are joined with a single comma and no spaces. For example, ["AC", "Wifi"]
        // gives "AC,Wifi", and an empty list gives "".
        val appliedClmFilterValue = clmAppliedFilterValues.let {
            StringBuilder().apply {
                var prefix = ""
                clmAppliedFilterValues.forEach {
                    append(prefix)
                    prefix = ","
                    append(it)
                }
            }.toString()
        }
        // The arguments are positional, so their order must match the parameters of
        // RoutesRequest.Filters.
        val filters = RoutesRequest.Filters(
            boardingPoint,
            droppingPoint,
            amenities,
            operator,
            features,
            departureTime,
            arrivalTime,
            acType,
            seaterType,
            sleeperType,
            timeSlots,
            lmbList,
            schemeIdList,
            suggestedPoint.map { it.toLong() },
            null,
            0.0,
            operatorBusType,
            false,
            bcf,
            priceRange,
            rtcBusType
        )
        // filtersApplied carries the joined CLM values. sort and sortOrder come from the step
        // above.
        return RoutesRequest(
            filters = filters,
            filtersApplied = appliedClmFilterValue,
            sort = sortType,
            sortOrder = sortOrder
        )
    }

    /**
     * Each value is compared with the key of a sort item in getSortTypeValues, so it must equal
     * the keys the sort list carries.
     */
    enum class SortType(val value: String) {
        PRICE_LOW_TO_HIGH("price_low_to_high"),
        BEST_RATED_BUSES("best_rated_buses"),
        EARLY_DEPARTURE("early_departure"),
        LATE_DEPARTURE("late_departure"),
        RELEVANCE("relevance");
    }
}

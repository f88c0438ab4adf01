/*
 * Turns the selections held in a shared SrpBusFilters object into two outputs: an ordered map of
 * filter groups for the filter screen, and a SearchRequest carrying the enabled filter keys, the
 * sort and a comma-joined list of applied labels. Toggle methods flip isEnabled by replacing
 * FilterData entries with copies and move the matching group count in both filterCountMap and
 * mapOfItems. Each group's search-result variant and popular list is toggled alongside the main
 * list so they stay in step, while only the main list moves the count. addSelectedFilter records
 * each toggle in filterSelectedPerSession so removeCurrentSelectedItems can replay them to undo a
 * session. loadScreenFromFilters should run before count updates, because those copy entries that
 * only it creates.
 */
package com.lorralin.feature.srp

import android.content.Context
import android.util.Log
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.belvalix.rubi.common.gems.filters.FilterSectionCategories
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.modals.SelectedFilterModal
import kotlin.math.max

/**
 * Every screen label is read from context, so when context is null each group falls back to an
 * English literal or to an empty string.
 */
class SrpBusFilterFormator(
    val srpBusFilters: SrpBusFilters,
    val filterResponse: FilterResponse?,
    val shouldAddDepartureTimeFrame: Boolean = true,
    val context: Context?
) {

    /**
     * Being a LinkedHashMap, the screen shows groups in the order loadScreenFromFilters first puts
     * them. Later puts for an existing key, such as updateCountInMap or a search refresh through
     * addAmenities, replace the value but keep its position.
     */
    val mapOfItems = LinkedHashMap<String, FilterGroupItem?>()
    /**
     * Holds the toggles made through addSelectedFilter, plus the sort option that was enabled
     * before the first sort change. removeCurrentSelectedItems replays this list, and nothing in
     * this class clears it.
     */
    val filterSelectedPerSession = ArrayList<SelectedFilterModal>()
    /**
     * Built from filterResponse only on first access. Here that happens only in init, and only
     * when srpBusFilter is non-null.
     */
    private val mLastAppliedFilters : Lazy<SrpBusFilters> = lazy { SrpBusFilters(filterResponse) }
    /**
     * Rebuilt from scratch by every getSearchRequestObject call. Keys name a filter group; values
     * are the enabled labels joined with ", ".
     */
    var clmAppliedFilterMap: HashMap<String, String> = HashMap()

    /**
     * The value strings are compared with sortByList item keys in getSortTypeValues.
     */
    enum class SortType(val value : String) {
        PRICE_LOW_TO_HIGH("price_low_to_high"),
        BEST_RATED_BUSES("best_rated_buses"),
        EARLY_DEPARTURE("early_departure"),
        LATE_DEPARTURE("late_departure"),
        RELEVANCE("relevance")
    }

    init {
        if(srpBusFilters.srpBusFilter != null) {
            // Reading value forces the lazy instance to be built, then hands it the constructor's
            // filters through its copy method.
            mLastAppliedFilters.value.copy(srpBusFilters)
        }
    }

    /**
     * Walks each filter list in a fixed order and copies the keys of enabled items into
     * SearchRequest.Filters. Most keys go through toInt, so a non-numeric key in those lists
     * throws NumberFormatException. Labels are collected for the filtersApplied string and for
     * clmAppliedFilterMap. Some groups run only when their list is non-empty; others run only when
     * a state flag is set, which toggleFilter sets and the removeSelected methods clear.
     */
    fun getSearchRequestObject() : SearchRequest{
        val searchRequest = SearchRequest()
        val searchFilter = SearchRequest.Filters()
        // Gets the additional-filter labels first; every other group's labels are appended from
        // clickList at the end, so those labels lead in filtersApplied.
        val filtersAppliedList = arrayListOf<String>()
        val clickList = arrayListOf<String>()
        clmAppliedFilterMap = HashMap()

        if (srpBusFilters.additionalFilters.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.additionalFilters.forEach {
                if (it.isEnabled) {
                    searchFilter.onlyShow.add(it.key.toInt())
                    filtersAppliedList.add(it.value ?: "")
                    builder.append("${it.value}, ")
                }
            }
            // The substring drops the trailing ", " left by the loop. For example, "AC, Sleeper, "
            // becomes "AC, Sleeper".
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["bus_features_filtered"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.acType.isNotEmpty()) {
            val builder = StringBuilder()

            srpBusFilters.acType.forEach {
                if (it.isEnabled) {
                    searchFilter.acType.add(it.key.toInt())
                    clickList.add(it.value ?: "")
                    builder.append("${it.value ?: ""}, ")

                }

            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["ac_type"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.seaterType.isNotEmpty()) {
            val builder = StringBuilder()

            srpBusFilters.seaterType.forEach {
                if (it.isEnabled) {
                    searchFilter.seaterType.add(it.key.toInt())
                    builder.append("${it.value ?: ""}, ")
                    clickList.add((it.value ?: "")+",")

                }
            }

            // Single-seat items are read only inside the seaterType block, and their keys join the
            // same seaterType list. They add no label to seater_type; they only mark
            // single_seat_clicked as "Yes" when at least one is enabled.
            srpBusFilters.singleSeatList.forEach {
                if (it.isEnabled) {
                    searchFilter.seaterType.add(it.key.toInt())
                    clickList.add((it.value ?: "")+",")
                    clmAppliedFilterMap["single_seat_clicked"] = "Yes"

                }
            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["seater_type"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        // Travels, amenities, boarding and dropping points are gated by their state flags rather
        // than by list size, so enabled items are ignored once a flag is cleared.
        if (srpBusFilters.travelsFilterState) {
            val builder = StringBuilder()

            srpBusFilters.travels.forEach {
                if (it.isEnabled) {
                    searchFilter.travelsList.add(it.key.toInt())
                    clickList.add(it.value ?: "")
                    builder.append("${it.value ?: ""}, ")
                }

            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["bus_operator_selected"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.amenitiesFilterState) {
            val builder = StringBuilder()

            srpBusFilters.amenities.forEach {
                if (it.isEnabled) {
                    searchFilter.amtList.add(it.key.toInt())
                    clickList.add(it.value ?: "")
                    builder.append("${it.value ?: ""}, ")
                }
            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["amenities_selected"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.boardingPointFilterState) {
            val builder = StringBuilder()

            srpBusFilters.boardingPoints.forEach {
                if(it.isEnabled) {
                    // bpMap turns a boarding point label into its ids, and one label may stand for
                    // several ids. Each id adds one "_BP" click entry, so "Central" with ids [4,
                    // 9] adds two "Central_BP" labels. A label with no map entry adds nothing, not
                    // even to the summary.
                    val listOfId = srpBusFilters.bpMap[it.value]
                    listOfId?.let { ids ->
                        builder.append("${it.value ?: ""}, ")
                        ids.forEach { id ->
                            searchFilter.bpList.add(id)
                            clickList.add(it.value + "_BP")

                        }
                    }
                }
            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["boarding_point_selected"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.droppingPointFilterState) {
            val builder = StringBuilder()

            srpBusFilters.droppingPoints.forEach {
                if(it.isEnabled) {
                    // Works the same way as the boarding point step above, using dpMap and a "_DP"
                    // suffix.
                    val listOfId = srpBusFilters.dpMap[it.value]
                    listOfId?.let { ids ->
                        builder.append("${it.value ?: ""}, ")

                        ids.forEach { id ->
                            searchFilter.dpList.add(id)
                            clickList.add(it.value + "_DP")

                        }
                    }
                }
            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["dropping_point_selected"] =
                        builder.substring(0, builder.length - 2).toString()
                }
            }
        }
        if (srpBusFilters.departureTimeList.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.departureTimeList.forEach {
                if (it.isEnabled) {

                    searchFilter.dt.add(it.key.toInt())
                    clickList.add(it.value ?: "")
                    builder.append("${it.value ?: ""}, ")
                }
            }
            if (builder.isNotEmpty()) {
                builder.isNotEmpty().let {
                    clmAppliedFilterMap["departure_time_selected"] = builder.substring(
                        0, builder.length - 2
                    ).toString()
                }
            }
        }
        // Arrival times add keys and click labels but write no clmAppliedFilterMap entry.
        if (srpBusFilters.arrivalTimeList.isNotEmpty()) {
            srpBusFilters.arrivalTimeList.forEach {
                if (it.isEnabled) {
                    searchFilter.at.add(it.key.toInt())
                    clickList.add(it.value ?: "")
                }
            }
        }


        // Each lmbBoardingPoints entry is passed to setBpLMB in its own fresh one-element list,
        // and isEnabled is not checked for these entries.
        if(srpBusFilters.isLmbFilterSelected) {
            srpBusFilters.lmbBoardingPoints.forEach {
                val listOfIds : ArrayList<Int> = ArrayList()
                listOfIds.add(it.key.toInt());
                searchFilter.setBpLMB(listOfIds)
            }
        }
        if (srpBusFilters.opBusTypeFilterState) {
            srpBusFilters.operatorBusType.forEach {
                if(it.isEnabled) {
                    searchFilter.opBusTypeFilterList.add(it.key.toInt())
                    it.value?.let {value -> clickList.add(value) }
                }
            }
        }

        if (srpBusFilters.bcfFilterState) {
            srpBusFilters.bcf.forEach {
                if(it.isEnabled) {
                    searchFilter.bcf.add(it.key.toInt())
                    it.value?.let {value ->  clickList.add(value)}
                }
            }
        }

        if (srpBusFilters.priceRangeFilterState) {
            srpBusFilters.priceRange.forEach {
                if(it.isEnabled) {
                    // Price range keys are passed through as strings, unlike the other groups,
                    // which are parsed to Int.
                    searchFilter.priceRange.add(it.key)
                    it.value?.let {value ->  clickList.add(value)}
                }
            }
        }

        if(srpBusFilters.rtcBusTypeFilterState)
        {
            srpBusFilters.rtcBusType.forEach { rtc_bus_type ->
                if (rtc_bus_type.isEnabled) {
                    searchFilter.rtcBusTypeList.add(rtc_bus_type.key.toInt())
                    rtc_bus_type.value?.let { value-> clickList.add(value)}
                }
            }
        }

        searchRequest.filters = (searchFilter)
        searchRequest.setSort(srpBusFilters.sortType)
        // sortOrderMap is keyed by the sort position and gives the label for the summary; with no
        // entry for the position, sort_by_selected is left out.
        val mClmValue = srpBusFilters.sortOrderMap[srpBusFilters.sortPosition]
        mClmValue?.let {
            clmAppliedFilterMap["sort_by_selected"] = it
        }
        if (srpBusFilters.sortOrder > 0) {
            searchRequest.sortOrder = srpBusFilters.sortOrder
        } else {
            searchRequest.sortOrder = srpBusFilters.sortOrder
        }

        // After this step the list reads: additional-filter labels first, then every other label
        // in the order the groups were walked above.
        if ((clickList.size > 0) || (filtersAppliedList.size > 0)) {
            filtersAppliedList.addAll(clickList)
        }
        var filtersStr = sendApplyFilerEvent(filtersAppliedList)
        searchRequest.filtersApplied = filtersStr
        return searchRequest

    }

    /**
     * Joins the items with "," and no trailing separator, so ["AC", "Sleeper"] gives "AC,Sleeper".
     * A null or empty list gives an empty string.
     */
    fun sendApplyFilerEvent(filtersList: ArrayList<String>?): String {
        val stringBuilder = StringBuilder()
        var delimiter = ""
        filtersList?.forEach {
            stringBuilder.append(delimiter).append(it)
            delimiter = ","
        }
        val filters: String = stringBuilder.toString()
        return filters
    }


    /**
     * Clears and rebuilds mapOfItems, and the order of puts is the order the screen shows. That
     * order is sort, departure time (only when shouldAddDepartureTimeFrame), bus type, single
     * seat, boarding, dropping, bus operator, bcf, travels, amenities, additional filters, arrival
     * time, then RTC bus type. Group counts come from filterCountMap, defaulting to 0. The sort,
     * single seat, bcf, additional and RTC groups always start at 0.
     */
    fun loadScreenFromFilters() {
        mapOfItems.clear()
        val busTypeFilterKey: String = SrpBusFilters.Filters.SORT_ORDER
        val busTypeFilters = FilterGroupItem(context?.getString(R.string.srp_sort_by) ?: "Sort By", 0, false, null, listOf(
            FilterSectionCategories(SrpBusFilters.Filters.SORT_ORDER, 0, null,false, srpBusFilters.sortByList)
        ))
        mapOfItems.put(busTypeFilterKey, busTypeFilters)

        if (shouldAddDepartureTimeFrame) {
            val busTypeFilterKey: String = SrpBusFilters.Filters.DEPERATURE_TIME
            val busTypeFilters = FilterGroupItem(context?.getString(R.string.filter_dept_time) ?: "Departure time", (srpBusFilters.filterCountMap.get(busTypeFilterKey) ?: 0), false, null, listOf(
                FilterSectionCategories(SrpBusFilters.Filters.DEPERATURE_TIME, 0, null, false, srpBusFilters.departureTimeList)
            ))
            mapOfItems.put(busTypeFilterKey, busTypeFilters)
        }

        val busTypeFilterKey2 : String = SrpBusFilters.Filters.BUS_TYPE
        val combinedList = arrayListOf<FilterData>()
        if (srpBusFilters.seaterType.isNotEmpty()) {
            combinedList.addAll(srpBusFilters.seaterType)
        }
        combinedList.removeAll { it.key == "25" }
        if (srpBusFilters.acType.isNotEmpty()) {
            combinedList.addAll(srpBusFilters.acType)
        }
        // Seater types sit in section 0 and AC types in section 1. toggleFilter reads
        // sectionPosition with these same numbers to pick which list to flip.
        val busTypeFilters2 = FilterGroupItem(context?.getString(R.string.text_bus_type) ?: "", (srpBusFilters.filterCountMap.get(busTypeFilterKey2) ?: 0), false, null, listOf(
            FilterSectionCategories(SrpBusFilters.Filters.BUS_TYPE, 0, null,
                false, srpBusFilters.seaterType
            ),
            FilterSectionCategories(SrpBusFilters.Filters.BUS_TYPE, 1, null,
                false, srpBusFilters.acType
            )
        ))
        mapOfItems.put(busTypeFilterKey2, busTypeFilters2)

        if (srpBusFilters.singleSeatList.isNotEmpty()) {
            val singleSeatKey: String = SrpBusFilters.Filters.SINGLE_SEAT

            val singleSeatFilter = FilterGroupItem(context?.getString(R.string.srp_single_window_seater_sleeper) ?: "", 0, false, null, listOf(
                FilterSectionCategories(SrpBusFilters.Filters.SINGLE_SEAT, 0, null,
                    false, srpBusFilters.singleSeatList
                )
            ))

            mapOfItems.put(singleSeatKey, singleSeatFilter)
        }

        // An empty search text makes both point groups show their full lists, split into Popular
        // and Others sections.
        addBoardingPoints("")
        addDroppingPoints("")

        // bus operator
        if (srpBusFilters.operatorBusType.isNotEmpty()) {
            val busOperatorKey = SrpBusFilters.Filters.BUS_OPERATOR

            val busOperatorList = FilterGroupItem(context?.getString(R.string.bus_operator) ?: "Bus Operator", (srpBusFilters.filterCountMap[busOperatorKey] ?: 0), false, null, listOf(FilterSectionCategories(
                busOperatorKey, 0, null, false,
                srpBusFilters.operatorBusType
            )))
            mapOfItems[busOperatorKey] = busOperatorList
        }

        // bcf
        if (srpBusFilters.bcf.isNotEmpty()) {
            val busFacilitiesKey = SrpBusFilters.Filters.BCF

            val busFacilitiesData = FilterGroupItem(context?.getString(R.string.filter_bus_features) ?: "", 0, false,
                null, listOf(
                    FilterSectionCategories(
                        SrpBusFilters.Filters.BCF,
                        0,
                        null,
                        false,
                        srpBusFilters.bcf
                    )
                ))

            mapOfItems.put(busFacilitiesKey, busFacilitiesData)
        }

        // travels
        addTravels("")

        // amenities
        addAmenities("")

        // price range
        if (srpBusFilters.priceRange.isNotEmpty()) {
        }


        // Shares its title string with the bcf group but lives under its own key, so the two
        // groups are kept apart.
        if (srpBusFilters.additionalFilters.isNotEmpty()) {
            val busFacilitiesKey : String = SrpBusFilters.Filters.ADDITIONAL_FILTER

            val busFacilitiesData = FilterGroupItem(context?.getString(R.string.filter_bus_features) ?: "", 0, false, null, listOf(
                FilterSectionCategories(
                    SrpBusFilters.Filters.ADDITIONAL_FILTER,
                    0,
                    null, false,
                    srpBusFilters.additionalFilters
                )
            ))
            mapOfItems.put(busFacilitiesKey, busFacilitiesData)
        }

        // Added even when arrivalTimeList is empty, so this group is present after every rebuild.
        val arrivalTimeKey : String = SrpBusFilters.Filters.ARRIVAL_TIME
        val arrivalTimeData = FilterGroupItem(context?.getString(R.string.filter_arrival_time) ?: "", (srpBusFilters.filterCountMap[arrivalTimeKey] ?: 0), false, null, listOf(
            FilterSectionCategories(
                SrpBusFilters.Filters.ARRIVAL_TIME,
                0,
                null, false,
                srpBusFilters.arrivalTimeList
            )
        ))
        mapOfItems.put(arrivalTimeKey , arrivalTimeData)

        if(srpBusFilters.rtcBusType.isNotEmpty()) {
            val rtcBusTypeKey = SrpBusFilters.Filters.RTC_BUS_TYPE
            val rtcBusTypeData = FilterGroupItem(context?.getString(R.string.rtc_bus_types) ?: "", 0, false, null, listOf(
                FilterSectionCategories(
                    SrpBusFilters.Filters.RTC_BUS_TYPE,
                    0,
                    null, false,
                    srpBusFilters.rtcBusType
                )
            ))
            mapOfItems.put(rtcBusTypeKey, rtcBusTypeData)
        }
    }

    /**
     * Both setters write straight into the shared srpBusFilters; getSearchRequestObject reads
     * sortPosition through sortOrderMap and copies sortOrder into the request.
     */
    fun setSortPosition(sortPosition: Int) {
        srpBusFilters.sortPosition = sortPosition
    }
    fun setSortOrder(sortOrder: Int) {
        srpBusFilters.sortOrder = sortOrder
    }

    /**
     * Uses the first enabled sort item only. When none is enabled, the result is (0, 0), the same
     * pair relevance maps to.
     */
    fun getSortOrderTypes(): Pair<Int, Int> {
        var sortType = 0
        var sortOrder = 0
        for (sortOrderItem in srpBusFilters.sortByList) {
            if (sortOrderItem.isEnabled) {
                val pair: Pair<Int, Int> = getSortTypeValues(sortOrderItem.key)
                sortType = pair.first
                sortOrder = pair.second
                break
            }
        }
        return Pair(sortType, sortOrder)
    }

    /**
     * Maps a sort key to a (sort type, sort order) pair; for example, "price_low_to_high" gives
     * (2, 1) and "late_departure" gives (1, 0). Any key that matches no SortType value falls
     * through to (0, 0).
     */
    fun getSortTypeValues(id: String): Pair<Int, Int> {
        var sortType = 0
        var sortOrder = 0
        if (id == SortType.PRICE_LOW_TO_HIGH.value) {
            sortType = 2
            sortOrder = 1
        } else if (id == SortType.BEST_RATED_BUSES.value) {
            sortType = 3
            sortOrder = 0
        } else if (id == SortType.EARLY_DEPARTURE.value) {
            sortType = 1
            sortOrder = 1
        } else if (id == SortType.LATE_DEPARTURE.value) {
            sortType = 1
            sortOrder = 0
        } else if (id == SortType.RELEVANCE.value) {
            sortType = 0
            sortOrder = 0
        }

        return Pair(sortType, sortOrder)
    }

    /**
     * Does nothing when the amenities list is empty. With search text, only the filtered list is
     * shown, and if that list is empty the group is still put with no sections. The third argument
     * true and the hint string are passed only to amenities, travels, boarding and dropping
     * groups.
     */
    fun addAmenities(searchText: String) {
        val key: String = SrpBusFilters.Filters.AMTLIST
        val listAmenities = mutableListOf<FilterSectionCategories>()

        if (srpBusFilters.amenities.isNotEmpty()) {
            if (searchText.isNotEmpty()) {
                if (srpBusFilters.filterableAmenities.isNotEmpty()) {
                    listAmenities.add(FilterSectionCategories(key, 0, null, false, srpBusFilters.filterableAmenities))
                }
            } else {
                listAmenities.add(FilterSectionCategories(key, 0, null, false, srpBusFilters.amenities))
            }

            val addAmenities = FilterGroupItem(context?.getString(R.string.srp_bus_facilities) ?: "Bus Facilities", (srpBusFilters.filterCountMap[key] ?: 0), true, context?.getString(R.string.srp_search_amenities) ?: "Search Amenities", listAmenities)
            mapOfItems[SrpBusFilters.Filters.AMTLIST] = addAmenities
        }
    }

    /**
     * Returns the first enabled sort label, passed through SrpUtils.truncate with a limit of 7. It
     * returns null when no item is enabled, when the label is empty, or when the label equals the
     * localized relevance string. With a null context that comparison never matches, so a
     * relevance label is truncated and returned as well.
     */
    fun getAppliedSortByValue(): String? {
        var sortType : String? = ""
        for (selectedSort in srpBusFilters.sortByList) {
            if (!selectedSort.isEnabled) {
                continue
            }
            sortType = selectedSort.value ?: ""
            break
        }
        if (!sortType.isNullOrEmpty()) {
            return if (sortType == context?.getString(R.string.srp_relevance)) {
                null
            } else {
                SrpUtils.truncate(sortType, 7)
            }
        }
        return null
    }

    fun getFilterString(): String {
        return ""
    }

    fun getExtraItemCount(): Int {
        return 0
    }

    /**
     * Each removeSelected method drops one item, matched by equals, from its selected list. Once
     * that list is empty it clears the group's state flag, which removes the whole group from the
     * next getSearchRequestObject.
     */
    fun removeSelectedOpBusType(filterable: FilterData) {
        srpBusFilters.selectedOpBusType.remove(filterable)
        if (srpBusFilters.selectedOpBusType.size == 0) {
            srpBusFilters.opBusTypeFilterState = false
        }
    }

    fun removeSelectedBcfType(filterable: FilterData) {
        srpBusFilters.selectedBcfType.remove(filterable)
        if (srpBusFilters.selectedBcfType.size == 0) {
            srpBusFilters.bcfFilterState = false
        }
    }

    fun removeSelectedPriceRange(filterable: FilterData) {
        srpBusFilters.selectedPriceRange.remove(filterable)
        if (srpBusFilters.selectedPriceRange.size == 0) {
            srpBusFilters.priceRangeFilterState = false
        }
    }

    fun removeSelectedTravel(filterable: FilterData) {
        srpBusFilters.selectedTravels.remove(filterable)
        if (srpBusFilters.selectedTravels.size == 0) {
            srpBusFilters.travelsFilterState = false
        }
    }

    fun removeSelectedAmenity(filterable: FilterData) {
        srpBusFilters.selectedAmenities.remove(filterable)
        if (srpBusFilters.selectedAmenities.size == 0) {
            srpBusFilters.amenitiesFilterState = false
        }
    }

    fun removeSelectedBp(filterable: FilterData) {
        srpBusFilters.selectedBP.remove(filterable)
        if (srpBusFilters.selectedBP.size == 0) {
            srpBusFilters.boardingPointFilterState = false
        }
    }

    fun removeSelectedDp(filterable: FilterData) {
        srpBusFilters.selectedDP.remove(filterable)
        if (srpBusFilters.selectedDP.size == 0) {
            srpBusFilters.droppingPointFilterState = false
        }
    }



    /**
     * Replays every recorded toggle, which flips each item back because toggling is its own
     * inverse. A recorded sort entry re-enables the option that was active before the session. The
     * list is not cleared, so a second call flips everything again.
     */
    fun removeCurrentSelectedItems() {
        for (selectedFilterModal in filterSelectedPerSession) {
            val (groupId, selectedItemPosition, sectionId, sectionPosition) = selectedFilterModal
            toggleFilter(selectedItemPosition, sectionPosition, groupId, sectionId)
        }
    }

    /**
     * Sort changes are not recorded here; the SORT_ORDER branch of toggleFilter records the
     * previous sort itself. All other groups are recorded before the toggle runs.
     */
    fun addSelectedFilter(
        groupId: String,
        selectedItemPosition: Int,
        sectionId: String,
        sectionPosition: Int
    ) {
        if (groupId != SrpBusFilters.Filters.SORT_ORDER) {
            filterSelectedPerSession.add(
                SelectedFilterModal(
                    groupId,
                    selectedItemPosition,
                    sectionId,
                    sectionPosition
                )
            )
        }
        toggleFilter(selectedItemPosition, sectionPosition, groupId, sectionId)
    }

    /**
     * A linear scan over the session list; true once any toggle for the group has been recorded.
     */
    fun isFilterAlreadyPresent(groupId: String): Boolean {
        for (filterModal in filterSelectedPerSession) {
            if (filterModal.groupId == groupId) {
                return true
            }
        }

        return false
    }

    /**
     * Flips isEnabled on each tracked entry inside trackEvents, then empties that list. After
     * that, applyFilterByFiltersStates is called with code 1 for boarding points, 2 for dropping
     * points, 3 for amenities and 0 for travels.
     */
    fun revertTrackedEvents() {
        if (srpBusFilters.trackEvents.isNotEmpty()) {
            srpBusFilters.trackEvents.forEachIndexed { index, filterData ->
                srpBusFilters.trackEvents[index] = filterData.copy(isEnabled = !filterData.isEnabled)
            }
        }
        clearTrackedEvents()
        srpBusFilters.applyFilterByFiltersStates(1, srpBusFilters.boardingPoints)
        srpBusFilters.applyFilterByFiltersStates(2, srpBusFilters.droppingPoints)
        srpBusFilters.applyFilterByFiltersStates(3, srpBusFilters.amenities)
        srpBusFilters.applyFilterByFiltersStates(0, srpBusFilters.travels)
    }

    fun clearTrackedEvents() {
        if (srpBusFilters.trackEvents.isNotEmpty()) {
            srpBusFilters.trackEvents.clear()
        }
    }

    /**
     * Unlike addAmenities, this puts the travels group even when both lists are empty, leaving it
     * with no sections.
     */
    fun addTravels(searchText: String) {
        val key : String = SrpBusFilters.Filters.TRAVEL_LIST
        val listTravels = mutableListOf<FilterSectionCategories>()
        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableOperatorDetails.isNotEmpty()) {
                listTravels.add(FilterSectionCategories(key, 0, null, false, srpBusFilters.filterableOperatorDetails))
            }
        } else if (srpBusFilters.travels.isNotEmpty()) {
            listTravels.add(FilterSectionCategories(key, 0, null, false, srpBusFilters.travels))

        }
        mapOfItems.put(key,FilterGroupItem(
            context?.getString(R.string.bus_operator) ?: "Bus Operator",(srpBusFilters.filterCountMap[key]
                ?: 0), true, context?.getString(R.string.srp_search_operators) ?: "Search Travels",listTravels
            ))
    }

    /**
     * A null groupId is ignored, which is how mirrored lists toggled without a group id leave the
     * counts alone.
     */
    fun updateCountValue(groupId: String?, count: Int) {
        groupId?.let { id ->
            updateCountInMap(id, count)
        }
    }

    /**
     * Adds 1 when the item becomes enabled and subtracts 1 otherwise, with a floor of 0; for
     * example, a count of 2 with isEnabled false becomes 1, and 0 stays 0. The group needs an
     * existing filterCountMap entry, because a missing one leaves newValue null and the cast to
     * Int throws.
     */
    fun updateCountValue(groupId: String?, isEnabled: Boolean) {
        groupId?.let { id ->
            val diff = if(isEnabled) 1 else -1
            val oldValue = srpBusFilters.filterCountMap[id]
            val newValue = oldValue?.plus(diff)
            updateCountInMap(id, max(newValue as Int, 0))
        }
    }

    /**
     * Writes the new count first, then copies the screen group with it. If the group is not in
     * mapOfItems yet, the key is stored with a null value.
     */
    fun updateCountInMap(groupId: String, count: Int) {
        srpBusFilters.filterCountMap[groupId] = count
        mapOfItems[groupId] = mapOfItems[groupId]?.copy(
            count = srpBusFilters.filterCountMap[groupId] ?: 0
        )
    }

    /**
     * Without search text, popular points go in section 0 and the rest in section 1, each titled.
     * With search text, only the filtered list is shown as one untitled section 0.
     */
    fun addDroppingPoints(searchText: String) {
        val key : String = SrpBusFilters.Filters.DP_LIST
        val listDropping = mutableListOf<FilterSectionCategories>()

        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableDroppingPoint.isNotEmpty()) {
                listDropping.add(FilterSectionCategories(key, 0, null, false, srpBusFilters.filterableDroppingPoint))
            }
        } else {
            if (srpBusFilters.popularDP.isNotEmpty()) {
                listDropping.add(FilterSectionCategories(key, 0, context?.getString(R.string.srp_popular) ?: "Popular", false, srpBusFilters.popularDP))
            }
            if (srpBusFilters.droppingPoints.isNotEmpty()) {
                listDropping.add(FilterSectionCategories(key, 1, context?.getString(R.string.srp_others) ?: "Others", false, srpBusFilters.droppingPoints))
            }
        }
        val dropping = FilterGroupItem(context?.getString(R.string.dropping_point) ?: "", (srpBusFilters.filterCountMap[key] ?: 0), true, context?.getString(R.string.srp_search_dropping_point) ?: "Search Dropping Point", listDropping)
        mapOfItems.put(SrpBusFilters.Filters.DP_LIST, dropping)
    }

    /**
     * Builds the boarding point group with the same layout rules as addDroppingPoints, under the
     * BP_LIST key.
     */
    fun addBoardingPoints(searchText: String) {
        val listBoarding = mutableListOf<FilterSectionCategories>()
        val key: String = SrpBusFilters.Filters.BP_LIST
        if (searchText.isNotEmpty()) {
            if (srpBusFilters.filterableBoardingPoint.isNotEmpty()) {
                listBoarding.add(FilterSectionCategories(key, 0, null,false, srpBusFilters.filterableBoardingPoint))
            }
        } else {
            if (srpBusFilters.popularBP.isNotEmpty()) {
                listBoarding.add(FilterSectionCategories(key, 0, context?.getString(R.string.srp_popular) ?: "Popular", false, srpBusFilters.popularBP))
            }
            if (srpBusFilters.boardingPoints.isNotEmpty()) {
                listBoarding.add(FilterSectionCategories(key, 1, context?.getString(R.string.srp_others) ?: "Others",false, srpBusFilters.boardingPoints))
            }
        }
        val boarding = FilterGroupItem(context?.getString(R.string.boarding_point) ?: "", (srpBusFilters.filterCountMap[key] ?: 0), true, context?.getString(R.string.srp_search_boarding_point) ?: "Search Boarding Point", listBoarding)
        mapOfItems.put(SrpBusFilters.Filters.BP_LIST, boarding)
    }

    /**
     * Dispatches a tap to the list or lists behind the group. Groups with no branch here are not
     * changed. For bus types, position is ignored: sectionPosition picks the seater or AC list and
     * sectionId is matched against item keys. In every branch the count is moved to match the new
     * state before the item is replaced.
     */
    fun toggleFilter(position: Int, sectionPosition: Int, groupId: String, sectionId: String) {
        when {
            groupId == SrpBusFilters.Filters.BUS_TYPE -> {
                if (sectionPosition == 0) {
                    srpBusFilters.seaterType.forEachIndexed { index, item ->
                        if (item.key == sectionId) {
                            updateCountValue(SrpBusFilters.Filters.BUS_TYPE, !item.isEnabled)
                            srpBusFilters.seaterType[index] = srpBusFilters.seaterType[index].copy(isEnabled = !item.isEnabled)
                            return
                        }
                    }
                } else if (sectionPosition == 1) {
                    srpBusFilters.acType.forEachIndexed { index, item ->
                        if (item.key == sectionId) {
                            updateCountValue(SrpBusFilters.Filters.BUS_TYPE, !item.isEnabled)
                            srpBusFilters.acType[index] = srpBusFilters.acType[index].copy(isEnabled = !item.isEnabled)
                            return
                        }
                    }
                }
            }
            // The search-result list is toggled with a null group id, so the count moves once per
            // tap even though two lists flip. Its positions can differ from the main list, and
            // toggleFilterItem then falls back to a key search.
            groupId == SrpBusFilters.Filters.AMTLIST -> {
                srpBusFilters.amenitiesFilterState = true
                toggleFilterItem(position, srpBusFilters.amenities, groupId, sectionId)
                toggleFilterItem(position, srpBusFilters.filterableAmenities, null, sectionId)
            }
            groupId == SrpBusFilters.Filters.ADDITIONAL_FILTER -> {
                toggleFilterItem(position, srpBusFilters.additionalFilters, groupId, sectionId)
            }
            groupId == SrpBusFilters.Filters.SINGLE_SEAT -> {
                toggleFilterItem(position, srpBusFilters.singleSeatList, groupId, sectionId)
            }
            groupId == SrpBusFilters.Filters.TRAVEL_LIST -> {
                srpBusFilters.travelsFilterState = true
                toggleFilterItem(position, srpBusFilters.travels, groupId, sectionId)
                toggleFilterItem(position, srpBusFilters.filterableOperatorDetails, null, sectionId)
            }
            groupId == SrpBusFilters.Filters.ARRIVAL_TIME -> {
                toggleFilterItem(position, srpBusFilters.arrivalTimeList, groupId, sectionId)
            }
            groupId == SrpBusFilters.Filters.BCF -> {
                toggleFilterItem(position, srpBusFilters.bcf, groupId, sectionId)
            }
            // Sort is single-select: after the loop, only the item whose key equals sectionId is
            // enabled. Before the first sort change of a session, the currently enabled key is
            // recorded. For example, with relevance enabled and price tapped, relevance is
            // recorded, then relevance is switched off and price on.
            groupId == SrpBusFilters.Filters.SORT_ORDER -> {
                val items: List<FilterData> = srpBusFilters.sortByList
                // Computed once before the loop, so only the items enabled at entry can be
                // recorded, and only on the first sort change of the session.
                val isFilterAlreadyPresent = isFilterAlreadyPresent(groupId)
                for ((index, item) in items.withIndex()) {
                    if (!isFilterAlreadyPresent) {
                        if (item.isEnabled) {
                            val sortOrderMap = srpBusFilters.sortByList[index].key
                            filterSelectedPerSession.add(SelectedFilterModal(groupId, 0, sortOrderMap, 0))
                        }
                    }
                    srpBusFilters.sortByList[index] = srpBusFilters.sortByList[index].copy(isEnabled = sectionId == item.key)
                }
            }
            // The main, popular and search-result boarding lists are all flipped for the same key,
            // and only the main list carries the group id that moves the count.
            groupId == SrpBusFilters.Filters.BP_LIST -> {
                srpBusFilters.boardingPointFilterState = true
                toggleFilterItem(position, srpBusFilters.boardingPoints, groupId, sectionId)
                toggleFilterItem(position, srpBusFilters.popularBP, null, sectionId)
                toggleFilterItem(position, srpBusFilters.filterableBoardingPoint, null, sectionId)
            }
            groupId == SrpBusFilters.Filters.DP_LIST -> {
                srpBusFilters.droppingPointFilterState = true
                toggleFilterItem(position, srpBusFilters.droppingPoints, groupId, sectionId)
                toggleFilterItem(position, srpBusFilters.popularDP, null, sectionId)
                toggleFilterItem(position, srpBusFilters.filterableDroppingPoint, null, sectionId)
            }
            groupId == SrpBusFilters.Filters.DEPERATURE_TIME -> {
                toggleFilterItem(position, srpBusFilters.departureTimeList, groupId, sectionId)
            }
            groupId == SrpBusFilters.Filters.RTC_BUS_TYPE -> {
                srpBusFilters.rtcBusTypeFilterState = true
                toggleFilterItem(position, srpBusFilters.rtcBusType, groupId, sectionId)
            }
        }
    }

    /**
     * Tries the given position first and flips the item only if its key matches sectionId.
     * Otherwise, including when position is past the end of a shorter filtered list, it searches
     * the whole list by key; for example, position 3 holding a different key leads to a full scan.
     */
    fun toggleFilterItem(position: Int, items: ArrayList<FilterData>, groupId: String?, sectionId: String) {
        if (position < items.size) {
            val item = items[position]
            if (item.key == sectionId) {
                updateCountValue(groupId, !item.isEnabled)
                items[position] = item.copy(isEnabled = !item.isEnabled)

            } else {
                toggleFilterInList(groupId, sectionId, items)
            }
        } else {
            toggleFilterInList(groupId, sectionId, items)
        }
    }

    /**
     * Flips only the first item whose key matches and then stops. When no key matches, the list
     * and the count stay unchanged.
     */
    fun toggleFilterInList(groupId: String?, sectionId: String, items: ArrayList<FilterData>) {
        items.forEachIndexed { index, item ->
            Log.i(
                "FILTER_ISSUE ",
                "FILTER_ISSUE ::searchThroughWholeList item.key -> ${item.key} id -> $sectionId"
            )
            if (item.key == sectionId) {
                Log.i(
                    "FILTER_ISSUE ",
                    "FILTER_ISSUE ::searchThroughWholeList inside"
                )
                updateCountValue(groupId, !item.isEnabled)
                items[index] = item.copy(isEnabled = !item.isEnabled)
                return
            }
        }
    }

    /**
     * Resets only the counts shown on the screen; filterCountMap and each item's isEnabled are
     * left as they are. Replacing values of existing keys does not change the key set, so the
     * iteration over the map continues.
     */
    fun clearAppliedFilters() {
        mapOfItems.forEach {
            mapOfItems.put( it.key,it.value?.copy(count = 0))
        }
    }

    /**
     * Flips the first seater type with this key without touching any count or the session list,
     * unlike toggleFilter.
     */
    fun onSeatAvailabilityTypeFilterClicked(id: String) {
        val items: List<FilterData> = srpBusFilters.seaterType
        items.forEachIndexed { index, it ->
            if (it.key == id) {
                srpBusFilters.seaterType[index] = it.copy(isEnabled = !it.isEnabled)
                return
            }
        }
    }

    /**
     * Flips the first additional filter with this id; like the seater click above, it changes no
     * count and records nothing for undo.
     */
    fun onAdditionalFilterClicked(additionalFilterId: String) {
        if (srpBusFilters.additionalFilters.isNotEmpty()) {
            val items: List<FilterData> = srpBusFilters.additionalFilters
            items.forEachIndexed { index, it ->
                if (it.key == additionalFilterId) {
                    val oldItem: FilterData = srpBusFilters.additionalFilters[index]
                    srpBusFilters.additionalFilters.set(index, oldItem.copy(
                        isEnabled = !oldItem.isEnabled
                    ))
                    return
                }
            }
        }
    }
}

/*
 * Holds the filter and sort state of a bus search results screen. It turns a RouteFilterResponse
 * into lists of FilterData items grouped by filter type, tracks which groups are switched on, and
 * resets them when the user clears filters. createBusFiltersFromResponse has to run before the
 * lists mean anything: it empties every list and rebuilds them, and it adds each group found in
 * the response to filterCountMap with a count of zero. Items are changed by putting copies in
 * place of the originals at the same index. Clearing goes through collectSelectedFilters, which
 * logs each enabled item into the session list of the shared SrpBusFilterFormatter before
 * disabling it.
 */
package com.lorralin.feature.srp

import android.content.Context
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.modals.SelectedFilterModal

/**
 * The context defaults to the app context from the core communicator and can be null;
 * createBusFiltersFromResponse then falls back to the hard-coded English sort labels.
 */
class SrpBusFilters(val filterResponse: RouteFilterResponse?,
                    val context: Context? = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext())
{

    /**
     * Short filter-type codes kept as mutable companion properties. Several of them carry the same
     * strings as entries in Filters (optf, bt, bo, bcf, at, dt, rtcBusType).
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FilterType {
        companion object {

            var OP_BUS_TYPE_FILTER = "optf"
            var AMENITIES = "am"
            var BEST_BUS_TYPE = "trt"
            var BPDP = "bpdp"
            var SEAT_TYPE =  "st"
            var BUS_TYPE =  "bt"
            var BUS_OPERATOR =  "bo"
            var ADDITIONAL_FILTER =  "af"
            var DEPARTURE_TIME =  "dt"
            var ARRIVAL_TIME =  "at"
            var BCF =  "bcf"
            var RTC_BUS_TYPE =  "rtcBusType"

        }

    }

    /**
     * These values are used as FilterData.filterType and as keys of filterCountMap.
     * ADDITIONAL_FILTER and ONLY_SHOW hold the same string, so they name the same group and the
     * same count entry. BUS_TYPE is shared by the seater and the AC items.
     */
    object Filters {

        val TRAVEL_LIST = "travelsList"
        val BPIDENTIFIER = "bpIdentifier"
        val BP_LIST = "bpList"
        val DP_LIST = "dpList"
        val AMTLIST = "amtList"
        val ARRIVAL_TIME = "at"
        val DEPERATURE_TIME = "dt"
        val BUS_TYPE = "busType"
        val SEATER_TYPE = "SeaterType"
        val SINGLE_SEAT= "st_single"
        val AC_TYPE = "AcType"
        val ONLY_SHOW = "onlyShow"
        val ADDITIONAL_FILTER = "onlyShow"
        val CAMPAIGN_FILTER = "CampaignFilter"
        val BUS_OPERATOR = "bo"
        val SORT_ORDER = "sortOrder"
        val OP_BUS_TYPE_FILTER = "optf"
        val VNM_BUS_TYPE = "bt"
        val BCF = "bcf"
        val PRICE_RANGE_FILTER = "priceRangeFilter"
        var RTC_BUS_TYPE = "rtcBusType"
        val TIME_SLOTS = "timeSlots"

    }

    /**
     * Mirrors most names in Filters, but OP_BUS_TYPE_FILTER here is "opBusTypeFilter" while
     * Filters uses "optf", so the two objects cannot be swapped for that key.
     */
    object RecommendationFilterType {
        var AC_TYPE = "AcType"
        var SEATER_TYPE = "SeaterType"
        var DEPERATURE_TIME = "dt"
        var ARRIVAL_TIME = "at"
        var BUS_OPERATOR = "bo"
        var OP_BUS_TYPE_FILTER = "opBusTypeFilter"
        var TRAVEL_LIST = "travelsList"
        var AMTLIST = "amtList"
        var BPIDENTIFIER = "bpIdentifier"
        var DP_LIST = "dpList"
        var BP_LIST = "bpList"
        var ONLY_SHOW = "onlyShow"
        var ADDITIONAL_FILTER = "onlyShow"
        var CAMPAIGN_FILTER = "CampaignFilter"
    }

    /**
     * NONE is 0, DEPT is 1, PRICE is 2 and BEST_RATED_BUS is 3. The last three are exposed only
     * through read-only getters over private values.
     */
    object SortType {

        val NONE = 0
        private val dept = 1
        private val price = 2
        private val bestRatedBus = 3
        val BEST_RATED_BUS:Int
            get() {
                return bestRatedBus
            }
        val DEPT:Int
            get() {
                return dept
            }
        val PRICE:Int
            get() {
                return price
            }
    }

    /**
     * Unlike DEPARTURE_TIME this enum carries no code; arrivalTimeFrame stores these values
     * directly.
     */
    enum class ARRIVAL_TIME {
        NONE,
        MORNING,
        AFTERNOON,
        EVENING,
        NIGHT
    }

    /**
     * The time codes "1" to "4" are the keys of the four time-frame items that
     * createTimeFrameFilters builds. The arrival list uses them as well, and they match MORNING
     * through NIGHT in the companion.
     */
    enum class DEPARTURE_TIME(val time: String) {
        NONE("0"),
        MORNING("1"),
        AFTERNOON("2"),
        EVENING("3"),
        NIGHT("4")
    }

    var sortOrder: Int = 0
    /**
     * The per-group flags are set from outside this class. clearAllAppliedFiltersByUser resets
     * them, and isActive reads them in place of scanning those groups' items.
     */
    var opBusTypeFilterState: Boolean = false
    var rtcBusTypeFilterState: Boolean = false
    var travelsFilterState: Boolean = false
    var boardingPointFilterState: Boolean = false
    var droppingPointFilterState: Boolean = false
    var amenitiesFilterState: Boolean = false
    var seatTypeFilterState: Boolean = false
    var acTypeFilterState: Boolean = false
    var bcfFilterState: Boolean = false
    var priceRangeFilterState: Boolean = false
    /**
     * Private; copy() transfers it, and clearFilterLists and isInlineFiltersEnabled set it back to
     * false.
     */
    private var inlineFiltersEnabled = false

    /**
     * Properties initialise in declaration order, so the lists declared below are still null while
     * the formatter's constructor runs with this instance. The formatter must not read them during
     * construction.
     */
    val srpFilter =
        SrpBusFilterFormatter(srpBusFilters = this, filterResponse = this.filterResponse, shouldAddDepartureTimeFrame = true, context = context)
    /**
     * Starts on the departure-time group key.
     */
    var selectedGroup = Filters.DEPERATURE_TIME
    val priceRange: MutableList<FilterData> = arrayListOf()
    val operatorBusType = arrayListOf<FilterData>()
    val travels = arrayListOf<FilterData>()
    val boardingPoints = arrayListOf<FilterData>()
    /**
     * The filterable lists are emptied on every rebuild, but nothing in this class fills them.
     */
    val filterableBoardingPoint = arrayListOf<FilterData>()
    val filterableDroppingPoint = arrayListOf<FilterData>()
    val filterableOperatorDetails = arrayListOf<FilterData>()
    val filterableAmenities = arrayListOf<FilterData>()
    val droppingPoints = arrayListOf<FilterData>()
    val amenities = arrayListOf<FilterData>()
    val departureTimeList = arrayListOf<FilterData>()
    val arrivalTimeList = arrayListOf<FilterData>()
    val rtcBusType = arrayListOf<FilterData>()

    val selectedRtcBusTypes = arrayListOf<FilterData>()

    /**
     * Maps a point name to every id that shares that name; the size of the id list decides whether
     * the point is also shown as popular.
     */
    var bpMap = HashMap<String, ArrayList<Int>>()
    var dpMap = HashMap<String, ArrayList<Int>>()
    val singleSeatList = arrayListOf<FilterData>()
    /**
     * A key is present only when the current response produced that group.
     * clearAllAppliedFiltersByUser walks these keys to zero the formatter's counts.
     */
    val filterCountMap = HashMap<String, Int>()
    val acType = arrayListOf<FilterData>()
    val seaterType = arrayListOf<FilterData>()
    val bcf = arrayListOf<FilterData>()
    var isFilterAppliedFromBottomSheet = false
    val additionalFilters = arrayListOf<FilterData>()
    private val extraFilterList = arrayListOf<FilterData>()
    val sortByList = arrayListOf<FilterData>()
    val timeSlotsList = arrayListOf<FilterData>()
    var isLmbFilterSelected =  false
    val popularBP = arrayListOf<FilterData>()
    val popularDP = arrayListOf<FilterData>()
    var srpBusFilter: SrpBusFilters? = null

    /**
     * The user's picks per group; clearFilterLists empties all of them together.
     */
    val selectedBP: MutableList<FilterData> = arrayListOf()
    val selectedDP: MutableList<FilterData> = arrayListOf()
    val selectedTravels: MutableList<FilterData> = arrayListOf()
    internal val selectedAmenities = arrayListOf<FilterData>()
    private val selectedBusTypes = arrayListOf<FilterData>()
    private val selectedSingleSeats = arrayListOf<FilterData>()
    private val selectedOperatorTypes = arrayListOf<FilterData>()

    val lmbBoardingPoints = arrayListOf<FilterData>()

    /**
     * Selected time windows; any entry in either list counts as an active filter in isActive and
     * isAnyFilterApplied.
     */
    val departureTimeFrames: MutableList<DEPARTURE_TIME> = arrayListOf()
    val arrivalTimeFrame: MutableList<ARRIVAL_TIME> = arrayListOf()
    var isLmbFlow: Boolean = false
    var isBTTFlow: Boolean = false

    /**
     * Fixed at 0, the same value as SortType.NONE.
     */
    val sortType: Int
        get() {
            return 0
        }
    /**
     * For travels, points, amenities, operator bus type, coach type, price range and RTC type this
     * trusts the group flags. For AC, seater and additional filters it scans the items themselves.
     */
    val isActive: Boolean
        get() {
            return travelsFilterState ||
                    boardingPointFilterState ||
                    droppingPointFilterState ||
                    amenitiesFilterState ||
                    hasEnabledFilter(acType) ||
                    hasEnabledFilter(seaterType) ||
                    hasEnabledFilter(additionalFilters) ||
                    !departureTimeFrames.isNullOrEmpty() ||
                    !arrivalTimeFrame.isNullOrEmpty() ||
                    sortType != SortType.NONE ||
                    opBusTypeFilterState ||
                    bcfFilterState ||
                    priceRangeFilterState ||
                    rtcBusTypeFilterState
        }

    /**
     * Forces the stored flag to false whenever no filter is active, so a leftover true does not
     * outlive a clear done elsewhere.
     */
    fun isInlineFiltersEnabled(): Boolean {
        if (!this.isActive){
            inlineFiltersEnabled = false
        }
        return inlineFiltersEnabled
    }

    /**
     * Returns at the first enabled item; an empty list gives false.
     */
    private fun hasEnabledFilter(FilterList: ArrayList<FilterData>): Boolean {
        FilterList.forEach {
            if (it.isEnabled ) return true
        }
        return false
    }

    /**
     * Unlike isActive, this checks items rather than flags for most groups and also covers single
     * seat, arrival and departure lists, RTC type, time slots and the LMB flag. It can therefore
     * be true while isActive is false, for example when only a single-seat item is enabled.
     */
    val isAnyFilterApplied: Boolean
        get() {
            return hasEnabledFilter(travels) ||
                    hasEnabledFilter(boardingPoints) ||
                    hasEnabledFilter(droppingPoints) ||
                    hasEnabledFilter(amenities) ||
                    hasEnabledFilter(acType) ||
                    hasEnabledFilter(seaterType) ||
                    hasEnabledFilter(additionalFilters) ||
                    !departureTimeFrames.isNullOrEmpty() ||
                    !arrivalTimeFrame.isNullOrEmpty() ||
                    opBusTypeFilterState ||
                    hasEnabledFilter(arrivalTimeList) ||
                    hasEnabledFilter(bcf) ||
                    priceRangeFilterState || isLmbFilterSelected ||
                    hasEnabledFilter(singleSeatList) || hasEnabledFilter(departureTimeList) || hasEnabledFilter(rtcBusType) || hasEnabledFilter(timeSlotsList)
        }

    /**
     * Maps a sort key from the formatter's SortType to a lowercase label; any unknown key gives
     * "NA".
     */
    fun getSortOrder(key : String): String {
        return when (key) {
            SrpBusFilterFormatter.SortType.RELEVANCE.value -> "Relevance"
            SrpBusFilterFormatter.SortType.PRICE_LOW_TO_HIGH.value -> "price (low to high)"
            SrpBusFilterFormatter.SortType.BEST_RATED_BUSES.value -> "best rated"
            SrpBusFilterFormatter.SortType.EARLY_DEPARTURE.value -> "early departure"
            SrpBusFilterFormatter.SortType.LATE_DEPARTURE.value -> "late departure"
            else -> "NA"
        }
    }

    /**
     * Constant -1.
     */
    val sortPosition: Int
        get() {
            return -1
        }

    /**
     * A new map is built on every read, so changes a caller makes to it are not kept.
     */
    val sortOrderMap: HashMap<Int, String>
        get() {
            val map = HashMap<Int, String>()
            map[0] = "Price - low to high"
            map[1] = "Best rated first"
            map[2] = "Early departure"
            map[3] = "Late departure"
            return map
        }

    /**
     * Empties the selection lists and drops the inline flag; it does not touch the item lists or
     * the group flags.
     */
    private fun clearFilterLists() {
        selectedBP.clear()
        selectedDP.clear()
        selectedAmenities.clear()
        selectedTravels.clear()
        selectedBusTypes.clear()
        selectedSingleSeats.clear()
        selectedOperatorTypes.clear()
        selectedRtcBusTypes.clear()
        inlineFiltersEnabled=false
    }

    /**
     * Order matters here. Each group's items are logged and disabled first, then the formatter
     * counts are zeroed, and only after that are the selection lists emptied by clearFilterLists.
     * If the lists were emptied earlier, their enabled entries would never reach the session log.
     */
    fun clearAllAppliedFiltersByUser() {
        // Flagged groups are reset only when their flag is set. The flag is dropped before the
        // reset, so isActive turns false for that group.
        if (travelsFilterState){
            travelsFilterState = false
            collectSelectedFilters(travels, true)
        }

        if (boardingPointFilterState){
            boardingPointFilterState = false
            collectSelectedFilters(boardingPoints, true)
            // Popular points are copies of entries in the full list, so they are disabled without
            // being logged. Logging them would record the same point a second time.
            collectSelectedFilters(popularBP, false)
        }

        if (droppingPointFilterState){
            droppingPointFilterState = false
            collectSelectedFilters(droppingPoints, true)
            collectSelectedFilters(popularDP, false)
        }

        if (amenitiesFilterState){
            amenitiesFilterState = false
            collectSelectedFilters(amenities, true)
        }

        if (opBusTypeFilterState){
            opBusTypeFilterState = false
            collectSelectedFilters(operatorBusType, true)
        }

        // Operator bus types and coach types are reset whatever their flags say. If the flagged
        // branch above already ran, this pass finds nothing enabled and logs nothing.
        collectSelectedFilters(operatorBusType, true)
        bcfFilterState = false
        collectSelectedFilters(bcf, true)

        if (priceRangeFilterState){
            priceRangeFilterState = false
            collectSelectedFilters(priceRange, true)
        }

        if (rtcBusTypeFilterState) {
            rtcBusTypeFilterState = false
            collectSelectedFilters(rtcBusType, true)

        }

        // These groups have no flag of their own and are always reset.
        collectSelectedFilters(acType, true)
        collectSelectedFilters(seaterType, true)
        collectSelectedFilters(additionalFilters, true)
        collectSelectedFilters(singleSeatList, true)
        collectSelectedFilters(departureTimeList, true)
        collectSelectedFilters(arrivalTimeList, true)

        // The selection lists are logged and disabled here, then emptied by clearFilterLists
        // further down.
        collectSelectedFilters(selectedBP, true)
        collectSelectedFilters(selectedDP, true)
        collectSelectedFilters(selectedTravels, true)
        collectSelectedFilters(selectedAmenities, true)
        collectSelectedFilters(selectedBusTypes, true)
        collectSelectedFilters(selectedSingleSeats, true)
        collectSelectedFilters(selectedOperatorTypes, true)
        collectSelectedFilters(arrivalTimeList, true)
        collectSelectedFilters(departureTimeList,true)

        // Writing a new value for a key that already exists is not a structural change, so the
        // HashMap can be updated during this forEach. Each formatter entry is then replaced by a
        // copy carrying the zero count.
        filterCountMap.forEach {
            filterCountMap[it.key] = 0
            srpFilter.mapOfItems[it.key] = srpFilter.mapOfItems[it.key]?.copy(
                noOfSelected = filterCountMap[it.key] ?: 0
            )

        }
        // LMB boarding points are reset only when an LMB filter was selected.
        if (isLmbFilterSelected){
            isLmbFilterSelected = false
            collectSelectedFilters(lmbBoardingPoints, true)
        }
        // Time windows are stored as enums rather than FilterData, so they are emptied instead of
        // disabled.
        departureTimeFrames.clear()
        arrivalTimeFrame.clear()
        clearFilterLists()

        // Time slots are handled last, after the selection lists have been emptied.
        collectSelectedFilters(timeSlotsList, true)
    }

    // Records the enabled items as session selections (when asked to) and resets every item to disabled.
    private fun collectSelectedFilters(selectedList: MutableList<FilterData>, isNonClickEvent : Boolean) {
        // Each item is swapped for a disabled copy at the same index, so the list must support
        // set. Indexing by position keeps the order the UI depends on.
        selectedList.forEachIndexed { index, it ->
            if (it.isEnabled && isNonClickEvent) srpFilter.filterSelectedPerSession.add(SelectedFilterModal(groupId = it.filterType,
                selectedItemPosition =  it.sectionItemPosition, it.key, it.sectionPosition))
            selectedList[index] = it.copy(
                isEnabled =  false
            )

        }
    }


    /**
     * Copies only the group flags and the inline flag. departureTimeFrames are added to any frames
     * this instance already has rather than replacing them; arrival frames and all item lists stay
     * as they were.
     */
    fun copy(filter: SrpBusFilters) {
        this.travelsFilterState = filter.travelsFilterState
        this.boardingPointFilterState = filter.boardingPointFilterState
        this.droppingPointFilterState = filter.droppingPointFilterState
        this.amenitiesFilterState = filter.amenitiesFilterState
        this.departureTimeFrames.addAll(filter.departureTimeFrames)
        this.inlineFiltersEnabled = filter.inlineFiltersEnabled
        this.opBusTypeFilterState = filter.opBusTypeFilterState
        this.bcfFilterState = filter.bcfFilterState
        this.priceRangeFilterState = filter.priceRangeFilterState
        this.rtcBusTypeFilterState = filter.rtcBusTypeFilterState
    }

    /**
     * A null response returns before anything is cleared, so the previous lists, counts and maps
     * stay in place.
     */
    fun createBusFiltersFromResponse(mFilterResponse: RouteFilterResponse?, state: SrpScreenState) {
        val filterResponse =
            mFilterResponse ?: return
        seaterType.clear()
        boardingPoints.clear()
        droppingPoints.clear()
        travels.clear()
        amenities.clear()
        additionalFilters.clear()
        acType.clear()
        extraFilterList.clear()
        popularBP.clear()
        popularDP.clear()
        operatorBusType.clear()
        departureTimeList.clear()
        arrivalTimeList.clear()
        sortByList.clear()
        bcf.clear()
        priceRange.clear()
        lmbBoardingPoints.clear()
        filterCountMap.clear()
        singleSeatList.clear()
        filterableBoardingPoint.clear()
        filterableAmenities.clear()
        filterableDroppingPoint.clear()
        filterableOperatorDetails.clear()
        // Selections are also dropped, because the items they pointed at are being replaced.
        clearFilterLists()
        isLmbFilterSelected = false
        rtcBusType.clear()
        timeSlotsList.clear()

        // Seater and AC items share filterType BUS_TYPE and one count entry and are told apart by
        // sectionPosition, 0 for seater and 1 for AC. Their icons are looked up by the prefixed
        // keys st_ and bt_ with an empty image URL.
        val busType = filterResponse.busType
        if (busType != null) {
            busType.seaterSleeper?.keys?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, key ->
                seaterType.add(
                    FilterData(
                    key = key,
                    value = busType.seaterSleeper?.get(key),
                    filterType = Filters.BUS_TYPE,
                    sectionItemPosition = index,
                    leadingContent = getFilterImageContent(
                        key = "st_$key",
                        imageUrl = ""
                    ), isEnabled = false, sectionPosition = 0
                )
                )
            }
            // Registered whenever busType is present, even if both of its maps are null or empty.
            filterCountMap[Filters.BUS_TYPE] = 0


            busType.acNonAc?.keys?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, key ->
                acType.add(
                    FilterData(
                    key = key,
                    value = busType.acNonAc?.get(key),
                    filterType = Filters.BUS_TYPE,
                    sectionPosition = 1,
                    sectionItemPosition = index,
                    leadingContent = getFilterImageContent(
                        key = "bt_$key",
                        imageUrl = ""
                    ), isEnabled = false
                )
                )
            }
        }



        // Each inner entry becomes one item, but sectionItemPosition is the index of the outer
        // key. With outer keys A, which has two entries, and B, the positions come out as 0, 0 and
        // 1.
        filterResponse.singleSeatFilter?.let { singleSeatFilter ->
            singleSeatFilter.keys.takeIf { it.isNotEmpty() }?.forEachIndexed { index, key ->
                singleSeatFilter[key]?.forEach { singleSeatFilterMap->
                    singleSeatList.add(FilterData(
                        key = singleSeatFilterMap.key,
                        value = singleSeatFilterMap.value,
                        filterType = Filters.SINGLE_SEAT,
                        sectionItemPosition = index,
                        leadingContent = getFilterImageContent(
                            key = "st_${singleSeatFilterMap.key}",
                            imageUrl = ""
                        ), isEnabled = false, sectionPosition = 0
                    ))
                }
            }
            filterCountMap[Filters.SINGLE_SEAT] = 0
        }
        // Operators are ordered by display value, ascending. toMap keeps that order, so
        // sectionItemPosition is the rank in the sorted list.
        val travelsList = filterResponse.travels?.toList()?.sortedBy { (_ , value) -> value}?.toMap()
        if (!travelsList.isNullOrEmpty()) {
            travelsList.keys.forEachIndexed { index, it ->
                travels.add(
                    FilterData(
                    key = it, value = travelsList[it],
                    filterType = Filters.TRAVEL_LIST, sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                )
                )
            }
            filterCountMap[Filters.TRAVEL_LIST] = 0
        }

        // bpMap is rebuilt only when the response has boarding points; otherwise the map from the
        // earlier response is kept.
        val bpList = filterResponse.bpList
        if (!bpList.isNullOrEmpty()) {
            bpMap = HashMap()
            bpList.forEach {
                if (bpMap[it.name] == null) bpMap[it.name ?: ""] = arrayListOf(it.id)
                else bpMap[it.name ?: ""]?.add(it.id)
            }
        }
        // Holds names already added, so each point name appears once and uses the id of its first
        // occurrence.
        val addedBoardindPoints: ArrayList<String?> = ArrayList()
        if (!bpList.isNullOrEmpty() && bpMap.keys.isNotEmpty()) {
            // sectionItemPosition is the index in the raw list, so skipped duplicates leave gaps.
            // Names X, Y, X give items X at 0 and Y at 1, and bpMap maps X to both ids.
            bpList.forEachIndexed { index, it ->
                if (!addedBoardindPoints.contains(it.name)) {
                    val bpItem  = FilterData(
                        key = it.id.toString(),
                        value = it.name,
                        filterType = Filters.BP_LIST,
                        sectionPosition = 1,
                        isVirtualBp = it.isVirtualBp,
                        sectionItemPosition = index, isEnabled = false
                    )
                    // A name shared by at least POPULAR_BP_COUNT ids (10) is also added to
                    // popularBP as a copy with sectionPosition 0; the full-list item keeps
                    // sectionPosition 1.
                    if ((bpMap[it.name]
                            ?: arrayListOf()).size >= SrpBusFilters.POPULAR_BP_COUNT
                    ) popularBP.add(
                        bpItem.copy( sectionPosition = 0)
                    )
                    filterCountMap[Filters.BP_LIST] = 0

                    boardingPoints.add(bpItem)
                    addedBoardindPoints.add(it.name)
                }
            }
        }

        // Dropping points follow the same grouping, de-duplication and popularity rules as
        // boarding points, using dpMap and POPULAR_DP_COUNT.
        val dpList = filterResponse.dpList
        if (!dpList.isNullOrEmpty()) {
            dpMap = HashMap()
            dpList.forEach {
                if (dpMap[it.name] == null) dpMap[it.name ?: ""] = arrayListOf(it.id)
                else dpMap[it.name ?: ""]?.add(it.id)
            }
        }

        // The same name list is reused for dropping points, so it must be emptied first.
        addedBoardindPoints.clear()
        if (dpMap.keys.isNotEmpty() && !dpList.isNullOrEmpty()) {
            dpList.forEachIndexed { index, it ->
                if (!addedBoardindPoints.contains(it.name)) {

                    val dpItem = FilterData(
                        key = it.id.toString(),
                        value = it.name,
                        filterType = Filters.DP_LIST,
                        sectionPosition = 1,
                        isVirtualBp = it.isVirtualBp,
                        sectionItemPosition = index, isEnabled = false
                        )
                    if ((dpMap[it.name]
                            ?: arrayListOf()).size >= SrpBusFilters.POPULAR_DP_COUNT
                    ) popularDP.add(dpItem.copy(
                        sectionPosition = 0
                    ))
                    filterCountMap[Filters.DP_LIST] = 0
                    droppingPoints.add(
                        dpItem
                    )
                    addedBoardindPoints.add(it.name)
                }
            }
        }

        // Amenity icons load by URL built from the key, with the generic amenity drawable as
        // placeholder and error image.
        val amenityList = filterResponse.amenities
        if (!amenityList.isNullOrEmpty()) {
            amenityList.keys.forEachIndexed { index, key ->
                amenities.add(
                    FilterData(
                    key = key,
                    sectionItemPosition = index,
                    value = amenityList[key],
                    filterType = Filters.AMTLIST,
                    leadingContent = RContent(
                        type = RContentType.IMAGE_URL,
                        source = "https://static.example/Amenties/DOM/$key.png",
                        placeHolderDrawable = R.drawable.filter_generic_amenity,
                        errorDrawable = R.drawable.filter_generic_amenity
                    ), isEnabled = false, sectionPosition = 0
                )
                )
                // Set on every loop pass; writing zero again has no further effect.
                filterCountMap[Filters.AMTLIST] = 0
            }
        }

        // Copying into a local map lets keys be removed without changing the response object.
        val filters = HashMap<String, String>()
        filterResponse.additionalFilters?.let { filters.putAll(it) }

        // The Primo filter is hidden when its A/B flag is on
        AppCommunicatorHelper.coreCommunicatorInstance?.let {
            if (it.isPrimoHideABEnabled()) {
                filters.remove("21")
            }
        }

        // In the BTT flow key "6" is dropped before any item is built.
        if(isBTTFlow)
        {
            filters.remove("6")
        }

        // filters is a HashMap, so items follow its hash order rather than the response's order,
        // and sectionItemPosition follows that order.
        if (filters.isNotEmpty()) {
            filters.keys.forEachIndexed { index, key ->
                FilterData(
                    key = key,
                    sectionItemPosition = index,
                    value = filters[key],
                    filterType = Filters.ADDITIONAL_FILTER,
                    leadingContent = getFilterImageContent(
                        key = "af_$key",
                        imageUrl = ""
                    ), isEnabled = false, sectionPosition = 0
                ).also {
                    filterCountMap[Filters.ADDITIONAL_FILTER] = 0
                    additionalFilters.add(it)
                }
            }
        }

        // Entries with a blank value are skipped, but the index still advances, so positions can
        // have gaps. The if below guards the whole FilterData(...).also chain.
        filterResponse.operatorBusType?.takeIf { it.isNotEmpty() }?.let { operatorBusTypes ->
            operatorBusTypes.keys.forEachIndexed { index, key ->
                if(!operatorBusTypes[key].isNullOrBlank())
                FilterData(
                    key = key,
                    value = operatorBusTypes[key],
                    filterType = Filters.OP_BUS_TYPE_FILTER,
                    sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                ).also {
                    filterCountMap[Filters.OP_BUS_TYPE_FILTER] = 0
                    this.operatorBusType.add(it)

                }
            }
        }

        // Coach bus types fill the bcf list under the BCF group.
        filterResponse.coachBusType?.takeIf { it.isNotEmpty() }?.let { coachBusTypes ->
            coachBusTypes.keys.forEachIndexed { index,key ->
                FilterData(
                    key = key,
                    value = coachBusTypes[key],
                    filterType = Filters.BCF,
                    sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                ).also {
                    filterCountMap[Filters.BCF] = 0
                    this.bcf.add(it)

                }
            }
        }


        // Each price range string serves as both key and value.
        filterResponse.priceRangeFilter?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, range ->
            range.let {
                FilterData(
                    key = range,
                    value = range,
                    filterType = Filters.PRICE_RANGE_FILTER,
                    sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                ).also {
                    filterCountMap[Filters.PRICE_RANGE_FILTER] = 0
                    this.priceRange.add(it)
                }
            }
        }

        filterResponse.rtcBusType?.takeIf { it.isNotEmpty() }?.let { rtcBusTypes ->
            rtcBusTypes.keys.forEachIndexed { index,key ->
                FilterData(
                    key = key,
                    value = rtcBusTypes[key],
                    filterType = Filters.RTC_BUS_TYPE,
                    sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                ).also {
                    filterCountMap[Filters.RTC_BUS_TYPE] = 0
                    this.rtcBusType.add(it)

                }
            }
        }

        // A short route input decides between the fixed time-frame lists here and the slot list
        // below; the two are never both built.
        if(state.searchInputState?.shortRouteInputData == null)
        {
            // Arrival items reuse the departure codes as keys; the filterType keeps the two lists
            // apart.
            this.arrivalTimeList.addAll(createTimeFrameFilters(filterKey = Filters.ARRIVAL_TIME))
            filterCountMap[Filters.ARRIVAL_TIME] = 0
            this.departureTimeList.addAll(createTimeFrameFilters(filterKey =( Filters.DEPERATURE_TIME)))
            filterCountMap[Filters.DEPERATURE_TIME] = 0
        }

        if(!filterResponse.slotFilterList.isNullOrEmpty()) {
            // Slots are built only for a short route. Slots with a null or zero service count are
            // skipped, and the positions of the skipped slots stay unused.
            if(state.searchInputState?.shortRouteInputData != null) {
                filterResponse.slotFilterList?.forEachIndexed { index, key ->
                    if(key.slotServicesCount != 0 && key.slotServicesCount != null){
                        FilterData(
                            key = key.slotId ?: "",
                            value = key.slotDisplay ?: "",
                            filterType = Filters.TIME_SLOTS,
                            sectionItemPosition = index, isEnabled = false, sectionPosition = 0
                        ).also {
                            this.timeSlotsList.add(it)
                        }
                    }
                }
                // The count entry is registered even when every slot was skipped.
                filterCountMap[Filters.TIME_SLOTS] = 0
            }
        }

        // Relevance is the only sort option enabled at the start. A missing context falls back to
        // the English label.
        sortByList.add(FilterData(key = SrpBusFilterFormatter.SortType.RELEVANCE.value,value = context?.getString(R.string.srp_relevance) ?: "Relevance", filterType = Filters.SORT_ORDER, isEnabled = true, sectionPosition = 0, sectionItemPosition = 0))
        sortByList.add(FilterData(key = SrpBusFilterFormatter.SortType.PRICE_LOW_TO_HIGH.value,value = context?.getString(R.string.srp_sort_price)?: "Price Low To High", filterType = Filters.SORT_ORDER, isEnabled = false, sectionItemPosition = 1, sectionPosition = 0))
        // In the BTT flow best rated is left out, but positions are fixed, so the list runs 0, 1,
        // 3, 4.
        if(!isBTTFlow) {
            sortByList.add(FilterData(key = SrpBusFilterFormatter.SortType.BEST_RATED_BUSES.value,value = context?.getString(R.string.sort_bus_rated) ?: "Best rated first", filterType = Filters.SORT_ORDER, isEnabled = false, sectionItemPosition = 2, sectionPosition = 0))
        }
        sortByList.add(FilterData(key = SrpBusFilterFormatter.SortType.EARLY_DEPARTURE.value,value = context?.getString(R.string.sort_early_dept) ?: "Early Departure", filterType = Filters.SORT_ORDER, isEnabled = false, sectionItemPosition = 3, sectionPosition = 0))
        sortByList.add(FilterData(key = SrpBusFilterFormatter.SortType.LATE_DEPARTURE.value,value = context?.getString(R.string.sort_late_dept) ?: "Late Departure", filterType = Filters.SORT_ORDER, isEnabled = false, sectionItemPosition = 4, sectionPosition = 0))
    }

    /**
     * The time codes equal the codes in DEPARTURE_TIME, the Int constants number the filter groups
     * 0 to 6, and the two counts are the popularity thresholds.
     */
    companion object{
        val MORNING: String = "1"
        val AFTERNOON: String = "2"
        val EVENING: String = "3"
        val NIGHT: String = "4"
        val TRAVELS: Int = 0
        val BOARDING_POINTS: Int = 1
        val DROPPING_POINTS: Int = 2
        val AMENITIES: Int = 3
        val OP_BUS_TYPE: Int = 4
        val BCF: Int = 5
        val PRICE_RANGE: Int = 6
        val POPULAR_BP_COUNT = 10
        val POPULAR_DP_COUNT = 10


        /**
         * Builds four items, morning to night, with positions 0 to 3 and codes "1" to "4". Each
         * item carries a label, a description and a local drawable.
         */
        private fun createTimeFrameFilters(filterKey: String): ArrayList<FilterData> {
            var filterData: ArrayList<FilterData> = arrayListOf()
            // With no app context the list comes back empty, but the caller still registers the
            // count entry.
            AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()?.let { context ->
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat)
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.MORNING.time,
                            value = context.getString(R.string.time_frame1_24hr),
                            filterType = filterKey,
                            sectionItemPosition = 0,
                            description = context.getString(R.string.srp_morning), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_morning_drawable_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                else
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.MORNING.time,
                            value = context.getString(R.string.time_frame1),
                            filterType = filterKey,
                            sectionItemPosition = 0,
                            description = context.getString(R.string.srp_morning), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_morning_drawable_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                // Afternoon item, position 1, with the same format choice.
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat)
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.AFTERNOON.time,
                            value = context.getString(R.string.time_frame2_24hr),
                            filterType = filterKey,
                            sectionItemPosition = 1,
                            description = context.getString(R.string.srp_afternoon), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_afternoon_filter

                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                else
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.AFTERNOON.time,
                            value = context.getString(R.string.time_frame2),
                            filterType = filterKey,
                            sectionItemPosition = 1,
                            description = context.getString(R.string.srp_afternoon), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_afternoon_filter

                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                // Evening item, position 2.
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat)
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.EVENING.time,
                            value = context.getString(R.string.time_frame3_24hr),
                            filterType = filterKey,
                            sectionItemPosition = 2,
                            description = context.getString(R.string.srp_evening), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_evening_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                else
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.EVENING.time,
                            value = context.getString(R.string.time_frame3),
                            filterType = filterKey,
                            sectionItemPosition = 2,
                            description = context.getString(R.string.srp_evening), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_evening_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                // Night item, position 3.
                if (!MemCache.getFeatureConfig().isAMPMTimeFormat)
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.NIGHT.time,
                            value = context.getString(R.string.time_frame4_24hr),
                            filterType = filterKey,
                            sectionItemPosition = 3,
                            description = context.getString(R.string.srp_night), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_night_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
                else
                    filterData.add(
                        FilterData(
                            key = DEPARTURE_TIME.NIGHT.time,
                            value = context.getString(R.string.time_frame4),
                            filterType = filterKey,
                            sectionItemPosition = 3,
                            description = context.getString(R.string.srp_night), leadingContent = RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.srp_drawable_night_filter
                            ), isEnabled = false, sectionPosition = 0
                        )
                    )
            }
            return filterData
        }
    }
}

/*
 * Builds and maintains an ordered map of filter chip data for bus search filters, keyed by strings
 * made from a filter type prefix and an id, value or title. Either createBottomFilterData overload
 * fills the map, from the route's contextual filters looked up in srpBusFilters or from
 * personalised recommendation data, and both first clear it and add an optional time slot chip.
 * onContextualFilterClicked applies a click to the full lists in srpBusFilters and to the state
 * flags in busMasterFilterData. refreshBottomFilters and the refreshFilter methods then copy those
 * lists' enabled states back onto the chips. Turning a chip on moves it forward beside the other
 * enabled chips, and turning it off moves it back near its creation position, kept in
 * sectionItemPosition, which resetAllBottomFilters also uses to restore creation order.
 */
package com.lorralin.feature.srp

import android.annotation.SuppressLint
import android.content.Context
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.SrpBusFilters.FilterType
import com.lorralin.feature.srp.SrpBusFilters.Filters
import com.lorralin.feature.srp.SrpBusFilters.RecommendationFilterType
import com.lorralin.feature.srp.entities.states.FilterCoachMarkState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import com.lorralin.feature.srp.helpers.ReducerHelper
import com.lorralin.feature.srp.helpers.SrpUtils

/**
 * Nothing here synchronises access to bottomFilter or to the srpBusFilters lists, which most
 * methods read and rewrite in place.
 */
class BottomFilterUtil() {
    /**
     * Read once when the object is built. When it is null, every getString call below yields null,
     * so labels fall back to the literal defaults given with ?: or are left null.
     */
    val context: Context? = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()
    /**
     * Must be assigned before the RouteFilterResponse builder, onContextualFilterClicked or any
     * refresh reads its lists. Reading it earlier throws UninitializedPropertyAccessException,
     * which isFilterInitialised lets callers test for.
     */
    lateinit var srpBusFilters: SrpBusFilters
    /**
     * Set by refreshBottomFilters to the object it is given. onContextualFilterClicked and
     * setLmbFilter write its flags through !! and throw NullPointerException while it is still
     * null.
     */
    var busMasterFilterData: SrpBusFilters? = null
    /**
     * Keys of the four departure slot chips. The default contextual map in createBottomFilterData
     * turns dt_morning with value 1 into dt_1, and likewise the other three, so its rebuilt keys
     * are exactly these four.
     */
    private val morningSlotKey = "dt_1"
    private val afternoonSlotKey = "dt_2"
    private val eveningSlotKey = "dt_3"
    private val nightSlotKey = "dt_4"

    /**
     * Iteration order is the chip order that every method here reads, reorders and restores. Each
     * entry's sectionItemPosition is the map size when it was inserted, or -1 for the time slot
     * chip, and repositionFilter and resetAllBottomFilters rely on that.
     */
    internal var bottomFilter: LinkedHashMap<String, FilterData> = LinkedHashMap()

    /**
     * Returns the live map object, not a copy. moveFilterToPosition replaces bottomFilter with a
     * new map, so a caller holding an earlier result sees neither later reorders nor later state
     * changes.
     */
    fun getBottomFilter(): Map<String, FilterData> = bottomFilter

    /**
     * Rebuilds the chips from the route's contextual filters. Each entry is reduced to a
     * prefix_value key, the prefix picks the srpBusFilters list, and addFilterData adds a chip
     * only when that list has an item whose key equals the value, or when the value is 0, which
     * makes a group chip. When contextualFilters is null, a default map of four dt_ entries is
     * used, and its rebuilt keys equal the four slot keys.
     */
    @SuppressLint("SuspiciousIndentation")
    fun createBottomFilterData(filterResponse: RouteFilterResponse, selectedSlot:String? = null, tupleCoachMarkState: TupleCoachMarkState?, filterCoachMarkState: FilterCoachMarkState?,shouldShowDepartureFilters:Boolean = false) {
        // Step 1: Clear existing data in bottomFilter
        bottomFilter.clear()

        // Step 2: Add time slot filters
        addTimeSlotFilter(selectedSlot)

        // Step 3: Extract contextual filters, considering potential null value
        val contextualFilters = filterResponse.contextualFilters ?: linkedMapOf(
            "dt_morning" to "1", "dt_noon" to "2", "dt_evening" to "3", "dt_night" to "4"
        )

        // Keys are rebuilt as prefix_value, so am_wifi with value 5 becomes am_5, and a key with
        // no underscore is kept as it is. Two entries sharing a prefix and a value collapse into
        // one: the later value overwrites the earlier, and the map keeps the first position.
        val updatedFilterMap = mutableMapOf<String, String>()
        for ((bf, bv) in contextualFilters) {
            val keyParts = bf.split("_")
            val keyPrefix = keyParts[0]
            val uniqueKey = if (keyParts.size > 1) "${keyPrefix}_$bv" else keyPrefix
            updatedFilterMap[uniqueKey] = bv
        }

        // Step 4: Process each filter type
        for ((bf, bv) in updatedFilterMap) {
            // The when has no else branch, so a prefix matching none of the FilterType constants
            // adds no chip. Chips get their sectionItemPosition in this loop's order, counting the
            // time slot chip if one was added, so the first chip here then gets position 1.
            when (extractFilterType(bf)) {
                // Section titles come from string resources and are used only by the group chip
                // that addFilterData creates for value 0.
                FilterType.AMENITIES -> addFilterData(bf, bv, srpBusFilters.amenities, context?.getString(R.string.buses_with_these_amenities) ?: "")
                // Coach mark states are passed only here and for additional filters. For keys
                // reaching addFilterData from any other case, the coach mark checks get null
                // states.
                FilterType.SEAT_TYPE -> addFilterData(bf, bv, srpBusFilters.seaterType, tupleCoachMarkState = tupleCoachMarkState, filterCoachMarkState = filterCoachMarkState)
                FilterType.BUS_TYPE -> addFilterData(bf, bv, srpBusFilters.acType, context?.getString(R.string.vnm_bus_type) ?: "")
                FilterType.ADDITIONAL_FILTER -> addFilterData(bf, bv, srpBusFilters.additionalFilters, tupleCoachMarkState = tupleCoachMarkState, filterCoachMarkState = filterCoachMarkState)
                // Departure chips need no list, because addFilterData builds them from the key
                // itself, and only when shouldShowDepartureFilters is true.
                FilterType.DEPARTURE_TIME -> addFilterData(bf, bv, emptyList(),isTimeSlot = true ,showDepartureFilters =  shouldShowDepartureFilters  )
                FilterType.BUS_OPERATOR -> addFilterData(bf, bv, srpBusFilters.travels, context?.getString(R.string.bus_operator) ?: "")
                FilterType.BPDP -> addFilterData(bf, bv, srpBusFilters.boardingPoints, context?.getString(R.string.filter_boarding_dropping) ?: "Boarding & Dropping")
                FilterType.OP_BUS_TYPE_FILTER -> addFilterData(bf, bv, srpBusFilters.operatorBusType)
                FilterType.BEST_BUS_TYPE -> {
                    // Handle BEST_BUS filter type logic here if required
                }
                FilterType.BCF -> addFilterData(bf, bv, srpBusFilters.bcf)
                FilterType.RTC_BUS_TYPE -> addFilterData(bf, bv, srpBusFilters.rtcBusType)
            }
        }
    }

    /**
     * [list] should be the updated Filter List.
     * [bFilterType] should be the key to identify the filter .
     */

    fun refreshFilter(list : MutableList<FilterData>, bFilterType : String) {
        // A chip stored under the bare type key stands for the whole list and is turned on when
        // any item in list is enabled. Otherwise each item maps to the chip type_key, so type am
        // and item key 5 give am_5, the same key the contextual builder makes. Items with no chip
        // are skipped.
        if(bottomFilter.containsKey(bFilterType)){
            val isFilterActive = list.filter { it.isEnabled }.isNotEmpty()
            refreshFilter(bFilterType, isFilterActive)
        } else{
            //Contextual Filter can have individual filters/key inside
            list.forEach { updatedFilter ->
                val entryKey = "${bFilterType}_${updatedFilter.key}"
                if(bottomFilter.containsKey(entryKey)){
                    // The entry is read before repositionFilter because the move builds a new map.
                    // Writing the copy afterwards to the same key updates the value without moving
                    // it, since a LinkedHashMap keeps the position of a key that is put again.
                    val bottomFilterEntry : FilterData = bottomFilter[entryKey]!!
                    repositionFilter(entryKey, updatedFilter.isEnabled)
                    val localCopy = bottomFilterEntry.copy(isEnabled = updatedFilter.isEnabled)
                    bottomFilter[entryKey] = localCopy
                }
            }
        }
    }

    /**
     * [key]  should be the FilterKey in Bottom Filter Map var.
     * [state] should be the derived value from the calling method.
     */
    fun refreshFilter(key : String, state : Boolean) {
        // Moves the chip first, then stores a copy with the new state. For an absent key the map
        // contents stay the same, though moveFilterToPosition still swaps in a rebuilt map object.
        repositionFilter(key, state)
        val entry = bottomFilter[key]
        entry?.let {
            val localCopy = it.copy(isEnabled = state)
            bottomFilter[key] = localCopy
        }
    }

    /**
     * True once srpBusFilters has been assigned. Checking it avoids the exception that the first
     * read of the field would throw.
     */
    fun isFilterInitialised() = this::srpBusFilters.isInitialized

    /**
     * Rebuilds the chips from personalised recommendation data. It writes chips with
     * isRecommendData set, under keys that buildFilterKey can reproduce. coachMarkState feeds the
     * single seat coach mark check for each new chip. When pData or its recommendation data is
     * null, only the time slot chip is left.
     */
    @SuppressLint("SuspiciousIndentation")
    fun createBottomFilterData(
        pData: OipResponse.PersonalizedData?,
        filterResponse: RouteFilterResponse?,
        coachMarkState: HashMap<String, Boolean>,
        selectedSlot:String? = null
    ) {
        val recommendFilter = pData?.recommendFilter
        // A mutable copy, so the primo entries removed below are dropped for this pass only and
        // not from the response's own list.
        var data: MutableList<OipResponse.PersonalizedData.RecommendFilter.ContextualFilter>? = recommendFilter?.data?.toMutableList()
        bottomFilter.clear()
        addTimeSlotFilter(selectedSlot)
        // When the SrpUtils check passes, entries whose icon name contains primo are removed
        // through the iterator, which allows removal during the walk without a
        // ConcurrentModificationException.
        if (SrpUtils.isPrimoHideABEnabled()) {
            val iterator = data?.iterator()
            while (iterator?.hasNext() == true) {
                val item = iterator.next()
                if (item.icon.contains("primo")) {
                    iterator.remove()
                }
            }
        }
        if (pData != null) {
            data?.let {
                recommendFilter ?: return

                for (i in it.indices) {
                    val filter = it[i]
                    // Icons containing primo get a .gif suffix and all others get .png. With base
                    // b/ and icon ac, the URL is b/ac.png.
                    val fileExtension = if (filter.icon.contains("primo")) ".gif" else ".png"
                    val filterImageUrl = "${recommendFilter.iconBaseUrl}${filter.icon}$fileExtension"

                    // BP and DP items are keyed by type and title, so items sharing a title fold
                    // into one chip. All others are keyed by type and id with no separator, so
                    // type T and id 12 give T12. buildFilterKey must keep producing these same
                    // keys from a chip.
                    val bottomFilterKey = if (filter.type == RecommendationFilterType.BP_LIST ||
                        filter.type == RecommendationFilterType.DP_LIST) {
                        "${filter.type}_${filter.title}"
                    } else {
                        "${filter.type}${filter.id}"
                    }

                    // This local shadows the list above and holds any chip already made for the
                    // key, so only the first item with a given key creates a chip.
                    var data = bottomFilter[bottomFilterKey]
                    if (data == null) {
                        val filterId = filter.id

                        // An id of 0 creates no chip here. For bus operator items, the block below
                        // still adds one under the bare type key.
                        if (filterId != 0) {
                            // sectionItemPosition and the fewer-than-two-chips flag both read the
                            // map size before this chip is put. After a time slot chip, the first
                            // recommended chip therefore gets position 1 and the flag is true.
                            bottomFilter[bottomFilterKey] = FilterData(
                                filterType = filter.type,
                                key = "$filterId",
                                value = filter.title,
                                isEnabled = false,
                                sectionPosition = 0,
                                sectionItemPosition = bottomFilter.size,
                                isRecommendData = true,
                                leadingContent = getFilterImageContent("${filter.type}_${filter.id}", filterImageUrl),
                                imageURL = filterImageUrl,
                                isCoachMarkEnable = ReducerHelper.shouldShowSingleSeatCoachMark(
                                    context, coachMarkState, filterId.toString(), bottomFilter.size < 2
                                ),

                            )
                        }
                    }

                    // Bus operator items always write their chip, replacing any chip made just
                    // above for a non-zero id. The label becomes the bus operator string, a
                    // dropdown icon is added, isCoachMarkEnable is not passed, and an existing
                    // sectionItemPosition is kept.
                    if (filter.type == RecommendationFilterType.BUS_OPERATOR) {
                        val busOperatorKey = if (filter.id == 0) filter.type else bottomFilterKey
                        bottomFilter[busOperatorKey] = FilterData(
                            filterType = filter.type,
                            key = "${filter.id}",
                            value = context?.getString(R.string.bus_operator),
                            isEnabled = false,
                            sectionPosition = 0,
                            sectionItemPosition = bottomFilter[busOperatorKey]?.sectionItemPosition ?: bottomFilter.size,
                            isRecommendData = true,
                            leadingContent = getFilterImageContent(filter.type.toString(), filterImageUrl),
                            trailingContent = RContent(
                                RContentType.LOCAL_ID,
                                R.drawable.dropdown,
                            ),
                            imageURL = filterImageUrl
                        )
                    }

                    // Each BP or DP item appends its id to the chip's list, so a title shared by
                    // ids 5 and 9 ends with the list [5, 9]. The list is cast to ArrayList and
                    // added to in place, so the new copy shares it with the entry it replaces.
                    // With no chip for the key, nothing is appended.
                    if (filter.type == RecommendationFilterType.BP_LIST) {
                        data = bottomFilter[bottomFilterKey]
                        data?.let {
                            val list = (it.list ?: arrayListOf<String>()) as ArrayList<String>
                            list.add(filter.id.toString())
                            bottomFilter[bottomFilterKey] = it.copy(list = list)
                        }
                    } else if (filter.type == RecommendationFilterType.DP_LIST) {
                        data = bottomFilter[bottomFilterKey]
                        data?.let {
                            val list = (it.list ?: arrayListOf<String>()) as ArrayList<String>
                            list.add(filter.id.toString())
                            bottomFilter[bottomFilterKey] = it.copy(list = list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one chip for a contextual key. A non-time-slot key with value 0 becomes a group chip
     * labelled with title, with a dropdown icon. Any other value is looked up by key in
     * filterList, and no chip is added when nothing matches. Time slot keys make a chip only when
     * showDepartureFilters is true. The special-key block at the end runs on every call except the
     * value 0 case.
     */
    private fun addFilterData(
        key: String,
        value: String,
        filterList: List<FilterData>,
        title: String? = "",
        isTimeSlot: Boolean = false,
        tupleCoachMarkState: TupleCoachMarkState? = null,
        filterCoachMarkState: FilterCoachMarkState? = null,
        showDepartureFilters: Boolean = false
    ) {
        // Time slot filters are added only when departure filters should be shown
        if (!isTimeSlot) {
            // The group chip keeps key 0, which onContextualFilterClicked treats as no single item
            // for amenities, so clicking it updates no list.
            if (value == "0") {
                bottomFilter[key] = FilterData(
                    filterType = key,
                    key = "0",
                    value = title,
                    isEnabled = false,
                    sectionPosition = -1,
                    sectionItemPosition = bottomFilter.size,
                    leadingContent = getFilterImageContent(key, null),
                    trailingContent = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.dropdown,
                    )
                )
                return // Stop further processing
            } else {
                // Only the first item whose key equals the value is used. The chip copies its key
                // and label but starts disabled, whatever the item's state.
                filterList.firstOrNull { it.key == value }?.let { filter ->
                    bottomFilter[key] = FilterData(
                        filterType = key,
                        key = filter.key,
                        value = filter.value,
                        isEnabled = false,
                        sectionPosition = -1,
                        sectionItemPosition = bottomFilter.size,
                        leadingContent = getFilterImageContent(key, null)
                    )
                }
            }
        } else if (showDepartureFilters) {
            // The label follows the feature config's 12- or 24-hour setting, read on each call.
            // The chip key is the ordinal of the matching DEPARTURE_TIME constant, not the digit
            // in the map key.
            val isAMPMTimeFormat: Boolean = MemCache.getFeatureConfig().isAMPMTimeFormat
            // A time slot key other than the four slot keys adds nothing.
            when (key) {
                morningSlotKey -> {
                    val morningValue = if (isAMPMTimeFormat) context?.getString(R.string.time_frame1)
                    else context?.getString(R.string.time_frame1_24hr)
                    bottomFilter[key] = FilterData(
                        filterType = key,
                        key = SrpBusFilters.DEPARTURE_TIME.MORNING.ordinal.toString(),
                        value = morningValue,
                        isEnabled = false,
                        sectionPosition = -1,
                        sectionItemPosition = bottomFilter.size,
                        leadingContent = getFilterImageContent(key, null)
                    )
                }
                afternoonSlotKey -> {
                    val afternoonValue = if (isAMPMTimeFormat) context?.getString(R.string.time_frame2)
                    else context?.getString(R.string.time_frame2_24hr)
                    bottomFilter[key] = FilterData(
                        filterType = key,
                        key = SrpBusFilters.DEPARTURE_TIME.AFTERNOON.ordinal.toString(),
                        value = afternoonValue,
                        isEnabled = false,
                        sectionPosition = -1,
                        sectionItemPosition = bottomFilter.size,
                        leadingContent = getFilterImageContent(key, null)
                    )
                }
                eveningSlotKey -> {
                    val eveningValue = if (isAMPMTimeFormat) context?.getString(R.string.time_frame3)
                    else context?.getString(R.string.time_frame3_24hr)
                    bottomFilter[key] = FilterData(
                        filterType = key,
                        key = SrpBusFilters.DEPARTURE_TIME.EVENING.ordinal.toString(),
                        value = eveningValue,
                        isEnabled = false,
                        sectionPosition = -1,
                        sectionItemPosition = bottomFilter.size,
                        leadingContent = getFilterImageContent(key, null)
                    )
                }
                nightSlotKey -> {
                    val nightValue = if (isAMPMTimeFormat) context?.getString(R.string.time_frame4)
                    else context?.getString(R.string.time_frame4_24hr)
                    bottomFilter[key] = FilterData(
                        filterType = key,
                        key = SrpBusFilters.DEPARTURE_TIME.NIGHT.ordinal.toString(),
                        value = nightValue,
                        isEnabled = false,
                        sectionPosition = -1,
                        sectionItemPosition = bottomFilter.size,
                        leadingContent = getFilterImageContent(key, null)
                    )
                }
            }
        }
        // Any exception in this block is printed and swallowed, so chips already written stay in
        // place and the caller is not told.
        try {
            // af_23 is removed even if it was just added above, so this method never leaves an
            // af_23 chip.
            if(key=="af_23"){
                bottomFilter.remove(key)
            }
            // The single seat chip is created only when no st_25 chip exists yet. If filterList
            // already produced one, that chip keeps its plain data with no coach mark. A new
            // chip's key is the incoming value, and the size check is read before it is put.
            if (key == "st_25"&& bottomFilter[key] == null) {
                FilterData(
                    filterType = key,
                    key = value,
                    value = context?.getString(R.string.Single_Seat)?:"Single Seat",
                    isEnabled = false,
                    sectionPosition = -1,
                    sectionItemPosition = bottomFilter.size,
                    leadingContent = getFilterImageContent(key, null),
                    isCoachMarkEnable = ReducerHelper.shouldShowFilterCoachMark(
                        context,
                        key,
                        "Single_seat_coach_mark",
                        tupleCoachMarkState,
                        filterCoachMarkState,
                        bottomFilter.size < 2
                    ),
                    coachMarkDataProperties = CoachMarkDataProperties(
                        title = context?.getString(R.string.single_seater_buses) ?: "",
                        description = context?.getString(R.string.single_seater_buses_info),
                        primaryBtnText = context?.getString(R.string.got_it_text) ?: "",
                        coachContent = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.srp_single_seat_coach_mark
                        )
                    )).also {
                    bottomFilter[key] = it
                }
            }

            // af_111 gets coach mark settings only when its chip already exists, and uses the
            // chip's own key. The map size here includes this chip, so the fewer-than-two flag is
            // true only when it is the only chip.
            if (key == "af_111"&& bottomFilter[key] != null) {
                bottomFilter[key]?.copy(
                    isCoachMarkEnable = ReducerHelper.shouldShowFilterCoachMark(
                        context,
                        bottomFilter[key]?.key,
                        "Best_price_coach_mark",
                        tupleCoachMarkState,
                        filterCoachMarkState,
                        bottomFilter.size < 2
                    ),
                    coachMarkDataProperties = CoachMarkDataProperties(
                        title = context?.getString(R.string.bp_bs_title) ?: "",
                        description = context?.getString(R.string.best_price_coach_mark_subtitle),
                        primaryBtnText = context?.getString(R.string.got_it_text) ?: "",
                        coachContent = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.best_price_coach_mark
                        )
                    )
                )?.also {
                    bottomFilter[key] = it
                }
            }

            // Same pattern as af_111, with the pay at bus coach mark texts and image.
            if (key == "af_20"&& bottomFilter[key] != null) {
                bottomFilter[key]?.copy(
                    isCoachMarkEnable = ReducerHelper.shouldShowFilterCoachMark(
                        context,
                        bottomFilter[key]?.key,
                        "Pay_at_Bus_coach_mark",
                        tupleCoachMarkState,
                        filterCoachMarkState,
                        bottomFilter.size < 2
                    ),
                    coachMarkDataProperties = CoachMarkDataProperties(
                        title = context?.getString(R.string.pay_at_bus_coach_mark_title) ?: "",
                        description = context?.getString(R.string.pay_at_bus_coach_mark_subtitle),
                        primaryBtnText = context?.getString(R.string.got_it_text) ?: "",
                        coachContent = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.pay_at_bus_coach
                        )
                    )
                )?.also {
                    bottomFilter[key] = it
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null slot adds no chip. An empty slot adds a disabled chip with the default time slot
     * label, and any other slot adds an enabled chip labelled with the slot text. Both builders
     * call this right after clearing, so the chip comes first in creation order. Its
     * sectionItemPosition of -1 makes resetAllBottomFilters place it in a leftover slot.
     */
    private fun addTimeSlotFilter(slot: String?) {
        slot?.let { selectedSlot ->
            bottomFilter[Filters.TIME_SLOTS] = FilterData(
                filterType = Filters.TIME_SLOTS,
                key = "0",
                value = selectedSlot.takeIf { it.isNotEmpty() } ?: context?.getString(R.string.time_slot_txt),
                sectionPosition = -1,
                sectionItemPosition = -1,
                leadingContent = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.access_time
                ),
                trailingContent = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.crystals.R.drawable.rubi_ic_drop_down_expand
                ),
                isEnabled = selectedSlot.isNotEmpty()
            )
        }
    }

    /**
     * [sectionPosition] should be the section item position of the filter.
     * [key] should be the key used to store in Bottom Filter Sheet Map value.
     * [pre] when true, the index at which [key] currently sits is returned.
     */
    private fun indexOfFilter(sectionPosition : Int, key : String, pre : Boolean) : Int {
        // Counts the other chips that stay ahead of key, never counting key itself, so the result
        // indexes the map with key removed, as moveFilterToPosition expects. The walk stops at the
        // first other disabled chip whose sectionItemPosition is at least sectionPosition, or,
        // when pre is true, on reaching key. With -1, every disabled chip qualifies. Example: [A
        // on, B off, K off] for K gives 1.
        var elementIndex = 0
        bottomFilter.forEach { (filterKey, bottomFilterData) ->
            if(filterKey == key){
                if(pre) return elementIndex
            }else if(!bottomFilterData.isEnabled && bottomFilterData.sectionItemPosition >= sectionPosition){
                return elementIndex
            }else ++elementIndex
        }
        // Reached when nothing stopped the walk. The count then equals the number of other chips,
        // which sends key to the end.
        return elementIndex
    }

    /**
     * [index] should be the position where the particular key-value needs to store .
     * [key] should be the key used to store in Bottom Filter Sheet Map value.
     */
    private fun moveFilterToPosition(index : Int, key : String) {
        // Rebuilds the map with key inserted before the remaining chip at index. An index at or
        // past the remaining count, or below 0, puts it last. Example: remaining [A, B, C] with
        // index 1 gives [A, K, B, C]. An absent key leaves the same entries in the same order.
        val bottomFilterMap : LinkedHashMap<String, FilterData> = LinkedHashMap()
        val filterData = bottomFilter.remove(key)
        var alreadyFilled = false
        if(index >= 0) {
            var bottomFilterIndex = 0
            bottomFilter.forEach { bottomFilterEntry ->
                if(bottomFilterIndex == index){
                    filterData?.let { bottomFilterItem -> bottomFilterMap[key] = bottomFilterItem }
                    alreadyFilled = true
                }
                bottomFilterMap[bottomFilterEntry.key] = bottomFilterEntry.value
                bottomFilterIndex++
            }
        }
        if(!alreadyFilled) {
            filterData?.let { bottomFilterMap[key] = it }
        }
        // Replaces the field with a new map object instead of reordering in place, so earlier
        // results of getBottomFilter keep the old order.
        bottomFilter = bottomFilterMap
    }

    /**
     * [filterType] should be the contextual Filter Type.
     * [refreshedFilter] should be the contextual filter list matching the filterType.
     */
    private fun refreshFiltersByValue(filterType : String, refreshedFilter : ArrayList<FilterData>){
        // Chip keys here are type_value, matching the title-based BP and DP keys made by the
        // recommendation builder. Each chip found is moved and then given the item's state, as in
        // refreshFilter.
        refreshedFilter.forEach { rFilter ->
            val entryKey = "${filterType}_${rFilter.value}"
            if(bottomFilter.containsKey(entryKey)) {
                bottomFilter[entryKey]?.let {
                    repositionFilter(entryKey, rFilter.isEnabled)
                    val localCopy = it.copy(isEnabled = rFilter.isEnabled)
                    bottomFilter[entryKey] = localCopy
                }
            }
        }
    }

    private fun refreshFiltersByKey(filterType : String, refreshedFilter : ArrayList<FilterData>){
        refreshedFilter.forEach { rFilter ->
            val entryKey = "$filterType${rFilter.key}"
            if(bottomFilter.containsKey(entryKey)) {
                bottomFilter[entryKey]?.let {
                    repositionFilter(entryKey, rFilter.isEnabled)
                    val localCopy = it.copy(isEnabled = rFilter.isEnabled)
                    bottomFilter[entryKey] = localCopy
                }
            }
        }
    }

    /**
     * Updates the enabled state of a filter item and counts the active filters.
     *
     * @param filterList List of filters to update.
     * @param keyWhereToUpdate The key of the filter item to update.
     * @param filterType The type of filter used for updating the count.
     * @param isSelectedInSRP Boolean indicating if the filter is selected.
     * @return Boolean indicating if any filter items in the filterList are enabled.
     */
    private fun updateFilterState(
        filterList: ArrayList<FilterData>,
        keyWhereToUpdate: String,
        filterType: String,
        isSelectedInSRP: Boolean
    ): Boolean {
        // Each item whose key matches is replaced by a copy with the new state and updates the
        // count for filterType once. The result is true when isSelectedInSRP is true and the list
        // has any item, or when any item is enabled after the update. An empty list gives false.
        // Example: deselecting a in [a on, b on] returns true because b is still on.
        var shouldTrailingImageShow = false

        filterList.forEachIndexed { index, item ->
            // Update the isEnabled state for the specified filter key
            if (item.key == keyWhereToUpdate) {
                // Setting an element by index does not change the list's structure, so doing it
                // inside forEachIndexed does not break the iteration.
                filterList[index] = item.copy(isEnabled = isSelectedInSRP)
                srpBusFilters.srpFilter.updateCountValue(filterType, isSelectedInSRP)
            }

            // Check if any filter is enabled to decide on showing the trailing image
            if (isSelectedInSRP || filterList[index].isEnabled) {
                shouldTrailingImageShow = true
            }
        }

        return shouldTrailingImageShow
    }

    fun isRecommendedFilterAvailable(pData: OipResponse.PersonalizedData?): Boolean {
        // Recommended chips apply only when the feature config flag is on and the response carries
        // recommendation data.
        return MemCache.getFeatureConfig().isRecFiltersEnalbed && pData?.recommendFilter != null
    }


     /* This function updates the state of a recommended filter based on its use case.
     *
     * @param filterList             List of FilterData objects representing the filters.
     * @param schoolingFilterList    List of FilterData objects holding the popular points.
     * @param uniqueKey              String representing the unique key used to identify the filter.
     * @param isSelected             Boolean indicating whether the filter is selected or not.
     * @param countName              String representing the name used for counting.
     * @return Boolean indicating whether any filter in filterList up to the matching one is enabled.
     */
    private fun updateRecommendedFilterState(
        filterList : ArrayList<FilterData>,
        schoolingFilterList : ArrayList<FilterData>,
        uniqueKey : String,
        isSelected : Boolean,
        countName : String
    ) : Boolean {
        // Items are matched as filterType_value, the form buildFilterKey gives BP and DP chips.
        // The walk stops at the first match, so isFiltered sees only items up to it. It is true if
        // isSelected and any item was reached, or if an earlier item is enabled; [k on, y on]
        // deselecting k gives false. The count changes only when filterList has the match, and the
        // popular list is updated regardless.
        var isFiltered = false

        run loop@{
            filterList.forEachIndexed { index, item ->
                val key = "${item.filterType}_${item.value}"
                if(isSelected || (key != uniqueKey && item.isEnabled)) isFiltered = true
                if(key == uniqueKey) {
                    filterList[index] = item.copy(isEnabled = isSelected)
                    srpBusFilters.srpFilter.updateCountValue(countName, isSelected)
                    return@loop
                }
            }
        }
        schoolingFilterList.forEachIndexed { index, item ->
            val key = "${item.filterType}_${item.value}"
            if(key == uniqueKey) {
                schoolingFilterList[index] = item.copy(isEnabled = isSelected)
                return isFiltered
            }
        }
        return isFiltered
    }

    /**
     * This function repositions a filter within a collection based on its use case.
     *
     * @param key String representing the unique key used to identify the filter.
     * @param isSelected Boolean indicating whether the filter is selected or not.
     */

    private fun repositionFilter(key: String, isSelected: Boolean) {
        // Turning a chip on moves it to just before the first disabled chip, or leaves it where it
        // is when only enabled chips come before it.
        if (isSelected) {
            moveFilterToPosition(indexOfFilter(-1, key, true), key)
        } else {
            // Retrieve the section item position safely
            val sectionItemPosition = bottomFilter[key]?.sectionItemPosition ?: 0
            // Turning a chip off puts it before the first disabled chip whose creation position is
            // at or after its own, restoring creation order among disabled chips. Example: [K on
            // pos 3, A on pos 1, B off pos 2, C off pos 4] becomes [A, B, K, C].
            moveFilterToPosition(indexOfFilter(sectionItemPosition, key, false), key)
        }
    }


    /**
     * This method handles operations related to Contextual Filter when it is clicked.
     *
     * @param item The FilterData object that has been clicked.
     * @param selectedState Whether the clicked filter is selected.
     */
    @SuppressLint("SuspiciousIndentation")
    fun onContextualFilterClicked(item: FilterData, selectedState: Boolean) {

                // Items without bfIdentifier are ignored. This method only updates srpBusFilters
                // lists, counts and busMasterFilterData flags; chip state is changed separately,
                // for example by refreshFilterBasedUponCondition or refreshBottomFilters.
                // Non-recommended items use bfIdentifier as the map key and its prefix to choose
                // the list.
                item.bfIdentifier?.let { bfIdentifier ->

                    if (!item.isRecommendData) {
                        // Handle non-recommended data
                        if (bottomFilter.containsKey(bfIdentifier)) {
                            bottomFilter[bfIdentifier]?.let { itemInMap ->
                                val value = extractFilterType(bfIdentifier)
                                when (extractFilterType(bfIdentifier)) {
                                    FilterType.AMENITIES -> {
                                        // Key 0 is the amenities group chip, which stands for no
                                        // single item, so nothing is updated for it.
                                        if (itemInMap.key != "0") {
                                            busMasterFilterData!!.amenitiesFilterState = updateFilterState(
                                                filterList = srpBusFilters.amenities,
                                                keyWhereToUpdate = itemInMap.key,
                                                filterType = Filters.AMTLIST,
                                                isSelectedInSRP = selectedState
                                            )
                                        }
                                    }

                                    FilterType.SEAT_TYPE -> {
                                        // Seat chips are applied to both the single seat list and
                                        // the seater type list with the same key, and the seat
                                        // flag is true if either list reports an active item.
                                        val singleSeaterState = updateFilterState(
                                            filterList = srpBusFilters.singleSeatList,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.SINGLE_SEAT,
                                            isSelectedInSRP = selectedState
                                        )
                                        val seaterTypeFilterState = updateFilterState(
                                            filterList = srpBusFilters.seaterType,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.BUS_TYPE,
                                            isSelectedInSRP = selectedState
                                        )
                                        busMasterFilterData!!.seatTypeFilterState = seaterTypeFilterState || singleSeaterState
                                    }

                                    FilterType.BUS_TYPE -> {
                                        busMasterFilterData!!.acTypeFilterState = updateFilterState(
                                            filterList = srpBusFilters.acType,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.BUS_TYPE,
                                            isSelectedInSRP = selectedState
                                        )
                                    }

                                    // Additional filter and departure time clicks update the list
                                    // and the count, but set no flag in busMasterFilterData.
                                    FilterType.ADDITIONAL_FILTER -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.additionalFilters,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.ADDITIONAL_FILTER,
                                            isSelectedInSRP = selectedState
                                        )
                                    }

                                    FilterType.DEPARTURE_TIME -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.departureTimeList,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.DEPERATURE_TIME,
                                            isSelectedInSRP = selectedState
                                        )
                                    }

                                    FilterType.BUS_OPERATOR -> {
                                        if (itemInMap.key != "0") {
                                        }
                                    }

                                    FilterType.BPDP -> {
                                        if (itemInMap.key != "0" ){
                                        }
                                    }
                                    FilterType.OP_BUS_TYPE_FILTER ->{
                                        updateFilterState(
                                            filterList = srpBusFilters.operatorBusType,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.OP_BUS_TYPE_FILTER,
                                            isSelectedInSRP = selectedState
                                        )
                                        // This flag is recomputed from the whole list after the
                                        // update rather than taken from the return value, so it is
                                        // true only when some item is actually enabled.
                                        busMasterFilterData!!.opBusTypeFilterState =
                                            srpBusFilters.operatorBusType.filter { it.isEnabled }.isNotEmpty()
                                    }
                                    FilterType.BEST_BUS_TYPE->{

                                    }
                                    FilterType.BCF->{
                                        busMasterFilterData!!.bcfFilterState  = updateFilterState(
                                            filterList = srpBusFilters.bcf,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.BCF,
                                            isSelectedInSRP = selectedState
                                        )
                                    }
                                    FilterType.RTC_BUS_TYPE->{
                                        busMasterFilterData!!.rtcBusTypeFilterState= updateFilterState(
                                            filterList = srpBusFilters.selectedRtcBusTypes,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.RTC_BUS_TYPE,
                                            isSelectedInSRP = selectedState
                                        )

                                    }
                                    else -> {
                                        busMasterFilterData!!.opBusTypeFilterState = updateFilterState(
                                            filterList = srpBusFilters.travels,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.TRAVEL_LIST,
                                            isSelectedInSRP = selectedState
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Handle recommended data
                        val key = buildFilterKey(item)
                        // Recommended clicks need the chip to exist under the rebuilt key. The
                        // branch is chosen by the stored chip's bfIdentifier, not the clicked
                        // item's.
                        if (bottomFilter.containsKey(key)) {
                            bottomFilter[key]?.let { itemInMap ->
                                when (itemInMap.bfIdentifier) {
                                    RecommendationFilterType.AC_TYPE -> {
                                        busMasterFilterData!!.acTypeFilterState= updateFilterState(
                                            filterList = srpBusFilters.acType,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.BUS_TYPE,
                                            isSelectedInSRP = selectedState)
                                    }

                                    RecommendationFilterType.DP_LIST -> {
                                        // Boarding and dropping points are matched by type and
                                        // title in both the full list and the popular list. The
                                        // flag stores whether any point up to the match is
                                        // selected.
                                        busMasterFilterData!!.droppingPointFilterState = updateRecommendedFilterState(
                                            filterList = srpBusFilters.droppingPoints,
                                            schoolingFilterList = srpBusFilters.popularDP,
                                            uniqueKey = key,
                                            isSelected = selectedState,
                                            countName = Filters.DP_LIST)
                                    }

                                    RecommendationFilterType.BP_LIST -> {
                                        busMasterFilterData!!.boardingPointFilterState = updateRecommendedFilterState(
                                            filterList = srpBusFilters.boardingPoints,
                                            schoolingFilterList = srpBusFilters.popularBP,
                                            uniqueKey = key,
                                            isSelected = selectedState,
                                            countName = Filters.BP_LIST
                                        )
                                    }

                                    RecommendationFilterType.SEATER_TYPE -> {
                                        // Seater key 25 is the single seat item and updates its
                                        // own list, while other seater keys go to the seater type
                                        // list. In both cases the seat flag reflects only the list
                                        // that was updated.
                                        if (itemInMap.key == "25") {
                                            busMasterFilterData!!.seatTypeFilterState= updateFilterState(
                                                filterList = srpBusFilters.singleSeatList,
                                                keyWhereToUpdate = itemInMap.key,
                                                filterType = Filters.SINGLE_SEAT,
                                                isSelectedInSRP = selectedState)
                                        } else {
                                            busMasterFilterData!!.seatTypeFilterState = updateFilterState(
                                                filterList = srpBusFilters.seaterType,
                                                keyWhereToUpdate = itemInMap.key,
                                                filterType = Filters.BUS_TYPE,
                                                isSelectedInSRP = selectedState)
                                        }
                                    }

                                    RecommendationFilterType.ADDITIONAL_FILTER -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.additionalFilters,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.ADDITIONAL_FILTER,
                                            isSelectedInSRP = selectedState)
                                    }

                                    RecommendationFilterType.ARRIVAL_TIME -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.arrivalTimeList,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.ARRIVAL_TIME,
                                            isSelectedInSRP = selectedState)
                                    }

                                    RecommendationFilterType.DEPERATURE_TIME -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.departureTimeList,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.DEPERATURE_TIME,
                                            isSelectedInSRP = selectedState
                                        )
                                    }

                                    RecommendationFilterType.TRAVEL_LIST -> {
                                        updateFilterState(
                                            filterList = srpBusFilters.travels,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.TRAVEL_LIST,
                                            isSelectedInSRP = selectedState
                                        )

                                    }
                                    RecommendationFilterType.BUS_OPERATOR->{
                                    }

                                    Filters.OP_BUS_TYPE_FILTER ->{
                                        updateFilterState(
                                            filterList = srpBusFilters.operatorBusType,
                                            keyWhereToUpdate = itemInMap.key,
                                            filterType = Filters.OP_BUS_TYPE_FILTER,
                                            isSelectedInSRP = selectedState
                                        )
                                    }
                                    // As with contextual amenities, key 0 leaves the lists
                                    // untouched.
                                    RecommendationFilterType.AMTLIST -> {
                                        if (itemInMap.key != "0") {
                                            busMasterFilterData!!.amenitiesFilterState = updateFilterState(
                                                filterList = srpBusFilters.amenities,
                                                keyWhereToUpdate = itemInMap.key,
                                                filterType = Filters.AMTLIST,
                                                isSelectedInSRP = selectedState)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


    }
    /**
     * Refreshes the bottom filters based on the provided filter data.
     *
     * @param isRecommendedFilterAvailable Indicates if recommended filters are available.
     * @param srpBusFilter The SrpBusFilters object containing filter lists.
     */
    fun refreshBottomFilters(
        isRecommendedFilterAvailable: Boolean,
        srpBusFilter: SrpBusFilters
    ) {

        // Contextual chips are synced from the lists in a fixed order. Each newly enabled chip
        // moves ahead of the first disabled one, so the order of these calls decides the order of
        // the enabled block.
        if (isRecommendedFilterAvailable.not()){
            busMasterFilterData = srpBusFilter
            // Process Departure Time Filters
            val departureTimeList = srpBusFilter.departureTimeList
            // Each departure item refreshes the chip named by the type, an underscore and the item
            // key, using the item's own state. With no departure items, the four slot chips are
            // all turned off.
            if (departureTimeList.size > 0) {
                val iterator = departureTimeList.iterator()
                while (iterator.hasNext()) {
                    val dataItem = iterator.next()
                    if (dataItem.isEnabled) {
                        refreshFilter(FilterType.DEPARTURE_TIME + "_" + dataItem.key, true)
                    } else {
                        refreshFilter(FilterType.DEPARTURE_TIME + "_" + dataItem.key, false)
                    }
                }
            } else {
                refreshFilter(morningSlotKey, false)
                refreshFilter(afternoonSlotKey, false)
                refreshFilter(eveningSlotKey, false)
                refreshFilter(nightSlotKey, false)
            }

            // Process Amenities, AC Type, Additional Filters, and Operator Bus Type
            refreshFilter(srpBusFilters.amenities, FilterType.AMENITIES)
            // Lists whose items have no chip under either the bare type key or type_key change
            // nothing.
            refreshFilter(srpBusFilters.acType, FilterType.BUS_TYPE)
            refreshFilter(srpBusFilters.additionalFilters, FilterType.ADDITIONAL_FILTER)
            refreshFilter(srpBusFilters.operatorBusType, FilterType.OP_BUS_TYPE_FILTER)
            refreshFilter(srpBusFilters.bcf, FilterType.BCF)
            refreshFilter(srpBusFilters.singleSeatList, FilterType.SEAT_TYPE)
            refreshFilter(srpBusFilters.travels, FilterType.BUS_OPERATOR)
            refreshFilter(srpBusFilters.boardingPoints, FilterType.BPDP)

            // Process Time Slots Filter
            val timeSlotsKey = Filters.TIME_SLOTS
            // The time slot chip is on when any time slot item is enabled, and then shows the
            // first enabled item's value; otherwise it goes back to the default label.
            if (bottomFilter.containsKey(timeSlotsKey)) {
                val activeTimeFilters = srpBusFilters.timeSlotsList.filter { it.isEnabled }
                val isFilterActive = activeTimeFilters.isNotEmpty()
                repositionFilter(timeSlotsKey, isFilterActive)
                bottomFilter[timeSlotsKey]?.let {
                    it.copy(isEnabled = isFilterActive).also { filter ->
                        bottomFilter[timeSlotsKey] = if (activeTimeFilters.isNotEmpty()) {
                            filter.copy(value = activeTimeFilters[0].value)
                        } else {
                            filter.copy(value = context?.getString(R.string.time_slot_txt))
                        }
                    }
                }
            }
            // Handle Seat Type Filter with fallback logic
            if (bottomFilter.containsKey(FilterType.BUS_TYPE)) {
                // Seater items are matched under the bus type prefix when a bare bus type chip
                // exists, and otherwise under the seat type prefix.
                refreshFilter(srpBusFilters.seaterType, FilterType.BUS_TYPE)
            } else{
                refreshFilter(srpBusFilters.seaterType, FilterType.SEAT_TYPE)
            }
            // Handle the states of amenities, operator bus type, BCF and RTC bus type
            if (busMasterFilterData?.amenitiesFilterState!!) {
                // The four flags set by onContextualFilterClicked drive chips stored under the
                // bare type keys. A null flag makes !! throw NullPointerException.
                refreshFilter(FilterType.AMENITIES, true)
            } else  {
                refreshFilter(FilterType.AMENITIES, false)
            }

            if (busMasterFilterData?.opBusTypeFilterState!!) {
                refreshFilter(FilterType.OP_BUS_TYPE_FILTER, true)
            } else{
                refreshFilter(FilterType.OP_BUS_TYPE_FILTER, false)
            }

            if (busMasterFilterData?.bcfFilterState!!) {
                refreshFilter(FilterType.BCF, true)
            } else  {
                refreshFilter(FilterType.BCF, false)
            }

            if (busMasterFilterData?.rtcBusTypeFilterState!!) {
                refreshFilter(FilterType.RTC_BUS_TYPE, true)
            } else{
                refreshFilter(FilterType.RTC_BUS_TYPE, false)
            }

        }
        else {
            busMasterFilterData = srpBusFilter
            if (srpBusFilter == null) {
                MemCache.setIsFirstFilterLoad(true)
            } else {
                // Recommended chips are matched by type and item key, except boarding and dropping
                // points, which are matched by type and value. singleSeatList shares the seater
                // type prefix with seaterType.
                refreshFiltersByKey(RecommendationFilterType.AC_TYPE, srpBusFilters.acType)
                refreshFiltersByKey(RecommendationFilterType.SEATER_TYPE, srpBusFilters.seaterType)
                refreshFiltersByKey(RecommendationFilterType.SEATER_TYPE, srpBusFilters.singleSeatList)
                refreshFiltersByKey(RecommendationFilterType.DEPERATURE_TIME, srpBusFilters.departureTimeList)
                refreshFiltersByKey(RecommendationFilterType.ARRIVAL_TIME, srpBusFilters.arrivalTimeList)
                refreshFiltersByKey(RecommendationFilterType.ADDITIONAL_FILTER, srpBusFilters.additionalFilters)
                refreshFiltersByValue(RecommendationFilterType.BP_LIST, srpBusFilter.boardingPoints)
                refreshFiltersByValue(RecommendationFilterType.DP_LIST, srpBusFilter.droppingPoints)
                refreshFiltersByKey(RecommendationFilterType.TRAVEL_LIST, srpBusFilters.travels)
                refreshFilter(srpBusFilters.travels, FilterType.BUS_OPERATOR)

                // A false isActive turns every chip off and restores creation order. A null holder
                // or a null isActive leaves the chips as synced above.
                if  (srpBusFilters.srpBusFilter?.isActive==false)
                {
                    resetAllBottomFilters()
                }
            }
        }
    }

    /**
     * Flips the chip to the opposite of filterData.isEnabled. Contextual chips are addressed by
     * key and recommended ones by buildFilterKey. A chip not found under that key stays as it is.
     */
    fun refreshFilterBasedUponCondition(isRecommendData: Boolean, key: String, filterData: FilterData) {
        if(!isRecommendData){
            refreshFilter(key, !filterData.isEnabled)

        }else{
            refreshFilter(buildFilterKey(filterData),!filterData.isEnabled)
        }
    }



    /**
     * Resets all bottom filters to their default state.
     * Clears the bottom filter map and reinitializes it based on sectionItemPosition.
     */

    fun resetAllBottomFilters() {
        // The snapshot is taken first because the map is cleared below. Each entry is then written
        // to the index equal to its sectionItemPosition, which undoes reordering done by
        // repositionFilter. Entries with -1, such as the time slot chip, fill the slots left free,
        // in snapshot order. Positions line up with list indexes because each sectionItemPosition
        // was the map size when the chip was inserted. Example: creation order [T(-1), A(1), B(2),
        // C(3)], reordered to [T, C, A, B], comes back as [T, A, B, C].
        val filterList = ArrayList<Map.Entry<String, FilterData>>(bottomFilter.entries)
        // Lists the indexes not yet claimed by a chip with a real position. Kotlin's remove below
        // takes the value, not an index, so each claimed position is struck out.
        val freeSlots = filterList.indices.toMutableList()
        // Update the list based on sectionItemPosition
        bottomFilter.forEach { (filterKey, filterData) ->
            if (filterData.sectionItemPosition != -1) {
                // Each sectionItemPosition other than -1 must be a valid index of the snapshot, or
                // set throws IndexOutOfBoundsException.
                filterList[filterData.sectionItemPosition] = java.util.AbstractMap.SimpleEntry(filterKey, filterData)
                freeSlots.remove(filterData.sectionItemPosition)
            }
        }
        bottomFilter.forEach { (filterKey, filterData) ->
            if (filterData.sectionItemPosition == -1) {
                freeSlots.removeFirstOrNull()?.let { slot ->
                    filterList[slot] = java.util.AbstractMap.SimpleEntry(filterKey, filterData)
                }
            }
        }
        // Clear the existing bottomFilter map
        bottomFilter.clear()
        // Add the entries back to bottomFilter from the sorted list
        filterList.forEach { entry ->
            bottomFilter[entry.key] = entry.value
        }
        // Reset all elements in bottomFilter
        bottomFilter.forEach { (filterKey, data) ->
            bottomFilter[filterKey] = data.copy(isEnabled = false)
        }

        // Update the time slots filter if present
        if (bottomFilter.containsKey(Filters.TIME_SLOTS)) {
            // Clears the label set by refreshBottomFilters from the first enabled time slot item.
            // With a null context, the label becomes null.
            bottomFilter[Filters.TIME_SLOTS] = bottomFilter[Filters.TIME_SLOTS]?.copy(
                value = context?.getString(R.string.time_slot_txt)
            ) ?: return // Safely exit if not found
        }
    }
    /**
     * Adds the item to lmbBoardingPoints when selected and removes it otherwise. Nothing here
     * touches bottomFilter.
     */
    fun setLmbFilter(item:FilterData,selectedState:Boolean){

        if (selectedState){
            // Adding does not check for an equal item already present, so selecting twice stores
            // two entries.
            srpBusFilters.lmbBoardingPoints.add(item)}
        else{
            // Removal uses equals and drops only the first match. Nothing is removed when no
            // element equals item.
            srpBusFilters.lmbBoardingPoints.remove(item)
        }
        // busMasterFilterData must be set; isLmbFilterSelected reflects only the last call.
        busMasterFilterData!!.isLmbFilterSelected=selectedState
    }
    companion object {

        /**
         * Returns the text before the first underscore, or the whole key when it has none, so am_5
         * gives am. The chip keys built by the contextual builder and refreshFilter follow this
         * prefix form.
         */
        fun extractFilterType(key: String): String{
                val keyValue = key.split("_")[0]
                return keyValue
        }
        /**
         * Rebuilds a recommended chip's key: for BP and DP, bfIdentifier and value joined by an
         * underscore; otherwise bfIdentifier and key with no separator. It matches the keys the
         * recommendation builder stores only while bfIdentifier holds the filter type, value holds
         * the title and key holds the id.
         */
        fun buildFilterKey(data: FilterData): String {
            return when (data.bfIdentifier) {
                SrpBusFilters.RecommendationFilterType.BP_LIST,
                SrpBusFilters.RecommendationFilterType.DP_LIST -> "${data.bfIdentifier}_${data.value}"
                else -> "${data.bfIdentifier}${data.key}"
            }
        }
    }

}

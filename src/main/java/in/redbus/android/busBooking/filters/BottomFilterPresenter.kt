/*
 * Builds and keeps the bottom filter entries, a LinkedHashMap of BottomFilter keyed by strings,
 * and mirrors toggles on them into the shared BusFilters lists, the cached BusFilters flags and
 * the search request's Filters. createBusFilterData must run first: it stores the FilterResponse
 * and loads or creates the cached BusFilters that later calls dereference with !!. Entries come
 * from two sources: contextual filters in the response, keyed prefix_value and toggled through
 * setFilterState, and recommended filters in the search payload, keyed type plus id and toggled
 * through setFilter. refreshBottomFilters copies enabled flags back from the cached BusFilters,
 * and the bound view is asked to open direct filter screens for show-all entries.
 */
package `in`.redbus.android.busBooking.filters

import com.lorralin.core.entities.srp.searchV3.ContextualFilter
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import javax.inject.Inject

/**
 * Has an injectable no-argument constructor, but view and filterResponse are lateinit: setListener
 * must run before any branch that calls the view, and createBusFilterData before the no-argument
 * createBottomFilterData, or Kotlin throws UninitializedPropertyAccessException.
 */
class BottomFilterPresenter @Inject constructor() {
    /**
     * Readable from outside, written only here: set from AppMemCache by createBusFilterData and by
     * both branches of refreshBottomFilters, so it can become null again when the cache is empty.
     */
    var busFilters: BusFilters? = null
        private set
    lateinit var view: BottomFilterViewInterface
    lateinit var filterResponse: FilterResponse
    /**
     * These four are map keys, not values: createBottomFilterData rewrites a dt entry to
     * dt_<value>, so a contextual value of 1, 2, 3 or 4 lands on morning, afternoon, evening or
     * late night.
     */
    private val morningKey: String = "dt_1"
    private val afternoonKey: String = "dt_2"
    private val eveningKey: String = "dt_3"
    private val lateNightKey: String = "dt_4"
    /**
     * allKey and payAtBusKey are compared against the pair's value, not its key, in
     * putBottomFilter.
     */
    private val allKey: String = "0"
    private val payAtBusKey: String = "20"
    /**
     * Insertion-ordered, so entries keep the order in which they were first added; putting an
     * existing key again replaces the entry but keeps its position.
     */
    private val bottomFilter = LinkedHashMap<String, BottomFilter>()

    /**
     * Adds one entry for a rewritten contextual pair. Non-time entries are chosen by the value
     * (the all option, pay at bus, or a lookup in filterables); time entries are chosen by the
     * key. The trailing block then applies key-specific rules whatever isTimeFilter was.
     */
    private fun putBottomFilter(filterEntry: Pair<String, String>, filterables: List<Filterable>, title: String, isTimeFilter: Boolean) {
        val key = filterEntry.first
        val value = filterEntry.second
        if (!isTimeFilter) {
            if (value == allKey) {
                // Value "0" becomes the all option; the passed title is used both as the label and
                // as the last argument, so callers passing "" get an empty label.
                bottomFilter.put(key, BottomFilter(key, "0", title, false, null, false, null, title))
                return
            } else if (value == payAtBusKey) {
                // Value "20" becomes the pay-at-bus entry, labelled from resources and built with
                // the four-argument constructor.
                bottomFilter.put(key, BottomFilter(key, BottomFilter.PAY_AT_BUS, App.getContext().getString(R.string.pay_at_bus), false))
                return
            } else {
                // Finds the Filterable whose key equals the value; its own value text becomes the
                // label. When nothing matches, no entry is added for this pair.
                val response = filterables.firstOrNull { it.key == value }
                response?.let {
                    val filterKey = it.value
                    // Five values get fixed identifier strings; any other value reuses the
                    // Filterable's value text, e.g. value "7" gives Cancellable.
                    val customKey = when (value) {
                        "1" -> "BusType_Executive"
                        "2" -> "BusType_Economy"
                        "3" -> "BusType_DoubleDeck"
                        "7" -> "Cancellable"
                        "9" -> "Reschedulable"
                        else -> it.value
                    }

                    bottomFilter.put(key, BottomFilter(key, value, filterKey, false, null, false, null, customKey))
                }
            }
        } else {
            // The feature config picks the AM/PM or the 24-hour label for each frame; a dt key
            // other than the four fixed ones adds nothing.
            val timeFormat = MemCache.getFeatureConfig().isAMPMTimeFormat
            if (key == morningKey) {
                val t1 = if (timeFormat) {
                    App.getContext().getString(R.string.time_frame1)
                } else {
                    App.getContext().getString(R.string.time_frame1_24hr)
                }
                // The stored value is the MORNING ordinal as text, not the 1 taken from the key.
                bottomFilter.put(key, BottomFilter(key, BusFilters.DEPARTURE_TIME.MORNING.ordinal.toString(), t1, false, null, false, null, "Departure_Morning"))
            } else if (key == afternoonKey) {
                val t2 = if (timeFormat) {
                    App.getContext().getString(R.string.time_frame2)
                } else {
                    App.getContext().getString(R.string.time_frame2_24hr)
                }
                bottomFilter.put(key, BottomFilter(key, BusFilters.DEPARTURE_TIME.AFTERNOON.ordinal.toString(), t2, false, null, false, null, "Departure_Afternoon"))
            } else if (key == eveningKey) {
                val t3 = if (timeFormat) {
                    App.getContext().getString(R.string.time_frame3)
                } else {
                    App.getContext().getString(R.string.time_frame3_24hr)
                }
                bottomFilter.put(key, BottomFilter(key, BusFilters.DEPARTURE_TIME.EVENING.ordinal.toString(), t3, false, null, false, null, "Departure_Evening"))
            } else if (key == lateNightKey) {
                val t4 = if (timeFormat) {
                    App.getContext().getString(R.string.time_frame4)
                } else {
                    App.getContext().getString(R.string.time_frame4_24hr)
                }
                bottomFilter.put(key, BottomFilter(key, BusFilters.DEPARTURE_TIME.NIGHT.ordinal.toString(), t4, false, null, false, null, "Departure_LateNight"))
            }

        }
        // Runs after the branch above, so it can undo or add to it: an entry under the
        // previously-viewed key is removed, and single-seat and best-bus entries are added only
        // when nothing is stored under that key yet. Exceptions are printed and swallowed.
        try {
            if (key == BottomFilter.PREVIOUSLY_VIEWED_BUS) {
                bottomFilter.remove(key)
            }
            if (key == BottomFilter.SINGLE_SEAT_BUS) {
                if (bottomFilter[key] == null) {
                    val name: String = App.getContext().getString(R.string.single_seat) ?: "Single"
                    val temp = BottomFilter(key, filterEntry.second, name, false, null, false, null, "SingleSeat")
                    bottomFilter.put(key, temp)
                    // Also appends the new entry to the static seaterType list, so seater toggles
                    // and refreshes scan it like any other Filterable; this runs only when the key
                    // was absent from this map.
                    BusFilters.seaterType.add(temp)
                }
            }
            if (key == BottomFilter.BEST_BUS_TYPE) {
                if (bottomFilter[key] == null) {
                    bottomFilter.put(key, BottomFilter(key, filterEntry.second, "Sort By", false))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rewrites the keys of filterResponse.contextualFilters, then dispatches each entry by its
     * prefix to putBottomFilter with the matching shared BusFilters list and title; prefixes not
     * listed below are ignored.
     */
    fun createBottomFilterData() {
        val filterResponse = filterResponse
        val contextualFiltersMap: Map<String, String> = filterResponse.contextualFilters
        val tempContextualFiltersMap: LinkedHashMap<String, String> = linkedMapOf<String, String>()
        val set = contextualFiltersMap.entries
        for (entries in set) {
            var key: String = entries.key
            val value: String = entries.value
            // A key with an underscore becomes its first token plus the value, e.g. am_x mapped to
            // "12" becomes am_12; a key without one is kept. Two source keys that reduce to the
            // same prefix and value collapse into one entry.
            val tokens = key.split("_")
            if (tokens.isNotEmpty() && tokens.size > 1) {
                key = tokens[0] + "_" + value
                tempContextualFiltersMap[key] = value
            } else {
                tempContextualFiltersMap[tokens[0]] = value
            }
        }
        val tempContextualFiltersSet = tempContextualFiltersMap.entries
        for (entries in tempContextualFiltersSet) {
            val key: String = entries.key
            val value: String = entries.value
            val tokens = key.split("_").toTypedArray()
            val token = tokens[0]
            // The prefix picks the list searched for the value and the title used for an all
            // option; dt goes through the time path with an empty list.
            when (token) {
                "rtcBusType" -> putBottomFilter(Pair(key, value), BusFilters.rtcBusType, "", false)
                "dt" -> putBottomFilter(Pair(key, value), emptyList(), "", true)
                "trt" -> putBottomFilter(Pair(key, value), emptyList(), "Sort By", false)
                "bo" -> putBottomFilter(Pair(key, value), BusFilters.travels, App.getContext().getString(R.string.bus_operator), false)
                "am" -> putBottomFilter(Pair(key, value), BusFilters.amenities, App.getContext().getString(R.string.buses_with_these_amenities), false)
                "af" -> putBottomFilter(Pair(key, value), BusFilters.additionalFilters, "", false)
                "st" -> putBottomFilter(Pair(key, value), BusFilters.seaterType, "", false)
                "bt" -> putBottomFilter(Pair(key, value), BusFilters.acType, "", false)
                "bcf" -> putBottomFilter(Pair(key, value), BusFilters.bcf, "", false)
                "bpdp" -> putBottomFilter(Pair(key, value), BusFilters.boardingPoints, App.getContext().getString(R.string.tab_bp) + "\n" + App.getContext().getString(R.string.tab_dp), false)
                "optf" -> putBottomFilter(Pair(key, value), BusFilters.operatorBusType, "", false)
            }
        }
    }

    /**
     * Adds entries for the recommended filters carried in the search payload. Nothing is added
     * when pData, its recommendFilter or the data list is null.
     */
    fun createBottomFilterData(pData: SearchResponse.Pdata?, filterResponse: FilterResponse?) {
        val ratingOverviewMutable = pData?.recommendFilter

        var recommendFilter: List<ContextualFilter>? =
            ratingOverviewMutable?.data

        // With the experiment flag on, a mutable copy drops every filter whose icon name contains
        // primo before any entry is built.
        if (Pokus.isPrimoHideABEnabled) {
            val mutableFilters = recommendFilter?.toMutableList()
            val iterator = mutableFilters?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val filter = iterator.next()
                if (filter.icon.contains("primo")) {
                    iterator.remove()
                }
            }
            recommendFilter = mutableFilters
        }

        if (pData != null && ratingOverviewMutable != null && recommendFilter != null) {
            for (filter in recommendFilter) {
                // Icons whose name contains primo get .gif, others .png.
                val fileExtention: String =
                    if (filter.icon.contains("primo")) ".gif" else ".png"
                // The URL is plain concatenation, e.g. base B/ and icon ac give B/ac.png; no
                // separator is inserted.
                val imageUrl =
                    """${ratingOverviewMutable.iconBaseUrl}${filter.icon}$fileExtention"""
                var bottomFilterValue: String
                // Boarding and dropping filters share one map key per type, so every bpList item
                // lands in a single entry; other types key by type plus id, e.g. type X and id 5
                // give X5.
                bottomFilterValue = if (filter.type == "bpList") {
                    // Handle boardingPoints case
                    filter.type
                } else if (filter.type == "dpList") {
                    // Handle droppingPoints case
                    filter.type
                } else {

                    filter.type + filter.id
                }


                // An entry already present, from an earlier call or the contextual path, keeps its
                // label and enabled flag.
                if (bottomFilter[bottomFilterValue] == null) {
                    bottomFilter[bottomFilterValue] = BottomFilter(
                        filter.type,
                        filter.id.toString(),
                        filter.title,
                        false,
                        imageUrl,
                        true
                    )
                    if (filter.id.toString() == BottomFilter.SINGLE_SEAT_BUS_ID) {
                        // A single-seat recommended filter also joins the static seaterType list,
                        // as in putBottomFilter.
                        BusFilters.seaterType.add(bottomFilter[bottomFilterValue]!!)
                    }
                }

                 // Operator entries are replaced on every pass with a fresh, disabled entry
                 // labelled with the bus-operator string, dropping any enabled flag set before.
                 if (filter.type == "bo") {
                    bottomFilter[bottomFilterValue] = BottomFilter(
                        filter.type,
                        filter.id.toString(),
                        App.getContext().getString(R.string.bus_operator),
                        false,
                        imageUrl,
                        true
                    )
                }

                // For the shared bpList and dpList entries each item's id is appended to the
                // entry's idList, which is created when absent; calling this again appends the
                // same ids again.
                if (filter.type == "bpList") {
                    val boardingPoints = bottomFilter[bottomFilterValue]
                    boardingPoints?.let { bf ->
                        val ids =
                            (bf.idList ?: arrayListOf()) as ArrayList<String> // if idList is null, create new arrayList
                        ids.add(filter.id.toString())
                        bottomFilter[bottomFilterValue]?.idList = ids
                    }
                } else if (filter.type == "dpList") {
                    val droppingPoints = bottomFilter[bottomFilterValue]
                    droppingPoints?.let { bf ->
                        val ids =
                            (bf.idList ?: arrayListOf()) as ArrayList<String> // if idList is null, create new arrayList
                        ids.add(filter.id.toString())
                        bottomFilter[bottomFilterValue]?.idList = ids
                    }
                }
            }
        }
    }



    /**
     * Stores the response for createBottomFilterData. On the first load with an empty cache the
     * static lists are built from the response and the first-load flag is cleared.
     */
    fun createBusFilterData(filterResponse: FilterResponse) {
        this.filterResponse = filterResponse
        if (MemCache.isIsFirstFilterLoad()) {
            if (AppMemCache.getBusFilters() == null) {
                BusFilters.createBusFiltersFromResponse(filterResponse)
                MemCache.setIsFirstFilterLoad(false)
            }

        }
        // Reuses the cached BusFilters; when none exists a blank one is created and cached, so
        // busFilters is non-null after this method returns.
        if (AppMemCache.getBusFilters() != null) {
            busFilters = AppMemCache.getBusFilters()
        } else {
            busFilters = BusFilters()
            AppMemCache.setBusFilters(busFilters)
        }
    }

     /**
      * Touches only keys already present; a missing key does nothing. Putting the same object back
      * keeps its position.
      */
     private fun setFilterEnabled(key: String, b: Boolean) {
        bottomFilter[key]?.let {
            it.isEnabled = b
            bottomFilter[key] = it
        }
    }

    // Helper to sync filterables where keys are underscored
    private fun syncUnderscoredFilterStates(filters: List<Filterable>, prefix: String) {
        // Builds prefix_key per Filterable, e.g. am and 4 give am_4, and copies its enabled flag
        // onto a matching entry; Filterables with no entry are skipped.
        for (filter in filters) {
            val mapKey = "${prefix}_${filter.key}"
            if (bottomFilter.containsKey(mapKey)) {
                bottomFilter[mapKey]?.isEnabled = filter.isEnabled
            }
        }
    }

    /**
     * Same as the underscored helper but joins without a separator, e.g. AcType and 2 give
     * AcType2, the shape recommended entries use.
     */
    private fun syncFilterStates(prefix: String, filters: List<Filterable>) {
        for (filter in filters) {
            val mapKey = "$prefix${filter.key}"
                if (bottomFilter.containsKey(mapKey)) {
                    bottomFilter[mapKey]?.let {
                        it.isEnabled = filter.isEnabled
                    }
                }
        }
    }

    /**
     * Copies selection state from the cached BusFilters back onto existing entries. The flag picks
     * the key scheme: contextual prefix_value keys or recommended type-plus-id keys.
     */
    fun refreshBottomFilters(isRecommendedFilterAvailable : Boolean) {
        if (!isRecommendedFilterAvailable) {
            busFilters = AppMemCache.getBusFilters()
            // With an empty cache the first-load flag is set so the next createBusFilterData
            // rebuilds the lists, and entries are left as they were.
            if (busFilters == null) {
                MemCache.setIsFirstFilterLoad(true)
                return
            }

            // Time Frame filters
            val departureTimeFrames = busFilters!!.departureTimeFrames
            if (departureTimeFrames.isNotEmpty()) {
                // Each departure constant is enabled when it is in the selected list and disabled
                // otherwise, with the key built from its ordinal; keys with no entry are skipped
                // by setFilterEnabled.
                for (timeFrame in BusFilters.DEPARTURE_TIME.entries) {
                    if (departureTimeFrames.contains(timeFrame)) {
                        setFilterEnabled("dt_${timeFrame.ordinal}",  true)
                    } else {
                        setFilterEnabled("dt_${timeFrame.ordinal}",  false)
                    }
                }
            } else {
                // With no departure selected, the four fixed dt keys are all cleared.
                setFilterEnabled(morningKey, false)
                setFilterEnabled(afternoonKey, false)
                setFilterEnabled(eveningKey, false)
                setFilterEnabled(lateNightKey, false)
            }

            // Amenities
            syncUnderscoredFilterStates(BusFilters.amenities, "am")
            // Seater, AC, additional, operator bus type and bcf lists follow the same prefix_key
            // rule.
            syncUnderscoredFilterStates(BusFilters.seaterType, "st")
            syncUnderscoredFilterStates(BusFilters.acType, "bt")
            syncUnderscoredFilterStates(BusFilters.additionalFilters, "af")
            syncUnderscoredFilterStates(BusFilters.operatorBusType, "optf")
            syncUnderscoredFilterStates(BusFilters.bcf, "bcf")


            // Amenities state
            when (busFilters!!.amenitiesFilterState) {
                // Group entries without a suffix follow the group flags in BusFilters; each
                // true/false pair has the same effect as passing the flag directly.
                true -> setFilterEnabled("am",  true)
                false ->  setFilterEnabled("am",  false)
            }

            when (busFilters!!.opBusTypeFilterState) {
                true -> setFilterEnabled("optf",  true)
                false ->  setFilterEnabled("optf",  false)
            }

            when (busFilters!!.bcfFilterState) {
                true -> setFilterEnabled("bcf",  true)
                false ->  setFilterEnabled("bcf",  false)
            }

            // Operators state
            when (busFilters!!.travelsFilterState) {
                true -> setFilterEnabled("bo", true)
                false -> setFilterEnabled("bo",  false)
            }

            // Boarding & Dropping points
            when {
                // The combined bpdp entry is on when either boarding or dropping points are
                // selected.
                busFilters!!.boardingPointFilterState || busFilters!!.droppingPointFilterState -> setFilterEnabled("bpdp", true)
                else -> setFilterEnabled("bpdp",  false)
            }

            // RTC Bus Type
            when (busFilters!!.rtcBusTypeFilterState) {
                true -> setFilterEnabled("rtcBusType",  true)
                false -> setFilterEnabled("rtcBusType",  false)
            }

        } else {
            busFilters = AppMemCache.getBusFilters()
            if (busFilters == null) {
                MemCache.setIsFirstFilterLoad(true)

            } else {

                // Recommended list types use the joined key shape; amenities and operators use the
                // underscored one.
                syncFilterStates("AcType", BusFilters.acType)
                syncFilterStates("SeaterType", BusFilters.seaterType)
                syncFilterStates("onlyShow", BusFilters.additionalFilters)
                syncUnderscoredFilterStates(BusFilters.amenities, "amtList")
                syncUnderscoredFilterStates(BusFilters.travels, "travelsList")
                val departureTimeFrames: MutableList<BusFilters.DEPARTURE_TIME>? = busFilters!!.departureTimeFrames
                // A null or empty departure list clears every dt entry built from the enum
                // ordinals.
                if (departureTimeFrames != null && departureTimeFrames.size > 0) {
                    for (timeFrame in BusFilters.DEPARTURE_TIME.values()) {
                        val flag = departureTimeFrames.contains(timeFrame)
                        setFilterEnabled("dt" + timeFrame.ordinal,  flag)
                    }
                } else {
                    for (dDeparture in BusFilters.DEPARTURE_TIME.values()) {
                        val flag = false
                        setFilterEnabled("dt" + dDeparture.ordinal,  flag)
                    }
                }
                val arrivalTimeFrame = busFilters!!.arrivalTimeFrame
                // Arrival frames follow the same rule with at-prefixed keys.
                if (arrivalTimeFrame.size > 0) {
                    for (timeFrame in BusFilters.ARRIVAL_TIME.values()) {
                        val flag = arrivalTimeFrame.contains(timeFrame)
                        setFilterEnabled("at" + timeFrame.ordinal,  flag)
                    }
                } else {
                    for (arrivalTime in BusFilters.ARRIVAL_TIME.values()) {
                        val flag = false
                        setFilterEnabled("at" + arrivalTime.ordinal,  flag)
                    }
                }
                when (busFilters!!.boardingPointFilterState) {
                    true -> setFilterEnabled("bpList",  true)
                    false -> setFilterEnabled("bpList", false)
                }

                when (busFilters!!.droppingPointFilterState) {
                    true -> setFilterEnabled("dpList", true)
                    false -> setFilterEnabled("dpList", false)
                }
                // If the cached filters report inactive, every entry is cleared after the syncing
                // above, overriding it.
                if (AppMemCache.getBusFilters() != null &&
                    !AppMemCache.getBusFilters()!!.isActive) {
                    resetAllBottomFilters()
                }
            }
        }
    }



    /**
     * Disables every entry in place; keys and order stay, so later refreshes can enable them
     * again.
     */
    fun resetAllBottomFilters() {
         for ((_, value) in bottomFilter) {
            value.isEnabled = false
        }
    }

     /**
      * Toggles a recommended entry, branching on its bfIdentifier. Changes go into the request's
      * Filters when present, else into a fresh Filters that is written back only if
      * filterSearchReq is non-null; Filterable flags and busFilters group flags change either way.
      * Branches using !! need busFilters set first.
      */
     fun setFilter(bFilterType: String, state: Boolean) {
        val filters = if (BaseSearchFragment.filterSearchReq == null || BaseSearchFragment.filterSearchReq.filters == null) {
            SearchRequest.Filters()
        } else {
            BaseSearchFragment.filterSearchReq.filters
        }
        // Unknown keys return before anything changes.
        if (!bottomFilter.containsKey(bFilterType)) {
            return
        }
        val bf = bottomFilter[bFilterType]
        bf?.let {
            when (it.bfIdentifier) {
                "onlyShow" -> {
                    updateFilterByAlternateKey(bf, state, BusFilters.additionalFilters, filters.onlyShow)
                    trackFilterSelection(bf.value, state)
                }
             "amtList" -> {
                    // The entry whose key is "0" opens a direct filter screen through the view and
                    // returns before the write-back.
                    if (bf.key == "0") {  // Show All option
                        view.openDirectFilterScreen(13)
                        return
                    } else {
                        updateFilterByAlternateKey(bf, state, BusFilters.amenities, filters.amtList)
                        // The amenities group flag follows whether any id remains in the request
                        // list.
                        busFilters!!.amenitiesFilterState = filters.amtList.size != 0
                        trackFilterSelection(bf.value, state)
                    }
                }
                "travelsList" -> {
                    updateFilterByAlternateKey(bf, state, BusFilters.travels, filters.travelsList)
                    trackFilterSelection(bf.value, state)
                }
                "at" -> {
                    try {
                        if (busFilters != null) {
                            // Arrival and departure toggles ignore state: the id parsed from key1
                            // is added when absent and removed when present, in both the request
                            // list and busFilters, e.g. at [2] with key1 "2" leaves at [].
                            // Exceptions inside are swallowed.
                            val flag = filters.at.contains(bf.key1.toInt())
                            if (flag.not()) {
                                filters.at.add(bf.key1.toInt())
                                busFilters?.arrivalTimeFrame?.add(
                                    BusFilters.ARRIVAL_TIME.entries[bf.key1.toInt()]
                                )
                            } else {
                                val index = filters.at.indexOfFirst { it == bf.key1.toInt() }
                                filters.at.removeAt(index)
                                busFilters?.arrivalTimeFrame?.remove(
                                    BusFilters.ARRIVAL_TIME.entries[bf.key1.toInt()]
                                )
                            }
                        }

                    } catch (ignore: Exception) {
                    }
                    // Reported under the enum constant's name, and only when state is true.
                    trackFilterSelection(BusFilters.ARRIVAL_TIME.entries[bf.key.toInt()].name, state)

                }
                "dt" -> {
                    try {
                        if (busFilters != null) {
                            val flag = filters.dt.contains(bf.key1.toInt())
                            if (!flag) {
                                filters.dt.add(bf.key1.toInt())
                                busFilters?.departureTimeFrames?.add(
                                    BusFilters.DEPARTURE_TIME.entries[bf.key1.toInt()]
                                )
                            } else {
                                val index = filters.dt.indexOfFirst { it == bf.key1.toInt() }
                                filters.dt.removeAt(index)
                                busFilters?.departureTimeFrames?.remove(
                                    BusFilters.DEPARTURE_TIME.entries[bf.key1.toInt()]
                                )
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                    trackFilterSelection(BusFilters.DEPARTURE_TIME.entries[bf.key.toInt()].name, state)
                }
                "bpList" -> {
                    // Applies the toggle to every boarding point whose key is in the entry's
                    // idList, then sets the group flag from whether any id remains.
                    updateFilterByIdList(bf, state, BusFilters.boardingPoints, filters.bpList)
                    busFilters!!.boardingPointFilterState = when (filters.bpList.size) {
                        0 -> false
                        else -> true
                    }
                    trackFilterSelection(bf.value, state)
                }
                "dpList" -> {
                    updateFilterByIdList(bf, state, BusFilters.droppingPoints, filters.dpList)
                    busFilters!!.droppingPointFilterState = when (filters.dpList.size) {
                        0 -> false
                        else -> true
                    }
                    trackFilterSelection(bf.value, state)
                }
                "bo" -> {
                    // Operators open a direct filter screen instead of toggling and return before
                    // the write-back.
                    view.openDirectFilterScreen(12)
                    return
                }
                "AcType" -> {
                    updateFilterByAlternateKey(bf, state, BusFilters.acType, filters.acType)
                    busFilters!!.acTypeFilterState = filters.acType.size != 0
                    trackFilterSelection(bf.value, state)

                }
                "SeaterType" -> {
                    updateFilterByAlternateKey(bf, state, BusFilters.seaterType, filters.seaterType)
                    busFilters!!.seatTypeFilterState = filters.seaterType.size != 0
                    trackFilterSelection(bf.value, state)
                }
            }
        }
        BaseSearchFragment.filterSearchReq?.filters = filters
    }

     /**
      * Toggles a contextual entry; the branch is the map key's text before the first underscore,
      * e.g. bt_3 picks bt. Filters source, write-back and the early return for unknown keys match
      * setFilter.
      */
     fun setFilterState(bFilterType: String, state: Boolean) {
        val filters = if (BaseSearchFragment.filterSearchReq == null || BaseSearchFragment.filterSearchReq.filters == null) {
            SearchRequest.Filters()
        } else {
            BaseSearchFragment.filterSearchReq.filters
        }
        if (!bottomFilter.containsKey(bFilterType)) {
            return
        }
        val bf = bottomFilter[bFilterType]
        bf?.let {
            when (bFilterType.split("_").toTypedArray()[0]) {
                "am" -> {
                    // The amenity and operator entries whose key is "0" open a direct screen and
                    // return without changing filters.
                    if (bf.key == "0") {  // Show All option
                        view.openDirectFilterScreen(13)
                        return
                    } else {
                        updateFilterByKey(bf, state, BusFilters.amenities, filters.amtList)
                        busFilters!!.amenitiesFilterState = filters.amtList.size != 0
                        trackFilterSelection(bf.value, state)
                    }

                }
                "bo" -> {
                    if (bf.key == "0") {  // Show All option
                        view.openDirectFilterScreen(12)
                        return
                    } else {
                        updateFilterByKey(bf, state, BusFilters.travels, filters.travelsList)
                        busFilters!!.travelsFilterState = filters.travelsList.size != 0
                        trackFilterSelection(bf.value, state)
                    }
                }
                "dt" -> {
                    // Toggles by presence like setFilter, but the index comes from key and nothing
                    // is caught here, so a non-numeric key throws NumberFormatException out of
                    // this method.
                    if (busFilters != null) {
                        val flag = filters.dt.contains(bf.key.toInt())
                        if (!flag) {
                            filters.dt.add(bf.key.toInt())
                            busFilters?.departureTimeFrames?.add(
                               BusFilters.DEPARTURE_TIME.entries[bf.key.toInt()]
                            )
                        } else {
                            val index = filters.dt.indexOfFirst { it == bf.key.toInt() }
                            filters.dt.removeAt(index)
                            busFilters?.departureTimeFrames?.remove(BusFilters.DEPARTURE_TIME.entries[bf.key.toInt()])
                        }
                    }
                    // Sends the departure constant's name when state is true.
                    trackFilterSelection(BusFilters.DEPARTURE_TIME.entries[bf.key.toInt()].name, state)
                }
                "bt" -> {
                    updateFilterByKey(bf, state, BusFilters.acType, filters.acType)
                    busFilters!!.acTypeFilterState = filters.acType.size != 0
                    trackFilterSelection(bf.value, state)

                }
                "rtcBusType" ->{
                    updateFilterByKey(bf, state, BusFilters.rtcBusType, filters.rtcBusTypeList)
                    busFilters!!.rtcBusTypeFilterState = filters.rtcBusTypeList.size != 0
                    trackFilterSelection(bf.value, state)
                }

                "bcf" ->{
                    updateFilterByKey(bf, state, BusFilters.bcf, filters.bcf)
                    busFilters!!.bcfFilterState = filters.bcf.size != 0
                    trackFilterSelection(bf.value, state)
                }
                "st" -> {
                    updateFilterByKey(bf, state, BusFilters.seaterType, filters.seaterType)
                    busFilters!!.seatTypeFilterState = filters.seaterType.size != 0
                    trackFilterSelection(bf.value, state)

                }
                "trt" ->
                    view.openBestBusesBottomSheet()
                "af" -> {
                    updateFilterByKey(bf, state, BusFilters.additionalFilters, filters.onlyShow)
                    trackFilterSelection(bf.value, state)
                }
                "optf" ->{
                    updateFilterByKey(bf, state, BusFilters.operatorBusType, filters.opBusTypeFilterList)
                    busFilters!!.opBusTypeFilterState = filters.opBusTypeFilterList.size != 0
                    trackFilterSelection(bf.value, state)

                }
                "bpdp" -> {
                    // The bpdp all option opens a direct screen and reports BPDP whatever state
                    // is; other bpdp keys change nothing but still reach the write-back, as trt
                    // entries do after opening the best-buses sheet.
                    if (bf.key == "0") {  // Show All option
                        view.openDirectFilterScreen(14)
                        trackFilterSelection("BPDP", true)
                        return
                    }
                }
                else -> {
                    // Any other prefix is applied as an operator toggle against the travels list
                    // and its group flag.
                    updateFilterByKey(bf, state, BusFilters.travels, filters.travelsList)
                    busFilters!!.travelsFilterState = filters.travelsList.size != 0
                    trackFilterSelection(bf.value, state)

                }
            }
        }
        // Writes the Filters back only when a search request exists.
        BaseSearchFragment.filterSearchReq?.filters = filters
    }

    /**
     * Returns the live map, not a copy, typed read-only; later calls on this presenter change what
     * the caller sees.
     */
    public fun getBottomFilter(): Map<String, BottomFilter> {
        return bottomFilter
    }

    public fun getBusFilter(): BusFilters? {
        return busFilters
    }

    /**
     * Must run before any branch that opens a screen through the view.
     */
    fun setListener(view: BottomFilterViewInterface) {
        this.view = view
    }

    companion object {
        /**
         * Matches every Filterable whose key is in the entry's idList and adds or removes that key
         * as an Int. Adding does not check for an existing copy and remove drops only the first
         * occurrence, e.g. enabling twice then disabling once leaves one copy.
         */
        private fun updateFilterByIdList(filter: BottomFilter, enabled: Boolean, list: List<Filterable>, filterList: MutableList<Int>) {
            for (f in list) {
                for (id in filter.idList ?: emptyList()) {
                    if (f.key == id) {
                        f.isEnabled = enabled
                        if (enabled) {
                            filterList.add(f.key.toInt())
                        } else {
                            filterList.remove(f.key.toInt())
                        }
                    }
                }
            }
        }

        /**
         * Stops at the first Filterable whose key equals the entry's key; a non-numeric key throws
         * from toInt since nothing catches here.
         */
        private fun updateFilterByKey(filter: BottomFilter, enabled: Boolean, list: List<Filterable>, filterList: MutableList<Int>) {
            for (f in list) {
                if (f.key == filter.key) {
                    f.isEnabled = enabled
                    if (enabled) {
                        filterList.add(f.key.toInt())
                    } else {
                        filterList.remove(f.key.toInt())
                    }
                    break
                }
            }
        }

        /**
         * Same as updateFilterByKey but matches on key1 and swallows any exception, such as a
         * failed toInt.
         */
        private fun updateFilterByAlternateKey(filter: BottomFilter, enabled: Boolean, list: List<Filterable>, filterList: MutableList<Int>) {
            try {
                for (f in list) {
                    if (f.key == filter.key1) {
                        f.isEnabled = enabled
                        if (enabled) {
                            filterList.add(f.key.toInt())
                        } else {
                            filterList.remove(f.key.toInt())
                        }
                        break
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Only selections are reported; a deselection sends nothing.
         */
        private fun trackFilterSelection(filterType: String, enabled: Boolean) {
            if (enabled) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendFilterSelectType(filterType)
            }
        }
    }
}

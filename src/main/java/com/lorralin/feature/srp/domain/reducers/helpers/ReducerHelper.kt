/*
 * Builds and edits the flat list of search-result UI items: it appends end and oops markers,
 * places the contextual filter row, and positions promotional and auxiliary cards among the
 * TupleUiItemState result rows. Most card helpers share two caller-owned structures.
 * insertedPrograms is a list of positions already claimed, and the first helper to claim a
 * position wins. otherFeatureMap maps a tuple count to an item, and addItemsAllDifferentPosition
 * later splices those items into the list. Other helpers insert straight into itemStates at an
 * absolute list index instead. addOiIntermediateCards runs the helpers in a fixed order. Card
 * collectors fill the map first, then the map is spliced in, and only then are the filter row,
 * social proof, journey header and inline filter cards added.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.CollectionUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.SrpBusFilters.Filters
import com.lorralin.feature.srp.country.latam.helper.LatamUtils
import com.lorralin.feature.srp.entities.general.FilterInterstitialCard
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.SrpOfferItem
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.AppInstallItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.BoRatingCardUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.ContextualFilterItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.ContextualFilterLoadingItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.DisplayExactMatchOopsUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.DisplayJourneyLoadingUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.DisplayJourneyUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.EndUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.FreeBusChangeUIState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.FreeCancellationCardUIState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.InterstitialCardItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.LmbFilterItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.OioJourneyCardUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.OopsUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.ProgrammeFeatureUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.RTPromoItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.ShimmerLoadingCardUiState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.SocialProofingItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.SrpInlineFilterCards
import com.lorralin.feature.srp.entities.states.SearchUiItemState.SrpOffersUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.StageCarriageCardUIState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.StreaksCarouselItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.TupleUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.WalletItemState
import com.lorralin.feature.srp.entities.states.SocialProofingType
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TimeSlotFilter
import com.lorralin.feature.srp.entities.states.TimeSlotType
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.helpers.TupleItemHelper
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.util.TreeMap

/**
 * Holds no state of its own. Each function either returns a new list or mutates the lists and maps
 * passed to it, and a few read feature config from MemCache or values from the core communicator.
 */
object ReducerHelper {

    /**
     * Copies the immutable input into a new ArrayList and appends one DisplayExactMatchOopsUiState
     * at the end. The input list is left untouched, and no check is made for an oops item already
     * being present.
     */
    fun updateOopsState(
        uiItemList: ImmutableList<SearchUiItemState>, source: String, destination: String
    ): ArrayList<SearchUiItemState> {
        val list = ArrayList<SearchUiItemState>()
        list.addAll(uiItemList)
        list.add(DisplayExactMatchOopsUiState(source, destination))
        return list
    }

    /**
     * Copies the input and appends an EndUiItemState for this sectionId only when contains finds
     * no equal item. Calling it twice with the same sectionId leaves a single marker, and each
     * distinct sectionId gets its own.
     */
    fun updateEndOfList(
        uiItemList: ImmutableList<SearchUiItemState>,
        sectionId: Long
    ): ArrayList<SearchUiItemState> {
        val list = ArrayList<SearchUiItemState>()
        list.addAll(uiItemList)
        if (!list.contains(EndUiItemState(sectionId)))
            list.add(EndUiItemState(sectionId))
        return list
    }

    /**
     * Chooses which group the filter screen opens on by writing selectedGroup on the object
     * returned by srpFilterModifiesFilters(state). A null or empty bfIdentifier selects
     * DEPERATURE_TIME. A non-empty identifier that matches none of the four branches leaves
     * selectedGroup as it was.
     */
    fun updateDirectSelectedFilters(filterData: FilterData, state: SrpScreenState) {
        if (!filterData.bfIdentifier.isNullOrEmpty()) {
            when (filterData.bfIdentifier) {
                Filters.BUS_OPERATOR -> {
                    srpFilterModifiesFilters(state).selectedGroup =
                        Filters.TRAVEL_LIST
                }

                SrpBusFilters.FilterType.BPDP -> {
                    srpFilterModifiesFilters(state).selectedGroup = Filters.BP_LIST
                }

                Filters.TIME_SLOTS -> {
                    srpFilterModifiesFilters(state).selectedGroup =
                        Filters.TIME_SLOTS
                }

                Filters.VNM_BUS_TYPE -> {
                    srpFilterModifiesFilters(state).selectedGroup =
                        Filters.BUS_TYPE
                }
            }
        } else {
            srpFilterModifiesFilters(state).selectedGroup = Filters.DEPERATURE_TIME
        }
    }

    /**
     * Returns a state copy whose contextualFilters list is rebuilt in the same order, with
     * isCoachMarkEnable turned off only on the entries whose key equals coachMarkId. If no key
     * matches, the new list holds the same items as before.
     */
    fun removeCoachMarkFromSingleSeat(state: SrpScreenState,
                                      coachMarkId: String):SrpScreenState{
        val oldFilterItems = ArrayList<FilterData>()
        state.contextualFilters.forEach { filterItem ->
            val newFilterData = if (filterItem.key == coachMarkId) {
                filterItem.copy(isCoachMarkEnable = false)
            } else filterItem
            oldFilterItems.add(newFilterData)
        }
        return state.copy(
            contextualFilters = oldFilterItems
        )
    }
    /**
     * True only when groupDetails.offset is 0 and the search is not a reschedule flow; for
     * example, offset 20 returns false, as does a reschedule search at offset 0.
     */
    fun shouldShowContextualFilter(state: SrpScreenState): Boolean {
        return !(state.groupDetails.offset != 0 ||
                state.searchInputState?.isRescheduleFlow == true)
    }

    /**
     * Removes all four kinds of placeholder in place: the filter loading row, shimmer cards, the
     * oops item and the journey loading row. Real content items and the real
     * ContextualFilterItemState are kept.
     */
    fun removeLoadingAndOopsItems(itemStates: ArrayList<SearchUiItemState>) {
        itemStates.removeWithCondition {
            it is ContextualFilterLoadingItemState ||
                    it is ShimmerLoadingCardUiState ||
                    it is OopsUiState ||
                    it is DisplayJourneyLoadingUiState
        }
    }

    /**
     * Always returns exactly four chips in the fixed order morning, afternoon, evening, early
     * morning, whatever order the input has. Each chip takes its id and bus count from the first
     * input entry whose slotId matches that slot type. A missing slot gives id "" and count 0, and
     * entries with any other slotId are ignored. For example, an input holding only an evening
     * entry with count 5 yields four chips where only the evening one has count 5.
     */
    fun getTimeSlots(timeSlotFilters: List<OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList>): List<TimeSlotFilter> {
        // When no core communicator or app context is available, this is null and every chip title
        // and subtitle falls back to "".
        val appContext = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()
        val remainingSlotFilters = timeSlotFilters.toMutableList()
        val morningSlotFilter =
            remainingSlotFilters.find { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.MORNING.value }
        remainingSlotFilters.removeAll { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.MORNING.value }
        val afternoonSlotFilter =
            timeSlotFilters.find { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.AFTERNOON.value }
        remainingSlotFilters.removeAll { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.AFTERNOON.value }
        val eveningSlotFilter =
            timeSlotFilters.find { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.EVENING.value }
        remainingSlotFilters.removeAll { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.EVENING.value }
        val earlyMorningSlotFilter =
            timeSlotFilters.find { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.EARLY_MORNING.value }
        remainingSlotFilters.removeAll { timeSlotFilter -> timeSlotFilter.slotId == TimeSlotType.EARLY_MORNING.value }
        return arrayListOf(
            TimeSlotFilter(
                id = morningSlotFilter?.slotId ?: "",
                icon = R.drawable.filter_evening,
                subTitle = appContext?.getString(R.string.time_frame1_24hr)
                    ?: "",
                title = appContext?.getString(R.string.srp_morning) ?: "",
                busCount = morningSlotFilter?.slotServicesCount ?: 0
            ),
            TimeSlotFilter(
                id = afternoonSlotFilter?.slotId ?: "",
                icon = R.drawable.filter_noon,
                subTitle = appContext?.getString(R.string.time_frame2_24hr)
                    ?: "",
                title = appContext?.getString(R.string.srp_afternoon)
                    ?: "",
                busCount = afternoonSlotFilter?.slotServicesCount ?: 0
            ),
            TimeSlotFilter(
                id = eveningSlotFilter?.slotId ?: "",
                icon = R.drawable.filter_morning,
                subTitle = appContext?.getString(R.string.time_frame3_24hr)
                    ?: "",
                title = appContext?.getString(R.string.srp_evening)
                    ?: "",
                busCount = eveningSlotFilter?.slotServicesCount ?: 0
            ),
            TimeSlotFilter(
                id = earlyMorningSlotFilter?.slotId ?: "",
                icon = R.drawable.filter_night,
                subTitle = appContext?.getString(R.string.time_frame4_24hr)
                    ?: "",
                title = appContext?.getString(R.string.srp_early_morning)
                    ?: "",
                busCount = earlyMorningSlotFilter?.slotServicesCount ?: 0
            )
        )
    }

    /**
     * Merges items into itemsMap without overwriting: entries already in itemsMap win. For
     * example, itemsMap {a=X} merged with {a=Y, b=Z} becomes {a=X, b=Z}.
     */
    fun addPreviouslyViewedItems(
        itemsMap: HashMap<String, SearchListItemsState>,
        items: ImmutableMap<String, SearchListItemsState>
    ) {
        items.forEach { (key, state) ->
            if (!itemsMap.containsKey(key)) {
                itemsMap[key] = state
            }
        }
    }

    /**
     * Returns a new list and never mutates searchUiItemList. A ContextualFilterItemState is
     * inserted only when none exists and shouldShowFilter is true. It carries the current bottom
     * filter values and the applied filter count.
     */
    fun addFilterUIState(
        state: SrpScreenState,
        searchUiItemList: List<SearchUiItemState>,
        shouldShowFilter: Boolean = true
    ): List<SearchUiItemState> {
        val modifiedList = mutableListOf<SearchUiItemState>()
        modifiedList.addAll(searchUiItemList)
        val index =
            modifiedList.indexOfFirst { searchUiItemState ->
                searchUiItemState is ContextualFilterItemState
            }
        if (index == -1) {
            if (shouldShowFilter) {
                // The position is computed from searchUiItemList. That list still has the same
                // contents as modifiedList at this point, so the index is valid for either.
                modifiedList.add(
                    com.lorralin.feature.srp.helpers.ReducerHelper.getInlineFiltersUiItemPosition(
                        searchUiItemList
                    ),
                    ContextualFilterItemState(
                        state.bottomFilterUtil.bottomFilter.values.toList(),
                        state.appliedFilterCount
                    )
                )
            }
        }
        return modifiedList
    }

    /**
     * In-place variant of the overload above. It also passes isGroupFlow to the position helper
     * and skips the insert when that helper returns -1.
     */
    fun addFilterUIState(
        state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        shouldShowFilter: Boolean = true,
        isGroupFlow: Boolean = false
    ) {
        // The lambda parameter named state is a list item. It shadows the SrpScreenState parameter
        // only inside these braces.
        val index = itemStates.indexOfFirst { state ->
            state is ContextualFilterItemState
        }

        if(shouldShowFilter && index == -1) {
            val position = com.lorralin.feature.srp.helpers.ReducerHelper.getInlineFiltersUiItemPosition(itemStates, isGroupFlow)
            if (position != -1) {
                itemStates.add(
                    position,
                    ContextualFilterItemState(
                        state.bottomFilterUtil.bottomFilter.values.toList(),
                        state.appliedFilterCount
                    )
                )
            }
        }
    }

    /**
     * Inserts the LMB filter row directly into itemStates just after the contextual filter, or
     * after its loading placeholder. It also queues the LMB cards returned by
     * LmbFilterHelper.addLMBCard into otherFeatureMap for later splicing. Nothing is added in
     * group flow or when LmbFilterHelper does not report an LMB booking flow.
     */
    fun addLMBFilterItem(
        state: SrpScreenState,
        insertedPrograms: ArrayList<Int>,
        itemStates: ArrayList<SearchUiItemState>,
        lmbInserted: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        // filterType 2 is allowed only when getNullablePokusValue returns "V2" for
        // SRP_CLOSEST_BP_AB. A missing communicator or a null value also fails that check and
        // returns early.
        if (programmeFeatureResponse.inlineFilters?.filterType == 2 &&
            (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getNullablePokusValue(
                "SRP_CLOSEST_BP_AB"
            )) != "V2"
        ) {
            return
        }
        if (!state.isGroupFlow && LmbFilterHelper.isLMBBookingFlow(state.routesResponse, state.programmeFeatureResponse)) {
            val filterItemState =
                itemStates.indexOfFirst { it is ContextualFilterItemState || it is ContextualFilterLoadingItemState }
            // For example, a filter row at list index 0 puts the LMB row at 1. With no filter row
            // or loading row present, it defaults to index 2.
            val index = if (filterItemState != -1) {
                filterItemState + 1
            } else {
                2
            }
            // More than one tuple must be loaded. Because the computed list index is recorded in
            // insertedPrograms, a repeat call that computes the same index adds nothing.
            if (state.totalInventoryLoaded > 1 &&
                !insertedPrograms.contains(index)
            ) {
                insertedPrograms.add(index)
                val items =
                    LmbFilterItemState(
                        false,
                        state.isLMBFilterApplied,
                        programmeFeatureResponse.inlineFilters?.filterType ?: 1
                    )
                // When the list is too short for index, the row is placed totalInventoryLoaded
                // items from the end. For example, size 5, index 7 and 3 loaded give position 2.
                // If the list holds no more items than are loaded, the row is appended.
                if (itemStates.size > index) {
                    itemStates.add(index, items)
                } else if (itemStates.size > state.totalInventoryLoaded) {
                    itemStates.add(itemStates.size - state.totalInventoryLoaded, items)
                } else {
                    itemStates.add(items)
                }

                // addLMBCard may return null. Keys already claimed are skipped. The kept keys go
                // into lmbInserted rather than insertedPrograms, and addItemsAllDifferentPosition
                // claims them only when it actually places the item.
                val lmbFilterItemMap = LmbFilterHelper.addLMBCard(
                    programmeFeatureResponse,
                    state.isLMBFilterApplied,
                    index
                )
                lmbFilterItemMap?.forEach {
                    if (!insertedPrograms.contains(it.key)) {
                        lmbInserted.add(it.key)
                        otherFeatureMap[it.key] = it.value
                    }
                }
            }
        }
    }

    /**
     * Queues AppInstallItemState at tuple position 1. This needs app install data, route meta, a
     * non-reschedule search and both source and destination location names.
     */
    fun addAppInstallOfferCard(
        state: SrpScreenState,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>
    ) {
        val appInstallData = state.searchInputState?.appInstallData
        appInstallData?.let {
            if (state.routesResponse?.meta != null && state.searchInputState?.isRescheduleFlow != true) {
                if (state.searchInputState?.sourceLocation?.name != null &&
                    state.searchInputState?.destinationLocation?.name != null
                ) {
                    // With threshold T from feature config, nothing loaded yet passes when 1 lies
                    // in 0..T-1. After loading, it passes when T is at least 2 and the loaded
                    // count is at most T. For example, T=10 passes with 0 or 8 loaded but fails
                    // with 15 loaded, and T=1 never passes.
                    val threshold = MemCache.getFeatureConfig().getSrpThreshold().toLong()
                    val thresholdCard = 1L
                    if (if (state.totalInventoryLoaded <= 0) {
                            thresholdCard - state.totalInventoryLoaded in 0..(threshold - 1)
                        } else {
                            thresholdCard in 0 until threshold && state.totalInventoryLoaded <= MemCache.getFeatureConfig().getSrpThreshold()
                        }) {
                        // Position 1 is also wanted by addRTPromoOfferCard. addOiIntermediateCards
                        // calls this method first, so the app install card wins whenever both
                        // qualify.
                        if (!insertedPrograms.contains(thresholdCard.toInt())) {
                            insertedPrograms.add(thresholdCard.toInt())
                            otherFeatureMap[thresholdCard.toInt()] = AppInstallItemState(
                                it,
                                state.searchInputState?.sourceLocation?.name.orEmpty(),
                                state.searchInputState?.destinationLocation?.name.orEmpty()
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Queues a non-red-deal return promo at tuple position 1 using the same threshold gate as the
     * app install card. Red-deal promos are excluded here; addRTPromoRedDealUIState inserts
     * state.returnPromoData directly, and only when it is a red deal.
     */
    fun addRTPromoOfferCard(
        state: SrpScreenState,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>
    ) {
        val rtPromoDataItem: RTPromoData? = state.searchInputState?.returnPromoDataList?.let { list ->
            if (list.isNotEmpty()) {
                // find the first promo that still applies to the journey date
                val journeyDate =
                    state.searchInputState?.journeyDate?.date?.time ?: 0L
                // startDate and expiry are multiplied by 1000 before being compared with the
                // journey time in milliseconds. For example, startDate 100 and expiry 200 match a
                // journey time from 100000 to 200000 inclusive. A missing journey date becomes 0,
                // which only matches promos starting at or before 0.
                list.find { promo ->
                    promo.startDate * 1000 <= journeyDate &&
                            promo.expiry * 1000 >= journeyDate
                }
            } else null
        }
        // find returns the first matching promo in list order, and a null or empty list leaves no
        // card.
        if (rtPromoDataItem != null) {
            if (state.routesResponse?.meta != null && !rtPromoDataItem.isRedDeal &&
                state.searchInputState?.isRescheduleFlow != true) {
                val threshold = MemCache.getFeatureConfig().getSrpThreshold().toLong()
                val thresholdCard = 1L
                // This condition is the same as in addAppInstallOfferCard: T comes from
                // getSrpThreshold, and the loaded count must not exceed it once loading has
                // started.
                if (if (state.totalInventoryLoaded <= 0) {
                        thresholdCard - state.totalInventoryLoaded in 0..(threshold - 1)
                    } else {
                        thresholdCard in 0 until threshold && state.totalInventoryLoaded <= MemCache.getFeatureConfig().getSrpThreshold()
                    }) {
                    if (!insertedPrograms.contains(thresholdCard.toInt())) {
                        insertedPrograms.add(thresholdCard.toInt())
                        otherFeatureMap[thresholdCard.toInt()] =
                            RTPromoItemState(rtPromoDataItem)
                    }
                }

            }

        }
    }

    /**
     * Outside reschedule flow, it inserts the contextual filter once routeFilterResponse exists
     * and no filter row is present, then adds the red-deal return promo. In reschedule flow, any
     * contextual filter row is removed instead.
     */
    fun addFilterIfNotAdded(
        itemStates: ArrayList<SearchUiItemState>,
        state: SrpScreenState
    ) {
        if (state.searchInputState?.isRescheduleFlow != true) {
            val filterItemState =
                itemStates.indexOfFirst { it is ContextualFilterItemState }
            if (filterItemState == -1 && state.routeFilterResponse != null) {
                itemStates.add(
                    com.lorralin.feature.srp.helpers.ReducerHelper.getInlineFiltersUiItemPosition(
                        itemStates
                    ),
                    ContextualFilterItemState(
                        state.bottomFilterUtil.bottomFilter.values.toList(),
                        state.appliedFilterCount
                    )
                )
                // The loading placeholder is removed only in the branch that has just inserted the
                // real filter row. Placeholders that remain beside an existing filter row are left
                // alone here.
                itemStates.removeWithCondition {
                    it is ContextualFilterLoadingItemState
                }
            }
            // Runs whenever filter data exists, even if the filter row was already present.
            // addRTPromoRedDealUIState guards against adding a second RTPromoItemState.
            if (state.routeFilterResponse != null) addRTPromoRedDealUIState(
                state,
                itemStates
            )
        } else {
            itemStates.removeWithCondition { it is ContextualFilterItemState }
        }
    }

    /**
     * Splices the queued items into itemStates in ascending key order, since TreeMap sorts the
     * keys. A key means the number of TupleUiItemState rows that come before the insertion point,
     * and inserted cards do not count, so earlier insertions do not shift later targets. For
     * example, [F, T1, T2, T3] with key 2 becomes [F, T1, T2, X, T3], and key 0 goes before F. A
     * key equal to the total tuple count has no following item and is not placed.
     */
    fun addItemsAllDifferentPosition(
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        itemStates: ArrayList<SearchUiItemState>,
        lmbInserted: ArrayList<Int>,
        state: SrpScreenState,
        insertedPrograms: ArrayList<Int>
    ) {
        val sortedMap = TreeMap(otherFeatureMap)
        sortedMap.entries.forEach { entry ->
            var itemListIndex = 0
            // Each key restarts the tuple count at 0. Adding to the list while iterating over it
            // is done only right before break, so the iteration never continues over the changed
            // list.
            for ((index, item) in itemStates.withIndex()) {
                if (itemListIndex == entry.key) {
                    // Queued LMB keys are claimed in insertedPrograms only here, once the item has
                    // really been placed.
                    if (lmbInserted.contains(entry.key)) {
                        entry.key.let { insertedPrograms.add(it) }
                    }
                    itemStates.add(index, entry.value)
                    break
                }
                if (item is TupleUiItemState) {
                    itemListIndex++
                }
            }
        }
    }

    /**
     * Direct-insert variant. It first drops programme feature rows that have an empty header or no
     * features, does nothing when OopsUiState is present, and places at most one card before
     * returning through loop@. Each unclaimed numeric key is claimed before its search. listIndex
     * counts tuples and is never reset between entries, so a later entry is compared with the
     * count carried over from earlier passes.
     */
    fun addProgrammeFeatureCard(
        state: SrpScreenState,
        response: SearchInterstitialAndOverlayResponse?,
        uiList: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>
    ) {
        run loop@{
            uiList.removeWithCondition { it is ProgrammeFeatureUiItemState && it.header == "" }
            uiList.removeWithCondition { it is ProgrammeFeatureUiItemState && it.listOfProgrammeFeatures.size == 0 }
            if (!uiList.contains(OopsUiState)) {
                // tuple counter shared across all card entries
                var listIndex = 0
                response?.cards?.entries?.forEach { cards ->
                    val index = cards.key.toIntOrNull()
                    if (index != null) {
                        if (!insertedPrograms.contains(index)) {
                            insertedPrograms.add(index)
                            uiList.forEach { itemState ->
                                if (index == listIndex) {
                                    // The card is added at list position index, which equals the
                                    // tuple count at the moment of the match. The immediate
                                    // return@loop keeps the forEach from continuing over the list
                                    // just modified.
                                    uiList.add(
                                        index, ProgrammeFeatureUiItemState(
                                            cards.value.dealsHeader,
                                            buildDealsCardItems(state, cards),
                                            state.privateSearchDetailsState.sectionId,
                                            state.privateSearchDetailsState.groupId
                                        )
                                    )
                                    return@loop
                                }
                                if (itemState is TupleUiItemState) {
                                    listIndex++
                                }

                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Queue-based variant. Each card entry whose key parses as an Int and is not yet claimed
     * becomes a ProgrammeFeatureUiItemState in otherFeatureMap. Non-numeric keys are ignored. Rows
     * with an empty header are cleared again on every entry.
     */
    fun addProgrammeFeatureCard(
        state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse?
    ) {
        programmeFeatureResponse?.cards?.entries?.forEach { cards ->
            itemStates.removeWithCondition { it is ProgrammeFeatureUiItemState && it.header == "" }
            val index = cards.key.toIntOrNull()
            if (index != null) {
                if (!insertedPrograms.contains(index)) {
                    insertedPrograms.add(index)
                    otherFeatureMap[index] = ProgrammeFeatureUiItemState(
                        cards.value.dealsHeader,
                        buildDealsCardItems(state, cards),
                        state.privateSearchDetailsState.sectionId,
                        state.privateSearchDetailsState.groupId
                    )
                }
            }
        }
    }

    /**
     * Builds the campaign strip and inserts it directly at list index 0, claiming key 0 so it is
     * built only once. Nothing happens while OopsUiState is in the list.
     */
    fun addCampaignTupleFiltersCard(
        state: SrpScreenState,
        response: RouteFilterResponse?,
        uiList: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>
    ) {
        uiList.removeWithCondition { it is ProgrammeFeatureUiItemState && it.listOfProgrammeFeatures.size == 0 }
        if (!uiList.contains(OopsUiState)) {
            val campaigns: MutableList<RouteFilterResponse.Filter> = ArrayList()
            val campaignsBo: MutableList<RouteFilterResponse.Filter.CampaignFilter> = ArrayList()

            if (!insertedPrograms.contains(0)) {
                insertedPrograms.add(0)

                response?.campaignFilters?.let { elements ->
                    for (filter in elements) {
                        // BO_REDDEAL campaign filters are held back so they can be appended after
                        // all other campaigns and tuple filters.
                        if (filter.Type == "BO_REDDEAL") {
                            campaignsBo.add(filter)
                        } else {
                            campaigns.add(filter)
                        }
                    }
                }
                // The !! requires routesResponse.meta.ignoreRedDeal to be non-null, or this
                // throws. For signed-in users, a positive value removes campaign filters with that
                // id. Tuple filters and BO_REDDEAL entries are added afterwards and are not
                // filtered.
                if (state.routesResponse?.meta?.ignoreRedDeal!! > 0 && AuthUtil.isUserSignedIn()) {
                    campaigns.removeAll { filter -> filter.id == state.routesResponse?.meta?.ignoreRedDeal }
                }
                response?.tupleFilters?.let {
                    for (filter in it){
                        campaigns.add(filter)
                    }
                }
                // Final order of the strip: other campaign filters, then tuple filters, then
                // BO_REDDEAL campaigns.
                campaigns.addAll(campaignsBo)
                val items = ArrayList<ProgrammeFeatureItem>()
                campaigns.forEach {
                    items.add(
                        ProgrammeFeatureItem(it.id, it.image, it.image2, it.Type)
                    )
                }
                uiList.add(
                    0, ProgrammeFeatureUiItemState(
                        header = null,
                        listOfProgrammeFeatures = items,
                        state.privateSearchDetailsState.sectionId, group = state.privateSearchDetailsState.groupId
                    )
                )
            }
        }
    }

    /**
     * Converts one card entry into ProgrammeFeatureItem rows in order, skipping some red-deal and
     * BO_REDDEAL cards and attaching a discount label to BO_REDDEAL cards.
     */
    private fun buildDealsCardItems(
        state: SrpScreenState,
        cards: Map.Entry<String, SearchInterstitialAndOverlayResponse.Cards>
    ): ArrayList<ProgrammeFeatureItem> {
        val communicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val currentRedDealABVariant = communicatorInstance?.getRedDealABVariant()
        val toTopBoCardEnabled = MemCache.getFeatureConfig().isTopBoCardEnabled
        val items = ArrayList<ProgrammeFeatureItem>()
        // Since && binds tighter than ||, this reads as follows. Red-deal cards are dropped under
        // variant V2, and under V3 unless getRedDealConfirmBottomSheetStatus returns 1. Under any
        // other variant they are kept.
        cards.value.dealsCards?.forEach { card ->
            if (card.isRedDealCard == true && currentRedDealABVariant == "V3" && AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRedDealConfirmBottomSheetStatus() != 1
                || card.isRedDealCard == true && currentRedDealABVariant == "V2") {
                return@forEach
            }

            // BO_REDDEAL cards are dropped when isTopBoCardEnabled is off or the search carries
            // shortRouteInputData.
            if ((!toTopBoCardEnabled || state.searchInputState?.shortRouteInputData != null) &&
                card.type == "BO_REDDEAL"
            ) {
                return@forEach
            }

            val discountType = card.discountType
            var discount: String? = null
            val discountUnit: Number? =
                if (card.type == "BO_REDDEAL") card.discountUnit else null
            // Only BO_REDDEAL cards with a discountUnit get a label. Type 1 formats the amount as
            // a fare with the currency symbol. Type 2 yields the decimalFormatted text followed by
            // "%". Any other type leaves discount null.
            if (discountUnit != null) {
                discount = when (discountType) {
                    1 -> {
                        CurrencyUtils.getCountryFareFormat(
                            AppCommunicatorHelper.getCoreCommunicatorInstance()
                                ?.getFormattedFare(discountUnit.toDouble(), true)
                                ?: "",
                            AppCommunicatorHelper.getCoreCommunicatorInstance()
                                ?.getCurrencyUnicode()
                                ?: "",
                        )
                    }

                    2 -> {
                        TupleItemHelper.decimalFormatted(discountUnit.toDouble()) + "%"
                    }

                    else -> {
                        null
                    }
                }
            }
            // Both image URLs are the red-deals base URL plus the image name and ".svg". A missing
            // id becomes 0 and a missing type becomes "". Fallback drawables are set only for
            // BO_REDDEAL.
            items.add(
                ProgrammeFeatureItem(
                    card.id ?: 0,
                    MemCache.getURLConfig().getRedDealsImageBaseUrl() + (card.img + ".svg"),
                    MemCache.getURLConfig().getRedDealsImageBaseUrl() + (card.img2 + ".svg"),
                    card.type ?: "",
                    card.cardType,
                    card.viewUrl,
                    card.clickUrl,
                    card.opName,
                    discount,
                    state.metaResponse?.promoHeaderText,
                    if (card.type == "BO_REDDEAL")  R.drawable.top_bo_card_fallback else null,
                    if (card.type == "BO_REDDEAL")  R.drawable.top_bo_card_fallback_expanded else null
                )
            )
        }
        return items
    }

    /**
     * Inserts state.returnPromoData as an RTPromoItemState, at the position from the helpers
     * ReducerHelper. This needs a non-reschedule search, loaded filter data, no RTPromoItemState
     * already present, and a promo marked isRedDeal. Every path returns the same itemStates object
     * it was given.
     */
    fun addRTPromoRedDealUIState(
        state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>
    ): List<SearchUiItemState> {
        if (state.searchInputState?.isRescheduleFlow != true) {
            val index = itemStates.indexOfFirst { searchUiItemState ->
                searchUiItemState is RTPromoItemState
            }
            if (index == -1 && state.routeFilterResponse != null) {
                if(state.returnPromoData?.isRedDeal == true) {
                    itemStates.add(
                        com.lorralin.feature.srp.helpers.ReducerHelper.getRTPromoUiItemPosition(itemStates),
                        RTPromoItemState(
                            (state.returnPromoData)
                        )
                    )
                    return itemStates
                }
            }
            return itemStates
        }
        return itemStates
    }

    /**
     * Queues interstitial cards in oip.interstitialList order, looking each key up in
     * interstitialCardMap and skipping keys with no card. Because the first claim of a position
     * wins, earlier keys take precedence.
     */
    fun addInterstitialCard(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        if (state.routesResponse?.meta != null && programmeFeatureResponse.oip != null &&
            !programmeFeatureResponse.interstitialCardMap.isNullOrEmpty()
        ) {
            programmeFeatureResponse.oip?.interstitialList?.forEach { key ->
                val card = programmeFeatureResponse.interstitialCardMap?.get(key) ?: return@forEach

                card.pos.forEach calculatePos@{ posToShow ->
                    if (posToShow.isEmpty()) return@calculatePos
                    val pos = posToShow.toInt()
                    // With threshold T, nothing loaded yet passes when pos lies in 0..T-1; for
                    // example, T=10 accepts 3 and rejects 12. After loading, pos must lie in 0
                    // until T and the loaded count must be at most T.
                    val firstInterstitialCardDataLoader = if (state.totalInventoryLoaded <= 0){
                        pos - state.totalInventoryLoaded in 0..(MemCache.getFeatureConfig().getSrpThreshold().toLong()- 1)
                    }else
                        pos in 0 until MemCache.getFeatureConfig().getSrpThreshold() && state.totalInventoryLoaded  <= MemCache.getFeatureConfig().getSrpThreshold()
                    if (firstInterstitialCardDataLoader) {
                        if (!insertedPrograms.contains(pos)) {
                            insertedPrograms.add(pos)
                            otherFeatureMap[pos] = InterstitialCardItemState(card,
                                programmeFeatureResponse.baseUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the free cancellation card directly into itemStates, by absolute index. This runs
     * only when getNullablePokusValue returns "V2" for FREEBIE_EXP_AB_V2 and a "composite"
     * auxiliary card exists.
     */
    fun addFreeCancellationCard(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        val currentAPI =
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getNullablePokusValue("FREEBIE_EXP_AB_V2")
        if (currentAPI == "V2") {
            if (programmeFeatureResponse.auxiliaryCards != null) {
                val auxCardsObj = programmeFeatureResponse.auxiliaryCards?.get("composite")
                if (auxCardsObj != null) {
                    itemStates.removeWithCondition { it is FreeCancellationCardUIState}
                    val cardState = FreeCancellationCardUIState
                    if(itemStates.contains(cardState)) {
                        return
                    }
                    // For example, index 3 gives position 5, or 6 if 5 is taken. The card is added
                    // only when at least 3 or 4 tuples are loaded. itemStates must already hold at
                    // least posToShow items, or ArrayList.add throws.
                    val mIndex = SrpUtils.getFreeCancelIndexOrNull(auxCardsObj)
                    mIndex?.let {
                        var posToShow = mIndex.toInt() + 2
                        while (insertedPrograms.contains(posToShow)) {
                            posToShow += 1
                        }
                        if ((state.totalInventoryLoaded >= posToShow - 2) && posToShow > 0) {
                            insertedPrograms.add(posToShow) // To keep track of the inserted positions
                            itemStates.add(posToShow, cardState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same placement rule as the free cancellation card, but driven by the "freeBusCancelCard"
     * auxiliary entry and not gated by an experiment. Text comes from string resources, and the
     * image is a local drawable.
     */
    fun addFreeBusChangeCard(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        if (programmeFeatureResponse.auxiliaryCards != null) {
            programmeFeatureResponse.auxiliaryCards?.get("freeBusCancelCard")?.let {
                itemStates.removeWithCondition { it is FreeBusChangeUIState}
                val cardState = FreeBusChangeUIState(title = AppUtils.appContext?.getString(R.string.free_bus_change_title) ?: "",
                    subtitle = AppUtils.appContext?.getString(R.string.free_bus_change_sub1) ?: "",
                    subtitleOptional = DevUiUtils.getBoldTextBetweenHashtags(AppUtils.appContext?.getString(R.string.free_bus_change_sub2)),
                    imgId = RContent(type = RContentType.LOCAL_ID, source = R.drawable.free_bus_change_banner_3))
                if(itemStates.contains(cardState)) {
                    return
                }
                SrpUtils.getGenericAuxilaryCardData(it)?.let {  data->
                    var posToShow = data.pos + 2
                    while (insertedPrograms.contains(posToShow)) {
                        posToShow += 1
                    }
                    if ((state.totalInventoryLoaded >= posToShow - 2) && posToShow > 0) {
                        insertedPrograms.add(posToShow) // To keep track of the inserted positions
                        itemStates.add(posToShow, cardState)
                    }
                }
            }
        }
    }

    /**
     * Inserts the stage carriage card directly, using title, subtitle and image URL from the
     * "stageCarriageCard" auxiliary data. Any previous instance is removed first.
     */
    fun addStageCarriageCard(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        if (programmeFeatureResponse.auxiliaryCards != null) {
            programmeFeatureResponse.auxiliaryCards?.get("stageCarriageCard")?.let {
                itemStates.removeWithCondition { it is StageCarriageCardUIState}
                val auxilaryCardData = SrpUtils.getGenericAuxilaryCardData(it)
                val cardState = StageCarriageCardUIState(title = auxilaryCardData?.title ?: "",
                    subTitle = auxilaryCardData?.subTitle ?: "",
                    imgId = RContent(type = RContentType.IMAGE_URL, source = auxilaryCardData?.cardImgUrl ))
                if(itemStates.contains(cardState)) {
                    return
                }
                auxilaryCardData?.let {  data->
                    var posToShow = data.pos + if(programmeFeatureResponse.cards.isNullOrEmpty()) 1 else 2
                    while (insertedPrograms.contains(posToShow)) {
                        posToShow += 1
                    }
                    if ((state.totalInventoryLoaded >= posToShow - (if(programmeFeatureResponse.cards.isNullOrEmpty()) 1 else 2)) && posToShow > 0) {
                        insertedPrograms.add(posToShow) // To keep track of the inserted positions
                        itemStates.add(posToShow, cardState)
                    }
                }
            }
        }
    }

    /**
     * Replaces any existing offer row. It builds one SrpOfferItem per offer card, with null fields
     * for null cards. The same item list is queued at every unclaimed configured position, so all
     * those states share one list object.
     */
    fun addSrpOfferCard(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse
    ) {
        itemStates.removeWithCondition { it is SrpOffersUiItemState}
        var srpOfferItemList:MutableList<SrpOfferItem> = mutableListOf()
        val srpOfferCardData = programmeFeatureResponse.srpOffers
        if(!srpOfferCardData?.srpOfferCards.isNullOrEmpty()) {
            srpOfferCardData?.srpOfferCards?.forEach {
                srpOfferItemList.add(SrpOfferItem(
                    it?.offerCode, it?.iconURL, it?.title, it?.subtitle
                ))
            }
            srpOfferCardData?.srpOfferCardPosition?.forEach { value ->
                if (!insertedPrograms.contains(value)) {
                    insertedPrograms.add(value)
                    otherFeatureMap[value] = SrpOffersUiItemState(
                        srpOfferCard = srpOfferItemList
                    )
                }
            }
        }
    }

    /**
     * Inserts inline filter cards directly. It groups the "srpTupleFilters" auxiliary data by
     * position and records the positions it used in the mapOfAuxilaryCard out-parameter.
     */
    fun addSrpInlineFilterCards(state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse,
        mapOfAuxilaryCard:MutableMap<String, List<Int>>
    ){
        itemStates.removeWithCondition { it is SrpInlineFilterCards }
        val cards: MutableMap<Int, MutableList<FilterInterstitialCard>> = mutableMapOf()
        val filterCardData =
            programmeFeatureResponse.auxiliaryCards?.get("srpTupleFilters").toString()
        val srpInlineFilterEntity = SrpUtils.getSrpFilterCardData(filterCardData)
        if(!srpInlineFilterEntity?.srpTupleFilters.isNullOrEmpty()) {
            srpInlineFilterEntity?.srpTupleFilters?.entries?.iterator()?.forEach { entry ->
                entry.value.forEach { card ->
                    card.pos.forEach { posAux ->
                        val temp = mutableListOf<FilterInterstitialCard>()
                        temp.addAll(cards[posAux] ?: mutableListOf())
                        // Only filterType "FC" produces a card. Other types still create an entry
                        // for their position, which may then hold an empty list.
                        if (card.filterType == "FC") {
                            temp.add(
                                FilterInterstitialCard.BaseCard(
                                    header = AppUtils.getStringResource(R.string.fc_filter_card_header),
                                    subHeader = AppUtils.getStringResource(R.string.fc_filter_card_sub_header),
                                    title = AppUtils.getStringResource(R.string.fc_filter_card_title),
                                    iconPath = R.drawable.ic_free_cancellation_filter_card,
                                    iconType = RContentType.LOCAL_ID,
                                    id = card.filterId.toString()
                                )
                            )
                        }
                        cards[posAux] = temp
                    }
                }
                var posToShow:Int
                // This loop sits inside the per-entry loop, so it walks all positions gathered so
                // far after each srpTupleFilters entry.
                for (cardEntry in cards.entries) {
                    posToShow = cardEntry.key + 2
                    // A key already recorded in state.mapOfAuxilaryCard returns from the whole
                    // function, skipping every remaining position.
                    if (state.mapOfAuxilaryCard["srpTupleFilters"]?.contains(cardEntry.key) == true) {
                        return
                    } else {
                        while (insertedPrograms.contains(posToShow)) {
                            posToShow += 1
                        }
                    }
                    // For example, card position 3 becomes list index 5 and needs at least 3
                    // tuples loaded. The recorded list is rebuilt from state's keys plus this key.
                    if ((state.totalInventoryLoaded >= posToShow - 2) && posToShow >= 2) {
                        if(!insertedPrograms.contains(posToShow)) {
                            insertedPrograms.add(posToShow)
                            itemStates.add(posToShow,SrpInlineFilterCards(cardEntry.value.toList()))
                            val tempList = mutableListOf<Int>()
                            tempList.addAll(state.mapOfAuxilaryCard["srpTupleFilters"] ?: mutableListOf())
                            tempList.add(cardEntry.key)
                            mapOfAuxilaryCard["srpTupleFilters"] = tempList
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the whole card pipeline in a fixed order. The position-1 claimants run first, so app
     * install beats the return promo. The direct inserters (free bus change, stage carriage, free
     * cancellation) run before the splice, and the queued cards are spliced by tuple count. The
     * filter row, social proof, journey header and inline filters then follow in that order.
     */
    fun addOiIntermediateCards(
        state: SrpScreenState,
        itemStates: ArrayList<SearchUiItemState>,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        programmeFeatureResponse: SearchInterstitialAndOverlayResponse,
        streakItemStates: Map<Long, StreakItemState>?,
        mapOfAuxilaryCard: MutableMap<String, List<Int>> = mutableMapOf()
    ) {
        // Collects LMB keys that addItemsAllDifferentPosition claims in insertedPrograms once it
        // places them.
        val lmbInserted = ArrayList<Int>()
        addAppInstallOfferCard(state, insertedPrograms, otherFeatureMap)
        addRTPromoOfferCard(state, insertedPrograms, otherFeatureMap)
        addSrpOfferCard(state, itemStates, insertedPrograms, otherFeatureMap, programmeFeatureResponse)
        addFreeBusChangeCard(state, itemStates, insertedPrograms, otherFeatureMap, programmeFeatureResponse)
        addStageCarriageCard(state, itemStates, insertedPrograms, programmeFeatureResponse)
        addInterstitialCard(state, itemStates, insertedPrograms, otherFeatureMap, programmeFeatureResponse)

        // Streaks are skipped in reschedule flow or when no streak states exist. The auxiliary
        // layout is read from state.programmeFeatureResponse, not from the
        // programmeFeatureResponse argument.
        if (!streakItemStates.isNullOrEmpty() && !state.isRescheduleFlow()) {
            itemStates.removeWithCondition { it is StreaksCarouselItemState }
            val streaksAuxilaryCardData = SrpUtils.getStreaksAuxilaryCardData(state.programmeFeatureResponse?.auxiliaryCards?.get("streaks"))
            if (!streaksAuxilaryCardData?.tuplePositions.isNullOrEmpty()) {
                val availableStreaks = state.routesResponse?.streaks?.keys ?: emptySet()

                val layoutPositions = streaksAuxilaryCardData?.boCardPositions ?: emptyList()

                // Only streak states whose key appears in routesResponse.streaks are kept. They
                // are then ordered by boCardPositions through CollectionUtils.sortMapByKeysOrder.
                val availableAndPositionedStreaks = streakItemStates.filterKeys { it in availableStreaks }

                val finalStreaksToDisplay = CollectionUtils.sortMapByKeysOrder(layoutPositions, availableAndPositionedStreaks)

                if (finalStreaksToDisplay.isNotEmpty()) {
                    // Each tuple position gets a carousel holding the whole ordered map, as long
                    // as it is positive, unclaimed and loaded. For example, position 6 needs at
                    // least 4 tuples loaded.
                    streaksAuxilaryCardData?.tuplePositions?.forEach { posToShow ->
                        if (state.totalInventoryLoaded >= posToShow - 2) {
                            if(posToShow > 0) {
                                if(!insertedPrograms.contains(posToShow)) {
                                    insertedPrograms.add(posToShow) // To keep track of the inserted positions
                                    otherFeatureMap[posToShow] = StreaksCarouselItemState(finalStreaksToDisplay)
                                }
                            }
                        }
                    }
                }
            }
        }

        addLMBFilterItem(state, insertedPrograms, itemStates, lmbInserted, otherFeatureMap, programmeFeatureResponse)

        val itemsSize = state.routesResponse?.busCounts?.totalCount ?: 0
        // Queues the BO rating card at tuple position 3 when the tooltip config is on and the
        // route reports more than 3 buses in total.
        if(MemCache.getFeatureConfig().getIsBORatingToopTipEnabled() && itemsSize > 3 && !insertedPrograms.contains(3)) {
            insertedPrograms.add(3)
            otherFeatureMap[3] = BoRatingCardUiState
        }
        addFreeCancellationCard(state, itemStates, insertedPrograms, otherFeatureMap, programmeFeatureResponse)

        // The wallet card claims tuple position 4. It needs the config flag, a true
        // toShowWalletCard from the communicator, a positive coreBalance and more than 3 buses. A
        // missing communicator counts as false.
        if(MemCache.getFeatureConfig().shouldShowWalletDataInSrp()) {
            val toShowWalletCard = AppCommunicatorHelper.getCoreCommunicatorInstance()?.toShowWalletCard() ?: false
            if (toShowWalletCard) {
                val walletBalanceModel = state.walletBalanceModel
                if (walletBalanceModel != null && walletBalanceModel.coreBalance > 0.0) {
                    val itemsSize = state.routesResponse?.busCounts?.totalCount ?: 0
                    if (itemsSize > 3 && !insertedPrograms.contains(4)) {
                        (4).let {
                            insertedPrograms.add(it)
                            otherFeatureMap[it] = WalletItemState(
                                LatamUtils.getWalletTitleText(walletBalanceModel.offerBalance),
                                LatamUtils.getWalletSubTitleText(walletBalanceModel.offerBalance),
                                walletBalanceModel.currency + " " + walletBalanceModel.totalBalance,
                                LatamUtils.getOfferDetailsSoonerExpiryDate(walletBalanceModel.offers)?.second
                            )
                        }
                    }
                }
            }
        }
        // Every queued card from the steps above is placed here. Cards queued after this line
        // would never reach the list.
        addItemsAllDifferentPosition(otherFeatureMap, itemStates, lmbInserted, state, insertedPrograms)

        // Filter
        addFilterIfNotAdded(itemStates, state)


        // Social proof is added only for user type "NEW". It uses the count for the randomly
        // selected type when the map has it, otherwise the VIEW count, then the TRANSACTION count.
        // The pair's first element stays the selected item even when a fallback count is used.
        if (AuthUtil.getUserType() == "NEW") {
            state.routesResponse?.meta?.socialProofData?.let { socialProofMap ->
                val socialProofingState =
                    state.socialProofRandomAccess?.let { selectedRandomAccessItem ->
                        when (socialProofMap.containsKey(selectedRandomAccessItem.type)) {
                            true -> {
                                Pair(
                                    selectedRandomAccessItem,
                                    socialProofMap[selectedRandomAccessItem.type] ?: 0L
                                )
                            }

                            else -> {
                                when {
                                    socialProofMap.containsKey(SocialProofingType.VIEW.type) -> {
                                        Pair(
                                            selectedRandomAccessItem,
                                            socialProofMap[SocialProofingType.VIEW.type] ?: 0L
                                        )
                                    }

                                    socialProofMap.containsKey(SocialProofingType.TRANSACTION.type) -> {
                                        Pair(
                                            selectedRandomAccessItem,
                                            socialProofMap[SocialProofingType.TRANSACTION.type]
                                                ?: 0L
                                        )
                                    }

                                    else -> {
                                        null
                                    }
                                }
                            }
                        }
                    }
                // A zero count or a missing selection adds nothing. The card goes at absolute
                // index 2, which needs at least two items already in the list, and an equal card
                // already present prevents a second one.
                if (socialProofingState != null && socialProofingState.second > 0L) {
                    val socialProofingState =
                        SocialProofingItemState(socialProofingState.second, socialProofingState.first)
                    if (!itemStates.contains(socialProofingState))
                        itemStates.add(
                            2, socialProofingState
                        )
                }
            }
        }

        // The presence check reads state.searchUiItemList, not itemStates. When a return date is
        // selected outside group flow and RTC is not auto-expanded, OioJourneyCardUiState rows are
        // replaced by a DisplayJourneyUiState at the top.
        if (state.returnTripData.selectedReturnTripDate != null && state.searchUiItemList.indexOfFirst { it is DisplayJourneyUiState } == -1 && !state.isGroupFlow && !state.isRtcAutoExpanded().first
        ) {
            itemStates.removeWithCondition { it is OioJourneyCardUiState }
            if (itemStates.isNotEmpty())
                itemStates.add(
                    0,
                    DisplayJourneyUiState(bookingType = state.returnTripData.bookingType)
                )
            else itemStates.add(DisplayJourneyUiState(bookingType = state.returnTripData.bookingType))
        }

        // Runs last, so its absolute positions are measured against the fully assembled list.
        addSrpInlineFilterCards(state, itemStates, insertedPrograms, programmeFeatureResponse,mapOfAuxilaryCard)
    }
}

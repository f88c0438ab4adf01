/*
 * Builds and updates the bus details screen state, returning a modified copy of
 * SeatLayoutScreenState from every public function instead of changing the state passed in. The
 * detail cards (seatLayoutDetailUiItems) and their tabs (tabList) are kept as parallel per-leg
 * lists indexed by legIndex, and most cards share a SeatLayoutUiItem id with one tab.
 * addLoadingItemToDetailPage seeds a leg with Loading placeholders and the matching tabs. Each
 * response handler then finds its placeholder by type and either fills it with a Success value or
 * removes the card together with its tab, mostly through replaceDetailItemInState, which also
 * records in requestDoneMap that the section has been answered. The review functions work only on
 * userReviewsData, and the file-level functions format journey durations and keep the
 * single-choice seat preference list.
 */
package com.lorralin.feature.seatlayout.domain.reducers.helper

import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.busbooking.ratingandreview.ResponseReviewDetail
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusDeatailPersuastionTag
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.states.BoardingAndDroppingPointUiData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.entitites.states.SeatReviewScreenUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.uistate.busdetails.helper.BusRouteInfoItems
import com.lorralin.core.uistate.busdetails.helper.LayoverDetail
import com.lorralin.core.uistate.busdetails.helper.WhereIsMyBusInfoItems
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.addOrPut
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.extensions.getBusDetails
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutDataItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.VehicleDetailData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import com.lorralin.feature.seatlayout.entities.states.SeatPrefData

/**
 * Stateless holder of the screen-state transforms; nothing is stored between calls, so the caller
 * must feed each returned state into the next call.
 */
object SeatDetailsReducerHelper {

    /**
     * Copies the list and appends loadingState only when an equal item is not already present, so
     * repeated pagination triggers leave at most one loading row at the end.
     */
    fun addPaginationLoadingState(state: List<SeatReviewScreenUiItems>, loadingState: SeatReviewScreenUiItems): List<SeatReviewScreenUiItems> {
        val newList = mutableListOf<SeatReviewScreenUiItems>().apply { addAll(state) }
        if (!newList.contains(loadingState)) {
            newList.add(loadingState)
        }
        return newList
    }

    /**
     * Appends the LoadingMoreUiItemState row to the review list; updateCustomerReviewsResponse
     * removes it again when the next page arrives.
     */
    fun addPaginationLoadingState(
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                reviewUiItems = addPaginationLoadingState(
                    state.userReviewsData.reviewUiItems,
                    SeatReviewScreenUiItems.LoadingMoreUiItemState
                ).toImmutableList()
            )
        )
    }

    /**
     * Settles one detail section of a leg. The section is always marked as answered in that leg's
     * requestDoneMap. When isReplacing is true, the card at detailIndex is swapped for detailItem
     * and the tabs stay as they are. When it is false, the card at detailIndex is dropped along
     * with the tab whose id is uiItem, so both must be present. For example, an empty amenity list
     * arrives with isReplacing false and removes both the Amenities card and its tab.
     */
    fun replaceDetailItemInState(
        isReplacing: Boolean,
        state: SeatLayoutScreenState,
        detailIndex: Int,
        uiItem: SeatLayoutUiItem,
        detailItem: SeatLayoutDetailsUiItems,
        legIndex: Int
    ): SeatLayoutScreenState {
        // A leg with no requestDoneMap entry yet starts from an empty map, so the first answer for
        // a new leg does not index past the end of the list.
        val bpRequestDoneMap =
            if (state.requestDoneMap.isNotEmpty() && legIndex < state.requestDoneMap.size) state.requestDoneMap[legIndex] else persistentMapOf()
        val map = HashMap<SeatLayoutUiItem, Boolean>()
        map.putAll(bpRequestDoneMap)
        // Set before the branch, so a section counts as done whether its card was filled or
        // removed.
        map[uiItem] = true
        val newDetailList = if (isReplacing) {
            val tempList = mutableListOf<SeatLayoutDetailsUiItems>().apply {
                addAll(state.seatLayoutDetailUiItems[legIndex])
            }
            tempList[detailIndex] = detailItem
            tempList.toImmutableList()
        } else {
            val tempList = mutableListOf<SeatLayoutDetailsUiItems>().apply {
                addAll(state.seatLayoutDetailUiItems[legIndex])
            }
            tempList.removeAt(detailIndex)
            tempList.toImmutableList()
        }
        var newTabList: ImmutableList<TabLayoutItem> =
            state.tabList[legIndex] // Start by initializing newTabList with the same value as the current tabList
        if (!isReplacing) {
            val tempList = mutableListOf<TabLayoutItem>().apply {
                addAll(state.tabList[legIndex])
            }
            // The last matching tab is the one removed
            var indexToBeRemoved = -1
            for ((index, value) in tempList.withIndex()) {
                if (value.id == uiItem) {
                    indexToBeRemoved = index
                }
            }
            // If no tab matched, indexToBeRemoved is still -1 and removeAt throws, so the remove
            // path needs the tab to be in the leg's tab list.
            tempList.removeAt(indexToBeRemoved)
            newTabList = tempList.toImmutableList()
        }
        // All three per-leg lists are written back at legIndex through addOrPut, leaving the other
        // legs' entries untouched.
        return state.copy(
            requestDoneMap = state.requestDoneMap.toPersistentList().mutate {
                it.addOrPut(legIndex, map.toImmutableMap())
            },
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList().mutate {
                it.addOrPut(legIndex, newDetailList)
            },
            tabList = state.tabList.toPersistentList().mutate {
                it.addOrPut(legIndex, newTabList)
            }
        )
    }

    /**
     * Rebuilds filterByOptions from finalFilterList and the current filterByItems value through
     * SeatLayoutUtils; finalFilterList is filled by updateUserReviewsData, so that call has to
     * come first.
     */
    fun addAllFiltersToList(
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                filterByOptions = SeatLayoutUtils.getFiltersAndEnableClickedItem(
                    state.userReviewsData.finalFilterList,
                    state.userReviewsData.filterByItems
                )
            )
        )
    }

    /**
     * Adds a layover card and its tab to a leg, built from seatDataResponse.layoverData. It does
     * nothing when the state has no seatDataResponse, when there is no layover data, or when the
     * leg already holds a LayoverDetailsUiState, so calling it twice does not add a second card.
     */
    fun addLayoverDataToDetailsPage(
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        val businessEntity = state.seatDataResponse
        val layoverData = businessEntity?.layoverData
        // Needs the core communicator and its app context to be set; the !! throws if either is
        // null.
        val androidResourceRepository =
            AndroidResourceRepository(AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()!!)
        var index = -1
        // Finds any existing layover card; a non -1 index skips all the work below.
        for ((i, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.LayoverDetailsUiState) {
                index = i
                break
            }
        }
        if (businessEntity != null && layoverData != null && index == -1) {
            val layoverList = mutableListOf<LayoverDetail.LayOverData>()
            // The lambda parameters shadow the outer index and layoverData names, so inside this
            // block layoverData is the single layover entry, not the whole list.
            layoverData.forEachIndexed { index, layoverData ->
                var imgUrl = ""
                var operatorName = ""
                var destinationCity = ""
                var commuteProvided: String? = null
                // When the drop point of the first bus and the boarding point of the next bus
                // differ, the layover gets two rows: this drop row, then the boarding row added
                // below. When they share an id, only the boarding row is added, and its text
                // carries the layover duration.
                if (layoverData.layoverDp.id != layoverData.layoverBp.id) {
                    // bpFullTime must parse with SDF_YYYY_MM_DD___HH_MM_SS; a null result from
                    // formatDate throws on the !!. The same time is rendered twice, as HH_MM for
                    // the time and DD_MMM for the date.
                    val timeFormater =
                        DateUtils.formatDate(
                            layoverData.layoverDp.bpFullTime,
                            DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                            DateUtils.SDF_HH_MM
                        )!!

                    val dateFormater =
                        DateUtils.formatDate(
                            layoverData.layoverDp.bpFullTime,
                            DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                            DateUtils.SDF_DD_MMM
                        )!!
                    imgUrl =
                        androidResourceRepository.getString(R.string.dropping_point_first_bus)
                    operatorName = layoverData.layoverDp.name
                    destinationCity = layoverData.layoverDp.add
                    commuteProvided = if (layoverData.hasConnectingVehicle) {
                        androidResourceRepository.getString(R.string.commute_provided_by_operator)
                    } else null

                    layoverList.add(
                        LayoverDetail.LayOverData(
                            timeFormater, dateFormater, imgUrl, "",
                            operatorName, destinationCity,
                            commuteProvided
                        )
                    )

                }

                // Computed for every layover but only used in the shared-point text built below.
                val formattedShortDuration =
                    DateTimeUtils.getFormattedShortDuration(layoverData.journeyTime)
                val timeFormater =
                    DateUtils.formatDate(
                        layoverData.layoverBp.bpFullTime,
                        DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                        DateUtils.SDF_HH_MM
                    )!!

                val dateFormater =
                    DateUtils.formatDate(
                        layoverData.layoverBp.bpFullTime,
                        DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                        DateUtils.SDF_DD_MMM
                    )!!

                // imgUrl holds the row's label text here, taken from a string resource rather than
                // an image address.
                imgUrl = if (layoverData.layoverDp.id == layoverData.layoverBp.id) {
                    androidResourceRepository.getString(
                        com.lorralin.core.utils.R.string.layover_only_bp,
                        formattedShortDuration
                    )
                } else {
                    androidResourceRepository.getString(R.string.boarding_point_second_bus)
                }
                operatorName = layoverData.layoverBp.name
                destinationCity = layoverData.layoverBp.add
                // Reset so the boarding row never carries the commute note, which only the drop
                // row can show.
                commuteProvided = null

                layoverList.add(
                    LayoverDetail.LayOverData(
                        timeFormater, dateFormater, imgUrl, "",
                        operatorName, destinationCity,
                        commuteProvided
                    )
                )
            }
            // The subtitle joins the first service's toCity, a middle dot and the first layover's
            // formatted journeyTime (0 when there are no layovers) with the layover text resource;
            // a null toCity is printed as the text null.
            val layoveritemDetail = LayoverDetail(
                androidResourceRepository.getString(R.string.layover_details_title),
                "${businessEntity.services.firstOrNull()?.toCity} \u00b7 " +
                    "${DateTimeUtils.getFormattedShortDuration(layoverData.firstOrNull()?.journeyTime ?: 0)} " +
                    androidResourceRepository.getString(R.string.layover_text),
                layoverList
            )
            val layoverItem =
                SeatLayoutDetailsUiItems.LayoverDetailsUiState(GenericUIState.Success(layoveritemDetail))

            var tempList = mutableListOf<SeatLayoutDetailsUiItems>().apply {
                addAll(state.seatLayoutDetailUiItems[legIndex])
            }

            // The card goes right after the boarding points card. If there is no boarding card,
            // indexToBeAdded stays -1 and the card is inserted at position 0.
            var indexToBeAdded = -1
            for ((index, value) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
                if (value is SeatLayoutDetailsUiItems.BoardingPointsUiState) {
                    indexToBeAdded = index
                    break
                }
            }

            tempList.add(indexToBeAdded + 1, layoverItem)

            val tabLayoutList = mutableListOf<TabLayoutItem>()
            indexToBeAdded = -1
            // The tab uses the same rule: placed after the BOARDING tab, or first when that tab is
            // missing.
            for ((index, item) in state.tabList[legIndex].withIndex()) {
                if (item.id == SeatLayoutUiItem.BOARDING) {
                    indexToBeAdded = index
                    break
                }
            }
            tabLayoutList.addAll(state.tabList[legIndex])
            tabLayoutList.add(
                indexToBeAdded + 1,
                TabLayoutItem(
                    SeatLayoutUiItem.LAYOVER_DETAILS,
                    R.string.layover_details_title
                )
            )

            // The new tab and card lists are written back only for this leg.
            return state.copy(tabList = state.tabList.toPersistentList().mutate {
                it.addOrPut(legIndex, tabLayoutList.toImmutableList())
            },
                seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                    .mutate {
                        it.addOrPut(legIndex, tempList.toImmutableList())
                    })
        }
        return state
    }

    /**
     * Resets a leg to a full set of Loading placeholders, replacing whatever cards and tabs it
     * had. The header and the scroll dummy view have no tabs, so the card list runs two entries
     * ahead of the tab list. Response handlers later find each placeholder by type, and
     * addWhereIsMyBusItemToDetailsPage inserts at position 2 based on this order.
     */
    fun addLoadingItemToDetailPage(
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        val emptyList = mutableListOf<SeatLayoutDetailsUiItems>()
        emptyList.add(SeatLayoutDetailsUiItems.SeatLayoutUiHeader(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.DummyViewForScrollHandling)
        // The live tracking card is included only for SC tracking, and the tab list below uses the
        // same flag so the two lists stay paired.
        if (state.vehicleTrackingData.isSCTracking) {
            emptyList.add(SeatLayoutDetailsUiItems.WhereIsMyBusUiState(GenericUIState.Loading))
        }
        emptyList.add(SeatLayoutDetailsUiItems.WhyToBookWithUsUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.BusRouteUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.BoardingPointsUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.DroppingPointUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.RestStopUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.AmenitiesUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.CancellationPoliciesUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.DateChangePolicyUiState(GenericUIState.Loading))
        emptyList.add(SeatLayoutDetailsUiItems.OtherPolicyUiState(GenericUIState.Loading))
        // Tab order follows the card order built above, without the header and the dummy view.
        val tabLayoutList = createTabLayoutList(
            isWhereIsMyBusRequired = state.vehicleTrackingData.isSCTracking,
        )
        return state.copy(
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .mutate {
                    it.addOrPut(legIndex, emptyList.toImmutableList())
                },
            tabList = state.tabList.toPersistentList().mutate {
                it.addOrPut(legIndex, tabLayoutList.toImmutableList())
            }
        ).also { newState ->
            emptyList.size
            newState.tabList[legIndex].size
        }
    }

    /**
     * Builds the default tab strip. It has nine tabs, or ten with WHERE_IS_MY_BUS first when live
     * tracking is required; the layover tab is not included and is inserted later by
     * addLayoverDataToDetailsPage.
     */
    private fun createTabLayoutList(
        isWhereIsMyBusRequired: Boolean,
    ): List<TabLayoutItem> {
        val tabLayoutList = ArrayList<TabLayoutItem>()
        if (isWhereIsMyBusRequired) {
            tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.WHERE_IS_MY_BUS, R.string.y_bus_title))
        }
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.WHY_BOOK_WITH_US, R.string.why_this_bus_txt))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.BUS_ROUTE_INFO, R.string.bus_route_text))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.BOARDING, R.string.boarding))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.DROPPING, R.string.dropping))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.REST_STOP, R.string.tab_rest_stops))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.AMENITIES, R.string.seat_layout_tab_amenities))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.CUSTOMER_FEEDBACK, R.string.seat_layout_tab_reviews))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.CANCELLATION_POLICY, R.string.cancellation_policy_tab))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.DATE_CHANGE_POLICY, R.string.date_change_policy))
        tabLayoutList.add(TabLayoutItem(SeatLayoutUiItem.OTHER_POLICIES, R.string.other_policies_txt))
        return tabLayoutList
    }

    /**
     * Replaces the whole review list with a single full-screen loading item, dropping reviews
     * already shown; totalItemLoaded is left unchanged, so the caller resets it where needed.
     */
    fun addLoadingViewForReviews(state: SeatLayoutScreenState): SeatLayoutScreenState {
        val list = mutableListOf<SeatReviewScreenUiItems>()

        list.add(SeatReviewScreenUiItems.ReviewLoadingUiItem)

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                reviewUiItems = list.toImmutableList()
            )
        )
    }

    /**
     * Shows, refreshes or removes the live tracking card of a leg. The card is built only when
     * isSCTracking is true, the response has a stop, its statusCode contains LIVE and its tracking
     * message is non-empty. Any other input falls through to removing the card and its tab.
     */
    fun addWhereIsMyBusItemToDetailsPage(
        legIndex: Int,
        state: SeatLayoutScreenState,
        shortRouteLiveTrackingResponse: ShortRouteLiveTrackingResponse?,
        isSCTracking: Boolean = false,
        isBTTFlow: Boolean = false,
        sourceDestination: String,
        isGps: Boolean = false,
    ): SeatLayoutScreenState {
        if (isSCTracking && shortRouteLiveTrackingResponse?.stop != null &&
            shortRouteLiveTrackingResponse.statusCode?.contains("LIVE") == true
        ) {
            // Despite the name, true here means the message has text, and only then is the card
            // shown; a missing tracking or message gives false.
            val shouldHideMessage =
                shortRouteLiveTrackingResponse.tracking?.message?.isNotEmpty() ?: false
            if (shouldHideMessage) {
                val wheremybus =
                    SeatLayoutDetailsUiItems.WhereIsMyBusUiState(
                        GenericUIState.Success(
                            WhereIsMyBusInfoItems(
                                response = shortRouteLiveTrackingResponse,
                                isBTTFlow = isBTTFlow,
                                sourceDestination = sourceDestination,
                                isGps = isGps,
                            )
                        )
                    )

                var temp =
                    mutableListOf<SeatLayoutDetailsUiItems>().apply {
                        addAll(state.seatLayoutDetailUiItems[legIndex])
                    }


                // An existing tracking card is replaced in place, so its tab is already present
                // and is not touched.
                var index = -1
                for ((tempIndex, bpitem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
                    if (bpitem is SeatLayoutDetailsUiItems.WhereIsMyBusUiState) {
                        index = tempIndex
                        break
                    }
                }

                if (index != -1) {
                    temp[index] = wheremybus
                    return state.copy(
                        seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                            .mutate {
                                it.addOrPut(legIndex, temp.toImmutableList())
                            })
                } else {
                    // Position 2 puts the card right after the header and the scroll dummy view,
                    // where addLoadingItemToDetailPage places it.
                    temp.add(2, wheremybus)
                    // The new tab goes first, matching where createTabLayoutList puts
                    // WHERE_IS_MY_BUS when tracking is enabled from the start.
                    var tablist = mutableListOf<TabLayoutItem>().apply {
                        addAll(state.tabList[legIndex])
                    }

                    tablist.add(
                        0,
                        TabLayoutItem(SeatLayoutUiItem.WHERE_IS_MY_BUS, R.string.y_bus_title)
                    )
                    return state.copy(
                        tabList = state.tabList.toPersistentList()
                            .mutate { it.addOrPut(legIndex, tablist.toImmutableList()) })
                        .copy(
                            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                                .mutate {
                                    it.addOrPut(legIndex, temp.toImmutableList())
                                }
                        )
                }
            }
        }

        // Fallback for every case that does not show the card. removeDetailItemsFromTheState
        // expects both a WHERE_IS_MY_BUS card and tab in these copies.
        var temp = arrayListOf<SeatLayoutDetailsUiItems>().apply {
            addAll(state.seatLayoutDetailUiItems[legIndex])
        }
        var tablist = arrayListOf<TabLayoutItem>().apply { addAll(state.tabList[legIndex]) }
        removeDetailItemsFromTheState(
            SeatLayoutUiItem.WHERE_IS_MY_BUS,
            temp,
            tablist
        )
        return state.copy(
            tabList = state.tabList.toPersistentList()
                .mutate { it.addOrPut(legIndex, tablist.toImmutableList()) })
            .copy(seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .mutate {
                    it.addOrPut(legIndex, temp.toImmutableList())
                })
    }

    /**
     * Turns the selected bus's persuasion keys into display tags by looking each key up in the
     * persuasion tag map the core communicator provides. Keys with no tag or a null title are
     * skipped, and output order follows the LinkedHashMap's insertion order. A null map or a
     * missing communicator gives an empty list.
     */
    fun getPersuasionTagList(
        persuasionValue: LinkedHashMap<String, RoutesResponse.Inventory.PersuasionValue>?,
    ): ArrayList<BusDeatailPersuastionTag> {
        val list = ArrayList<BusDeatailPersuastionTag>()
        // map is used only to walk the entries; its result is discarded and tags are collected
        // into list.
        persuasionValue?.map { it ->
            val persuasionTag =
                AppCommunicatorHelper.coreCommunicatorInstance?.getPersuasionTags()?.get(it.key)
            if (persuasionTag != null && persuasionTag.title != null) {
                list.add(
                    BusDeatailPersuastionTag(
                        tagName = persuasionTag.title,
                        tagIcon = persuasionTag.icon,
                    )
                )
            }
        }
        return list
    }

    /**
     * Builds one id-to-seat map per inner seat list, keeping the outer order. Within one inner
     * list a repeated seat id keeps the later SeatData, since each put overwrites.
     */
    fun getSeatDataMapWithSeatIds(seatList: List<List<SeatData>>): List<Map<String, SeatData>> {
        val seatDataMapList = mutableListOf<Map<String, SeatData>>()
        seatList.forEach {
            val seatDataMap = HashMap<String, SeatData>()
            it.forEach { seatData ->
                seatDataMap[seatData.id] = seatData
            }
            seatDataMapList.add(seatDataMap)
        }
        return seatDataMapList
    }

    /**
     * Fills the leg's header, why-book, date change, other policies and bus route cards from a
     * vehicle detail response, and stores isPrimo and the cutoff time for the leg in
     * vehicleDetailData. services must have an entry at legIndex. Each section whose data is null
     * has its card and tab removed, which needs both to exist.
     */
    fun handleVehicleDetailResponse(
        state: SeatLayoutScreenState,
        vehicleDetail: VehicleDetailV2Response,
        legIndex: Int,
    ): SeatLayoutScreenState {

        state.vehicleDetailData.size
        state.cancelPolicyV2.toString()

        val detailsList = arrayListOf<SeatLayoutDetailsUiItems>()
        val tabLayoutList = arrayListOf<TabLayoutItem>().apply {
            addAll(state.tabList[legIndex])
        }
        detailsList.addAll(state.seatLayoutDetailUiItems[legIndex])

        // Response-level image metadata takes priority; the leg's service metadata is used only
        // when the top-level one is null.
        val imageMeta = vehicleDetail.busImagesMeta
            ?: vehicleDetail.services[legIndex].busImagesMeta
        val startValue = state.seatSelectInput?.selectedBus?.startTime
        val endValue = state.seatSelectInput?.selectedBus?.endTime
        val startDate = state.seatSelectInput?.selectedBus?.startDate

        // Timing comes from the bus selected on the previous screen, while the rest of the header
        // comes from this leg's service.
        val busDetailsData = vehicleDetail.services[legIndex].getBusDetails(
            startValue,
            endValue,
            startDate,
            state.seatSelectInput?.selectedBus?.isNewBusOperator ?: false,
            state.isConnectedService(false)
        )
        // Refundability comes from cancelPolicyV2, so it is null here unless
        // updateCancellationPolicyResponse ran earlier.
        val isRefundable = state.cancelPolicyV2?.IsRefundable
        // Only the first header card is replaced; the loop stops at it.
        for ((index, detailItem) in detailsList.withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.SeatLayoutUiHeader) {
                detailsList[index] =
                    (SeatLayoutDetailsUiItems.SeatLayoutUiHeader(
                        GenericUIState.Success(
                            SeatLayoutDetailsUiItems.SeatLayoutUiHeader.SeatLayoutHeaderData(
                                busImagesMeta = imageMeta,
                                busDetailItem = busDetailsData,
                                isRefundable = isRefundable
                            )
                        )
                    ))
                break
            }

        }

        // Feedback details go to the why-book card only when pTypeCount is above zero; a missing
        // meta or count counts as zero.
        val ambasadorData =
            if ((state.customerFeedbackMetaDetail?.reviewCount?.pTypeCount ?: 0) > 0) {
                state.customerFeedbackMetaDetail
            } else null

        val features = vehicleDetail.services[legIndex].features
        val programData = vehicleDetail.services[legIndex].programsList
        val persuasionList =
            getPersuasionTagList(state.seatSelectInput?.selectedBus?.busAndOperatorData?.persuasionValues)
        val programImageUrl = vehicleDetail.programsImageUrl
        val operatorName = vehicleDetail.services[legIndex].operatorName
        val ownerName = vehicleDetail.services[legIndex].ownerName
        val operatorId = vehicleDetail.services[legIndex].operatorId
        val operatorReview = vehicleDetail.services[legIndex].operatorReview
        var whyBookIndex = -1
        for ((index, detailItem) in detailsList.withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.WhyToBookWithUsUiState) {
                whyBookIndex = index
                break
            }
        }
        // With no why-book card the tab is dropped at the end. With a card but a null
        // programsList, the card is left as it was and no tab is removed.
        if (whyBookIndex != -1) {
            if (programData != null) {
                val listWithoutRefundGuarantee = mutableListOf<VehicleDetailV2Response.BusDetailPrograms>()
                programData.forEach {
                    // Programs with id 9 are left out of the list shown on the card.
                    if (it.id != 9) {
                        listWithoutRefundGuarantee.add(it)
                    }
                }
                val whyBookWithUsData = SeatLayoutDetailsUiItems.WhyToBookWithUsUiState.WhyBookWithUsData(
                    listWithoutRefundGuarantee,
                    features,
                    programImageUrl,
                    persuasionList,
                    operatorName,
                    ownerName,
                    operatorId,
                    ambasadorData,
                    operatorReview,
                    null,
                )
                // The card becomes Success when any of features, persuasion tags, the women data,
                // the operator review or the refund guarantee data is present; otherwise it
                // becomes Error but still carries the built data.
                if (!whyBookWithUsData.features.isNullOrEmpty() || !whyBookWithUsData.persuasionList.isNullOrEmpty() || whyBookWithUsData.womenWhyBookWithUsData != null || whyBookWithUsData.operatorReview != null || whyBookWithUsData.refundGuaranteeData != null) {
                    detailsList[whyBookIndex] = SeatLayoutDetailsUiItems.WhyToBookWithUsUiState(
                        GenericUIState.Success(
                            whyBookWithUsData
                        )
                    )
                } else {
                    detailsList[whyBookIndex] = SeatLayoutDetailsUiItems.WhyToBookWithUsUiState(
                        GenericUIState.Error(
                            whyBookWithUsData
                        )
                    )
                }
            }
        } else {
            tabLayoutList.removeAll { it.id == SeatLayoutUiItem.WHY_BOOK_WITH_US }
        }

        val rsPl = vehicleDetail.services[legIndex].rsPl

        // The rsPl policy fills the date change card; a null rsPl removes that card and its tab.
        if (rsPl != null) {
            for ((i, detailItem) in detailsList.withIndex()) {
                if (detailItem is SeatLayoutDetailsUiItems.DateChangePolicyUiState) {
                    detailsList[i] =
                        SeatLayoutDetailsUiItems.DateChangePolicyUiState(GenericUIState.Success(rsPl))
                    break
                }
            }
        } else {
            removeDetailItemsFromTheState(
                SeatLayoutUiItem.DATE_CHANGE_POLICY,
                detailsList,
                tabLayoutList
            )
        }
        val serviceNotes = vehicleDetail.services[legIndex].serviceNotes
        // serviceNotes fill the other policies card; null removes that card and its tab.
        if (serviceNotes != null) {
            for ((i, detailItem) in detailsList.withIndex()) {
                if (detailItem is SeatLayoutDetailsUiItems.OtherPolicyUiState) {
                    detailsList[i] = SeatLayoutDetailsUiItems.OtherPolicyUiState(
                        GenericUIState.Success(serviceNotes)
                    )
                    break
                }
            }
        } else {
            removeDetailItemsFromTheState(SeatLayoutUiItem.OTHER_POLICIES, detailsList, tabLayoutList)
        }

        val busRouteItems = vehicleDetail.busRouteInfo
        val vehicleResponse = vehicleDetail.services[legIndex].journeyDuration
        // For example, a journeyDuration of 135 minutes gives 2h 15m, and a null duration gives
        // null.
        val durationShort = getJourneyDurationInHoursAndMinutes(vehicleResponse)

        // busRouteInfo is read from the response level, not per service, while the duration comes
        // from the leg's service.
        if (busRouteItems != null) {
            for ((i, detailItem) in detailsList.withIndex()) {
                if (detailItem is SeatLayoutDetailsUiItems.BusRouteUiState) {
                    detailsList[i] =
                        SeatLayoutDetailsUiItems.BusRouteUiState(
                            GenericUIState.Success(
                                BusRouteInfoItems(
                                    busRouteList = busRouteItems,
                                    duration = durationShort
                                )
                            )
                        )
                    break
                }
            }
        } else {
            removeDetailItemsFromTheState(SeatLayoutUiItem.BUS_ROUTE_INFO, detailsList, tabLayoutList)
        }

        /**
         * Extracting and storing the vehicle details
         * isPrimoBus and cutOffTime in the state
         * **/
        val updateVehicleDetailList = mutableListOf<VehicleDetailData>().apply {
            addAll(state.vehicleDetailData)
        }
        // isPrimoBus is false when services is empty or shorter than legIndex + 1.
        val isPrimoBus = if (vehicleDetail.services.isNotEmpty() && legIndex < vehicleDetail.services.size) {
            vehicleDetail.services[legIndex].isPrimoBus()
        } else {
            false
        }
        val cutoffTime = vehicleDetail.services[legIndex].param42?.boCutoffTime
        val updatedVehicleDetail = VehicleDetailData(
            isPrimo = isPrimoBus,
            boCutOffTime = cutoffTime
        )
        // vehicleDetailData is a per-leg list like the others, so this leg's entry is replaced and
        // other legs keep theirs.
        updateVehicleDetailList.addOrPut(legIndex, updatedVehicleDetail)

        // The three per-leg lists are written back together so cards and tabs stay paired for this
        // leg.
        return state.copy(
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .mutate { it.addOrPut(legIndex, detailsList.toPersistentList()) },
            tabList = state.tabList.toPersistentList().mutate {
                it.addOrPut(legIndex, tabLayoutList.toImmutableList())
            },
            vehicleDetailData = updateVehicleDetailList,
        )
    }

    /**
     * Removes the other-policies, why-book, header and date-change entries. Each entry except the
     * header, which has no tab, needs a matching detail item and tab, or it throws.
     */
    fun removeAllDetailItemFromList(
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        val newList = arrayListOf<SeatLayoutDetailsUiItems>().apply {
            addAll(state.seatLayoutDetailUiItems[legIndex])
        }

        val tabLayoutList = arrayListOf<TabLayoutItem>().apply {
            addAll(state.tabList[legIndex])
        }

        removeDetailItemsFromTheState(SeatLayoutUiItem.OTHER_POLICIES, newList, tabLayoutList)
        removeDetailItemsFromTheState(SeatLayoutUiItem.WHY_BOOK_WITH_US, newList, tabLayoutList)
        // The header has no tab, so it is removed directly by id instead of through
        // removeDetailItemsFromTheState.
        newList.removeAll { it.id == SeatLayoutUiItem.SEAT_LAYOUT_HEADER }
        removeDetailItemsFromTheState(
            SeatLayoutUiItem.DATE_CHANGE_POLICY,
            newList,
            tabLayoutList
        )
        return state.copy(
            tabList = state.tabList.toPersistentList()
                .mutate { it.addOrPut(legIndex, tabLayoutList.toImmutableList()) })
            .copy(
                seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                    .mutate { it.addOrPut(legIndex, newList.toImmutableList()) })
    }

    /**
     * Removes one section from both lists in place, taking the last card and the last tab whose id
     * equals uiItem. The caller passes copies and writes them back into the state.
     */
    fun removeDetailItemsFromTheState(
        uiItem: SeatLayoutUiItem,
        uiList: ArrayList<SeatLayoutDetailsUiItems>,
        tabList: ArrayList<TabLayoutItem>,
    ) {
        // The last matching entry of each list is the one removed
        var index = -1
        for ((uiIndex, uiItems) in uiList.withIndex()) {
            if (uiItems.id == uiItem) {
                index = uiIndex
            }
        }
        var tabIndex = -1
        for ((listIndex, tabItems) in tabList.withIndex()) {
            if (tabItems.id == uiItem) {
                tabIndex = listIndex
            }
        }
        // An index left at -1 makes removeAt throw, so uiItem must match at least one tab and one
        // card.
        tabList.removeAt(tabIndex)
        uiList.removeAt(index)
    }

    /**
     * Removes every card and tab with the given id for one leg. Unlike
     * removeDetailItemsFromTheState, it accepts an id that is not present and returns an
     * equivalent state in that case.
     */
    fun removeItemFromTheList(
        uiItem: SeatLayoutUiItem,
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        val tempTabList: MutableList<TabLayoutItem> = mutableListOf()
        state.tabList[legIndex].forEach { tab ->
            if (tab.id != uiItem) {
                tempTabList.add(tab)
            }
        }
        val tempSeatList: MutableList<SeatLayoutDetailsUiItems> = mutableListOf()
        state.seatLayoutDetailUiItems[legIndex].forEach { detailItem ->
            if (detailItem.id != uiItem) {
                tempSeatList.add(detailItem)
            }
        }

        return state.copy(
            tabList = state.tabList.toPersistentList()
                .mutate { it.addOrPut(legIndex, tempTabList.toImmutableList()) }, seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .mutate { it.addOrPut(legIndex, tempSeatList.toImmutableList()) })
    }

    /**
     * An empty amenity list removes the amenities card and tab; a non-empty one replaces the
     * placeholder. When the leg has no amenities card, the state comes back unchanged and the
     * section is not marked done.
     */
    fun updateAmenityListResponse(
        amenityList: List<Amenities>,
        legIndex: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.AmenitiesUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            return replaceDetailItemInState(
                amenityList.isNotEmpty(),
                state,
                index,
                SeatLayoutUiItem.AMENITIES,
                SeatLayoutDetailsUiItems.AmenitiesUiState(GenericUIState.Success(amenityList)),
                legIndex
            )
        }
        return state
    }

    /**
     * A null or empty list removes the boarding card and tab, and a non-empty list fills the card
     * with the selected bus's source name. In both cases bpList is saved as received, null
     * included, but only when the leg has a boarding card.
     */
    fun updateBoardingPointInState(
        bpList: List<BoardingPointData>?,
        legIndex: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.BoardingPointsUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            // The card gets an empty list in place of null; on the remove path this card is built
            // but not used.
            val uiData = bpList ?: arrayListOf()
            return replaceDetailItemInState(
                !bpList.isNullOrEmpty(),
                state,
                index,
                SeatLayoutUiItem.BOARDING,
                SeatLayoutDetailsUiItems.BoardingPointsUiState(
                    GenericUIState.Success(
                        BoardingAndDroppingPointUiData(
                            bpData = uiData,
                            title = R.string.boarding,
                            cityName = state.seatSelectInput?.selectedBus?.sourceName ?: "",
                            ctaText = R.string.view_all_boarding_points
                        )
                    )
                ),
                legIndex
            ).copy(bpList = bpList)
        }
        return state
    }

    /**
     * The policy always replaces the placeholder, even when cancelPolicyV2 is null, so this
     * section is never removed by this call. The stored cancelPolicyV2 is later read by
     * handleVehicleDetailResponse for the header's refundability.
     */
    fun updateCancellationPolicyResponse(
        cancelPolicyV2: CancelPolicyV2?,
        legIndex: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.CancellationPoliciesUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            return replaceDetailItemInState(
                true,
                state,
                index,
                SeatLayoutUiItem.CANCELLATION_POLICY,
                SeatLayoutDetailsUiItems.CancellationPoliciesUiState(GenericUIState.Success(cancelPolicyV2)),
                legIndex
            ).copy(
                cancelPolicyV2 = cancelPolicyV2,
            )
        }
        return state
    }

    /**
     * A null response removes the feedback card and tab. The women review count is sent to the
     * core communicator first, so it is updated even when the leg has no feedback card and the
     * rest of the state is left alone.
     */
    fun updateCustomerFeedbackResponse(
        metaResponse: CustomerFeedbackMetaDetail?,
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        AppCommunicatorHelper.coreCommunicatorInstance?.setSelectedBusSeatMeta(
            BusCLMMetaInfo(
                womenReviewCount = metaResponse?.reviewCount?.pTypeCount,
            )
        )
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            return replaceDetailItemInState(
                metaResponse != null,
                state,
                index,
                SeatLayoutUiItem.CUSTOMER_FEEDBACK,
                SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(
                    GenericUIState.Success(
                        metaResponse
                    )
                ),
                legIndex
            ).copy(
                customerFeedbackMetaDetail = metaResponse
            )
        }
        return state
    }

    /**
     * Sets totalReviewCount on the stored meta, or on a new meta holding only the count when none
     * is stored yet, then shows it in the feedback card. When the leg has no feedback card,
     * nothing changes, not even the stored meta.
     */
    fun updateCustomerReviewCount(
        count: Int,
        state: SeatLayoutScreenState,
        legIndex: Int,
    ): SeatLayoutScreenState {
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState) {
                index = detailIndex
                break
            }
        }
        val modifiedReviewCount =
            state.customerFeedbackMetaDetail?.copy(
                totalReviewCount = count
            ) ?: CustomerFeedbackMetaDetail(
                totalReviewCount = count
            )
        return if (index != -1) {
            replaceDetailItemInState(
                true,
                state,
                index,
                SeatLayoutUiItem.CUSTOMER_FEEDBACK,
                SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(
                    GenericUIState.Success(
                        modifiedReviewCount
                    )
                ),
                legIndex
            ).copy(
                customerFeedbackMetaDetail = modifiedReviewCount
            )
        } else
            state
    }

    /**
     * Appends one page of reviews. Loading rows are cleared first, so both the initial loader and
     * the pagination loader disappear once any response arrives, even an empty one.
     */
    fun updateCustomerReviewsResponse(
        data: ResponseReviewDetail,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        val tempList = mutableListOf<SeatReviewScreenUiItems>().apply {
            addAll(state.userReviewsData.reviewUiItems)
        }
        tempList.removeWithCondition {
            it is SeatReviewScreenUiItems.ReviewLoadingUiItem ||
                it is SeatReviewScreenUiItems.LoadingMoreUiItemState
        }

        // A null review list adds nothing, and the loaded count then grows by 0.
        data.individualBusReviews?.forEachIndexed { index, indReview ->
            tempList.add(SeatReviewScreenUiItems.ReviewTupleUiItem(indReview))
        }

        // A totalreviews of 0 or less keeps the earlier total, so a later page without a total
        // does not reset the count.
        val totalReviewCount =
            if (data.totalreviews > 0) data.totalreviews else state.userReviewsData.totalReviewCount
        // Running total of reviews received, e.g. 10 already loaded plus a page of 10 gives 20.
        val totalLoadedCount =
            state.userReviewsData.totalItemLoaded + (data.individualBusReviews?.size ?: 0)

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                reviewUiItems = tempList.toImmutableList(),
                totalItemLoaded = totalLoadedCount,
                totalReviewCount = totalReviewCount,
            )
        )
    }

    /**
     * Same flow as updateBoardingPointInState, using the selected bus's destination name and
     * storing dpList as received.
     */
    fun updateDroppingPointInState(
        dpList: List<BoardingPointData>?,
        legIndex: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.DroppingPointUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            val uiData = dpList ?: arrayListOf()
            return replaceDetailItemInState(
                !dpList.isNullOrEmpty(),
                state,
                index,
                SeatLayoutUiItem.DROPPING,
                SeatLayoutDetailsUiItems.DroppingPointUiState(
                    GenericUIState.Success(
                        BoardingAndDroppingPointUiData(
                            bpData = uiData,
                            title = R.string.dropping,
                            cityName = state.seatSelectInput?.selectedBus?.destinationName ?: "",
                            ctaText = R.string.view_all_droping_points
                        )
                    )
                ),
                legIndex
            ).copy(
                dpList = dpList,
            )
        }
        return state
    }

    /**
     * Setting a new filter resets totalItemLoaded to 0 but leaves the review list as it is; the
     * caller clears or replaces it.
     */
    fun updateFilterValue(
        value: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                totalItemLoaded = 0,
                filterByItems = value
            )
        )
    }

    /**
     * The leg's rest stop entry is prepared first but saved only when the leg has a rest stop
     * card; otherwise the state comes back unchanged. A null response removes the card and its
     * tab.
     */
    fun updateRestStopDataInState(
        restStopData: RestStopDetailsResponse?,
        legIndex: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        val temp = mutableListOf<RestStopDetailsResponse?>().apply {
            addAll(state.restStopData)
        }
        temp.addOrPut(legIndex, restStopData)

        var index = -1
        for ((detailIndex, detailItem) in state.seatLayoutDetailUiItems[legIndex].withIndex()) {
            if (detailItem is SeatLayoutDetailsUiItems.RestStopUiState) {
                index = detailIndex
                break
            }
        }
        if (index != -1) {
            return replaceDetailItemInState(
                restStopData != null,
                state,
                index,
                SeatLayoutUiItem.REST_STOP,
                SeatLayoutDetailsUiItems.RestStopUiState(GenericUIState.Success(restStopData)),
                legIndex
            ).copy(
                restStopData = temp
            )
        }
        return state
    }

    /**
     * Replaces the filter options as given, without going through SeatLayoutUtils.
     */
    fun updateReviewsFilterList(
        list: ImmutableList<FilterData>,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                filterByOptions = list,
            )
        )
    }

    /**
     * Replaces the sort options as given.
     */
    fun updateReviewsSortByList(
        list: ImmutableList<FilterData>,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                sortingOptions = list,
            )
        )
    }

    /**
     * Replaces seatLayoutDataItems as a whole from the layout response, turning the nullable
     * personalised point lists into immutable lists and keeping null as null.
     */
    fun updateSeatLayoutDataItems(
        data: SeatLayoutDataV2,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        val layoutUiData =
            SeatLayoutDataItems(
                perzBoardingPoint = data.perzBoardingPoint?.toImmutableList(),
                perzDroppingPoint = data.perzDroppingPoint?.toImmutableList(),
                bpList = data.boardingPoints.toImmutableList(),
                dpList = data.droppingPoints.toImmutableList(),
                bpdpCleanupRule = data.bpDpCleanUpRule,
                layoverData = data.layoverData,
            )
        return state.copy(
            seatLayoutDataItems = layoutUiData
        )
    }

    /**
     * A new sort value resets totalItemLoaded to 0, leaving the review list to the caller, in the
     * same way as updateFilterValue.
     */
    fun updateSortByValue(
        value: Int,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {

        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                totalItemLoaded = 0,
                sortBy = value
            )
        )
    }

    /**
     * Converts the meta's sort and filter options into FilterData lists; finalFilterList keeps the
     * full converted set that addAllFiltersToList later rebuilds filterByOptions from.
     */
    fun updateUserReviewsData(
        data: CustomerFeedbackMetaDetail,
        state: SeatLayoutScreenState,
    ): SeatLayoutScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                sortingOptions = SeatLayoutUtils.convertSortToFilterData(data.sortingOptions),
                finalFilterList = SeatLayoutUtils.convertFiltersToFilterData(data.filterByOptions),
                filterByOptions = SeatLayoutUtils.getReviewFilterList(data.filterByOptions)
            )
        )
    }

}

/**
 * Splits minutes into hours and remainder, e.g. 135 gives 2h 15m and 59 gives 0h 59m; null input
 * gives null.
 */
private fun getJourneyDurationInHoursAndMinutes(durationInMinutes: Int?): String? {
    return durationInMinutes?.let { "${it / 60}h ${(it % 60).toString().take(2)}m" }
}

/**
 * Builds the preference chips, all unselected, with the raw string kept as the second field. A
 * display label containing " - " is split onto two lines, e.g. Window - Single becomes Window and
 * Single on separate lines. A null list gives an empty list.
 */
internal fun getSeatPrefDataList(seatPrefList: List<String>?): List<SeatPrefData> {
    val prefList = mutableListOf<SeatPrefData>()
    seatPrefList?.let {
        // The contains check looks for any hyphen, but only the spaced form is replaced, so a
        // value such as Semi-Sleeper keeps its text and is only passed through trimIndent.
        seatPrefList.forEach { pref ->
            prefList.add(SeatPrefData(if (pref.contains("-")) pref.replace(" - ", "\n").trimIndent() else pref, pref, false))
        }
    }
    return prefList
}


/**
 * Single-choice toggle: the chip at selectedIndex flips its state and every other chip is cleared,
 * so tapping a selected chip clears all selections. The passed list is changed in place and a copy
 * is returned. An index outside the list clears every chip, and a null list gives null.
 */
internal fun updateSeatPrefList(selectedIndex: Int, prefLst: MutableList<SeatPrefData>?): List<SeatPrefData>? {
    prefLst?.forEachIndexed { index, seatPrefData ->
        when (index) {
            selectedIndex -> prefLst[index] = seatPrefData.copy(isSelected = !seatPrefData.isSelected)
            else -> {
                prefLst[index] = seatPrefData.copy(isSelected = false)
            }
        }
    }
    return prefLst?.toList()
}

/*
 * Handles group search responses (for example RTC groups) by turning each page of inventories into
 * tuple UI items and then building the list's intermediate cards and end-of-list states.
 * ProcessGroupSearchResponseAction runs processDataResponse, which converts the inventories and
 * dispatches UpdateGroupImCardsAndExactAndBorderMatch. The second branch of handleActions handles
 * that action. It calls updateGroupIntermediateCardsUiState, which calls
 * addPreviouslyViewedInventory, and then picks the section-header, nudge, end-of-list and
 * find-more actions. Each method reads the SrpScreenState snapshot it is given and sends its
 * results as dispatched actions rather than returning them.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import android.util.Log

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SrpUiItemScreen
import com.lorralin.feature.srp.domain.reducers.helpers.ReducerHelper
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchDetails
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.events.SrpCLMFunnelEvents
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.feature.srp.helpers.SrpConvertor
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import com.lorralin.streaks.base.StreaksVault

import java.util.TreeMap

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * Both collaborators are optional: without resourceRepository the converter receives null, and
 * without streaksVault no streak items are passed to tuple conversion.
 */
open class GroupScreenResponseSideEffect(
    private val resourceRepository: ResourceRepository? = null,
    stateReserve: StateReserve<SrpScreenState>,
    private val streaksVault: StreaksVault? = null,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers), SrpUiItemScreen {
    private val logTag = "SRP_SE_GRP"

    /**
     * Reacts to two action types and ignores all others; it is open so a subclass can replace the
     * routing.
     */
    open fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.ProcessGroupSearchResponseAction -> {
                    // A group response that arrives outside the group flow is dropped without
                    // dispatching anything.
                    if (state.isGroupFlow) {
                        // Any exception here stops processing of this response and is only
                        // printed.
                        runCatching {
                            processDataResponse(
                                action.response,
                                state,
                                action.sectionID,
                                action.totalInventoryLoaded
                            )
                            // The debug line is written only when processDataResponse returns
                            // without throwing, and it reads the same state snapshot that was
                            // passed in.
                            Log.d(
                                logTag, "Close Group isRtcAutoExpanded = " +
                                        state.isRtcAutoExpanded(
                                            action.response.meta
                                        ) + " | " + state.groupDetails.groupId
                            )
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
            }

            is SrpScreenAction.UpdateGroupImCardsAndExactAndBorderMatch -> {
                // Intermediate cards are rebuilt first, before the section-header, nudge,
                // end-of-list and find-more decisions below.
                updateGroupIntermediateCardsUiState(state, action)
                val metaResponse = action.meta
                val response = action.response
                // Moving on to the next section requires meta, the main section (sectionId 0) and
                // a short page; a null inventory list counts as size 0. Example: 4 inventories,
                // two sections, and section index 1 has totalCount 12, so the section state is
                // updated, its header is added and a new fetch is dispatched.
                if (metaResponse != null && state.groupDetails.sectionId == 0L) {
                    if (response.inventories.isNullOrEmpty() ||
                        (response.inventories?.size ?: 0) < 6
                    ) {
                        if ((metaResponse.sections?.size ?: 0) > 1) {
                            // The section at index 1 is the one that gets loaded next; it must
                            // report at least one bus.
                            val section1 = metaResponse.sections?.getOrNull(1)
                            if ((section1?.totalCount ?: 0) > 0) {
                                metaResponse.sections?.let { sectionResponse ->
                                    sectionResponse.getOrNull(1)?.let {
                                        // The group search state is switched to that section's id
                                        // before the header and, at the end of this block, the
                                        // fetch are dispatched.
                                        dispatch(
                                            SrpScreenAction.UpdateGroupSearchStateAction(
                                                it.sectionId,
                                                0,
                                                0
                                            )
                                        )
                                        // The subtitle is singular only when totalCount is exactly
                                        // 1. The header id is the section id as a string, and
                                        // group is fixed at 0.
                                        val stateItem = SearchUiItemState.SectionHeaderUiItemState(
                                            id = it.sectionId.toString(),
                                            title = R.string.from_to_text,
                                            subTitle = if (it.totalCount == 1) R.string.bus_from_points else R.string.buses_from_points,
                                            section = it.sectionId,
                                            group = 0,
                                            busCount = it.totalCount,
                                            src = it.src,
                                            dst = it.dst
                                        )

                                        dispatch(SrpScreenAction.UpdateGroupSectionHeaderUiItemAction(sectionHeaderUiItem = stateItem))
                                    }
                                }
                                // The fetch carries the snapshot's nonPersistentFilters. It is
                                // dispatched even if the getOrNull lookup above found nothing, but
                                // by then the size and count checks have already passed.
                                dispatch(
                                    SrpScreenAction.GetGroupSearchDataAction(
                                        state.nonPersistentFilters
                                    )
                                )
                            }
                        }
                    }
                }
                // The RTC nudge needs all of these: group type RTC, no filter applied, entry from
                // the RTC home page, a private bus count above zero, and the end of the group
                // list. When it is shown, the generic end-of-list card below is not.
                if (state.groupType.toString()
                        .isNotEmpty() && state.groupType == Group.RTC && !srpFilterModifiesFilters(
                        state
                    ).isAnyFilterApplied &&
                    state.searchInputState?.isFromRTCHomePage == true &&
                    (state.routesResponse?.busCounts?.privateCount ?: 0) > 0 &&
                    SrpUtils.checkGroupInvEndList(
                        state,
                        action.meta,
                        action.totalInventoryLoaded
                    )
                ) {
                    action.let {
                        // The nudge carries the private bus count from the routes response.
                        state.routesResponse?.busCounts?.privateCount?.let { count ->
                            dispatch(
                                SrpScreenAction.DisplayRTCEndOfListNudgeStateAction(
                                    count
                                )
                            )
                        }
                    }
                }
                else if (SrpUtils.checkGroupInvEndList(
                        state,
                        action.meta,
                        action.totalInventoryLoaded
                    )
                ) {
                    // A null sectionID is sent as 0.
                    dispatch(
                        SrpScreenAction.DisplayGroupEndOfListStateAction(
                            sectionID = action.sectionID ?: 0
                        )
                    )
                }


                // Find-more is checked on its own, apart from the two cards above. It needs the
                // end of the list, some filter applied, and no operator filters among the
                // non-persistent filters.
                if (SrpUtils.checkGroupInvEndList(
                        state, action.meta,
                        action.totalInventoryLoaded
                    ) && srpFilterModifiesFilters(state).isAnyFilterApplied &&
                    state.nonPersistentFilters?.operatorFilters.isNullOrEmpty()
                ) {
                    // The flag is true when no non-persistent filter is applied.
                    dispatch(
                        SrpScreenAction.DisplayGroupFindMoreStateAction(
                            !SrpUtils.isNonPersistentFiltersApplied(state.nonPersistentFilters)
                        )
                    )
                }
            }

            else -> {}
        }
    }


    /**
     * Delegates to SrpConvertor and returns the inventory item states keyed by string together
     * with the tuple UI states. Null section and group ids fall back to the group details, and a
     * missing section gives empty src and dst. Streak items are left out in the reschedule flow.
     * BTT and female-user data from the response take precedence over the state's copies.
     */
    override fun getSrpTupleItemData(
        response: RoutesResponse,
        inventory: List<RoutesResponse.Inventory>,
        state: SrpScreenState,
        section: RouteMetaResponse.Section?,
        totalInventoryLoaded: Int,
        ratingCutOffOne: Float,
        ratingCutOffTwo: Float,
        sectionId: Long?,
        meta: RouteMetaResponse?,
        groupId: Long?,
        isPreviouslyViewedSection: Boolean
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {
        return SrpConvertor.convertResponseToIndiaTupleItem(
            inventory = inventory,
            overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = resourceRepository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
            isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(searchResult = state.routesResponse),
            src = section?.src ?: "", dst = section?.dst ?: "",
            section = sectionId ?: state.groupDetails.sectionId,
            group = groupId ?: state.groupDetails.groupId,
            isPreviouslyViewedSection = isPreviouslyViewedSection,
            totalInventoryLoaded = totalInventoryLoaded,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            isBtt = response.meta?.isBttFlow ?: state.metaResponse?.isBttFlow,
            streakItems = if (!state.isRescheduleFlow()) streaksVault?.state()?.itemStates else {
                null
            },
            isFemaleUser = (response.dfrm ?: state.rfmData)?.isFemaleUser
        )
    }

    /**
     * Converts one page of a group response, then updates loaded count and meta. Always ends with
     * the card/end-of-list action, an ecommerce event and the nudge check, in that order, even for
     * an empty page.
     */
    open fun processDataResponse(
        response: RoutesResponse, state: SrpScreenState, sectionID: Long? = null,
        totalInventoryLoaded: Int = 0

    ) {
        // The first section matching sectionID is used. No match, or missing meta or sections,
        // gives a null section.
        val section = state.routesResponse?.meta?.sections?.firstOrNull { it.sectionId == sectionID }
        // With three or fewer rating calibers the defaults are used; otherwise indices 1 and 2 are
        // taken. Example: [1.0, 2.5, 3.8, 4.5] gives 2.5 and 3.8.
        val ratingCutoffOne: Float
        val ratingCutoffTwo: Float
        if (state.metaResponse?.ratingCaliberList.isNullOrEmpty() || (state.metaResponse?.ratingCaliberList?.size ?: 0) <= 3) {
            ratingCutoffOne = SrpConstants.DEFAULT_RATING_CUTTOFF_ONE
            ratingCutoffTwo = SrpConstants.DEFAULT_RATING_CUTTOFF_TWO

        } else {
            ratingCutoffOne = state.metaResponse?.ratingCaliberList?.get(1) ?: 2.75f
            ratingCutoffTwo = state.metaResponse?.ratingCaliberList?.get(2) ?: 4.0f
        }

        if (!response.inventories.isNullOrEmpty()) {
            // Tuples are tagged with the group details' section and group ids, while the section
            // used for src/dst and events comes from the sectionID argument.
            getSrpTupleItemData(
                response = response,
                inventory = response.inventories!!,
                ratingCutOffOne = ratingCutoffOne,
                ratingCutOffTwo = ratingCutoffTwo,
                sectionId = state.groupDetails.sectionId,
                groupId = state.groupDetails.groupId,
                meta = state.routesResponse?.meta ?: response.meta,
                state = state,
                section = section,
                totalInventoryLoaded = totalInventoryLoaded
            ).let { inventoryInfoAndTupleUiItemStates ->
                dispatch(
                    SrpScreenAction.UpdateGroupTupleUiState(
                        items = inventoryInfoAndTupleUiItemStates.first,
                        itemStates = inventoryInfoAndTupleUiItemStates.second
                    )
                )

                if (section != null) {
                    try {
                        // Funnel events fire only on the first page (offset 0) and only when
                        // sectionID matched a section. A failure is caught and logged so the
                        // dispatches below still run.
                        if (state.groupDetails.offset == 0) {
                            SrpCLMFunnelEvents.setClmFilterMapFromSrpState(state)
                            SrpCLMFunnelEvents.sendOnSearchPageLoadCLMEvent(
                                state = state,
                                section = section,
                                parentSourceCity = response.parentSrcCityName,
                                parentDestCity = response.parentDstCityName
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Moengage_failed ", "Moengage set filter map failed")
                    }
                }
            }
        }
        //update main section loaded inventory size
        val loadedInventorySize =
            state.totalGroupInventoryLoaded + (response.inventories?.size ?: 0)
        // The running total is the snapshot total plus this page. Example: 20 already loaded plus
        // 10 new gives 30; a null page adds 0.
        dispatch(SrpScreenAction.UpdateGroupLoadedInventorySizeAction(size = loadedInventorySize))

        //update previous meta response
        response.meta?.let {
            // Stored meta is replaced only when this response carries one.
            dispatch(SrpScreenAction.UpdateGroupMetaAction(it))
        }

        //update im card if any and update end of list card
        val metaResponse = response.meta ?: state.groupMetaResponse
        // When this response has no meta, the previously stored group meta is used. An empty page
        // sets checkForExactMatch, which may lead to the exact-match oops state.
        dispatch(
            SrpScreenAction.UpdateGroupImCardsAndExactAndBorderMatch(
                meta = metaResponse,
                totalInventoryLoaded = loadedInventorySize,
                sectionID = sectionID,
                response = response,
                checkForExactMatch = response.inventories.isNullOrEmpty()
            )
        )
        // An empty list is sent when the page has no inventories.
        dispatch(
            SrpAnalyticsAction.SendEcommerceEventsAction(
                response.inventories ?: emptyList(),
                false
            )
        )

        dispatch(
            SrpScreenAction.CheckForRoundTripAndSingleLadyNudgeAction
        )
    }

    /**
     * Works on copies of the state's item map, group list and inserted-card positions, then
     * dispatches them in a single UpdateGroupIntermediateUiState. The section here is looked up by
     * the private search details' sectionId.
     */
    fun updateGroupIntermediateCardsUiState(
        state: SrpScreenState,
        action: SrpScreenAction.UpdateGroupImCardsAndExactAndBorderMatch
    ) {
        val section =
            state.routesResponse?.meta?.sections?.firstOrNull { it.sectionId == state.privateSearchDetailsState.sectionId }
        val items = hashMapOf<String, SearchListItemsState>()
        items.putAll(state.items)
        val list = arrayListOf<SearchUiItemState>()
        list.addAll(state.groupSearchUiItemList)
        // Holds every position already taken by a card. Each position is filled at most once: RTC
        // filter cards are placed first, then the offer card, then previously viewed at position
        // 4.
        val iMCardsForGroup: ArrayList<Int> = ArrayList()
        iMCardsForGroup.addAll(state.insertedGroupProgrammeFeatures)
        // Maps a tuple position to the card to insert there. Entries are applied in ascending
        // position order below.
        val otherFeatureMap: HashMap<Int, SearchUiItemState> = hashMapOf()

        //RTC inline filter cards
        val isRtcInlineFilterEnabled = RtcInlineFiltersUtil.isRtcInlineFilterIsEnabled(
            state.routeFilterResponse,
            state.groupDetails.groupId
        )
        // Inline filter data is looked up by the group id as a string.
        if (isRtcInlineFilterEnabled) {
            val rtcFilterResponseItem =
                state.routeFilterResponse?.rtcInlineFilter?.get(state.groupDetails.groupId.toString())
            // A filter type and at least one info entry are required. setRtcInlineFilters runs
            // once for each free position, with the same arguments each time.
            if (rtcFilterResponseItem != null && rtcFilterResponseItem.filterType != null && rtcFilterResponseItem.info.size > 0) {
                for (position in rtcFilterResponseItem.position) {
                    val posInt = position.toInt()
                    if (!iMCardsForGroup.contains(posInt)) {
                        //set up data for RTC inline filters
                        val stateRtc = SearchUiItemState.RtcInlineFilterUIState(
                            filterType = rtcFilterResponseItem.filterType,
                            rtcName = RtcInlineFiltersUtil.getRtcName(
                                state.metaResponse,
                                state.groupDetails.groupId,
                                state.groupDetails.sectionId
                            ),
                            srcDest = RtcInlineFiltersUtil.getSrcDestName(
                                state.searchInputState
                            )
                        )

                        //set filters data for RTC inline filters
                        RtcInlineFiltersUtil.setRtcInlineFilters(
                            srpFilterModifiesFilters(state),
                            rtcFilterResponseItem.filterType,
                            rtcFilterResponseItem.info
                        )

                        iMCardsForGroup.add(posInt)
                        otherFeatureMap[posInt] = stateRtc
                    }
                }
            }
        }

        state.programmeFeatureResponse?.let { cardData ->
            cardData.offerCard?.let { offerCard ->
                if (com.lorralin.feature.srp.helpers.ReducerHelper.isNewUserOfferCardEnabled(state) &&
                    !iMCardsForGroup.contains(offerCard.pos)
                ) {
                    com.lorralin.feature.srp.helpers.ReducerHelper.setInterstitialCardNewOffer(offerCard)
                    iMCardsForGroup.add(offerCard.pos)
                    val couponItem = SearchUiItemState.CouponItemState(
                        title = offerCard.title,
                        subTitle = offerCard.subTitle,
                        offerCode = offerCard.offerCode,
                        buttonText = "Copy"
                    )
                    otherFeatureMap[offerCard.pos] = couponItem
                }
            }
        }

        // May claim position 4 and merges previously viewed items into the items copy in place.
        addPreviouslyViewedInventory(
            state, state.groupDetails, action.response, section,
            iMCardsForGroup, otherFeatureMap, items
        )

        //sort the map here
        val sortedMap = TreeMap(otherFeatureMap)
        for ((pos, itemState) in sortedMap.entries) {
            if (pos != null) {
                var i = 0
                var originalPos = 0
                // Recomputed for each card after earlier insertions; it holds only the tuple
                // items, and its size is the tuple count.
                val tupleExcludedList = list.filterIsInstance<SearchUiItemState.TupleUiItemState>()
                for (element in list) {
                    // The check does not depend on the element, so the choice is made on the first
                    // element. When there are more than pos tuples, tuple number pos is always
                    // reached and the card is inserted.
                    if (tupleExcludedList.size > pos) {
                        if (originalPos == pos) {
                            list.add(i, itemState)
                            break
                        }
                        if (element is SearchUiItemState.TupleUiItemState) {
                            originalPos++
                        }
                    } else {
                        // When there are no more than pos tuples, existing RTC inline filter cards
                        // are removed and this card goes at index 2, or at the end of a shorter
                        // list. An empty list gets no card.
                        list.removeWithCondition {
                            // This also removes an RTC inline filter card inserted by an earlier
                            // pass of this loop.
                            it is SearchUiItemState.RtcInlineFilterUIState
                        }
                        // Example: a one-item list gets the card at index 1.
                        list.add(minOf(2, list.size), itemState)
                        break
                    }
                    i++
                }
            }
        }

        // Loading, no-internet, oops and loading-more placeholders are removed after the cards are
        // inserted, so they do not count toward the index-2 fallback.
        list.removeWithCondition {
            it is SearchUiItemState.GroupTupleUILoadingState ||
                    it is SearchUiItemState.GroupNoInternetUiState ||
                    it is SearchUiItemState.GroupsOopsUiState ||
                    it is SearchUiItemState.LoadingMoreUiItemState
        }
        val intermediateUpdatedItems = list.toImmutableList()
        val updatedItems = items.toImmutableMap()
        dispatch(
            SrpScreenAction.UpdateGroupIntermediateUiState(
                updatedItems,
                intermediateUpdatedItems,
                iMCardsForGroup.toImmutableList()
            )
        )
        // The exact-match oops state needs an empty page on the main section's first page, outside
        // the RTC home-page entry.
        if (action.checkForExactMatch
            && state.groupDetails.sectionId == 0L
            && state.groupDetails.offset == 0
            && state.searchInputState?.isFromRTCHomePage != true
        ) {
            dispatch(SrpScreenAction.DisplayGroupExactMatchOopsStateAction)
        }
    }


    /**
     * Writes into the caller's collections: insertedPrograms, otherFeatureMap and items. The
     * caller reads them afterwards. Does nothing when the response has no previously viewed
     * inventories.
     */
    fun addPreviouslyViewedInventory(
        state: SrpScreenState,
        searchDetails: SearchDetails,
        response: RoutesResponse?,
        section: RouteMetaResponse.Section?,
        insertedPrograms: ArrayList<Int>,
        otherFeatureMap: MutableMap<Int, SearchUiItemState>,
        items: HashMap<String, SearchListItemsState>
    ) {
        //previously viewed inventory
        if (!response?.meta?.previouslyViewedInventories.isNullOrEmpty()) {
            // The non-empty check above already implies a non-null response; this call lets it be
            // used as non-null.
            checkNotNull(response)
            // The same caliber rule as processDataResponse, but the state's meta is preferred over
            // the response's, and the values are literal rather than constants.
            val ratingCutoffOne = (state.metaResponse
                ?: response.meta)?.run {
                if (ratingCaliberList.isNullOrEmpty() || (ratingCaliberList?.size
                        ?: 0) <= 3
                ) {
                    2.75f
                } else {
                    ratingCaliberList?.get(1) ?: 2.75f
                }
            } ?: 2.75f
            val ratingCutoffTwo: Float =
                (state.metaResponse ?: response.meta)?.run {
                    if (ratingCaliberList.isNullOrEmpty() || (ratingCaliberList?.size
                            ?: 0) <= 3
                    ) {
                        4.0f
                    } else {
                        ratingCaliberList?.get(2) ?: 4.0f
                    }
                } ?: 4.0f

            // Nothing is added when the core communicator or its app context is null.
            AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()?.let {
                // Items are tagged with searchDetails sId and gId. The loaded count is passed as
                // 0, and the section is flagged as previously viewed.
                val item = getSrpTupleItemData(
                    response = response,
                    inventory = response.meta?.previouslyViewedInventories!!,
                    ratingCutOffOne = ratingCutoffOne,
                    ratingCutOffTwo = ratingCutoffTwo,
                    sectionId = searchDetails.sId,
                    groupId = searchDetails.gId,
                    meta = state.metaResponse,
                    state = state,
                    section = section,
                    totalInventoryLoaded = 0,
                    isPreviouslyViewedSection = true
                )
                // The converted items are merged into the map even when position 4 is already
                // taken and no card is shown.
                ReducerHelper.addPreviouslyViewedItems(
                    itemsMap = items,
                    items = item.first
                )
                //for showing prev viewed at 5th pos
                if (!insertedPrograms.contains(
                        4
                    )
                ) {
                    // The analytics event is sent only when the previously viewed card actually
                    // claims position 4.
                    insertedPrograms.add(4)
                    otherFeatureMap[4] =
                        SearchUiItemState.PreviouslyViewedItemState(
                            previousViewedList = item.second.toList()
                            , section = searchDetails.sId,
                            group = searchDetails.gId
                        )
                    dispatch(
                        SrpAnalyticsAction.SendPreviouslyViewedBusesEventAction
                    )


                }
            }

        }
    }
}

/*
 * Turns a bus search response into list UI state and the follow-up actions around it, mostly by
 * dispatching actions rather than returning values. handleActions routes incoming actions: a
 * search response goes to processDataResponse on a coroutine, which builds tuple items through
 * getSrpTupleItemData, updates counts, may schedule the red deal sheet and fires load analytics.
 * processDataResponse also dispatches UpdateImCardsAndExactAndBorderMatch, which has its own
 * branch in handleActions for previously viewed, programme and intermediate cards, oops and
 * end-of-list states, and moving on to the next section. Private flags on the instance keep
 * certain events to one send, and lastJourneyDate decides when filters are refetched.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SrpUiItemScreen
import com.lorralin.feature.srp.domain.reducers.helpers.ReducerHelper
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.SearchDetails
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TimeSlotFilter
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.events.SrpAnalyticsEvents
import com.lorralin.feature.srp.events.SrpCLMFunnelEvents
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.feature.srp.helpers.SrpConvertor
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.utils.Constants
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Side effect for the search results screen; the optional streaks vault supplies streak item
 * states and receives streak analytics, and is skipped entirely when null.
 */
open class SearchResponseSideEffect(
    private val resourceRepository: ResourceRepository,
    private val streaksVault: StreaksVault? = null,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers),
    SrpUiItemScreen {

    /**
     * Set after the "SRP Loaded (BP Type)" and "SearchType" events are pushed, so they go out once
     * per instance.
     */
    private var searchTypeEventSent = false
    /**
     * Shared by checkForExactMatchOOps and processDataResponse: whichever runs first pushes "BP
     * services available" and sets this, so the other never sends it again for this instance.
     */
    private var bpServicesEventSent = false
    /**
     * Set once "No services available" has been pushed, so repeated oops actions do not repeat the
     * event.
     */
    private var noServicesEventSent = false
    /**
     * Set when the red deal sheet job is created and never cleared here, so at most one sheet is
     * scheduled per instance.
     */
    private var redDealSheetScheduled: Boolean = false
    /**
     * Handed along with every loaded-inventory update; stays null until a red deal sheet is
     * scheduled.
     */
    private var redDealSheetJob: Deferred<Unit>? = null
    /**
     * Last journey date as formatted by DateUtils.getDate; starts empty, so the first journey date
     * that formats differently triggers a filter fetch.
     */
    private var lastJourneyDate = ""
    /**
     * Looked up once at construction; some methods below fetch the core communicator again instead
     * of using this field.
     */
    private val communicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()

    /**
     * Navigates to the package screen only when the feature flag is on, the package filter id is
     * not -1, the response marks the filter as applied, the current request's onlyShow does not
     * already contain that id, and the search input carries an intent.
     */
    private fun navigateToPilgrimagePackage(state: SrpScreenState) {
        state.routesResponse?.meta?.pilgrimagePackage?.let {
            val packageFilterId = it.filterId
            val searchRequest = state.srpFilterData.srpModifiedFilter.srpFilter.getSearchRequest()

            if (MemCache.getFeatureConfig().isPilgrimagePackageEnabled && packageFilterId != -1 &&
                it.isFilterApplied &&
                !searchRequest.getFilters().onlyShow.contains(packageFilterId)
            ) {
                // Without an intent there is nothing to navigate with, so the call is skipped
                // silently.
                if (state.searchInputState?.intent != null) {
                    dispatch(SrpNavigateAction.NavigateToPackageScreen(state.searchInputState?.intent!!))
                }

            }
        }
    }

    /**
     * Adds the previously viewed buses from the response meta into the caller's collections in
     * place: tuple items go into items, and a PreviouslyViewedItemState goes into otherFeatureMap
     * under key 4. Section and group ids come from searchDetails.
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
        // A non-empty list implies response is non-null; checkNotNull lets the compiler treat it
        // so below.
        if (!response?.meta?.previouslyViewedInventories.isNullOrEmpty()) {
            checkNotNull(response)
            // The rating list from screen state wins over the response's own meta when state has
            // one.
            val ratingCaliberList = if (state.metaResponse != null) {
                state.metaResponse?.ratingCaliberList
            } else {
                response.meta?.ratingCaliberList
            }
            // Lists of three or fewer entries fall back to 2.75 and 4; for a list such as [1.0,
            // 3.0, 4.2, 5.0] the cut-offs become 3.0 and 4.2 from indexes 1 and 2.
            val ratingCutOffOne =
                if (ratingCaliberList.isNullOrEmpty() || ratingCaliberList.size <= 3) {
                    //Consider default values for rating cut offs
                    2.75f
                } else {
                    ratingCaliberList[1]
                }
            val ratingCutOffTwo =
                if (ratingCaliberList.isNullOrEmpty() || ratingCaliberList.size <= 3) {
                    //Consider default values for rating cut offs
                    4f
                } else {
                    ratingCaliberList[2]
                }

            // Without an app context the whole section is skipped and nothing is added.
            if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext() != null) {
                // totalInventoryLoaded is 0 and isPreviouslyViewedSection is true, so these items
                // are converted as their own section.
                val (insItems, previouslyViewedItems) = getSrpTupleItemData(
                    response = response,
                    inventory = response.meta?.previouslyViewedInventories!!,
                    state = state,
                    section = section,
                    totalInventoryLoaded = 0,
                    ratingCutOffOne = ratingCutOffOne,
                    ratingCutOffTwo = ratingCutOffTwo,
                    sectionId = searchDetails.sId,
                    meta = response.meta,
                    groupId = searchDetails.gId,
                    isPreviouslyViewedSection = true
                )
                ReducerHelper.addPreviouslyViewedItems(items, insItems)
                // Key 4 is added only once, so a later call with the same insertedPrograms list
                // merges tuple items but does not replace the card or resend the analytics action.
                if (!insertedPrograms.contains(4)) {
                    insertedPrograms.add(4)
                    otherFeatureMap[4] =
                        SearchUiItemState.PreviouslyViewedItemState(
                            previouslyViewedItems.toList(),
                            searchDetails.sId,
                            searchDetails.gId
                        )
                    dispatch(SrpAnalyticsAction.SendPreviouslyViewedBusesEventAction)
                }
            }
        }
    }

    /**
     * Reports the display names of the first section's groups as one string, for example names A
     * and B become "[A, B]"; returns without dispatching when there are no sections or the first
     * section has no groups.
     */
    private fun sendRtcInventoryShownEvent(response: RouteMetaResponse?) {
        response?.sections?.takeIf { it.isNotEmpty() }?.let { sections ->
            val groups = sections.first().groups
            if (groups.isNullOrEmpty()) return
            val displayNamesList = groups.map { it.displayName }
            dispatch(SrpAnalyticsAction.RtcInventoryShownEvent(displayNamesList.toString()))
        }
    }

    /**
     * Builds the "showing buses for" nudge text: one slot uses the singular string, otherwise the
     * last title is split off, so slots A, B, C give "A, B" and "C". The only call here passes a
     * non-empty set.
     */
    private fun getDepartureTimeSlotsText(selectedTimeSlotFilter: Set<TimeSlotFilter>): String {
        return when (selectedTimeSlotFilter.size) {
            1 -> resourceRepository.getString(
                R.string.showing_buses_for_slot,
                selectedTimeSlotFilter.first().title
            )

            else -> {
                val selectedTimeSlots = selectedTimeSlotFilter.toMutableList()
                val lastCommaValue = selectedTimeSlots.removeLast().title
                val firstConcatenatedText =
                    selectedTimeSlots.joinToString(", ") { it.title }
                resourceRepository.getString(
                    R.string.showing_buses_for_slots,
                    firstConcatenatedText,
                    lastCommaValue
                )
            }
        }
    }

    // Shows the exact match oops state when the first section has no buses and reports BP availability once
    fun checkForExactMatchOOps(state: SrpScreenState, meta: RouteMetaResponse?) {
        // Stays true unless the oops state is actually shown, and that value is what the BP event
        // reports.
        var bpServiceValue = true
        // Only the first page of section 0 can show the exact match oops state.
        if (state.privateSearchDetailsState.sectionId == 0L && state.privateSearchDetailsState.offset == 0) {
            if (meta != null && meta.sections?.firstOrNull()?.totalCount == 0) {
                // Searches started from the RTC home page never show this oops state and report
                // true.
                if (state.searchInputState?.isFromRTCHomePage != true) {
                    dispatch(SrpScreenAction.DisplayExactMatchOopsStateAction)
                    bpServiceValue = false
                }
            }
        }
        // Sent once per instance; if processDataResponse already sent it, this call reports
        // nothing.
        if (bpServicesEventSent.not()) {
            communicator?.pushEvent(
                "BP services available",
                mapOf("screenName" to "SRP", "home_values" to bpServiceValue)
            )
            bpServicesEventSent = true
        }
    }

    /**
     * Fires the page-load analytics; the caller runs it only for offset 0 in section 0. The first
     * two actions go out always, everything else only when a section was found.
     */
    private fun sendSrpLoadEvents(
        state: SrpScreenState,
        response: RoutesResponse,
        section: RouteMetaResponse.Section?
    ) {
        dispatch(SrpAnalyticsAction.TriggerNitroEventsAction(response))
        dispatch(SrpAnalyticsAction.TriggerSRPLoadSortExpEventsAction(response))
        if (section != null) {
            SrpAnalyticsEvents.onSrpLoad(
                state,
                section
            )
            SrpAnalyticsEvents.busScoreEvents(
                state
            )
            // Streak type from the response's operator keys: {PRIMO, other} gives BOTH, {PRIMO}
            // gives PRIMO, any key set without PRIMO (including an empty one) gives BO, and only a
            // null key set reaches NONE.
            val streaksCount = response.streaks?.keys?.size ?: 0
            val streakGAValue = if (response.streaks?.keys?.contains(Constants.StreakOpIdCollection.PRIMO.opId) == true && streaksCount > 1) {
                Constants.StreakGAType.BOTH
            } else if (response.streaks?.keys?.contains(Constants.StreakOpIdCollection.PRIMO.opId) == true) {
                Constants.StreakGAType.PRIMO
            } else if (response.streaks?.keys?.contains(Constants.StreakOpIdCollection.PRIMO.opId) == false) {
                Constants.StreakGAType.BO
            } else {
                Constants.StreakGAType.NONE
            }

            streaksVault?.dispatch(
                StreaksAnalyticsAction.SrpAction.SendLoadedAction(
                    response.streaks?.keys, streakGAValue
                )
            )

            dispatch(SrpAnalyticsAction.SendBottomNavSrpLoadAction)
            dispatch(
                SrpAnalyticsAction.SendSrpOfferABAction(
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name
                )
            )
            if (response.meta != null) {
                SrpAnalyticsEvents.perzGridABEvents(
                    "SRP Loaded",
                    null,
                    response.meta?.expTypeList?.toString(),
                    null
                )
            }

            // Any exception while building the CLM filter map is swallowed so the remaining load
            // events still go out.
            try {
                SrpCLMFunnelEvents.setClmFilterMapFromSrpState(
                    state = state,
                )
            } catch (_: Exception) {
            }

            // The CLM search-page event is not sent for searches started from the RTC home page.
            if (state.searchInputState?.isFromRTCHomePage != true) {
                SrpCLMFunnelEvents.sendOnSearchPageLoadCLMEvent(
                    state = state,
                    section = section,
                    parentSourceCity = response.parentSrcCityName,
                    parentDestCity = response.parentDstCityName
                )
            }

            // The nearby-search event needs both alt_src_dst and org_src_dst in the input bundle;
            // if either is missing the lambda returns and nothing is dispatched.
            state.searchInputState?.meta?.let meta@{ bundle ->
                val altSourceDestination = bundle.getString("alt_src_dst") ?: return@meta
                val sourceDestination = bundle.getString("org_src_dst") ?: return@meta
                val sourceDestinationEvent = mapOf(
                    "source_destination" to sourceDestination,
                    "type" to bundle.getString("type")
                )
                dispatch(
                    SrpAnalyticsAction.SendNearbySearchEventAction(
                        srpClicks = "Nearby SRP loaded",
                        srpValues = altSourceDestination,
                        payload = sourceDestinationEvent
                    )
                )
            }
        }
    }
    /**
     * Adapts the screen state to SrpConvertor's tuple conversion and returns the converted
     * inventory map with its tuple UI list. Null section fields fall back to empty src and dst,
     * and null section or group ids to 0.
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
    ): Pair<
            ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>
            > = SrpConvertor.convertResponseToIndiaTupleItem(
        inventory = inventory,
        overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(searchResult = state.routesResponse),
        parentSrcCityId = state.routesResponse?.parentSrcCityId,
        resourceRepository = resourceRepository,
        dateOfJourneyData = state.searchInputState?.journeyDate,
        isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
        rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
        src = section?.src ?: "",
        isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(state.routesResponse),
        dst = section?.dst ?: "",
        section = sectionId ?: 0L,
        group = groupId ?: 0L,
        isPreviouslyViewedSection = isPreviouslyViewedSection,
        totalInventoryLoaded = totalInventoryLoaded,
        isLmbBpFilterApplied = state.isLMBFilterApplied || srpFilterModifiesFilters(
            state
        ).isLmbFilterSelected == true,
        isBtt = response.meta?.isBttFlow ?: state.metaResponse?.isBttFlow,
        streakItems = if (state.isRescheduleFlow().not()) {
            // Streak item states are left out in the reschedule flow, so no streak data reaches
            // the tuples there.
            streaksVault?.state()?.itemStates
        } else null,
        ratingCutOffOne = ratingCutOffOne,
        ratingCutOffTwo = ratingCutOffTwo,
        isFemaleUser = (response.dfrm ?: state.rfmData)?.isFemaleUser
    )

    /**
     * Turns [response] into tuple UI state and dispatches the related follow-up and analytics actions.
     */
    @Synchronized
    open fun processDataResponse(
        response: RoutesResponse,
        state: SrpScreenState,
        sectionId: Long? = null,
        refreshFilters: Boolean = false,
        fromRedDealConfirmAction: Boolean = false,
        totalInventoryLoaded: Int = 0,
        searchRequestKey: Long? = null
    ) {
        // Checked first, so a pending package navigation is dispatched before any list updates
        // from this response.
        navigateToPilgrimagePackage(state)
        val redDealABVariant = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRedDealABVariant()
        val metaResponse = state.routesResponse?.meta
        // With a null sectionId no section matches and section stays null, which also skips the
        // section-based load events.
        val section =
            metaResponse?.sections?.find { sectionId != null && it.sectionId == sectionId }
        response.uuidAtSrp?.let {
            communicator?.setUUidInStore(it)
        }
        // The red deal sheet is considered only when the response marks red deal applicable and
        // the AB variant string equals "V3".
        if (response.meta != null && response.meta?.isRedDealApplicable == true && redDealABVariant == "V3") {
            // Scheduled only when the stored sheet status reads -1, nothing is scheduled yet, and
            // this call did not come from the red deal confirm action.
            if (communicator?.getRedDealConfirmBottomSheetStatus() == -1 && !redDealSheetScheduled && !fromRedDealConfirmAction) {
                redDealSheetScheduled = true
                // Opens the red deal confirmation sheet after five one-second waits
                redDealSheetJob = scope.async {
                    // Five one-second delays give roughly five seconds before the sheet action is
                    // dispatched, and the wait runs on the side effect's scope.
                    repeat(5) {
                        delay(1000)
                    }
                    dispatch(SrpAnalyticsAction.OpenRedDealConfirmBottomSheetAction)
                }
            }
        }
        communicator?.setParentSourceDestinationCityInStore(
            response.parentSrcCityName, response.parentDstCityName
        )

        (state.searchInputState?.journeyDate)?.let {
            // Filters are refetched when the formatted journey date changes or the caller asks for
            // a refresh; the same date with refreshFilters false skips the fetch.
            if (lastJourneyDate != DateUtils.getDate(it) || refreshFilters) {
                dispatch(SrpScreenAction.GetSrpFiltersAction)
                lastJourneyDate = DateUtils.getDate(it)
            }
        }

        communicator?.setIsLmbFlow(SrpConvertor.isLMBBookingFlow(state.routesResponse))

        // Prefers the meta from this response and falls back to state.metaResponse when the left
        // side yields null.
        val metaResponse2 = (response.meta != null).ternary(response.meta) ?: state.metaResponse
        // Opens an operator group only for dynamic deeplink searches that carry an operator id.
        if (state.searchInputState?.operatorId != null && state.searchInputState.isSrpDynamicDeeplink && state.searchInputState.origin == SearchInputState.Origin.DEEPLINK) {
            dispatch(
                SrpScreenAction.OpenGroupFromDeeplinkAction(
                    metaResponse2, state.searchInputState.operatorId
                )
            )
        }

        // Same rating cut-off rule as addPreviouslyViewedInventory: more than three entries use
        // indexes 1 and 2, otherwise 2.75 and 4.
        val ratingCaliberList = if (state.metaResponse != null) {
            state.metaResponse?.ratingCaliberList
        } else {
            response.meta?.ratingCaliberList
        }
        val ratingCutOffOne =
            if (ratingCaliberList.isNullOrEmpty() || ratingCaliberList.size <= 3) {
                //Consider default values for rating cut offs
                2.75f
            } else {
                ratingCaliberList[1]
            }
        val ratingCutOffTwo =
            if (ratingCaliberList.isNullOrEmpty() || ratingCaliberList.size <= 3) {
                //Consider default values for rating cut offs
                4f
            } else {
                ratingCaliberList[2]
            }
        // Tuple state is updated only when this response has inventories; an empty page still
        // updates counts and runs the checks below.
        if (response.inventories.isNullOrEmpty().not()) {
            // groupId is passed as 0, so tuples built here always belong to group 0.
            val (insItems, previouslyViewedItems) = getSrpTupleItemData(
                response = response,
                inventory = response.inventories!!,
                state = state,
                section = section,
                totalInventoryLoaded = totalInventoryLoaded,
                ratingCutOffOne = ratingCutOffOne,
                ratingCutOffTwo = ratingCutOffTwo,
                sectionId = sectionId,
                meta = metaResponse2,
                groupId = 0L
            )
            dispatch(
                SrpScreenAction.UpdateTupleUiStateAction(
                    items = insItems,
                    itemStates = previouslyViewedItems,
                    searchRequestKey = searchRequestKey
                ),
            )
        }
        // Adds this page to the count already in state, for example 20 loaded plus 10 new gives
        // 30.
        val loadedItems = state.totalInventoryLoaded + (response.inventories?.size ?: 0)
        dispatch(
            SrpScreenAction.UpdateLoadedInventorySizeAction(
                loadedItems, redDealSheetJob
            )
        )

        // The last argument says whether this page was empty, which the handler below uses to
        // decide on the exact match oops check.
        dispatch(
            SrpScreenAction.UpdateImCardsAndExactAndBorderMatch(
                metaResponse2,
                loadedItems, sectionId, response, response.inventories.isNullOrEmpty()
            )
        )

        // Reports BP services as available and, in the same first-time block, the previously
        // booked event when any inventory is flagged last booked; both are skipped once the flag
        // is set.
        if (bpServicesEventSent.not()) {
            communicator?.pushEvent(
                "BP services available",
                mapOf("screenName" to "SRP", "home_values" to true)
            )
            val previouslyBookedInventoriesList =
                response.inventories?.filter { it.isLastBooked }?.toMutableList()
            if (!previouslyBookedInventoriesList.isNullOrEmpty()) {
                dispatch(SrpAnalyticsAction.SendPreviouslyBookedBusesEventAction)
            }
            bpServicesEventSent = true
        }
        // Called for every response with the current offset.
        SrpUtils.updateRecentRouteLegacy(
            state.privateSearchDetailsState.offset,
            state.searchInputState,
        )
        // A response reprocessed after the red deal confirm action does not show nudges again.
        if (fromRedDealConfirmAction.not()) {
            metaResponse2?.nudge?.let { nudge ->
                val imageUrl = "https://images.example/Images/${nudge.imgUrl}.png"
                dispatch(SrpScreenAction.DisplayNudgeAction(nudge.title, imageUrl))
            }
            // A non-empty time slot selection produces one nudge and is then cleared from state,
            // so the message appears once per selection.
            state.selectedTimeSlotFilters.takeIf {
                it.isEmpty().not()
            }?.let { selectedTimeSlotFilter ->
                dispatch(
                    SrpScreenAction.DisplayNudgeAction(
                        getDepartureTimeSlotsText(selectedTimeSlotFilter)
                    )
                )
                dispatch(SrpScreenAction.ClearSelectedTimeSlotFiltersStateAction)
            }
        }

        // Load analytics only for the first page of section 0.
        if (state.privateSearchDetailsState.offset == 0 && state.privateSearchDetailsState.sectionId == 0L) {
            sendSrpLoadEvents(state, response, section)
        }

        // Ecommerce events are sent for every page, with an empty list when the response has no
        // inventories.
        dispatch(
            SrpAnalyticsAction.SendEcommerceEventsAction(
                response.inventories.orEmpty(), false
            )
        )

        // Pushed once per instance, on the first processed response.
        if (searchTypeEventSent.not()) {
            val eventMap = mapOf("screenName" to "SRP")
            communicator?.pushEvent("SRP Loaded (BP Type)", eventMap)
            communicator?.pushEvent("SearchType", eventMap)
            searchTypeEventSent = true
        }

        // The round trip and single lady nudge check runs only on the first page when the RTC
        // section is auto-expanded for this meta.
        if (state.isRtcAutoExpanded(
                meta = metaResponse2
            ).first && state.privateSearchDetailsState.offset == 0
        ) {
            dispatch(SrpScreenAction.CheckForRoundTripAndSingleLadyNudgeAction)
        }

        dispatch(SrpScreenAction.CheckIfAlternateRouteSuggestionRequiredAction(response))

        // The RTC shown event uses this response's meta and only fires on the first page.
        if (state.privateSearchDetailsState.offset == 0) {
            sendRtcInventoryShownEvent(response.meta)
        }
    }

    /**
     * Entry point for the actions this side effect handles; other action types fall through
     * without effect. state is the snapshot passed in with the action.
     */
    open fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.ProcessSearchResponseAction -> {
                // Processing runs on the side effect's scope, and any Throwable is printed instead
                // of propagating, so a failed response leaves state as it was.
                scope.launch {
                    try {
                        processDataResponse(
                            action.response,
                            state,
                            action.sectionId,
                            action.refreshFilters,
                            action.fromRedDealConfirmAction,
                            action.totalInventoryLoaded,
                            action.searchRequestKey
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            is SrpScreenAction.HandleOopsStateAction -> {
                // The oops state is shown every time; only the event is limited to one send.
                dispatch(SrpScreenAction.DisplayOopsStateAction)
                if (!noServicesEventSent) {
                    communicator?.pushEvent(
                        "No services available",
                        mapOf("screenName" to "SRP")
                    )
                    noServicesEventSent = true
                }
            }

            is SrpScreenAction.HandleOopsStateWithFiltersAction -> {
                dispatch(SrpScreenAction.DisplayFilterOopsStateAction)
            }

            is SrpScreenAction.ProcessGroupFilterSearchResponseAction -> {
                // Unlike the plain search response, this path calls processDataResponse directly
                // and dispatches ProcessGroupFilterResponseAction first.
                val response = action.response
                val section = action.sectionID
                val refreshFilter = action.refreshFilters
                dispatch(
                    SrpScreenAction.ProcessGroupFilterResponseAction(
                        response, section, refreshFilter
                    )
                )
                try {
                    processDataResponse(
                        action.response,
                        state,
                        action.sectionID
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Copies the group header with a recomputed bus count; with no header in state
                // nothing is updated.
                val state1 = state.groupHeaderUiItemState?.copy(
                    busCount = SrpUtils.getRTCBusCount(
                        action.response, state.groupDetails
                    )
                )
                if (SrpUtils.isRtcOffersAvailable(action.response, state.groupDetails)) {
                    dispatch(SrpScreenAction.GetRTCOffersAction(state.groupDetails.groupId))
                }
                state1?.let {
                    dispatch(SrpScreenAction.UpdateGroupHeaderStateAction(it))
                }
                // An available group triggers a plain group data fetch; otherwise, without
                // campaign or operator filters, an oops state is shown, and with them the group
                // data is fetched again using those filters.
                if (SrpUtils.checkGroupIsAvailable(
                        action.response, state.groupDetails
                    )
                ) {
                    dispatch(SrpScreenAction.GetGroupSearchDataAction())
                } else if (state.nonPersistentFilters?.campaignFilters.isNullOrEmpty() &&
                    state.nonPersistentFilters?.operatorFilters.isNullOrEmpty()
                ) {
                    // The plain group oops state appears only when no filter and no non-persistent
                    // filter is applied; otherwise the filter-specific oops state is shown.
                    if (srpFilterModifiesFilters(
                            state
                        ).isAnyFilterApplied.not() && SrpUtils.isNonPersistentFiltersApplied(
                            state.nonPersistentFilters
                        ).not()
                    ) {
                        dispatch(
                            SrpScreenAction.DisplayGroupOopsStateAction
                        )
                    } else {
                        dispatch(
                            SrpScreenAction.DisplayGroupFilterOopsStateAction
                        )
                    }
                } else {
                    dispatch(SrpScreenAction.GetGroupSearchDataAction(state.nonPersistentFilters))
                }
            }

            is SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction -> {
                // The chosen status is stored every time the sheet closes, which also stops
                // processDataResponse from scheduling it again when the stored status no longer
                // reads -1.
                val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
                coreCommunicatorInstance?.setRedDealConfirmBottomSheetStatus(action.redDealOptedStatus)
                // Only status 1 with a journey date resets the calendar values and shows the "view
                // more" nudge; the message is empty when there is no app context.
                if (action.redDealOptedStatus == 1) {
                    state.searchInputState?.journeyDate?.date?.let {
                        dispatch(
                            SrpScreenAction.SetCalendarValuesAction(
                                false,
                                it,
                                true
                            )
                        )
                        val message =
                            AppUtils.appContext?.getString(R.string.view_more_redDeals) ?: ""
                        dispatch(
                            SrpScreenAction.DisplayNudgeAction(
                                message
                            )
                        )
                    }
                }
            }

            is SrpScreenAction.UpdateImCardsAndExactAndBorderMatch -> {
                // Rebuilds the intermediate cards around the tuple list and then decides oops,
                // end-of-list, find-more and next-section states for the page just loaded.
                val meta = action.meta
                val addExactMatch = action.checkForExactMatch
                val sectionId = action.sectionID
                // In the reschedule flow no streak states are read, so the intermediate cards get
                // null item states.
                val streaksItemStates = if (state.isRescheduleFlow().not()) {
                    streaksVault?.state()
                } else null

                val itemStates = streaksItemStates?.itemStates

                val section = state.routesResponse?.meta?.sections?.find {
                    it.sectionId == state.privateSearchDetailsState.sectionId
                }

                // Items, the UI list and inserted programme ids are copied so the helpers below
                // edit copies, and the results are dispatched as a new state.
                val items = hashMapOf<String, SearchListItemsState>().apply {
                    putAll(state.items)
                }
                val allSearchActions = ArrayList(state.searchUiItemList)
                val insertedProgramItems = arrayListOf<Int>().apply {
                    addAll(state.insertedProgrammeFeatures)
                }
                val isRescheduleFlow = state.searchInputState?.isRescheduleFlow == true
                val otherFeatureMap = hashMapOf<Int, SearchUiItemState>()
                val listOfPreviouslyViewedItems = mutableListOf<SearchUiItemState>()
                val listOfProgrammeFeatureItems = state.mapOfAuxilaryCard.toMutableMap()

                addPreviouslyViewedInventory(
                    state = state,
                    searchDetails = state.privateSearchDetailsState,
                    response = state.routesResponse,
                    section = section,
                    insertedPrograms = insertedProgramItems,
                    otherFeatureMap = otherFeatureMap,
                    items = items
                )

                // Programme and intermediate cards are added only outside the reschedule flow.
                if (isRescheduleFlow.not()) {
                    // With RTC auto-expanded, bus pass redemption removes programme cards and
                    // their loading placeholders instead of adding them.
                    if (state.isRtcAutoExpanded(considerFilters = false).first) {
                        if (AppCommunicatorHelper.getCoreCommunicatorInstance()
                                ?.isBussPassRedemption()!!
                        ) {
                            allSearchActions.removeWithCondition { actionState ->
                                actionState is SearchUiItemState.ProgrammeFeatureUiItemState
                                        || actionState is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
                            }
                        } else {
                            ReducerHelper.addProgrammeFeatureCard(
                                state = state,
                                itemStates = allSearchActions,
                                insertedPrograms = insertedProgramItems,
                                otherFeatureMap = otherFeatureMap,
                                programmeFeatureResponse = state.programmeFeatureResponse
                            )
                        }

                    } else {
                        ReducerHelper.addProgrammeFeatureCard(
                            state = state,
                            itemStates = allSearchActions,
                            insertedPrograms = insertedProgramItems,
                            otherFeatureMap = otherFeatureMap,
                            programmeFeatureResponse = state.programmeFeatureResponse
                        )
                    }

                    state.programmeFeatureResponse?.let { interStitialAndOverlayResponse ->
                        ReducerHelper.addOiIntermediateCards(
                            state = state,
                            itemStates = allSearchActions,
                            insertedPrograms = insertedProgramItems,
                            otherFeatureMap = otherFeatureMap,
                            programmeFeatureResponse = interStitialAndOverlayResponse,
                            streakItemStates = itemStates,
                            mapOfAuxilaryCard = listOfProgrammeFeatureItems

                        )
                    }
                }

                // Loading and oops placeholders are stripped from the list before it is
                // dispatched.
                ReducerHelper.removeLoadingAndOopsItems(
                    itemStates = allSearchActions
                )

                dispatch(
                    SrpScreenAction.UpdateIntermediateCardsUIState(
                        items = items.toImmutableMap(),
                        itemStates = allSearchActions.toImmutableList(),
                        insertedProgrammeFeatures = insertedProgramItems.toImmutableList(),
                        mapOfAuxilaryCard = listOfProgrammeFeatureItems.toImmutableMap()
                    )
                )

                // The exact match check runs only when the triggering page was empty.
                if (addExactMatch) checkForExactMatchOOps(state, meta)

                // On the first page of section 0 outside the group flow, an RTC home page search
                // shows the RTC oops state when the operator's group id pair has a null part.
                if (state.privateSearchDetailsState.offset == 0 && !state.isGroupFlow && sectionId != null && sectionId == 0L) {
                    state.searchInputState?.operatorId?.let {
                        val groupIdValue = SrpUtils.isGroupIdIsAvailable(
                            state.metaResponse, it
                        )
                        if ((groupIdValue.first == null || groupIdValue.second == null) && state.searchInputState.isFromRTCHomePage) {
                            dispatch(SrpScreenAction.DisplayRTCOopsUiStateAction)
                        }
                    }
                }

                val response = action.response
                val totalInventoryLoaded = action.totalInventoryLoaded
                val rtcExpandedCheck = state.isRtcAutoExpanded(
                    meta = meta, considerFilters = false
                )
                val isRtcExpanded = rtcExpandedCheck.first
                // Only the first component of the result is used here.
                val (showRtcNudge) = SrpUtils.checkPrivateInvEndList(
                    state, response, meta, totalInventoryLoaded
                )
                val privateCount = response?.busCounts?.privateCount

                // End-of-list states are considered only after at least one inventory is loaded:
                // the RTC nudge when RTC is expanded, private buses exist and no filter is
                // applied, otherwise the older end-of-list check.
                if (showRtcNudge && totalInventoryLoaded > 0) {
                    val isRTCInvAvailable = (response?.busCounts?.privateCount ?: 0) > 0
                    val anyFilterApplied = srpFilterModifiesFilters(
                        state
                    ).isAnyFilterApplied
                    if (isRtcExpanded && isRTCInvAvailable && anyFilterApplied.not()) {
                        dispatch(
                            SrpScreenAction.DisplayRTCEndOfListNudgeStateAction(response?.busCounts?.privateCount ?: 0)
                        )
                    } else if (SrpUtils.checkPrivateInvEndListOld(meta, totalInventoryLoaded)) {
                        dispatch(
                            SrpScreenAction.DisplayEndOfListStateAction(sectionId ?: 0L)
                        )
                    }
                }
                val showFindMeEnd = SrpUtils.isEndOfDirectMatch(
                    state, meta, totalInventoryLoaded
                )
                val isLmbFilterApplied = srpFilterModifiesFilters(
                    state
                ).isAnyFilterApplied
                // Find more is shown at the end of the direct match in section 0 only when some
                // filter, dynamic filter or short route input is active; its flag is true unless
                // the routes meta marks the LMB filter applied.
                if (showFindMeEnd.first && sectionId != null && sectionId == 0L) {
                    if (isLmbFilterApplied || state.routesResponse?.meta?.isLMBFilterApplied == true || state.searchInputState?.dynamicFilterApplied == true || state.searchInputState?.shortRouteInputData != null) {
                        dispatch(
                            SrpScreenAction.DisplayFindMoreStateAction(
                                !(state.routesResponse?.meta?.isLMBFilterApplied ?: false)
                            )
                        )
                    }
                }

                // Moves on to section 1 when section 0 returned fewer than six inventories and
                // meta has more than one section; for example 4 buses in section 0 and 12 in
                // section 1 switch to section 1 at offset 0 and fetch it.
                if (state.routesResponse != null && state.privateSearchDetailsState.sectionId == 0L && (response?.inventories.isNullOrEmpty() || response?.inventories?.size!! < 6) && ((meta?.sections?.size ?: 0) > 1)
                ) {
                    // A second section with no buses stops here, so no switch and no fetch happen.
                    if (((meta?.sections?.getOrNull(1)?.totalCount ?: 0) > 0)) {
                        meta?.sections?.getOrNull(1)?.let { nextSection ->
                            dispatch(
                                SrpScreenAction.UpdatePrivateSearchStateAction(
                                    nextSection.sectionId, 0L, 0
                                )
                            )
                            // This local state shadows the handler's state parameter inside the
                            // block; it is the header for the next section, with the singular
                            // subtitle only when its count is 1.
                            val state = SearchUiItemState.SectionHeaderUiItemState(
                                id = nextSection.sectionId.toString(),
                                title = R.string.from_to_text,
                                subTitle = if (nextSection.totalCount == 1) R.string.bus_from_points
                                else R.string.buses_from_points,
                                section = nextSection.sectionId,
                                group = 0,
                                busCount = nextSection.totalCount,
                                src = nextSection.src,
                                dst = nextSection.dst
                            )
                            dispatch(SrpScreenAction.UpdateSectionHeaderUiItemAction(state))
                        }

                        // Dispatched after the private search state points at the next section, so
                        // the fetch uses the new section.
                        dispatch(SrpScreenAction.GetSearchDataAction())
                    }
                }
            }
        }
    }

}

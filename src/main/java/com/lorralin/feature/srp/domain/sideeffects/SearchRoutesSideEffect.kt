/*
 * Turns search-results screen actions into network calls and follow-up actions: each action
 * arrives with the state it was sent against, is routed by type in handleActions, and results come
 * back only as further dispatched actions. Bus searches all go through getData, which builds the
 * request from the current filters and hands the raw NetworkResponse to a callback, where the
 * success, server, network and internal error cases are split out. Three job fields let a new
 * first-page search cancel an older one still running. Two lists remember which ad views were
 * already logged, so each is sent once. The file also builds alternate route and date suggestion
 * items, the train tab status label and the notify-me registration body.
 */
package com.lorralin.feature.srp.domain.sideeffects

import android.os.Bundle
import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.bottomsheet.apprating.UrlBuilderHelper
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.srp.AlternateRoute
import com.lorralin.core.entities.srp.OopsSuggestionData
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.core.entities.srp.routes.RoutesRequest
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.SrpBusFilterFormatter
import com.lorralin.feature.srp.entities.actions.ErrorScreenAction
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.AlternateItemState
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.SearchDetails
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterFormatter
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.events.EventsHelper
import com.lorralin.feature.srp.events.SrpCLMFunnelEvents
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SearchRoutesSideEffect(
    internal val srpRepository: SRPRepository,
    internal val resourceRepository: ResourceRepository,
    private val coreCommunicator: CommunicatorValueProvider,
    internal val streaksVault: StreaksVault?,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    /**
     * Tag used by the Log.e calls for failed filter fetches and internal search errors.
     */
    internal val logTag = "SRP_SE_DATA"

    /** Inventory keys whose sponsored listing view has already been logged. */
    private val sponsorTrackedKeys = arrayListOf<String>()

    /** Feature item ids whose BoAD view has already been logged. */
    private val boADTrackedIds = arrayListOf<String>()

    /**
     * Latest main-list search. GetFilterSearchDataAction cancels it before starting a new first
     * page (offset 0). GetSearchDataAction only replaces the reference.
     */
    private var searchJob: Job? = null
    /**
     * Latest group search, cancelled by GetGroupSearchDataAction only when the group offset is 0.
     */
    private var groupJob: Job? = null
    /**
     * Latest search started from the group screen, always cancelled before the next one starts.
     */
    private var groupFilterJob: Job? = null

    /**
     * Starts collecting as soon as the object is built; UNDISPATCHED runs the coroutine right away
     * up to its first suspension, so the collector is subscribed before the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Pairs are handled one at a time. handleActions does not suspend and pushes network
            // work into new coroutines, so the collector moves on to the next action right away.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Routes one action by type; types not listed fall to the empty else. The state is the
     * snapshot paired with the action, and the response lambdas capture it, so values such as
     * sectionId and totalInventoryLoaded come from when the request was made, not when it
     * completes.
     */
    internal fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.GetSearchDataAction -> {
                // These flags and the request key are read now and carried into
                // ProcessSearchResponseAction, so the response is tagged with the values that were
                // current when it was requested.
                val refreshFilters = action.refreshFilters
                val fromRedDealConfirmAction = action.fromRedDealConfirmAction
                val searchRequestKey = state.searchRequestKey
                val firstCall = action.isFirstCall
                // The applied-filter count is refreshed from the modified filter before the search
                // starts, so it updates even if the request fails.
                dispatch(
                    FilterScreenAction.UpdateAppliedFilterCountAction(
                        state.srpFilterData.srpModifiedFilter.srpFilter.getExtraItemCount()
                    )
                )
                // A non-null alternateSelectionType on the action overrides the one in state. The
                // previous searchJob is overwritten, not cancelled, so a request already running
                // still reports its response. Success becomes ProcessSearchResponseAction.
                // ServerError, NetworkError and InternalError go to their process methods, and any
                // other response type is ignored.
                searchJob = getData(
                    state = state,
                    nonPersistentFilters = action.nonPersistentFilters,
                    searchDetails = state.privateSearchDetailsState,
                    isSortFilterApplied = action.isSortFilterApplied,
                    clearLmbFilters = state.clearLmbFilters,
                    uuidAtSRP = action.uuidAtSRP,
                    alternateSelectionType = action.alternateSelectionType ?: state.alternateSelectionType,
                    isGroup = false,
                    onResponse = { response ->
                        when (response) {
                            is NetworkResponse.Success -> dispatch(
                                SrpScreenAction.ProcessSearchResponseAction(
                                    response.body,
                                    state.privateSearchDetailsState.sectionId,
                                    refreshFilters,
                                    fromRedDealConfirmAction,
                                    state.totalInventoryLoaded,
                                    searchRequestKey
                                )
                            )
                            is NetworkResponse.ServerError -> processServerError(response, state)
                            is NetworkResponse.NetworkError -> processStatusError(response.error)
                            is NetworkResponse.InternalError -> processInternalServerError(response.exception)
                            else -> {}
                        }
                    }
                )
            }

            is SrpScreenAction.CallTrainRoutes -> {
                // Missing source or destination ids are sent as 0 and a missing date as an empty
                // string, so the call still goes out. Only a Success is used; any failure is
                // dropped.
                scope.launch {
                    val searchInputState = state.searchInputState
                    val response = srpRepository.getTrainAvailability(
                        searchInputState?.sourceLocation?.id ?: 0L,
                        searchInputState?.destinationLocation?.id ?: 0L,
                        searchInputState?.journeyDate?.let { DateUtils.getDateyyyyMMdd(it) } ?: ""
                    )
                    if (response is NetworkResponse.Success) {
                        dispatch(SrpScreenAction.UpdateTrainSrpData(response.body))
                    }
                }
            }

            is SrpScreenAction.InvokeRailSrpFragment -> {
                val railsSRPListFragment = action.railsSRPListFragment
                val activity = action.activity
                // Every value comes from the state snapshot, so fields that trainSrpData lacks are
                // stored as null strings.
                val bundle = Bundle()
                bundle.putString("srcCode", state.trainSrpData?.srcCode)
                bundle.putString("dstCode", state.trainSrpData?.dstCode)
                bundle.putString("srcName", state.trainSrpData?.srcName)
                bundle.putString("dstName", state.trainSrpData?.dstName)
                bundle.putString("tabStatus", state.srpTabStatus)
                bundle.putBoolean("isFromBusSrp", true)
                bundle.putString("doj", state.trainSrpData?.doj)
                // First display: the fragment gets the bundle and replaces whatever is in
                // fragmentId. commitAllowingStateLoss lets the commit run even after the activity
                // has saved its state. If activity is null, nothing is shown.
                if (railsSRPListFragment != null && !railsSRPListFragment.isAdded) {
                    railsSRPListFragment.arguments = bundle
                    activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                        transaction.replace(action.fragmentId, railsSRPListFragment)
                        transaction.commitAllowingStateLoss()
                    }
                } else if (action.shouldInvokeArg) {
                    railsSRPListFragment?.arguments = bundle
                    if (railsSRPListFragment != null) {
                        AppCommunicatorHelper.coreCommunicatorInstance?.updateRailSrpDetails(railsSRPListFragment, bundle)
                    }
                }
            }

            is SrpScreenAction.UpdateSrpTabStatus -> {
                // Only the analytics event is sent from here: name "SRP Loaded", -1 as the
                // position value, and the label built by buildStatusLabel.
                dispatch(SrpAnalyticsAction.RailSrpEvent("SRP Loaded", -1, action.srpTabStatus))
            }

            is SrpScreenAction.UpdateTrainSrpData -> {
                // The label is built only once the bus search has produced either routes or an
                // error. The train flag from the action is the fallback used when trainSrpData has
                // no flag of its own.
                if (state.routesResponse != null || state.srpErrorResponse != null) {
                    dispatch(
                        SrpScreenAction.UpdateSrpTabStatus(
                            buildStatusLabel(state, action.trainData.showTrainsOnBusSrp)
                        )
                    )
                }
            }

            is SrpScreenAction.UpdateOopsErrorResponse -> {
                // Handles the case where the bus search failed after train data arrived. Passing
                // false means the trains part is "TT Inactive" unless trainSrpData itself carries
                // showTrainsOnBusSrp = true.
                if (state.srpErrorResponse != null && state.trainSrpData != null) {
                    dispatch(SrpScreenAction.UpdateSrpTabStatus(buildStatusLabel(state, false)))
                }
            }

            is SrpScreenAction.GetFilterSearchDataAction -> {
                val refreshFilters = action.refreshFilters
                val searchRequestKey = state.searchRequestKey
                dispatch(
                    FilterScreenAction.UpdateAppliedFilterCountAction(
                        state.srpFilterData.srpModifiedFilter.srpFilter.getExtraItemCount()
                    )
                )
                // Only a fresh first page cancels the running search. A paging request (offset >
                // 0) leaves it running and just takes over the searchJob reference.
                if (state.privateSearchDetailsState.offset == 0) {
                    val job = searchJob
                    if (job != null && job.isActive) {
                        job.cancel()
                    }
                }
                // The 500 ms delay runs inside the job before the request is built. Rapid filter
                // changes at offset 0 therefore cancel each other during the wait, and only the
                // last one reaches the network.
                searchJob = getData(
                    state = state,
                    nonPersistentFilters = action.nonPersistentFilters,
                    searchDetails = state.privateSearchDetailsState,
                    isSortFilterApplied = action.isSortFilterApplied,
                    clearLmbFilters = state.clearLmbFilters,
                    delayMillis = 500L,
                    alternateSelectionType = state.alternateSelectionType,
                    isGroup = false,
                    onResponse = { response ->
                        when (response) {
                            is NetworkResponse.Success -> dispatch(
                                SrpScreenAction.ProcessSearchResponseAction(
                                    response.body,
                                    state.privateSearchDetailsState.sectionId,
                                    refreshFilters,
                                    totalInventoryLoaded = state.totalInventoryLoaded,
                                    searchRequestKey = searchRequestKey
                                )
                            )
                            is NetworkResponse.ServerError -> processServerError(response, state)
                            is NetworkResponse.NetworkError -> processStatusError(response.error)
                            is NetworkResponse.InternalError -> processInternalServerError(response.exception)
                            else -> {}
                        }
                    }
                )
            }

            is SrpScreenAction.GetGroupSearchDataAction -> {
                // Only the group count is updated here, not the main-list count.
                dispatch(
                    FilterScreenAction.UpdateGroupAppliedFilterCountAction(
                        state.srpFilterData.srpModifiedFilter.srpFilter.getExtraItemCount()
                    )
                )
                // Same first-page cancellation rule as the main list, keyed on the group's own
                // offset.
                if (state.groupDetails.offset == 0) {
                    val job = groupJob
                    if (job != null && job.isActive) {
                        job.cancel()
                    }
                }
                // Uses groupDetails for paging, and isGroup makes getData send getGroupID as the
                // group parameter. A missing nonPersistentFilters becomes an empty
                // NonPersistentFilters. Server and network errors go to the group variants;
                // InternalError uses the shared handler.
                groupJob = getData(
                    state = state,
                    nonPersistentFilters = action.nonPersistentFilters ?: NonPersistentFilters(),
                    searchDetails = state.groupDetails,
                    isSortFilterApplied = action.isSortFilterApplied,
                    alternateSelectionType = state.alternateSelectionType,
                    isGroup = true,
                    isDepartedTuple = action.isDepartedTuple,
                    onResponse = { response ->
                        when (response) {
                            is NetworkResponse.Success -> dispatch(SrpScreenAction.ProcessGroupSearchResponseAction(response.body, state.groupDetails.sectionId, totalInventoryLoaded = state.totalGroupInventoryLoaded))
                            is NetworkResponse.ServerError -> processGroupServerError(response, state)
                            is NetworkResponse.NetworkError -> processGroupStatusError(response.error, state.groupType)
                            is NetworkResponse.InternalError -> processInternalServerError(response.exception)
                            else -> {}
                        }
                    }
                )
            }

            is SrpScreenAction.GetBpDpRoutesAction -> {
                // Without a journey date no request is made and no screen opens.
                val journeyDate = state.searchInputState?.journeyDate
                if (journeyDate != null) {
                    val inventory = action.inventory
                    val pos = action.pos
                    val groupType = state.groupType
                    scope.launch {
                        // The path is the base URL plus "Bus/v3/RouteBpDp/", then the parent
                        // source city id, parent destination city id, formatted date and route id,
                        // separated by slashes.
                        val response = srpRepository.getBpDpRoutes(
                            UrlBuilderHelper.buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v3/RouteBpDp/") + "${state.routesResponse?.parentSrcCityId}/" +
                                "${state.routesResponse?.parentDstCityId}/${DateUtils.getDate(journeyDate)}/${inventory.routeId}"
                        )
                        // Only a Success opens the seat layout, with the boarding and dropping
                        // lists from the response. isNoSeatLayoutFlow is true when the inventory
                        // has no seat available.
                        if (response is NetworkResponse.Success) {
                            dispatch(
                                SrpNavigateAction.OpenSeatLayoutScreen(
                                    inventory, pos, response.body.bpLt, response.body.dpLt,
                                    isNoSeatLayoutFlow = !inventory.isSeatAvailable
                                )
                            )
                        }
                    }
                }
            }

            is SrpScreenAction.GetSrpFiltersAction -> {
                // The handler logs any uncaught failure of this fetch under logTag. Nothing is
                // dispatched on failure.
                scope.launch(CoroutineExceptionHandler { _, throwable ->
                    Log.e(logTag, "Error while fetching filters", throwable)
                }) {
                    val searchInputState = state.searchInputState
                    // Path is "filters/<sourceId>/<destinationId>/<date>". The second argument is
                    // "3" for a RETURN booking and "1" otherwise, the same rule getData applies.
                    val response = srpRepository.getFiltersResponse(
                        "filters/${searchInputState?.sourceLocation?.id}/${searchInputState?.destinationLocation?.id}/" +
                            searchInputState?.journeyDate?.let { DateUtils.getDate(it) },
                        (state.returnTripData.bookingType == BookingType.RETURN).ternary("3") ?: "1",
                        lat = state.lat,
                        lng = state.lng
                    )
                    if (response is NetworkResponse.Success) {
                        dispatch(FilterScreenAction.SetSrpFiltersResponseAction(response.body))
                    }
                }
            }

            is SrpScreenAction.GetOopsSuggestionDataAction -> {
                val searchInputState = state.searchInputState
                val sourceLocation = searchInputState?.sourceLocation
                val destinationLocation = searchInputState?.destinationLocation
                val journeyDate = searchInputState?.journeyDate
                // Source, destination and date are all required. If any is missing, no suggestion
                // request is made.
                if (sourceLocation != null && destinationLocation != null && journeyDate != null) {
                    // expandSearches = false asks with the value 1 and, on success, shows the full
                    // oops suggestion state with both route and date items.
                    fetchOopsSuggestions(
                        sourceId = sourceLocation.id,
                        destinationId = destinationLocation.id,
                        journeyDate = DateUtils.getDate(journeyDate),
                        searchId = action.searchId,
                        response = action.srpErrorResponse,
                        expandSearches = false
                    )
                }
            }

            is SrpScreenAction.GetAlternateRoutesSuggestionDataAction -> {
                val searchInputState = state.searchInputState
                val sourceLocation = searchInputState?.sourceLocation
                val destinationLocation = searchInputState?.destinationLocation
                val journeyDate = searchInputState?.journeyDate
                if (sourceLocation != null && destinationLocation != null && journeyDate != null) {
                    // expandSearches = true asks with the value 2 and shows only the alternate
                    // route items.
                    fetchOopsSuggestions(
                        sourceId = sourceLocation.id,
                        destinationId = destinationLocation.id,
                        journeyDate = DateUtils.getDate(journeyDate),
                        searchId = action.searchId,
                        response = null,
                        expandSearches = true
                    )
                }
            }

            is SrpScreenAction.GetSearchDataFromGroupScreenAction -> {
                // One count is written to both the group and main-list counters, so they stay in
                // step.
                val extraItemCount = state.srpFilterData.srpModifiedFilter.srpFilter.getExtraItemCount()
                dispatch(FilterScreenAction.UpdateGroupAppliedFilterCountAction(extraItemCount))
                dispatch(FilterScreenAction.UpdateAppliedFilterCountAction(extraItemCount))
                // Unlike the other searches, the previous job is cancelled whatever the offset.
                val job = groupFilterJob
                if (job != null && job.isActive) {
                    job.cancel()
                }
                // Paging comes from the main-list search details, but isGroup = true swaps in
                // getGroupID for the group parameter. Errors go to the main-list handlers, so a
                // 404 here shows the main oops states.
                groupFilterJob = getData(
                    state = state,
                    nonPersistentFilters = NonPersistentFilters(),
                    searchDetails = state.privateSearchDetailsState,
                    isSortFilterApplied = action.isSortFilterApplied,
                    alternateSelectionType = state.alternateSelectionType,
                    isGroup = true,
                    onResponse = { response ->
                        when (response) {
                            is NetworkResponse.Success -> dispatch(SrpScreenAction.ProcessGroupFilterSearchResponseAction(response.body, state.privateSearchDetailsState.sectionId, false))
                            is NetworkResponse.ServerError -> processServerError(response, state)
                            is NetworkResponse.NetworkError -> processStatusError(response.error)
                            is NetworkResponse.InternalError -> processInternalServerError(response.exception)
                            else -> {}
                        }
                    }
                )
            }

            is SrpScreenAction.SendLogsForSponsorTrackingAction -> {
                val url = action.url
                // Fire and forget: the result of the call is not checked.
                scope.launch {
                    srpRepository.sendLogsToSponsorTracking(url)
                }
            }

            is SrpScreenAction.TriggerViewSponsorTrackingAction -> {
                // Only the text before the first underscore is used, e.g. key "abc_2" becomes
                // "abc". A key without an underscore is used whole, so several keys can collapse
                // to one inventory.
                action.keys.forEach { key ->
                    val inventoryKey = key.toString().split("_")[0]
                    // Keys are only ever added to this list, so each inventory's sponsored view is
                    // logged at most once while this object lives.
                    if (!sponsorTrackedKeys.contains(inventoryKey)) {
                        // Each key prefix should map to an InventoryItemState. Any other item type,
                        // or a missing entry, is skipped.
                        val inventoryItemState =
                            state.items[inventoryKey] as? SearchListItemsState.InventoryItemState ?: return@forEach
                        val viewUrl = inventoryItemState.inventory.sponsorListingData?.viewUrl
                        // Without a viewUrl the key is not recorded, so a later call can still log
                        // it once the item has a URL.
                        if (viewUrl != null) {
                            // The key is recorded before dispatching. The
                            // SendLogsForSponsorTrackingAction comes back through handleActions,
                            // which sends the request.
                            sponsorTrackedKeys.add(inventoryKey)
                            dispatch(SrpScreenAction.SendLogsForSponsorTrackingAction(viewUrl))
                            dispatch(
                                SrpAnalyticsAction.SendAdTrackingEventAction(
                                    "listingtupleview",
                                    state.routesResponse?.uuidAtSrp,
                                    inventoryItemState.inventory.travelsName,
                                    inventoryItemState.inventory.routeId
                                )
                            )
                        }
                    }
                }
            }

            is SrpScreenAction.TriggerViewBoADTrackingAction -> {
                val featureItem = action.featureItem
                // The id is recorded even when viewUrl is null. Unlike the sponsored case, an item
                // seen once without a URL is never logged later.
                if (!boADTrackedIds.contains(featureItem.id.toString())) {
                    boADTrackedIds.add(featureItem.id.toString())
                    val viewUrl = featureItem.viewUrl
                    if (viewUrl != null) {
                        // Handled by the SendLogsForBoADTrackingAction branch below, which sends
                        // the request.
                        dispatch(SrpScreenAction.SendLogsForBoADTrackingAction(viewUrl))
                    }
                }
            }

            is SrpScreenAction.SendLogsForBoADTrackingAction -> {
                val url = action.url
                scope.launch {
                    // Fire and forget, like the sponsor log call.
                    srpRepository.sendLogsForBoTracking(url)
                }
            }

            is SrpScreenAction.UpdateSearchIdFromOopsAction -> {
                // A null search id is ignored; otherwise it is stored through the communicator.
                action.searchId?.let { coreCommunicator.setUUidInStore(it) }
            }

            is SrpScreenAction.NotifyOnWhatsappState -> {
                // No email or phone is passed, so registerNotifyMe falls back to the signed-in
                // user's details from AuthUtil.
                registerNotifyMe(
                    response = action.srpErrorResponse,
                    data = state.searchInputState?.journeyDate,
                    email = null,
                    phone = null
                )
            }

            is SrpScreenAction.NotifyOopsResponseState -> {
                // Reached after preRegister_Routes succeeds; opens the confirmation bottom sheet
                // named by this string.
                dispatch(SrpScreenAction.UpdateBottomSheetState(true, "OpenPreRegisterOopsConfirmationBottomSheet"))
            }

            is SrpScreenAction.RegisterOopsRoute -> {
                // Uses the email and phone the user entered, falling back to AuthUtil for either
                // one that is null.
                registerNotifyMe(
                    response = action.srpErrorResponse,
                    data = state.searchInputState?.journeyDate,
                    email = action.email,
                    phone = action.phoneNumber
                )
            }

            is SrpScreenAction.UpdateAnimateRedDealAction -> {
                // First request to animate: state has no value and the action asks for true, so
                // true is saved and handling stops.
                if (state.animateRedDeal == null && action.animateRedDeal == true) {
                    dispatch(SrpScreenAction.SaveAnimateRedDealAction(true))
                    return
                }
                // Once the state is true, any later action of this type resets it to false from a
                // separate coroutine. State false, or null with a non-true action, does nothing.
                if (state.animateRedDeal == true) {
                    scope.launch {
                        dispatch(SrpScreenAction.SaveAnimateRedDealAction(false))
                    }
                }
            }

            is SrpScreenAction.RouteBpDpCallAction -> {
                val bpIdentifier = action.bpIdentifier
                val dpIdentifier = action.dpIdentifier
                val routeId = action.routeId
                val invLayoverData = action.invLayoverData
                val arrivalTime = action.arrivalTime
                val departureTime = action.departureTime
                val travelsName = action.travelsName
                val connectingBusType = action.connectingBusType
                val sectionId = action.sectionId
                // Runs in its own coroutine because getBpDpResponse is called from a suspending
                // context; all the values it needs were read from the action beforehand.
                scope.launch {
                    // The route's boarding/dropping request and the connecting services update are
                    // done by getBpDpResponse (SearchRoutesSideEffectBpDp.kt).
                    getBpDpResponse(
                        bpIdentifier,
                        dpIdentifier,
                        routeId,
                        invLayoverData,
                        departureTime,
                        arrivalTime,
                        connectingBusType,
                        travelsName,
                        sectionId
                    )
                }
            }

            else -> {}
        }
    }

    /** Builds the request from the current filters, fires it after [delayMillis] and hands the response to [onResponse]. */
    private fun getData(
        state: SrpScreenState,
        nonPersistentFilters: NonPersistentFilters,
        searchDetails: SearchDetails,
        isSortFilterApplied: Boolean = false,
        clearLmbFilters: Boolean = false,
        delayMillis: Long = 0L,
        uuidAtSRP: String? = null,
        alternateSelectionType: AlternateSelectionType? = AlternateSelectionType.NONE,
        isGroup: Boolean,
        isDepartedTuple: Boolean = false,
        onResponse: (NetworkResponse<RoutesResponse, SrpErrorResponse>) -> Unit
    ): Job {
        // The returned job is what the callers store in searchJob, groupJob or groupFilterJob to
        // cancel it later.
        return scope.launch {
            delay(delayMillis)
            // Filters are read from the state snapshot. The reschedule step then overrides the
            // boarding, dropping and operator filters when reschedule data is present.
            val formatter = srpFilterFormatter(state)
            val request = updateFilterBasedOnRescheduleFlow(
                formatter.getSearchRequest(),
                state.searchInputState?.rescheduleData
            )
            // Filter analytics fire before the request is sent, on every search including paging
            // calls, even if the request later fails.
            triggerEvents(request, formatter)
            // GUESS: this version's request takes the route, paging and group in the query
            // parameters (SrpUtils.getRouteUrlParams) and only the filters in the body.
            val searchInputState = checkNotNull(state.searchInputState)
            // The group parameter is getGroupID when isGroup is set, otherwise the details' gId.
            // Booking type RETURN sends "3", any other "1". The threshold comes from the feature
            // config. copy then sets the offset from oSet and the uuid from uuidAtSRP.
            val queryParams = SrpUtils.getRouteUrlParams(
                searchInputState.origin,
                searchDetails.sId,
                if (isGroup) getGroupID(state) else searchDetails.gId,
                checkNotNull(searchInputState.sourceLocation),
                checkNotNull(searchInputState.destinationLocation),
                checkNotNull(searchInputState.journeyDate),
                (state.returnTripData.bookingType == BookingType.RETURN).ternary("3") ?: "1",
                searchInputState.operatorId,
                request.sortOrder,
                request.sort,
                MemCache.getFeatureConfig().getSrpThreshold().toLong()
            ).copy(offset = searchDetails.oSet, uuid = uuidAtSRP)
            // Whatever variant comes back is passed to onResponse inside this coroutine. The body
            // filters come from the possibly reschedule-adjusted request.
            onResponse(
                srpRepository.getRoutes(
                    queryParams,
                    SrpUtils.isNewRedDealsSRPV4Enabled(),
                    SrpUtils.getBucketType(),
                    request.getFilters(),
                    searchDetails.isMetaEnable,
                    searchInputState.isRescheduleFlow,
                    uuidAtSRP,
                    lat = state.lat,
                    lng = state.lng
                )
            )
        }
    }

    /**
     * Builds the alternate route and date lists from a suggestion response. With no bus data both
     * lists are null. The !! on suggestion fields throws NullPointerException when a route lacks
     * the alternate name, id or distance its tag needs.
     */
    internal fun getAlternateItemStates(
        data: OopsSuggestionData,
        state: SrpScreenState
    ): Pair<List<AlternateItemState.AlternateRouteItemState>?, List<AlternateItemState.AlternateDateItemState>?> {
        // Prefers the suggestion's parent ids and names and falls back to the searched locations.
        // The !! throws when neither source gives a value.
        val source = Pair(
            data.bus?.parentSrcId ?: state.searchInputState?.sourceLocation?.id!!,
            data.bus?.sourceName ?: state.searchInputState?.sourceLocation?.name!!
        )
        val destination = Pair(
            data.bus?.parentDstId ?: state.searchInputState?.destinationLocation?.id!!,
            data.bus?.destinationName ?: state.searchInputState?.destinationLocation?.name!!
        )
        val routeItems = data.bus?.alternateRoutes?.map { route ->
            when (route.searchTag) {
                // Destination kept, source replaced: the first argument is 1, the title is
                // "altSource -> destination", and the distance is the alternate source distance
                // rounded, e.g. 12.6 gives "13 km".
                AlternateRoute.SearchTag.DEST_FIXED -> {
                    val altSourceName = route.altSource?.altSourceName!!
                    AlternateItemState.AlternateRouteItemState(
                        1,
                        route.avServices,
                        "${route.altSourceDist!!.roundToInt()} km",
                        null,
                        source.second,
                        altSourceName,
                        destination.second,
                        null,
                        "$altSourceName -> ${destination.second}",
                        if ((route.displayTag ?: 0) > 0) {
                            // A displayTag above 0 (null counts as 0) adds the closest_to text
                            // with the original source name; otherwise there is no label.
                            resourceRepository.getString(R.string.closest_to, source.second)
                        } else {
                            null
                        },
                        Pair(route.altSource?.altSourceId!!, altSourceName),
                        destination
                    )
                }

                // Source kept, destination replaced: the first argument is 2, the distance is from
                // altDestDist, and the title is "source -> altDest".
                AlternateRoute.SearchTag.SOURCE_FIXED -> {
                    val altDestName = route.altDest?.altDestName!!
                    AlternateItemState.AlternateRouteItemState(
                        2,
                        route.avServices,
                        "${route.altDestDist!!.roundToInt()} km",
                        null,
                        source.second,
                        altDestName,
                        destination.second,
                        "",
                        "${source.second} -> $altDestName",
                        if ((route.displayTag ?: 0) > 0) {
                            // The closest_to text names the original destination here, since the
                            // destination is the side that moved.
                            resourceRepository.getString(R.string.closest_to, destination.second)
                        } else {
                            null
                        },
                        source,
                        Pair(route.altDest?.altDestId!!, altDestName)
                    )
                }

                // Both ends replaced: the first argument is 3, both rounded distances are filled,
                // and no closest_to label is built.
                AlternateRoute.SearchTag.SOURCE_DEST_UNFIXED -> {
                    val altSourceName = route.altSource?.altSourceName!!
                    val altDestName = route.altDest?.altDestName!!
                    AlternateItemState.AlternateRouteItemState(
                        3,
                        route.avServices,
                        "${route.altSourceDist!!.roundToInt()} km",
                        "${route.altDestDist!!.roundToInt()} km",
                        source.second,
                        altSourceName,
                        altDestName,
                        destination.second,
                        "$altSourceName -> $altDestName",
                        null,
                        Pair(route.altSource?.altSourceId!!, altSourceName),
                        Pair(route.altDest?.altDestId!!, altDestName)
                    )
                }
            }
        }
        // The journey date is required for the same-day check; the !! throws when it is missing.
        val journeyDate = state.searchInputState?.journeyDate!!
        // Entries without a date are dropped first, so the doj!! inside the map cannot fail.
        val dateItems = data.bus?.alternateDOJsList?.filter { it.doj != null }?.map { alternateDoj ->
            val doj = alternateDoj.doj!!
            // Compares the suggested date with the searched date by calendar day only.
            val isSameDay = DateUtils.isSameDay(DateOfJourneyData.parseDate(doj).calendar, journeyDate.calendar)
            // Reformats from SDF_YYYY_MM_DD to SDF_E_DD_MM and strips commas. If formatting fails,
            // the text is empty.
            val formattedDate = DateUtils.formatDate(doj, DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_E_DD_MM)
                ?.replace(",", "") ?: ""
            // The count serves as both the plural quantity and the format argument. The same-day
            // text is set only when isSameDay is true; ternary gives null otherwise.
            AlternateItemState.AlternateDateItemState(
                doj,
                formattedDate,
                resourceRepository.getQuantityString(R.plurals.srp_bus_count, alternateDoj.count, alternateDoj.count),
                isSameDay.ternary(resourceRepository.getString(R.string.same_day_txt))
            )
        }
        return Pair(routeItems, dateItems)
    }

    /**
     * Three cases: selected with a boarding point gives selectedInfo; not selected gives
     * unselectedInfo whether or not a point exists; selected without a point gives defaultInfo.
     */
    internal fun getBpInformation(
        isSelected: Boolean,
        boardingPoint: BoardingPointData?,
        defaultInfo: String?,
        selectedInfo: String?,
        unselectedInfo: String?
    ): String? {
        return if (isSelected && boardingPoint != null) {
            selectedInfo
        } else if (!isSelected) {
            unselectedInfo
        } else {
            defaultInfo
        }
    }

    /**
     * Same three cases as getBpInformation, applied to the dropping point.
     */
    internal fun getDpInformation(
        isSelected: Boolean,
        droppingPoint: BoardingPointData?,
        defaultInfo: String?,
        selectedInfo: String?,
        unselectedInfo: String?
    ): String? {
        return if (isSelected && droppingPoint != null) {
            selectedInfo
        } else if (!isSelected) {
            unselectedInfo
        } else {
            defaultInfo
        }
    }

    /** Uses the group id when set, otherwise the operator id of the search, otherwise 0. */
    internal fun getGroupID(state: SrpScreenState): Long {
        // ternary gives null for a zero groupId, which lets the chain fall through. For example,
        // groupId 7 returns 7, while groupId 0 with no operator returns 0.
        return (state.groupDetails.groupId != 0L).ternary(state.groupDetails.groupId)
            ?: state.searchInputState?.operatorId?.toLong()
            ?: 0L
    }

    /**
     * Only a 404 is handled; any other server error code dispatches nothing.
     */
    internal fun processGroupServerError(
        e: NetworkResponse.ServerError<SrpErrorResponse>,
        state: SrpScreenState
    ) {
        if (e.code == 404) {
            // No filter applied and the LMB filter flag not set gives the plain group oops state;
            // otherwise the filtered oops state.
            if (!state.srpFilterModifiesFilters().isAnyFilterApplied &&
                state.routesResponse?.meta?.isLMBFilterApplied != true
            ) {
                dispatch(SrpScreenAction.DisplayGroupOopsStateAction)
            } else {
                dispatch(SrpScreenAction.DisplayGroupFilterOopsStateAction)
            }
            // Reuses the existing BO card header, or builds one from the search header with empty
            // strings for missing parts. The shuttle plural is chosen when short-route input is
            // present.
            val headerUiItemState = state.boCardHeaderUiItemState ?: SearchUiItemState.HeaderUiItemState(
                state.searchHeaderUiItemState?.source ?: "",
                state.searchHeaderUiItemState?.destination ?: "",
                state.searchHeaderUiItemState?.date ?: "",
                state.searchHeaderUiItemState?.day ?: "",
                0,
                null,
                0,
                if (state.searchInputState?.shortRouteInputData != null) {
                    R.plurals.srp_shuttle_msg
                } else {
                    R.plurals.srp_bus_count
                },
                true,
                false
            )
            // The bus count is forced to 0 whichever header was used.
            dispatch(SrpScreenAction.UpdateBOCardHeaderAction(headerUiItemState.copy(busCount = 0)))
            SrpCLMFunnelEvents.onSearchOOPS(state.searchInputState)
            dispatch(SrpAnalyticsAction.TriggerOopsSuggestionEventsAction)
        }
    }

    internal fun processGroupStatusError(e: Exception, group: Group) {
        dispatch(ErrorScreenAction.GroupErrorSearchAction(e, group))
    }

    /**
     * Logs the exception, prints its stack trace, then dispatches the internal error screen
     * action.
     */
    internal fun processInternalServerError(e: Exception) {
        Log.e(logTag, "InternalError in processInternalServerError", e)
        e.printStackTrace()
        dispatch(ErrorScreenAction.ServerInternalError(e))
    }

    /**
     * Only a 404 is handled. The error body is stored first, which lets the
     * UpdateOopsErrorResponse branch refresh the train tab label.
     */
    internal fun processServerError(
        e: NetworkResponse.ServerError<SrpErrorResponse>,
        state: SrpScreenState
    ) {
        if (e.code == 404) {
            dispatch(SrpScreenAction.UpdateOopsErrorResponse(e.body))
            // Suggestions are fetched only for non-return bookings, with the feature enabled and
            // the server asking via callForOOPS. The body's uuidAtSRP becomes the search id.
            if (state.returnTripData.bookingType != BookingType.RETURN &&
                MemCache.getFeatureConfig().isOopsSuggestionScreenEnabled &&
                e.body?.callForOOPS == true
            ) {
                dispatch(SrpScreenAction.GetOopsSuggestionDataAction(e.body?.uuidAtSRP, e.body))
            } else if (e.body?.showOOPSAction != 0) {
                val body = e.body
                if (body != null) {
                    dispatch(SrpScreenAction.DisplayPreRegisterOopsStateAction(body))
                } else {
                    dispatch(SrpScreenAction.HandleOopsStateAction)
                }
            } else if (!state.srpFilterModifiesFilters().isAnyFilterApplied &&
                state.routesResponse?.meta?.isLMBFilterApplied != true
            ) {
                dispatch(SrpScreenAction.HandleOopsStateAction)
            } else {
                dispatch(SrpScreenAction.HandleOopsStateWithFiltersAction)
            }
            // These run on every 404, whichever oops state was chosen above.
            SrpCLMFunnelEvents.onSearchOOPS(state.searchInputState)
            dispatch(SrpAnalyticsAction.TriggerOopsSuggestionEventsAction)
            state.searchHeaderUiItemState?.let {
                dispatch(SrpScreenAction.UpdateHeaderUiItemAction(it.copy(busCount = 0)))
            }
            // Stores the search id from the error body; a null id is ignored by its branch.
            dispatch(SrpScreenAction.UpdateSearchIdFromOopsAction(e.body?.uuidAtSRP))
        }
    }

    internal fun processStatusError(e: Exception) {
        dispatch(ErrorScreenAction.ErrorSearchAction(e))
    }

    private fun triggerEvents(request: RoutesRequest, srpBusFilterFormatter: SrpBusFilterFormatter) {
        // The CLM event fires whenever any filter was recorded, whatever its origin.
        if (srpBusFilterFormatter.clmAppliedFilterMap.isNotEmpty()) {
            SrpCLMFunnelEvents.onSearchFilterApplied(srpBusFilterFormatter.clmAppliedFilterMap)
        }
        // The GA event fires only for filters applied from the bottom sheet. Keys and values are
        // listed separately in the map's iteration order, so their positions stay matched.
        if (srpBusFilterFormatter.srpBusFilters.isFilterAppliedFromBottomSheet &&
            srpBusFilterFormatter.gaAppliedFilterMap.isNotEmpty()
        ) {
            val keys = srpBusFilterFormatter.gaAppliedFilterMap.keys.toList()
            val values = srpBusFilterFormatter.gaAppliedFilterMap.values.toList()
            dispatch(
                SrpAnalyticsAction.FiltersAppliedTriggerEventAction(
                    EventsHelper.getAppliedFilters(keys),
                    EventsHelper.getAppliedFilters(values)
                )
            )
        }
    }

    /** Restricts the search to the booked boarding point, dropping point and operator when rescheduling. */
    private fun updateFilterBasedOnRescheduleFlow(
        request: RoutesRequest,
        data: CancellationReschedulableData?
    ): RoutesRequest {
        // Replaces the boarding, dropping and operator filters with one-item lists holding the
        // booked ids, overriding the user's picks for those three. Other filters are kept. Without
        // reschedule data the request is returned unchanged.
        return if (data != null) {
            val bpList = arrayListOf<Int>()
            val dpList = arrayListOf<Int>()
            val operatorList = arrayListOf<Int>()
            bpList.add(data.bpId)
            dpList.add(data.dpId)
            operatorList.add(data.operatorId.toInt())
            request.copy(
                filters = request.getFilters().copy(
                    bpLMB = bpList,
                    dpIdentifier = dpList,
                    travelsList = operatorList
                )
            )
        } else {
            request
        }
    }

    /**
     * Example: trainSrpData has no flag, trainsEnabled is true and there is one inventory, giving
     * "TT Active BT Active". A null state gives "TT Inactive BT Inactive" unless trainsEnabled is
     * true.
     */
    fun buildStatusLabel(state: SrpScreenState?, trainsEnabled: Boolean?): String {
        val routesActive = state?.routesResponse?.inventories?.isNotEmpty() == true
        // The state's own train flag wins whenever it is set; the argument, with null read as
        // false, is only the fallback.
        val tripsActive = if (state?.trainSrpData?.showTrainsOnBusSrp == null) {
            trainsEnabled == true
        } else {
            state?.trainSrpData?.showTrainsOnBusSrp == true
        }
        return "${if (tripsActive) "TT Active" else "TT Inactive"} ${if (routesActive) "BT Active" else "BT Inactive"}"
    }

    fun registerNotifyMe(
        response: SrpErrorResponse,
        data: DateOfJourneyData?,
        email: String?,
        phone: String?
    ) {
        // Any exception while building the body, such as a non-numeric city id or a missing phone
        // number hit by !!, is caught and ignored, so no request is sent.
        try {
            // A missing or empty city id is sent as -1.
            val sourceId = if (response.parentSourceCityId.isNullOrEmpty()) -1 else response.parentSourceCityId!!.toInt()
            val destId = if (response.parentDestinationCityId.isNullOrEmpty()) -1 else response.parentDestinationCityId!!.toInt()
            val date = data?.getDateOfJourney(3) ?: ""
            val journeyDetail = arrayListOf(
                NotifyMeRegisterRequestBody.JourneyDetail(
                    date,
                    destId,
                    response.parentDestinationCityName,
                    sourceId,
                    response.parentSourceCityName
                )
            )
            // Email and phone fall back to the signed-in user's values. The "+" is removed from
            // the default country code.
            val user = NotifyMeRegisterRequestBody.PassengerInfo(
                emailId = email ?: AuthUtil.getEmail(),
                mobileNo = phone ?: AuthUtil.getPhoneNumber()!!,
                phoneCode = AppUtils.getDefaultCountryPhoneCode()!!.replace("+", "")
            )
            // The request runs in its own coroutine, so failures there are not caught by this try
            // block.
            preRegister_Routes(
                NotifyMeRegisterRequestBody(journeyDetail, null, user)
            )
        } catch (e: Exception) {
        }
    }

    fun fetchOopsSuggestions(
        sourceId: Long,
        destinationId: Long,
        journeyDate: String,
        searchId: String?,
        response: SrpErrorResponse?,
        expandSearches: Boolean
    ) {
        scope.launch {
            // The last argument is 2 for the expanded alternate-routes search and 1 for the oops
            // suggestions.
            val result = srpRepository.getOopsSuggestionData(sourceId, destinationId, journeyDate, searchId, if (expandSearches) 2 else 1)
            if (result is NetworkResponse.Success) {
                // This version has no single update action: the suggestion states are built here
                // and dispatched as the alternate-routes or the oops suggestion state.
                val (routeItems, dateItems) = getAlternateItemStates(result.body, state())
                // The alternate-routes state gets only the route items; the date list is built but
                // passed as null.
                if (expandSearches) {
                    dispatch(SrpScreenAction.DisplayAlternateRoutesSuggestionDataStateAction(result.body.bus, routeItems, null))
                } else {
                    dispatch(SrpScreenAction.DisplayOopsSuggestionDataStateAction(result.body.bus, result.body.rails, routeItems, dateItems))
                }
            }
        }
    }

    /** Fires the pre-register request and dispatches the response on success. */
    fun preRegister_Routes(body: NotifyMeRegisterRequestBody): Job {
        // Any response other than Success dispatches nothing. On success, NotifyOopsResponseState
        // comes back through handleActions and opens the confirmation bottom sheet.
        return scope.launch {
            srpRepository.preRegister_Routes(body).let {
                if (it is NetworkResponse.Success) {
                    dispatch(
                        SrpScreenAction.NotifyOopsResponseState(
                            oopsPreRegisterRespoonse = it.body as NotifyMeRegisterResponseBody
                        )
                    )
                }
            }
        }
    }
}

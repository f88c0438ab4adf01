/*
 * Builds the location picker's suggestion list whenever a GetLocationSuggestionsAction arrives,
 * and sends each result back into the picker state as an action. For each request it may load
 * recent searches and top locations in their own coroutines. For bus and ferry, when the
 * suggestion API is enabled, it then calls the suggestion endpoint with a 5-second timeout and one
 * retry after a pause. A successful response becomes a map of items keyed by id plus an
 * insertion-ordered set of row states with section headers. On failure it falls back to recent
 * searches and top locations and reports the error to Crashlytics, and a second collector re-sends
 * the request when the network returns after an IOException.
 */
package com.lorralin.locationpicker.domain

import android.util.Log
import com.lorralin.locationpicker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.entities.LocationPickerState.LocationItem
import com.lorralin.locationpicker.entities.LocationPickerState.LocationItemState
import com.lorralin.locationpicker.entities.poko.LocationResponse
import com.lorralin.locationpicker.entities.poko.LocationSuggestionResponse
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorAction
import java.io.IOException
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Holds the settings that shape every request: the picker side, the business unit, the country
 * used for top locations and item building, the limits for recent routes and searches, and an
 * optional coordinate pair passed to the suggestion call. It also holds the flag that turns the
 * suggestion API on or off.
 */
class LocationSuggestionsSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val resourceRepository: ResourceRepository,
    private val requestType: RequestType,
    private val businessUnit: BusinessUnit,
    private val countryCode: String,
    private val recentRoutesLimit: Int = 2,
    private val recentSearchesLimit: Int = 2,
    private val latLng: Pair<Double, Double>? = null,
    private val isLocationSuggestionApiEnabled: Boolean,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    /**
     * Tag for the Log.e calls made on server and internal errors.
     */
    private val logTag = "LOC_PICK_SE_LS"
    /**
     * The suggestion coroutine for the most recent action. It is cancelled and replaced on each
     * new action, so only one request and its retry are alive at a time.
     */
    private var suggestionsJob: Job? = null

    init {
        // UNDISPATCHED runs the collector at once in the current thread until its first
        // suspension, so the actions flow is subscribed while the object is being built rather
        // than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<LocationPickerAction.GetLocationSuggestionsAction>()
                .collect { action ->
                    val preSelectedSource = action.preSelectedSource
                    // True when no source is selected, when this is not the destination picker, or
                    // when the API is off. Recent searches are then loaded at once. For a
                    // destination picker with a source selected and the API on, the value is
                    // false, and recent searches are loaded only if the suggestion call fails.
                    val recentSearchesLoaded = (preSelectedSource == null
                        || requestType != RequestType.DESTINATION
                        || !isLocationSuggestionApiEnabled)
                    if (recentSearchesLoaded) {
                        getRecentSearches(requestType, action.preSelectedSource)
                    }
                    // && binds tighter than ||, so this reads as (neither bus nor ferry) or API
                    // off. A PILGRIMAGE unit, for example, only gets top locations. The return
                    // skips the network call without waiting, because getTopLocations launches its
                    // own coroutine.
                    if (businessUnit != BusinessUnit.BUS && businessUnit != BusinessUnit.FERRY || !isLocationSuggestionApiEnabled) {
                        getTopLocations(action.preSelectedSource)
                        return@collect
                    }
                    // The request runs in its own coroutine so the collector is not held up by the
                    // network call or the retry pause. An earlier request is cancelled, so its
                    // response cannot dispatch after a newer one.
                    suggestionsJob?.cancel()
                    suggestionsJob = scope.launch {
                        // The type argument is "Ferry" for the ferry unit and null for bus.
                        val type = if (businessUnit == BusinessUnit.FERRY) "Ferry" else null
                        val result = runCatching {
                            // For ferry, when the source's locationType is anything other than
                            // "CITY", the parent location is queried instead of the source itself.
                            // It is null when no source is selected.
                            val locationId =
                                if (businessUnit == BusinessUnit.FERRY && preSelectedSource?.locationType != "CITY") {
                                    preSelectedSource?.parentLocation
                                } else {
                                    preSelectedSource?.id
                                }
                            // withTimeout throws TimeoutCancellationException after 5000 ms and
                            // runCatching catches it, so a slow first call takes the failure path.
                            // The call asks for 5 results.
                            withTimeout(5_000) {
                                locationPickerRepository.getLocationSuggestions(
                                    locationId,
                                    5,
                                    type,
                                    latLng
                                )
                            }
                        }
                        // Any NetworkResponse that arrives, including error variants, counts as
                        // success here; only thrown exceptions and timeouts reach onFailure.
                        result.onSuccess {
                            processLocationSuggestionsNetworkResponse(it, preSelectedSource)
                        }.onFailure { error ->
                            ensureActive()
                            // Recent searches are loaded here only when the collector skipped them
                            // earlier, so they are not dispatched twice for one request.
                            if (!recentSearchesLoaded) {
                                getRecentSearches(requestType, preSelectedSource)
                            }
                            // The failure is wrapped as an Exception and carried inside
                            // TopLocationsLoadedAction alongside the fallback list.
                            getTopLocations(preSelectedSource, Exception(error))
                            reportError(error, preSelectedSource?.id)

                            // Retry once after a short pause
                            delay(3000)
                            // The retry asks for 60 results and is not wrapped in a timeout.
                            val resultLong = runCatching {
                                val locationId = if (businessUnit == BusinessUnit.FERRY && preSelectedSource?.locationType != "CITY") {
                                    preSelectedSource?.parentLocation
                                } else {
                                    preSelectedSource?.id
                                }
                                locationPickerRepository.getLocationSuggestions(locationId, 60, type, latLng)
                            }
                            // A successful retry goes through the same processing, so its
                            // dispatched actions follow the fallback lists already shown.
                            resultLong.onSuccess {
                                processLocationSuggestionsNetworkResponse(it, preSelectedSource)
                            }.onFailure {
                                // After a second failure nothing more is shown; the error is only
                                // reported, unless the job was cancelled meanwhile.
                                ensureActive()
                                val locationId =
                                    if (businessUnit == BusinessUnit.FERRY && preSelectedSource?.locationType != "CITY") {
                                        preSelectedSource?.parentLocation
                                    } else {
                                        preSelectedSource?.id
                                    }
                                // This report tags the queried id, which is the parent location
                                // for non-city ferry sources, whereas the first report tags the
                                // source's own id.
                                reportError(it, locationId)
                            }
                        }
                    }
                }
        }

        // Re-sends the request when connectivity returns, but only if the last suggestion error in
        // state is an IOException. Any other error, or none, maps to null and is filtered out. The
        // dispatched action reaches the first collector, which reuses the source held in the
        // current state.
        scope.launch {
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map {
                    if (state().suggestionsError is IOException) state() else null
                }.filterNotNull()
                .map {
                    LocationPickerAction.GetLocationSuggestionsAction(it.preSelectedSource)
                }.collect {
                    dispatch(it)
                }
        }
    }

    /**
     * Prints the stack trace and records the error in Crashlytics. The sourceId custom key is set
     * only when an id is given.
     */
    private fun reportError(error: Throwable, sourceId: Long?) {
        error.printStackTrace()
        firebaseCrashlytics.apply {
            sourceId?.let {
                setCustomKey("sourceId", it)
            }
            recordException(error)
        }
    }

    /**
     * Turns one suggestion response into picker actions. Each error variant falls back to recent
     * searches and top locations.
     */
    private fun processLocationSuggestionsNetworkResponse(
        result: NetworkResponse<LocationSuggestionResponse, ErrorResponse>,
        preSelectedSource: Location?,

        ) {
        when (result) {
            is NetworkResponse.Success -> {
                (result as? NetworkResponse.Success<LocationSuggestionResponse>)?.let { networkResponse ->
                    if (networkResponse.body.success) {
                        // Items are keyed by id, so when two sections yield the same id, the later
                        // putAll keeps the later item. The row states of both sections stay in the
                        // set.
                        val locationItems = hashMapOf<String, LocationItem>()
                        val locationItemStates = mutableSetOf<ItemState>()

                        // Closest points are built with the fixed prefix "c" and header tag 3.
                        if (networkResponse.body.closestPoints.isNullOrEmpty().not()) {
                            val (match, matchItemState) = buildLocationItems(
                                networkResponse.body.closestPoints,
                                requestType,
                                preSelectedSource,
                                "c",
                                3
                            )
                            locationItems.putAll(match)
                            locationItemStates.addAll(matchItemState)
                        }

                        // Boarding points pass no prefix, so buildLocationItems picks "p" or "t"
                        // for each item by its personalised flag. The header tag is 0.
                        if (networkResponse.body.boardingPoints.isNullOrEmpty().not()) {
                            val (boardingPoints, boardingPointsItemState) = buildLocationItems(
                                networkResponse.body.boardingPoints,
                                requestType,
                                preSelectedSource
                            )
                            locationItems.putAll(boardingPoints)
                            locationItemStates.addAll(boardingPointsItemState)
                        }

                        // Popular points get a CITY header with tag 0 and no visible tag before
                        // their grouped rows.
                        if (networkResponse.body.popularPoints.isNullOrEmpty().not()) {
                            locationItemStates.add(
                                LocationItemAndItemStateProvider.getHeaderItemState(
                                    requestType,
                                    preSelectedSource,
                                    "CITY",
                                    0,
                                    false,
                                    resourceRepository
                                )
                            )
                            val (t, tItemState) = LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
                                "t",
                                networkResponse.body.popularPoints,
                                requestType,
                                countryCode,
                                resourceRepository
                            )
                            locationItems.putAll(t)
                            locationItemStates.addAll(tItemState)
                        }
                        // Nearby points get a CITY header with tag 1, and each point becomes one
                        // row with prefix "n".
                        if (networkResponse.body.nearByPoints.isNullOrEmpty().not()) {
                            locationItemStates.add(
                                LocationItemAndItemStateProvider.getHeaderItemState(
                                    requestType,
                                    preSelectedSource,
                                    "CITY",
                                    1,
                                    false,
                                    resourceRepository
                                )
                            )
                            networkResponse.body.nearByPoints?.forEach { locationResponse ->
                                val locationItem =
                                    LocationItemAndItemStateProvider.getLocationItem("n", locationResponse, countryCode)
                                locationItems[locationItem.id] = locationItem
                                locationItemStates.add(
                                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                                        "n",
                                        locationResponse,
                                        requestType,
                                        resourceRepository
                                    )
                                )
                            }
                        }

                        // Top routes come from the repository, keyed by route. Each route becomes
                        // one row under the "h4" header.
                        if (networkResponse.body.topRoutes.isNullOrEmpty().not()) {
                            val title = LocationItemState.LocationHeaderItemState(
                                id = "h4",
                                image = -1962868735,
                                title = resourceRepository.getString(R.string.top_routes_caps)
                            )
                            locationItemStates.add(title)
                            val topRoutes = locationPickerRepository.getTopRoutes(networkResponse.body.topRoutes)
                            topRoutes.forEach { (_, value) ->
                                locationItemStates.add(
                                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                                        value,
                                        requestType,
                                        resourceRepository
                                    )
                                )
                            }
                            locationItems.putAll(topRoutes)
                            // When top routes exist, the whole accumulation so far is also sent as
                            // recent searches. Both this action and the one below receive the same
                            // map and set instances.
                            dispatch(
                                LocationPickerAction.RecentSearchesLoadedAction(
                                    locationItems,
                                    locationItemStates
                                )
                            )
                        }


                        // Sent whenever the body reports success, even if every list was empty, in
                        // which case the map and set are empty.
                        dispatch(
                            LocationPickerAction.LocationSuggestionsLoadedAction(
                                locationItems,
                                locationItemStates
                            )
                        )
                    } else {
                        // A body with success false shows top locations only, without recent
                        // searches.
                        getTopLocations(preSelectedSource)
                    }
                }
            }

            is NetworkResponse.ServerError -> {
                // Server, network and internal errors load recent searches whatever the collector
                // already loaded.
                getRecentSearches(requestType, preSelectedSource)
                getTopLocations(preSelectedSource)
                Log.e(logTag, result.body?.detailedMessage ?: "NA")
            }

            is NetworkResponse.NetworkError -> {
                getRecentSearches(requestType, preSelectedSource)
                // Only the network-error branch passes its error on to TopLocationsLoadedAction.
                getTopLocations(preSelectedSource, result.error)
                result.error.printStackTrace()
            }

            is NetworkResponse.InternalError -> {
                getRecentSearches(requestType, preSelectedSource)
                getTopLocations(preSelectedSource)
                Log.e(logTag, result.throwable.message ?: "Internal error")
                result.throwable.printStackTrace()
            }
        }
    }

    /**
     * Returns the section's items keyed by id, plus a header row followed by one row per response,
     * in response order. If any item is personalised, it first dispatches their count.
     */
    private fun buildLocationItems(
        networkResponseBody: List<LocationResponse>?,
        requestType: RequestType,
        preSelectedSource: Location?,
        prefix: String? = null,
        tagId: Int = 0
    ): Pair<Map<String, LocationItem>, LinkedHashSet<LocationItemState>> {
        val locationItems = HashMap<String, LocationItem>()
        val locationPoints = LinkedHashSet<LocationItemState>()

        // A null personalised flag counts as not personalised.
        val personalisedBp = networkResponseBody?.filter { it.isPersonalised == true }.orEmpty()
        val isTagVisible = personalisedBp.isNotEmpty()
        // The header's tag is shown only when at least one personalised item exists. For example,
        // 2 personalised out of 6 sends a count of 2 and a visible tag.
        if (isTagVisible) {
            dispatch(LocationPickerAction.SendPersonalisedBpCountAction(personalisedBp.size))
        }
        locationPoints.add(
            LocationItemAndItemStateProvider.getHeaderItemState(
                requestType,
                preSelectedSource,
                "AREA",
                tagId,
                isTagVisible,
                resourceRepository
            )
        )
        networkResponseBody?.forEach { locationResponse ->
            val prefixLocal = if (prefix.isNullOrBlank()) {
                if (locationResponse.isPersonalised == true) {
                    "p"
                } else {
                    "t"
                }
            } else {
                prefix
            }
            val locationItem = LocationItemAndItemStateProvider.getLocationItem(prefixLocal, locationResponse, countryCode)
            locationItems[locationItem.id] = locationItem
            locationPoints.add(
                LocationItemAndItemStateProvider.getLocationSingleItemState(
                    prefixLocal,
                    locationResponse,
                    requestType,
                    resourceRepository
                )
            )
        }
        return Pair(locationItems, locationPoints)
    }

    /**
     * Runs in its own coroutine and returns its Job. It removes the preselected source from the
     * country's top locations, so the same place is not offered twice. With no source id, nothing
     * is removed.
     */
    private fun getTopLocations(
        preSelectedSource: Location?,
        exception: Exception? = null
    ) = scope.launch {
        val topLocations = locationPickerRepository.getTopLocations(countryCode)
        val id = preSelectedSource?.id
        val filteredList = topLocations?.filterNot { entry ->
            id?.let {
                entry.value.location.first.id == id
            } ?: false
        }

        // A null or empty list, including one emptied by the filter, dispatches an error action
        // instead of a list.
        if (filteredList.isNullOrEmpty()) {
            dispatch(LocationPickerAction.ErrorLoadingSuggestionsLocation(Exception("Top cities is empty")))
        } else {
            val locationItemStates = mutableSetOf<LocationItemState>()
            locationItemStates.add(
                LocationItemState.LocationHeaderItemState(
                    id = "h1",
                    image = -1962868735,
                    title = when (businessUnit) {
                        BusinessUnit.FERRY -> resourceRepository.getString(R.string.top_jetties_caps)
                        else -> resourceRepository.getString(R.string.top_cities_caps,)
                    }
                )
            )
            filteredList.forEach { (_, value) ->
                locationItemStates.add(
                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                        value,
                        requestType,
                        resourceRepository
                    )
                )
            }
            // The optional exception travels with the list, so state can show fallback rows and
            // still hold the failure.
            dispatch(
                LocationPickerAction.TopLocationsLoadedAction(filteredList, locationItemStates, exception)
            )
        }
    }

    /**
     * Public and launched in its own coroutine. Recent routes are loaded first and recent
     * locations second, so on a shared key the location's item replaces the route's.
     */
    fun getRecentSearches(requestType: RequestType, preSelectedSource: Location?) = scope.launch {
        val recentLocationItems = mutableMapOf<String, LocationItem>()
        val recentRoutes = locationPickerRepository.getRecentRoutes(recentRoutesLimit, businessUnit)
        recentLocationItems.putAll(recentRoutes)
        // From here on this local value shadows the field. Routes above use the field's unit,
        // while locations use the mapped one: for a PILGRIMAGE source picker, routes use
        // PILGRIMAGE and locations use BUS.
        val businessUnit = if (BusinessUnit.PILGRIMAGE == businessUnit
            && RequestType.SOURCE == requestType
        ) {
            BusinessUnit.BUS
        } else {
            businessUnit
        }
        val recentLocations =
            locationPickerRepository.getRecentLocations(
                recentSearchesLimit,
                preSelectedSource?.id,
                businessUnit,
                requestType
            )
        recentLocationItems.putAll(recentLocations)
        // With no routes and no locations, nothing is dispatched and no analytics event fires.
        if (recentLocationItems.isNotEmpty()) {
            val locationItemStates = mutableSetOf<LocationItemState>()
            locationItemStates.add(
                LocationItemState.LocationHeaderItemState(
                    id = "h0",
                    image = -1962868734,
                    title = resourceRepository.getString(R.string.recent_searches_caps,)
                )
            )
            recentLocationItems.forEach { (_, value) ->
                locationItemStates.add(
                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                        value,
                        requestType,
                        resourceRepository
                    )
                )
            }

            dispatch(LocationPickerAction.RecentSearchesLoadedAction(recentLocationItems, locationItemStates))
            // Sends the source or destination recent-search view event, depending on the picker
            // side.
            if (requestType == RequestType.SOURCE) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.srcCitySelectionRecentSearchViewEvent()
            } else {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.desCitySelectionRecentSearchViewEvent()
            }
        }
    }
}

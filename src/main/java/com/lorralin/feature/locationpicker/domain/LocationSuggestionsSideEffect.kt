/*
 * Turns each GetLocationSuggestionsAction into location items and header item states for the
 * picker, and sends them back as actions instead of changing state directly. handle chooses, from
 * the request type, the business unit and the API flag, whether to load recent searches, call the
 * suggestions endpoint, or fall back to top locations. Each loader runs in its own coroutine on
 * the side effect scope and reports through dispatch. A second collector re-dispatches the
 * suggestions action when the network returns and the stored suggestions error is an IOException.
 * Only the newest suggestions request runs, because suggestionsJob cancels the previous one.
 */
package com.lorralin.feature.locationpicker.domain

import android.util.Log
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.LocationResponse
import com.lorralin.core.entities.locationpicker.LocationSuggestionResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.R
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.entities.LocationPickerState.LocationItem
import com.lorralin.feature.locationpicker.entities.LocationPickerState.LocationItemState
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Limits, location and flags are fixed at construction. recentRoutesLimit and recentSearchesLimit
 * default to 2 entries each, and latLng is passed unchanged to the suggestions request.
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
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    private val logTag = "LOC_PICK_SE_LS"
    /**
     * Holds the in-flight suggestions coroutine so a newer action can cancel it before launching
     * its own.
     */
    private var suggestionsJob: Job? = null

    init {
        // UNDISPATCHED makes the collector start running on the calling thread right away rather
        // than waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<LocationPickerAction.GetLocationSuggestionsAction>()
                .collect {
                    handle(it)
                }
        }

        // Retry suggestions once the network is back after an IO error
        scope.launch {
            // state() is read when the connectivity action arrives, so the retry reuses whatever
            // source is currently preselected. Any other error type, or no error, is mapped to
            // null and dropped.
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map { if (state().suggestionsError is IOException) state() else null }
                .filterNotNull()
                .map { LocationPickerAction.GetLocationSuggestionsAction(it.preSelectedSource) }
                .collect {
                    dispatch(it)
                }
        }

    }

    private fun handle(action: LocationPickerAction.GetLocationSuggestionsAction) {
        // Recent Searches
        if (action.preSelectedSource == null || requestType != RequestType.DESTINATION || !isLocationSuggestionApiEnabled) {
            loadRecentSearches(requestType, action.preSelectedSource)
        }
        // The suggestions endpoint is used only for BUS or FERRY with the flag on. Every other
        // case goes to the else branch and shows top locations alone.
        if (businessUnit == BusinessUnit.BUS && isLocationSuggestionApiEnabled || businessUnit == BusinessUnit.FERRY && isLocationSuggestionApiEnabled) {
            val selectedSourceLocation = action.preSelectedSource
            suggestionsJob?.cancel()
            suggestionsJob = scope.launch {
                // Only BUS and FERRY reach this point, so BUS always sends a null trip type.
                val tripType = when (businessUnit) {
                    BusinessUnit.FERRY -> "Ferry"
                    else -> null
                }
                runCatching {
                    // The first attempt is capped at 5000 ms. A timeout throws, runCatching
                    // captures it, and onFailure runs.
                    withTimeout(5000) {
                        locationPickerRepository.getLocationSuggestions(
                            getId(selectedSourceLocation),
                            count = 5,
                            tripType, latLng
                        )
                    }
                }
                    .onSuccess {
                        processLocationSuggestionsNetworkResponse(
                            it, selectedSourceLocation
                        )
                    }
                    .onFailure { error ->
                        ensureActive()
                        // The screen gets recent searches and top locations, with the wrapped
                        // error, before the single delayed retry starts.
                        loadRecentSearches(requestType, selectedSourceLocation)
                        loadTopLocations(selectedSourceLocation, Exception(error))
                        error.reportError(selectedSourceLocation?.id)
                        delay(3000)
                        // The retry runs 3 s later with no timeout and a count of 60. If it fails
                        // too, the error is only printed and nothing further is dispatched.
                        runCatching {
                            locationPickerRepository.getLocationSuggestions(
                                getId(selectedSourceLocation),
                                count = 60,
                                tripType, latLng
                            )
                        }.onSuccess {
                            processLocationSuggestionsNetworkResponse(
                                it, selectedSourceLocation
                            )
                        }.onFailure { error ->
                            error.reportError(getId(selectedSourceLocation))
                        }
                    }
            }

        } else {
            loadTopLocations(action.preSelectedSource, null)
        }
    }

    private fun getId(location: Location?): Long? {
        return when {
            // For FERRY, any location whose type is not CITY is looked up by its parentLocation. A
            // CITY location, and every BUS location, uses its own id. A null location gives null
            // in both branches.
            businessUnit == BusinessUnit.FERRY && location?.locationType != "CITY" -> location?.parentLocation
            else -> location?.id
        }
    }

    private fun processLocationSuggestionsNetworkResponse(
        networkResponse: NetworkResponse<LocationSuggestionResponse, ErrorResponse>, preSelectedSource: Location?
    ) {

        when (networkResponse) {
            is NetworkResponse.Success -> {
                // A response that arrives but has success false skips recent searches and shows
                // top locations with no error.
                if (networkResponse.body.success) {
                    val locations = networkResponse.body
                    // Each section adds to one shared map keyed by item id and one set of item
                    // states. The order is closest, boarding, popular, nearby and then top routes,
                    // and a later section overwrites an earlier item that has the same id.
                    val locationsMap: HashMap<String, LocationItem> = hashMapOf()
                    val locationItemsState = mutableSetOf<ItemState>()

                    if (!locations.closestPoints.isNullOrEmpty()) {
                        // Closest points force the "c" prefix on every item and use header section
                        // 3.
                        with(
                            buildLocationItems(
                                locations = locations.closestPoints!!,
                                type = requestType,
                                preSelectedSource = preSelectedSource,
                                prefixId = "c",
                                headerPosition = 3
                            )
                        ) {
                            locationsMap.putAll(first)
                            locationItemsState.addAll(second)
                        }
                    }

                    if (!locations.boardingPoints.isNullOrEmpty()) {
                        // Boarding points pass no prefix, so each item gets "p" or "t" depending
                        // on whether it is personalised, and the header uses section 0.
                        with(
                            buildLocationItems(
                                locations = locations.boardingPoints!!,
                                type = requestType,
                                preSelectedSource = preSelectedSource,
                                headerPosition = 0
                            )
                        ) {
                            locationsMap.putAll(first)
                            locationItemsState.addAll(second)
                        }
                    }

                    if (!locations.popularPoints.isNullOrEmpty()) {
                        // Popular points are grouped under a CITY header in section 0 and use the
                        // "t" prefix.
                        val header = LocationItemAndItemStateProvider.getHeaderItemState(
                            requestType = requestType,
                            preSelectedSource = preSelectedSource,
                            locationType = "CITY",
                            sectionType = 0,
                            isPersonalisedLocationAvailable = false,
                            resourceRepository = resourceRepository
                        )
                        with(
                            LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
                                headerItemState = header,
                                idPrefix = "t",
                                points = locations.popularPoints!!,
                                requestType = requestType,
                                countryCode = countryCode,
                                resourceRepository = resourceRepository,
                            )
                        ) {
                            locationsMap.putAll(first)
                            locationItemsState.addAll(second)
                        }
                    }

                    if (!locations.nearByPoints.isNullOrEmpty()) {
                        // Nearby points are added one at a time with the "n" prefix under a CITY
                        // header in section 1.
                        val header = LocationItemAndItemStateProvider.getHeaderItemState(
                            requestType = requestType,
                            preSelectedSource = preSelectedSource,
                            locationType = "CITY",
                            sectionType = 1,
                            isPersonalisedLocationAvailable = false,
                            resourceRepository = resourceRepository
                        )

                        locations.nearByPoints?.forEach {
                            val locationItem = LocationItemAndItemStateProvider.getLocationItem("n", it, countryCode)
                            locationsMap[locationItem.id] = locationItem
                            val locationItemState =
                                LocationItemAndItemStateProvider.getLocationSingleItemState(header, "n", it, requestType)
                            locationItemsState.add(locationItemState)
                        }
                    }


                    if (!locations.topRoutes.isNullOrEmpty()) {

                        // Top routes get a fixed header "h4" with no image. The repository turns
                        // the route responses into keyed items.
                        val routesHeader: LocationPickerState.LocationItemState.LocationHeaderItemState =
                            LocationPickerState.LocationItemState.LocationHeaderItemState(
                                id = "h4",
                                title = AppUtils.getStringResource(R.string.top_routes_location)
                            )
                        val topRoutes = locationPickerRepository.getTopRoutes(locations.topRoutes)
                        topRoutes.forEach {
                            locationItemsState.add(
                                LocationItemAndItemStateProvider.getLocationSingleItemState(
                                    routesHeader, it.value, requestType
                                )
                            )
                        }
                        locationsMap.putAll(topRoutes)
                        // When top routes exist, the same map and set instances are sent both as
                        // top locations here and as suggestions at the end of this branch.
                        dispatch(LocationPickerAction.TopLocationsLoadedAction(locationsMap, locationItemsState))
                    }

                    dispatch(LocationPickerAction.LocationSuggestionsLoadedAction(locationsMap, locationItemsState))
                } else {
                    loadTopLocations(preSelectedSource, null)
                }
            }

            is NetworkResponse.NetworkError -> {
                // Only a network error passes its exception on to top locations. Server and
                // internal errors pass null and are just logged.
                loadRecentSearches(requestType, preSelectedSource)
                loadTopLocations(preSelectedSource, networkResponse.error)
                networkResponse.error.printStackTrace()
            }

            is NetworkResponse.ServerError -> {
                loadRecentSearches(requestType, preSelectedSource)
                loadTopLocations(preSelectedSource, null)
                Log.e(
                    logTag,
                    networkResponse.body?.detailedMessage ?: "NA"
                )
            }

            is NetworkResponse.InternalError -> {
                loadRecentSearches(requestType, preSelectedSource)
                loadTopLocations(preSelectedSource, null)
                Log.e(
                    logTag,
                    networkResponse.throwable.message ?: "Internal error"
                )
                networkResponse.throwable.printStackTrace()
            }
        }
    }

    private fun Throwable.reportError(location: Long?) {
        // Prints the receiver's stack trace.
        printStackTrace()
    }

    private fun buildLocationItems(
        locations: List<LocationResponse>,
        type: RequestType,
        preSelectedSource: Location?,
        prefixId: String? = null,
        headerPosition: Int
    ): Pair<HashMap<String, LocationItem>, MutableSet<LocationItemState>> {
        val locationsMap: HashMap<String, LocationItem> = hashMapOf()
        val locationItemsState = mutableSetOf<LocationItemState>()
        // When any item is personalised, the count of personalised items is dispatched before the
        // section's header is built, and that header is marked as personalised.
        val isPersonalised = locations.any { it.isPersonalised == true }

        if (isPersonalised) {
            dispatch(
                LocationPickerAction.SendPersonalisedBpCountAction(
                    locations.filter { it.isPersonalised == true }.size
                )
            )
        }
        // One AREA header is built for the whole list, and every item state below refers to it.
        val header = LocationItemAndItemStateProvider.getHeaderItemState(
            requestType = type,
            preSelectedSource = preSelectedSource,
            locationType = "AREA",
            sectionType = headerPosition,
            isPersonalisedLocationAvailable = isPersonalised,
            resourceRepository = resourceRepository
        )

        locations.forEach {
            // A non-blank prefixId wins for every item. Otherwise, for example, a personalised
            // item gets "p" and a non-personalised one gets "t".
            val id = when {
                !prefixId.isNullOrBlank() -> prefixId
                it.isPersonalised == true -> "p"
                else -> "t"
            }

            val locationItem = LocationItemAndItemStateProvider.getLocationItem(
                id, it, countryCode
            )
            // Items are keyed by the id that getLocationItem returns, so two responses that map to
            // the same id leave one map entry.
            locationsMap[locationItem.id] = locationItem
            val locationItemState =
                LocationItemAndItemStateProvider.getLocationSingleItemState(header, id, it, type)
            locationItemsState.add(locationItemState)
        }
        return Pair(locationsMap, locationItemsState)
    }

    private fun loadRecentSearches(type: RequestType, preSelectedSource: Location?) {
        // Runs independently of the suggestions job, so cancelling suggestionsJob does not stop
        // it.
        scope.launch {
            val recentItems =
                mutableMapOf<String, LocationItem>().apply {
                    // Recent routes are added first and the last searched locations second, so a
                    // location with the same key replaces the route entry.
                    putAll(
                        locationPickerRepository.getRecentRoutes(
                            limit = recentRoutesLimit,
                            businessUnit = businessUnit
                        )
                    )
                    // for source only,
                    // in case of pilgrimage only bus sources will be shown
                    val businessUnit: BusinessUnit =
                        when {
                            // This local value shadows the field only for the getRecentLocations
                            // call below. getRecentRoutes above still receives the original
                            // business unit.
                            businessUnit == BusinessUnit.PILGRIMAGE && type == RequestType.SOURCE -> BusinessUnit.BUS
                            else -> businessUnit
                        }
                    // last searched departure and destination
                    putAll(
                        locationPickerRepository.getRecentLocations(
                            recentLocationsLimit = recentSearchesLimit,
                            sourceLocationId = preSelectedSource?.id,
                            businessUnit = businessUnit,
                            requestType = type
                        )
                    )
                }

            // With no routes and no locations, no action is dispatched at all.
            if (recentItems.isEmpty())
                return@launch

            val locationItemsState = mutableSetOf<LocationItemState>()
            // The recent searches header always uses id "h0" and the recent search icon, with its
            // title in sentence case.
            val header = LocationPickerState.LocationItemState.LocationHeaderItemState(

                id = "h0",
                image = R.drawable.ic_recent_search,
                title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.recent_searches_text).sentenceCase()
            )

            recentItems.forEach {
                locationItemsState.add(
                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                        header, it.value, type
                    )
                )
            }

            dispatch(LocationPickerAction.RecentSearchesLoadedAction(items = recentItems, itemStates = locationItemsState))
        }
    }

    private fun loadTopLocations(preSelectedSource: Location?, error: Exception?) {

        scope.launch {
            // getTopLocations can return null, which is then treated like an empty result.
            val unFilteredLocations = locationPickerRepository.getTopLocations(countryCode)
            val topLocations = if (unFilteredLocations != null) {
                mutableMapOf<String, LocationItem>().apply {
                    unFilteredLocations.forEach {
                        // Removes any entry whose first location has the same id as the
                        // preselected source, so a chosen source is not offered again.
                        if (it.value.location.first.id != (preSelectedSource?.id ?: "NA")) {
                            this[it.key] = it.value
                        }
                    }
                }
            } else null
            // Both a null result and a list left empty by filtering end here. Only the fixed "Top
            // cities is empty" exception is dispatched, and the error passed in is not forwarded.
            if (topLocations.isNullOrEmpty()) {
                dispatch(LocationPickerAction.ErrorLoadingSuggestionsLocation(Exception("Top cities is empty")))
                return@launch
            }

            val locationItemsState = mutableSetOf<LocationItemState>()
            // The title depends only on the business unit: top jetties for FERRY and top cities
            // for every other unit.
            val header = LocationPickerState.LocationItemState.LocationHeaderItemState(
                id = "h1",
                title = when {
                    businessUnit == BusinessUnit.FERRY -> {
                        AppUtils.getStringResource(com.lorralin.core.resource.R.string.top_jetties)
                    }
                    else -> {
                        AppUtils.getStringResource(com.lorralin.core.resource.R.string.top_cities)
                    }
                }
            )

            topLocations.forEach {
                locationItemsState.add(
                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                        header, it.value, requestType
                    )
                )
            }

            // The caller's error, null or not, goes along with the items so the state can show
            // them together.
            dispatch(LocationPickerAction.TopLocationsLoadedAction(items = topLocations, itemStates = locationItemsState, error = error))
        }
    }
}

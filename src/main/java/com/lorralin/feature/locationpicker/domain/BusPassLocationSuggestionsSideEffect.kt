/*
 * Loads the location picker's suggestion lists in response to actions and reports the results by
 * dispatching loaded or error actions back into the stream. Each suggestions request can start up
 * to three independent loads in scope: recent searches, and either the bus-pass suggestion API or
 * the top-locations list. When the API call fails, times out or returns an unsuccessful body,
 * recent searches and top locations are loaded as a fallback. A second collector re-issues the
 * suggestions request when connectivity returns and the state holds an IOException. suggestionsJob
 * is the only mutable field; it holds the API call in flight so a newer request can cancel the
 * older one.
 */
package com.lorralin.feature.locationpicker.domain

import android.util.Log
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.LocationSuggestionResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.R
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * recentRoutesLimit and recentSearchesLimit are passed as the limits of the two separate history
 * queries that getRecentSearches merges into one list.
 */
class BusPassLocationSuggestionsSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val resourceRepository: ResourceRepository,
    private val requestType: RequestType,
    private val businessUnit: BusinessUnit,
    private val countryCode: String,
    private val recentRoutesLimit: Int = 2,
    private val recentSearchesLimit: Int = 2,
    private val isLocationSuggestionApiEnabled: Boolean,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
) : SideEffect<LocationPickerState>(stateReserve = stateReserve, dispatchers = dispatchers) {

    private val logTag = "LOC_SE_PICK_BP_LS"
    /**
     * Location type handed to the header builder for the popular-points section.
     */
    private val cityLocationType = "CITY"
    /**
     * handle cancels this job before launching a new API request, so an older request stops before
     * it dispatches fallbacks or starts its retry.
     */
    private var suggestionsJob: Job? = null

    init {
        // UNDISPATCHED runs the launch body in the caller right away, so the collector is attached
        // to actions during construction instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterIsInstance<LocationPickerAction.GetLocationSuggestionsAction>()
                .collect {
                    handle(it)
                }
        }
        scope.launch {
            // Reload suggestions once the network is back, if the last attempt failed with an IO error
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map { if (state().suggestionsError is IOException) state() else null }
                .filterNotNull()
                .map {
                    // The re-issued request uses the source stored in state, since the network
                    // event carries none.
                    LocationPickerAction.GetLocationSuggestionsAction(it.preSelectedSource)
                }
                .collect {
                    // Dispatching back into the stream lets the first collector pass it to handle
                    // like any other request.
                    dispatch(it)
                }
        }
    }

    private fun handle(action: LocationPickerAction.GetLocationSuggestionsAction) {
        val preSelectedSource = action.preSelectedSource

        // Recent searches are skipped here only for a destination request with a preselected
        // source while the API is enabled. Example: destination, source set, API on gives no
        // recents unless the API path falls back.
        if (preSelectedSource == null || requestType != RequestType.DESTINATION || !isLocationSuggestionApiEnabled) {
            loadRecentSearches(requestType, action.preSelectedSource)
        }
        if (businessUnit == BusinessUnit.BUS_PASS && isLocationSuggestionApiEnabled) {
            // Cancels the previous request before replacing the reference.
            suggestionsJob?.cancel()
            suggestionsJob = scope.launch {
                getLocationSuggestions(requestType, action.preSelectedSource)
            }
        } else {
            // Outside BUS_PASS, or with the API disabled, top locations load with no error
            // attached.
            loadTopLocations(action.preSelectedSource, null)
        }
    }

    private fun processLocationSuggestionsNetworkResponse(
        networkResponse: NetworkResponse<LocationSuggestionResponse, ErrorResponse?>,
        preSelectedSource: Location?,
    ) {
        when (networkResponse) {
            is NetworkResponse.Success -> {
                val data = networkResponse.body
                // A Success transport response can still carry success = false; that case loads
                // top locations only, without reloading recents.
                if (data.success) {
                    // LinkedHashSet keeps the header ahead of the grouped states and drops
                    // duplicate states.
                    val locationItemStates = LinkedHashSet<ItemState>()
                    val locationItems = HashMap<String, LocationPickerState.LocationItem>()
                    if (!data.popularPoints.isNullOrEmpty()) {
                        locationItemStates.add(
                            LocationItemAndItemStateProvider.getHeaderItemState(
                                requestType, preSelectedSource,
                                cityLocationType, 2, false,
                                resourceRepository,
                            )
                        )
                        val (currentLocationItems, currentLocationItemStates) = LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
                            null,
                            "t",
                            data.popularPoints!!,
                            requestType,
                            countryCode,
                            resourceRepository
                        )
                        locationItems.putAll(currentLocationItems)
                        locationItemStates.addAll(currentLocationItemStates)
                    }
                    // Dispatched even when popularPoints is null or empty, in which case the map
                    // and set are empty.
                    dispatch(
                        LocationPickerAction.LocationSuggestionsLoadedAction(
                            items = locationItems,
                            itemStates = locationItemStates
                        )
                    )
                } else {
                    loadTopLocations(preSelectedSource, null)
                }
            }
            is NetworkResponse.ServerError -> {
                // Server errors load both fallbacks and log the body's detailedMessage, or "NA"
                // when there is none.
                loadRecentSearches(requestType, preSelectedSource)
                loadTopLocations(preSelectedSource, null)
                Log.e(logTag, networkResponse.body?.detailedMessage ?: "NA")
            }
            is NetworkResponse.NetworkError -> {
                loadRecentSearches(requestType, preSelectedSource)
                // Only this branch forwards the error to the top-locations action; server and
                // internal errors pass null.
                loadTopLocations(preSelectedSource, networkResponse.error)
                networkResponse.error.printStackTrace()
            }
            is NetworkResponse.InternalError -> {
                loadRecentSearches(requestType, preSelectedSource)
                loadTopLocations(preSelectedSource, null)
                Log.e(logTag, networkResponse.throwable.message ?: "Internal error")
                networkResponse.throwable.printStackTrace()
            }
        }
    }

    private fun Throwable.reportError(preSelectedSourceId: Long?) {
        printStackTrace()
    }

    private suspend fun getLocationSuggestions(requestType: RequestType, preSelectedSource: Location?) {
        runCatching {
            // The first attempt asks for 5 results within 5000 ms. runCatching turns a timeout or
            // any thrown exception into a failure result.
            withTimeout(5000) {
                with(locationPickerRepository) {
                    getBusPassLocationSuggestions(preSelectedSource?.id, 5)
                }
            }
        }.onFailure {
            // runCatching also catches CancellationException. ensureActive rethrows it when this
            // job was cancelled by a newer handle call, so a superseded request skips the
            // fallbacks and the retry. A timeout leaves the job active, so execution continues.
            currentCoroutineContext().ensureActive()
            loadRecentSearches(requestType, preSelectedSource)
            // Exception(it) wraps the original throwable as its cause, so the top-locations action
            // receives a plain Exception.
            loadTopLocations(preSelectedSource, Exception(it))
            it.reportError(preSelectedSource?.id)
        }.onSuccess {
            processLocationSuggestionsNetworkResponse(it, preSelectedSource)
        }.onFailure {
            // Retry once with a larger result count after a short pause
            delay(3000)
            // This second onFailure sees the same failure as the first, so the fallback lists are
            // already requested before the retry runs. The retry has no timeout. A failure is only
            // reported, while a success goes through normal processing.
            runCatching {
                with(locationPickerRepository) {
                    getBusPassLocationSuggestions(preSelectedSource?.id, 60)
                }
            }.onFailure {
                it.reportError(preSelectedSource?.id)
            }.onSuccess {
                processLocationSuggestionsNetworkResponse(it, preSelectedSource)
            }
        }
    }

    /**
     * Launched on scope rather than as a child of the caller, so recent searches load alongside
     * the other requests and cancelling suggestionsJob does not stop them. The returned Job is not
     * kept.
     */
    private fun loadRecentSearches(requestType: RequestType, preSelectedSource: Location?): Job =
        scope.launch {
            getRecentSearches(requestType, preSelectedSource)
        }

    private suspend fun getRecentSearches(requestType: RequestType, preSelectedSource: Location?) {
        // Insertion order puts recent routes first, then recent locations. A key present in both
        // keeps the route's position but takes the location's value.
        val result = LinkedHashMap<String, LocationPickerState.LocationItem>()
        locationPickerRepository.getRecentRoutes(recentRoutesLimit, businessUnit).let {
            result.putAll(it)
        }
        locationPickerRepository.getRecentLocations(
            recentSearchesLimit,
            preSelectedSource?.id,
            if (businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.SOURCE) BusinessUnit.BUS else businessUnit,
            requestType
        ).let {
            result.putAll(it)
        }

        // When both queries return nothing, no action is dispatched.
        if (!result.isNullOrEmpty()) {
            val locationItemStates = LinkedHashSet<LocationPickerState.LocationItemState>()
            // "h0" here and "h1" for top cities give the two sections distinct header ids.
            val recentSearchesHeaderState = LocationPickerState.LocationItemState.LocationHeaderItemState(
                id = "h0",
                image = R.drawable.ic_recent_search,
                title = resourceRepository.getString(com.lorralin.core.resource.R.string.recent_searches)
            )
            locationItemStates.add(recentSearchesHeaderState)
            // Each item state is built against the header state, so every entry belongs to the
            // recent-searches section.
            result.forEach { (_, locationItem) ->
                locationItemStates.add(
                    LocationItemAndItemStateProvider.getLocationSingleItemState(
                        recentSearchesHeaderState, locationItem, requestType
                    )
                )
            }

            dispatch(
                LocationPickerAction.RecentSearchesLoadedAction(
                    items = result, itemStates = locationItemStates
                )
            )
            passGAEventsForRecentSearchView(requestType)
        }
    }

    private fun passGAEventsForRecentSearchView(requestType: RequestType) {
    }

    private fun loadTopLocations(preSelectedSource: Location?, error: Exception?): Job =
        scope.launch {
            getTopLocations(error, preSelectedSource)
        }

    private suspend fun getTopLocations(
        error: Exception?,
        preSelectedSource: Location?,
    ) {
        // A null repository result stays null and is treated the same as an empty list below.
        val locations = locationPickerRepository.getTopLocations(countryCode)?.let { list ->
            LinkedHashMap<String, LocationPickerState.LocationItem>().also { result ->
                list.filter {
                    if (preSelectedSource == null) {
                        true
                    } else {
                        // Drops entries whose first location matches the preselected source, so
                        // the chosen source is not offered again. Example: with top list [A, B]
                        // and source A, only B remains.
                        it.value.location.first.id != preSelectedSource.id
                    }
                }.forEach { (key, location) ->
                    result[key] = location
                }
            }
        }
        // A null list, an empty list or a fully filtered one leads to an error action instead, and
        // the incoming error is not forwarded. Example: if the only top city is the source, the
        // error action is dispatched.
        if (locations.isNullOrEmpty()) {
            dispatch(
                LocationPickerAction.ErrorLoadingSuggestionsLocation(
                    exception = Exception("Top cities is empty")
                )
            )
            return
        }
        val locationItemStates = LinkedHashSet<LocationPickerState.LocationItemState>()
        val topSourcesHeaderItemState = LocationPickerState.LocationItemState.LocationHeaderItemState(
            id = "h1",
            title = resourceRepository.getString(com.lorralin.core.resource.R.string.top_cities)
        )
        locationItemStates.add(topSourcesHeaderItemState)
        locations.forEach { (_, locationItem) ->
            locationItemStates.add(
                LocationItemAndItemStateProvider.getLocationSingleItemState(
                    topSourcesHeaderItemState, locationItem, requestType
                )
            )
        }
        // The error passed in travels with the list, so the list and the failure reason arrive in
        // one action.
        dispatch(
            LocationPickerAction.TopLocationsLoadedAction(
                items = locations, itemStates = locationItemStates, error = error
            )
        )
    }
}

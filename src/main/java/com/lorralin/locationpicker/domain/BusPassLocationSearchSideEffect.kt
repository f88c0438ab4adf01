/*
 * Turns search-box queries into location result lists for the bus pass flow and redispatches them
 * into the same flywheel store. One coroutine watches search actions, runs the repository lookup
 * for each query and maps the network outcome to a results-loaded or error action. A second
 * coroutine watches connectivity actions and replays the stored query when the last search failed
 * with an IOException. Both loops read the shared LocationPickerState through state() and talk
 * back only through dispatch(), so the reducer decides what the store keeps.
 */
package com.lorralin.locationpicker.domain

import android.util.Log
import com.lorralin.locationpicker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.entities.poko.LocationSearchResultResponse
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorAction
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Collects on the inherited scope from construction onward, so both action loops run as soon as
 * the instance exists; businessUnit only feeds the derived values below and locationSearchLimit is
 * reported as the "limit" crash key.
 */
class BusPassLocationSearchSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val resourceRepository: ResourceRepository,
    private val requestType: RequestType,
    businessUnit: BusinessUnit,
    private val countryCode: String,
    private val locationSearchLimit: Int = 10,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
    languageCode: String,
    private val channelName: String,
) : SideEffect<LocationPickerState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    private val logTag = "LOC_SE_BP_SEARCH"
    private val locationType = "BPDP"
    private val searchType = "Buspass"
    /**
     * Locale.ROOT keeps lowercasing independent of the device locale, so BusinessUnit.PILGRIMAGE
     * always becomes "pilgrimage".
     */
    private val vehicleType = businessUnit.name.lowercase(Locale.ROOT)
    /**
     * True only for pilgrimage destination lookups, and read only as a crash report key.
     */
    private val isPackageCity =
        businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.DESTINATION

    init {
        scope.launch {
            actions
                .filterIsInstance<LocationPickerAction.SearchAction>()
                .transformLatest {
                    // Any SearchAction other than QueryAction emits Unit, which still cancels a
                    // pending search and is then dropped by the LocationPickerAction filter below.
                    when (it) {
                        is LocationPickerAction.SearchAction.QueryAction -> {
                            emit(search(
                                query = it.query,
                                approximateLocationSourceName = state().approximateLocationSourceName
                            ))
                        }
                        else -> emit(Unit)
                    }
                }
                .filterIsInstance<LocationPickerAction>()
                .collect { action -> dispatch(action) }
        }

        // Repeat the last query once the network is back after an IO failure
        scope.launch {
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map {
                    // Only an IOException stored as the last error triggers a retry, so server
                    // errors stay on screen; a null or blank query maps to null and is removed by
                    // filterNotNull.
                    if (state().searchError is IOException) {
                        state().query?.takeIf { it.isNotBlank() }
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .map { query ->
                    LocationPickerAction.SearchAction.QueryAction(query)
                }
                .collect { action ->
                    dispatch(action)
                }
        }
    }

    private suspend fun search(
        query: String,
        approximateLocationSourceName: String?
    ): LocationPickerAction {
        // The country, query and channel vary per request, while locationType and searchType are
        // the fixed class constants.
        val searchParams = mapOf(
            "cc" to countryCode,
            "q" to query,
            "channel" to channelName,
            "locationType" to locationType,
            "searchType" to searchType
        )

        // Exceptions other than cancellation thrown by the repository are logged to Crashlytics with the request context
        // and become an ErrorSearchingLocationAction instead of reaching the collector.
        return runCatching {
            locationPickerRepository.searchBusPassLocation(searchParams)
        }.fold(
            onFailure = { error ->
                if (error is CancellationException) throw error
                error.printStackTrace()
                firebaseCrashlytics.setCustomKey("cc", countryCode)
                firebaseCrashlytics.setCustomKey("locationType", locationType)
                firebaseCrashlytics.setCustomKey("limit", locationSearchLimit)
                firebaseCrashlytics.setCustomKey("vehicleType", vehicleType)
                firebaseCrashlytics.setCustomKey("isPackageCity", isPackageCity)
                firebaseCrashlytics.setCustomKey("query", query)
                firebaseCrashlytics.recordException(error)
                LocationPickerAction.ErrorSearchingLocationAction(
                    query = query,
                    title = resourceRepository.getString(R.string.search_results_error_title),
                    caption = resourceRepository.getString(R.string.search_results_error_caption),
                    exception = error as? Exception ?: Exception(error)
                )
            },
            onSuccess = { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        val body = response.body as LocationSearchResultResponse
                        // The grouping helper receives the "s" prefix and expandable = true and
                        // returns a pair that is split into the item map and the ordered item
                        // states.
                        val (searchResultsMap, searchResultsItemState) = LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
                            "s",
                            body.response.results,
                            requestType,
                            countryCode,
                            resourceRepository,
                            expandable = true
                        )
                        // Copies into a HashMap and a LinkedHashSet: item states keep their
                        // insertion order for display, duplicates collapse, and map order is not
                        // preserved.
                        val map = hashMapOf<String, LocationPickerState.LocationItem>()
                        val itemStates = linkedSetOf<ItemState>()
                        map.putAll(searchResultsMap)
                        itemStates.addAll(searchResultsItemState)
                        // With no results, a single no-results item state is added so the list
                        // shows a message instead of staying blank.
                        if (map.isEmpty() && itemStates.isEmpty()) {
                            itemStates.add(
                                LocationPickerState.LocationItemState.LocationNoResultsItemState(
                                    title = resourceRepository.getString(R.string.search_no_results_title),
                                    caption = resourceRepository.getString(R.string.search_no_results_caption)
                                )
                            )
                        }
                        // The query travels with the results so the reducer can tie them to the
                        // text that produced them.
                        LocationPickerAction.SearchResultsLoadedAction(query, map, itemStates)
                    }

                    is NetworkResponse.ServerError -> {
                        // The body may be null; a missing detailed message is logged and wrapped
                        // as "NA".
                        val errorResponse = response.body as ErrorResponse?
                        Log.e(logTag, errorResponse?.detailedMessage ?: "NA")
                        LocationPickerAction.ErrorSearchingLocationAction(
                            query = query,
                            title = resourceRepository.getString(R.string.search_results_error_title),
                            caption = resourceRepository.getString(R.string.search_results_error_caption),
                            exception = Exception(errorResponse?.detailedMessage ?: "NA")
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        // The error is passed on unchanged; if it is an IOException, the
                        // connectivity loop replays this query once the network returns.
                        response.error.printStackTrace()
                        LocationPickerAction.ErrorSearchingLocationAction(
                            query = query,
                            title = resourceRepository.getString(R.string.search_results_error_title),
                            caption = resourceRepository.getString(R.string.search_results_error_caption),
                            exception = response.error
                        )
                    }

                    is NetworkResponse.InternalError -> {
                        // A throwable that is not an Exception is replaced by an empty Exception,
                        // so its message and type do not reach the action.
                        response.throwable.printStackTrace()
                        LocationPickerAction.ErrorSearchingLocationAction(
                            query = query,
                            title = resourceRepository.getString(R.string.search_results_error_title),
                            caption = resourceRepository.getString(R.string.search_results_error_caption),
                            exception = response.throwable as? Exception ?: Exception()
                        )
                    }
                }
            }
        )
    }
}

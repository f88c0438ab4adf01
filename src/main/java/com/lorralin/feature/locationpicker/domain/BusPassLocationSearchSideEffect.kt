/*
 * Turns location-picker search actions into bus-pass location searches and dispatches the outcome
 * back as a results or error action. One coroutine maps each search action to a result through
 * transformLatest, so a newer search action cancels the work for an older one. A second coroutine
 * listens for network-available actions and, when the last search failed with an IOException and a
 * non-blank query is stored, dispatches that query again as a new QueryAction. That action flows
 * back into the first coroutine, which runs the search. The search method shares no state with
 * these coroutines other than the picker state read through state().
 */
package com.lorralin.feature.locationpicker.domain

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.resource.R
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class BusPassLocationSearchSideEffect(
    locationPickerRepository: LocationPickerRepository,
    private val resourceRepository: ResourceRepository,
    private val requestType: RequestType,
    businessUnit : BusinessUnit,
    private val countryCode: String,
    locationSearchLimit: Int = 10,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
    languageCode : String,
    private val channelName: String,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    /**
     * Lowercasing with Locale.ROOT makes the result the same on every device locale; under a
     * Turkish locale, for example, "I" would otherwise become a dotless i.
     */
    private val businessUnit = businessUnit.name.lowercase(Locale.ROOT)
    private val locationRepository = locationPickerRepository
    private val logTag: String = "LOC_SE_BP_SEARCH"
    /**
     * Sent unchanged as the "locationType" request parameter on every search, next to the fixed
     * "searchType" value below.
     */
    private val locationType: String = "BPDP"
    private val searchType: String = "Buspass"

    init {
        scope.launch {
            actions.filterIsInstance<LocationPickerAction.SearchAction>()
                .transformLatest {
                    when (it) {
                        is LocationPickerAction.SearchAction.QueryAction -> {
                            emit(search(it.query, state().approximateLocationSourceName))
                        }
                        else -> {
                            // Unit is not a LocationPickerAction, so the filterIsInstance step
                            // below drops it. Emitting it still cancels any search left running
                            // for the previous query.
                            emit(Unit)
                        }
                    }
                }
                .filterIsInstance<LocationPickerAction>()
                .collect(::dispatch)
        }

        scope.launch {
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map {
                    // State is read when the network action arrives. Only an IOException combined
                    // with a non-blank query yields a value to retry; every other case maps to
                    // null, which filterNotNull removes.
                    when (state().searchError) {
                        is IOException -> if (state().query.isNullOrBlank()) null else state().query
                        else -> null
                    }
                }
                .filterNotNull()
                .map { LocationPickerAction.SearchAction.QueryAction(it) }
                .collect(::dispatch)
        }
    }

    private suspend fun search(query: String, approximateLocationSourceName: String?): LocationPickerAction {
        // Exceptions thrown by the repository call end up in the Result here instead of escaping
        // the collecting coroutine.
        val result = runCatching {
            locationRepository.searchBusPassLocation(
                mapOf(
                    "cc" to countryCode,
                    "q" to query,
                    "channel" to channelName,
                    "locationType" to locationType,
                    "searchType" to searchType
                )
            )
        }
        // This path handles a thrown failure. A Throwable that is not an Exception is wrapped, so
        // the error action always carries an Exception.
        return result.exceptionOrNull()?.let {
            it.printStackTrace()
            LocationPickerAction.ErrorSearchingLocationAction(
                query,
                resourceRepository.getString(R.string.search_results_error_title),
                resourceRepository.getString(R.string.search_results_error_caption),
                it as? Exception ?: Exception(it)
            )
        } ?: with(result.getOrThrow()) {
            when (this) {
                is NetworkResponse.Success -> {
                    val results = body.response.results
                    // The run block returns a pair of items and item states, which is destructured
                    // straight into the two values passed to the results action.
                    val (items, itemStates) = run {
                        val items = HashMap<String, LocationPickerState.LocationItem>()
                        // A LinkedHashSet keeps the order in which the grouping step added item
                        // states and ignores repeated states.
                        val itemStates = LinkedHashSet<ItemState>()
                        val (groupedItems, groupedItemStates) =
                            LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
                                null,
                                "s",
                                results,
                                requestType,
                                countryCode,
                                resourceRepository,
                                true
                            )
                        items.putAll(groupedItems)
                        itemStates.addAll(groupedItemStates)
                        // When the search produced neither items nor states, a single no-results
                        // state is added so the list shows a message. The items map stays empty in
                        // that case.
                        if (items.isEmpty() && itemStates.isEmpty()) {
                            itemStates += LocationPickerState.LocationItemState.LocationNoResultsItemState(
                                title = resourceRepository.getString(R.string.search_no_results_title),
                                caption = resourceRepository.getString(R.string.search_no_results_caption)
                            )
                        }
                        items to itemStates
                    }
                    LocationPickerAction.SearchResultsLoadedAction(query, items, itemStates)
                }

                is NetworkResponse.ServerError -> {
                    // The server's detailed message is logged, or "NA" when the response has no
                    // body. The same text becomes the message of the exception placed in the error
                    // action.
                    Log.e(logTag, body?.detailedMessage ?: "NA")
                    LocationPickerAction.ErrorSearchingLocationAction(
                        query,
                        resourceRepository.getString(R.string.search_results_error_title),
                        resourceRepository.getString(R.string.search_results_error_caption),
                        Exception(body?.detailedMessage ?: "NA")
                    )
                }

                is NetworkResponse.NetworkError -> {
                    error.printStackTrace()
                    LocationPickerAction.ErrorSearchingLocationAction(
                        query,
                        resourceRepository.getString(R.string.search_results_error_title),
                        resourceRepository.getString(R.string.search_results_error_caption),
                        error
                    )
                }

                is NetworkResponse.InternalError -> {
                    // If the throwable is not an Exception, an empty Exception takes its place in
                    // the error action, and the original is only printed here.
                    throwable.printStackTrace()
                    LocationPickerAction.ErrorSearchingLocationAction(
                        query,
                        resourceRepository.getString(R.string.search_results_error_title),
                        resourceRepository.getString(R.string.search_results_error_caption),
                        throwable as? Exception ?: Exception()
                    )
                }
            }
        }
    }
}

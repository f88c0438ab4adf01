/*
 * Turns location search actions into repository lookups and dispatches the outcome as further
 * actions. The first coroutine in init runs search for each QueryAction, passing the current
 * state's approximate source name and operator id, and dispatches the action it returns. Because
 * it uses transformLatest, any newer SearchAction cancels a search that is still running. The
 * second coroutine watches for connectivity returning; if the last error was an IOException, it
 * re-dispatches the stored query as a QueryAction, which flows back into the first coroutine.
 * search builds the request map, calls the repository, and turns each NetworkResponse case or
 * thrown error into SearchResultsLoadedAction or ErrorSearchingLocationAction.
 */
package com.lorralin.locationpicker.domain

import android.util.Log
import com.lorralin.locationpicker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerAction.ErrorSearchingLocationAction
import com.lorralin.locationpicker.entities.LocationPickerAction.SearchAction
import com.lorralin.locationpicker.entities.LocationPickerAction.SearchResultsLoadedAction
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.entities.LocationPickerState.LocationItem
import com.lorralin.locationpicker.entities.LocationPickerState.LocationItemState.LocationNoResultsItemState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorAction.NetworkAvailableAction
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

internal class LocationSearchSideEffect(
   private val locationPickerRepository: LocationPickerRepository,
   private val resourceRepository: ResourceRepository,
   private val requestType: RequestType,
   private val businessUnit: BusinessUnit,
   private val countryCode: String,
   private val locationSearchLimit: Int = 10,
   private val firebaseCrashlytics: FirebaseCrashlytics,
   private val locale:String,
   stateReserve: StateReserve<LocationPickerState>,
   dispatchers: DispatcherProvider
) :
    SideEffect<LocationPickerState>(stateReserve,dispatchers) {

    private val logTag = "LOC_SE_SEARCH"
    private val locationType = "BPDP"
    /**
     * The enum name in lower case, so BusinessUnit.FERRY becomes "ferry", which is the value the
     * empty-result branch in search compares against.
     */
    private val vehicleType = businessUnit.name.lowercase()
    /**
     * True only for PILGRIMAGE destination searches; every other unit and request type sends
     * false.
     */
    private val isPackageCity = businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.DESTINATION

    init {
        scope.launch {
            actions
                .filterIsInstance<SearchAction>()
                .transformLatest {
                    // Other SearchAction subtypes emit nothing, but they still cancel an in-flight
                    // search, since transformLatest restarts its block on every upstream value.
                    if (it is SearchAction.QueryAction) {
                        val query = it.query
                        // State is read when the action arrives, so the request uses the source
                        // name and operator id current at that moment.
                        val stateName = state().approximateLocationSourceName
                        val vid = state().operatorId
                        emit(
                            search(
                                query,
                                stateName,
                                vid
                            )
                        )
                    }
                }
                .filterIsInstance<LocationPickerAction>()
                .collect {
                    // Results and errors are dispatched back into the store, where the reducer can
                    // update state such as searchError and query.
                    dispatch(it)
                }
        }
        // Repeat the last query once the network is back after a connectivity failure
        scope.launch {
            actions.filterIsInstance<NetworkAvailableAction>()
                .map {
                    // Only an IOException stored as the search error leads to a retry; a null or
                    // blank query maps to null and is dropped by filterNotNull.
                    if (state().searchError is IOException) {
                        state().query.takeIf {  !it.isNullOrBlank() }
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .map {
                    // Re-dispatching as a QueryAction makes the first coroutine run the search
                    // again with fresh state.
                    SearchAction.QueryAction(it)
                }
                .collect{
                    dispatch(it)
                }
        }
    }

    private suspend fun search(query: String, stateName : String?, vid : String?)  : LocationPickerAction {
        // Values are nullable, so "state" and "vId" are sent as null entries when the state has no
        // source name or operator id.
        val hashMap = mutableMapOf<String,Any?>()
        hashMap["cc"] = countryCode
        hashMap["locationType"] = locationType
        hashMap["limit"] = locationSearchLimit
        hashMap["vehicleType"] = vehicleType
        hashMap["isPackageCity"] = isPackageCity
        hashMap["locale"] = locale
        hashMap["state"] = stateName
        hashMap["q"] = query
        hashMap["vId"] = vid
        // For ferries, extra parameters are added only once a source is pre-selected, to narrow
        // results relative to that source.
        if (businessUnit == BusinessUnit.FERRY && state().preSelectedSource != null) {
            // For example, a pre-selected source with locationType "CITY" sends its own id; any
            // other type sends its parentLocation, which may be null.
            val srcId : Long? = if (state().preSelectedSource?.locationType == "CITY") state().preSelectedSource?.id else state().preSelectedSource?.parentLocation
            hashMap["isDest"] = requestType != RequestType.SOURCE
            hashMap["srcId"] = srcId
        }

        // Any throwable from the repository other than cancellation is reported to Crashlytics with
        // the request parameters and turned into an error action instead of propagating.
        val response = try {
            locationPickerRepository.searchLocation(hashMap)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so transformLatest can still cancel this search when a
            // newer action arrives; catching it here would break that.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            firebaseCrashlytics.setCustomKey("cc", countryCode)
            firebaseCrashlytics.setCustomKey("locationType", locationType)
            firebaseCrashlytics.setCustomKey("limit", locationSearchLimit)
            firebaseCrashlytics.setCustomKey("vehicleType", vehicleType)
            firebaseCrashlytics.setCustomKey("isPackageCity", isPackageCity)
            firebaseCrashlytics.setCustomKey("query", query)
            firebaseCrashlytics.recordException(throwable)
            return ErrorSearchingLocationAction(
                query,
                resourceRepository.getString(R.string.search_results_error_title),
                resourceRepository.getString(R.string.search_results_error_caption),
                Exception(throwable)
            )
        }
        return when (response) {
            is NetworkResponse.Success -> {
                val locationData = response.body.response.results
                val locationHashMap = HashMap<String, LocationItem>()
                val items = LinkedHashSet<ItemState>()
                // The provider returns a pair: a map of location items keyed by string, and the
                // item states used to render the list.
                val list = LocationItemAndItemStateProvider.getItemAndItemStates("s", locationData, requestType, countryCode, resourceRepository)
                val searchResultsList = list.first
                val locationItemStateList = list.second
                locationHashMap.putAll(searchResultsList)
                items.addAll(locationItemStateList)
                // A single placeholder row is added only when both the map and the item list are
                // empty, so a successful result always carries at least one item.
                if (locationHashMap.isEmpty() && items.isEmpty()) {
                    // Ferry searches get messages that differ for source and destination; every
                    // other vehicle type gets the generic no-results text.
                    if (vehicleType == "ferry") {
                        if (requestType == RequestType.SOURCE) {
                            items.add(
                                LocationNoResultsItemState(
                                    title = resourceRepository.getString(R.string.no_ferries_found_txt),
                                    caption = resourceRepository.getString(R.string.no_ferries_found_src)
                                )
                            )
                        } else {
                            items.add(
                                LocationNoResultsItemState(
                                    title = resourceRepository.getString(R.string.no_ferries_found_txt),
                                    caption = resourceRepository.getString(R.string.no_ferries_found_dest)
                                )
                            )
                        }

                    } else {
                        items.add(
                            LocationNoResultsItemState(
                                title = resourceRepository.getString(R.string.search_no_results_title),
                                caption = resourceRepository.getString(R.string.search_no_results_caption)
                            )
                        )
                    }
                }
                val resultsAndItems = Pair(locationHashMap, items)
                SearchResultsLoadedAction(query, resultsAndItems.first, resultsAndItems.second)
            }
            is NetworkResponse.ServerError -> {
                // If the server error has no body, "NA" is used both in the log and as the
                // exception message.
                Log.e(logTag, response.body?.detailedMessage ?: "NA")
                ErrorSearchingLocationAction(
                    query,
                    resourceRepository.getString(R.string.search_results_error_title),
                    resourceRepository.getString(R.string.search_results_error_caption),
                    Exception(response.body?.detailedMessage ?: "NA")
                )
            }
            is NetworkResponse.NetworkError -> {
                // The network error object is passed on unwrapped, so its original type reaches
                // the error action and, from there, any state check on its type.
                response.error.printStackTrace()
                ErrorSearchingLocationAction(
                    query,
                    resourceRepository.getString(R.string.search_results_error_title),
                    resourceRepository.getString(R.string.search_results_error_caption),
                    response.error
                )
            }
            is NetworkResponse.InternalError -> {
                response.throwable.printStackTrace()
                val throwable = response.throwable
                ErrorSearchingLocationAction(
                    query,
                    resourceRepository.getString(R.string.search_results_error_title),
                    resourceRepository.getString(R.string.search_results_error_caption),
                    if (throwable is Exception) throwable else Exception()
                )
            }
        }
    }

}

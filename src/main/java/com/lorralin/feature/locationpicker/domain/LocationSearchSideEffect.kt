/*
 * Runs location search for the picker by turning search actions into network requests and turning
 * the replies into result or error actions. Four coroutines started in init each read the shared
 * actions flow: one calls name() on every action, one runs searches, one retries a failed search
 * when connectivity returns, and one detects the query language. search() reads the current state
 * for its request parameters and returns a single action, which the search coroutine dispatches.
 * Error replies always use the same title and caption strings and differ only in the exception
 * they carry.
 */
package com.lorralin.feature.locationpicker.domain

import android.util.Log
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.LocationSearchResultResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.resource.R
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.tasks.await

/**
 * locationSearchLimit defaults to 10 and is sent as the "limit" query parameter. locale and
 * countryCode are also sent unchanged with each request.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LocationSearchSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val resourceRepository: ResourceRepository,
    private val requestType : RequestType,
    businessUnit: BusinessUnit,
    private val countryCode: String,
    private val locationSearchLimit: Int = 10,
    private val locale : String,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    private val tag = "LOC_SE_SEARCH"
    private val locationType = "BPDP"
    /**
     * Lowercased with Locale.ROOT, so the result does not depend on the device locale. search()
     * compares it with "ferry" to choose ferry-specific empty-result messages.
     */
    private val vehicleType = businessUnit.name.lowercase(Locale.ROOT)
    /**
     * Fixed at construction, and true only when a PILGRIMAGE picker chooses a destination. Every
     * other combination sends false.
     */
    private val isPackageCity = businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.DESTINATION

    init {


        scope.launch {
            actions.collect { action ->
                action.name()
            }
        }

        // transformLatest cancels a search still in progress when a newer SearchAction arrives, so
        // results from an older query are not dispatched. Non-query search actions emit Unit. The
        // filterIsInstance after the transform drops that Unit, so those actions only cancel the
        // pending search.
        scope.launch {
            actions
                .filterIsInstance<LocationPickerAction.SearchAction>()
                .transformLatest { action ->
                    if (action is LocationPickerAction.SearchAction.QueryAction)
                        // approximateLocationSourceName and operatorId are read from the state
                        // when the action arrives, not when the search coroutine started.
                        emit(
                            search(action.query, state().approximateLocationSourceName, state().operatorId)
                        )
                    else
                        emit(Unit)

                }
                .filterIsInstance<LocationPickerAction>()
                .collect { action ->
                    dispatch(action)
                }
        }


        // Retries the last query when the network comes back, but only if the stored searchError
        // is an IOException. Any other kind of error is not retried.
        scope.launch {
            actions
                .filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>()
                .map {
                    if (
                        state().searchError is IOException
                    ) {
                        // A null or blank query maps to null, and filterNotNull drops it, so no
                        // empty search is sent. For example, an IOException with query "pa"
                        // dispatches QueryAction("pa"), while the same error with query "  "
                        // dispatches nothing.
                        if (!state().query.isNullOrBlank()) state().query else null
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .map {
                    LocationPickerAction.SearchAction.QueryAction(
                        query = it
                    )
                }
                .collect {
                    dispatch(it)
                }
        }

        // Detection runs only while searchLanguage is null. Once a LanguageIdentified action fills
        // it in, later CheckLanguage actions are ignored.
        scope.launch {

            actions
                .filterIsInstance<LocationPickerAction.CheckLanguage>()
                .collect {
                    if (state().searchLanguage == null)
                        detectLanguage(it.query, it.languageIdentifier)
                }

        }

    }

    /**
     * Failures in recognition are caught and not rethrown. LanguageIdentified is then still
     * dispatched, with a null language.
     */
    private suspend fun detectLanguage(query: String, languageIdentifier: LanguageIdentifier) {
        var language: String? = null
        try {
            language = recognizeLanguage(query, languageIdentifier)
        } catch (exception: Throwable) {
            exception.toString()
        }
        dispatch(
            LocationPickerAction.LanguageIdentified(
                language = language,
            )
        )
    }


    private suspend fun search(
        query: String,
        approximateLocationSourceName: String?,
        operatorId: String?,
    ): LocationPickerAction {

        // A preselected source of type "CITY" is sent by its own id; any other type sends its
        // parentLocation instead. With no preselected source, srcId is null.
        val srcLocationId = if (state().preSelectedSource?.locationType == "CITY") {
            state().preSelectedSource?.id
        } else {
            state().preSelectedSource?.parentLocation
        }

        val searchLocationNetworkResponse = try {
            // The map also carries entries whose values may be null (state, vId, srcId). How those
            // nulls reach the request depends on the repository.
            locationPickerRepository.searchLocation(
                queryParams = mutableMapOf(
                    "cc" to countryCode,
                    "locationType" to locationType,
                    "limit" to locationSearchLimit,
                    "vehicleType" to vehicleType,
                    "isPackageCity" to isPackageCity,
                    "locale" to locale,
                    "state" to approximateLocationSourceName,
                    "q" to query,
                    "vId" to operatorId,
                    "srcId" to srcLocationId,
                )
            )
        } catch (exception: Throwable) {
            // An exception thrown by the repository call becomes an error action. It is wrapped in
            // a new Exception, so its type is kept only as the cause.
            exception.printStackTrace()
            val errorTitle =
                resourceRepository.getString(R.string.search_results_error_title)
            val errorCaption =
                resourceRepository.getString(R.string.search_results_error_caption)
            return LocationPickerAction.ErrorSearchingLocationAction(
                query = query,
                title = errorTitle,
                caption = errorCaption,
                exception = Exception(exception)
            )

        }

        when (searchLocationNetworkResponse) {
            is NetworkResponse.Success -> {

                val originalResponse: LocationSearchResultResponse =
                    searchLocationNetworkResponse.body

                val results = originalResponse.response?.results

                if (!results.isNullOrEmpty()) {

                    val locationItems = HashMap<String, LocationPickerState.LocationItem>()
                    val locationItemStates = mutableSetOf<ItemState>()

                    // The provider's items and item states are copied into the local map and set.
                    // This lets the no-results state below be added to a set this method owns.
                    val (locationItems1, locationItemStates1) = LocationItemAndItemStateProvider.getItemAndItemStates(
                        "s",
                        points = results,
                        requestType = requestType,
                        countryCode = countryCode,
                        resourceRepository = resourceRepository
                    )

                    locationItems.putAll(locationItems1)
                    locationItemStates.addAll(locationItemStates1)

                    // Reached only when the server returned results but the provider built nothing
                    // from them. Exactly one no-results state is added: ferry sources, ferry
                    // destinations and all other vehicle types each get their own caption.
                    if (locationItems.isEmpty() && locationItemStates.isEmpty()) {
                        val isFerry = vehicleType == "ferry"
                        if (isFerry) {
                            if (requestType == RequestType.SOURCE) {
                                locationItemStates.add(
                                    LocationPickerState.LocationItemState.LocationNoResultsItemState(
                                        title = resourceRepository.getString(
                                            R.string.no_ferries_found_txt
                                        ),
                                        caption = resourceRepository.getString(
                                            R.string.no_ferries_found_src
                                        )
                                    )
                                )
                            } else {
                                locationItemStates.add(
                                    LocationPickerState.LocationItemState.LocationNoResultsItemState(
                                        title = resourceRepository.getString(
                                            R.string.no_ferries_found_txt
                                        ),
                                        caption = resourceRepository.getString(
                                            R.string.no_ferries_found_dest
                                        )
                                    )
                                )
                            }
                        } else {
                            locationItemStates.add(
                                LocationPickerState.LocationItemState.LocationNoResultsItemState(
                                    title = resourceRepository.getString(R.string.search_no_results_title),
                                    caption = resourceRepository.getString(R.string.search_no_results_caption)
                                )
                            )
                        }
                    }

                    // The action carries both the items and their states, plus the query that
                    // produced them.
                    return LocationPickerAction.SearchResultsLoadedAction(
                        query = query,
                        items = locationItems,
                        itemStates = locationItemStates
                    )
                } else {
                    // A null or empty result list counts as an error, not as "no results". A
                    // ClearAction is dispatched directly from here before the error action is
                    // returned, so the clear is dispatched first.
                    dispatch(
                        LocationPickerAction.SearchAction.ClearAction
                    )
                    val errorTitle =
                        resourceRepository.getString(R.string.search_results_error_title)
                    val errorCaption =
                        resourceRepository.getString(R.string.search_results_error_caption)
                    return LocationPickerAction.ErrorSearchingLocationAction(
                        query = query,
                        title = errorTitle,
                        caption = errorCaption,
                        exception = Exception()
                    )
                }
            }

            is NetworkResponse.ServerError -> {
                // The body is cast to ErrorResponse, and a missing body or message falls back to
                // "NA". That text is both logged and used as the exception message.
                val errorResponse = searchLocationNetworkResponse.body as ErrorResponse?
                val errorMessage = errorResponse?.detailedMessage ?: "NA"
                Log.e(tag, errorMessage)
                val errorTitle =
                    resourceRepository.getString(R.string.search_results_error_title)
                val errorCaption =
                    resourceRepository.getString(R.string.search_results_error_caption)
                return LocationPickerAction.ErrorSearchingLocationAction(
                    query = query,
                    title = errorTitle,
                    caption = errorCaption,
                    exception = Exception(errorMessage)
                )
            }

            is NetworkResponse.NetworkError -> {
                // Unlike the other branches, the original network error is passed on unwrapped as
                // the action's exception.
                searchLocationNetworkResponse.error.printStackTrace()
                val errorTitle =
                    resourceRepository.getString(R.string.search_results_error_title)
                val errorCaption =
                    resourceRepository.getString(R.string.search_results_error_caption)
                return LocationPickerAction.ErrorSearchingLocationAction(
                    query = query,
                    title = errorTitle,
                    caption = errorCaption,
                    exception = searchLocationNetworkResponse.error
                )
            }

            is NetworkResponse.InternalError -> {
                // A throwable that is not an Exception, such as an Error, is replaced by an empty
                // Exception. Its details are lost apart from the printed stack trace.
                searchLocationNetworkResponse.throwable.printStackTrace()
                val errorTitle =
                    resourceRepository.getString(R.string.search_results_error_title)
                val errorCaption =
                    resourceRepository.getString(R.string.search_results_error_caption)
                return LocationPickerAction.ErrorSearchingLocationAction(
                    query = query,
                    title = errorTitle,
                    caption = errorCaption,
                    exception = (searchLocationNetworkResponse.throwable as? Exception)
                        ?: Exception()
                )
            }
        }
    }

    /**
     * Suspends until the ML Kit identification Task completes. A failed Task throws here, and
     * detectLanguage catches it.
     */
    private suspend fun recognizeLanguage(
        query: String,
        languageIdentifier: LanguageIdentifier
    ): String {
        return languageIdentifier.identifyLanguage(query).await()
    }

}

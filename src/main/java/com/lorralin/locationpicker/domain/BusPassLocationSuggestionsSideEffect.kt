/*
 * Loads the lists a location picker shows for one request type and business unit, and sends each
 * result into the shared state as a dispatched action. Each GetLocationSuggestionsAction goes to
 * handle, which may load recent searches. For bus pass with the suggestion API on, it then asks
 * the repository for suggestions, falling back and trying once more on failure; otherwise it loads
 * top locations. Each loader runs in its own coroutine on scope and ends in a loaded or error
 * action. When the network comes back and the state holds an IOException, the suggestion request
 * is dispatched again.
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
import com.lorralin.locationpicker.entities.poko.LocationSuggestionResponse
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorAction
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

class BusPassLocationSuggestionsSideEffect(
	private val locationPickerRepository: LocationPickerRepository,
	private val resourceRepository: ResourceRepository,
	private val requestType: RequestType,
	private val businessUnit: BusinessUnit,
	private val countryCode: String,
	private val recentRoutesLimit: Int = 2,
	private val recentSearchesLimit: Int = 2,
	private val isLocationSuggestionApiEnabled: Boolean,
	private val firebaseCrashlytics: FirebaseCrashlytics,
	stateReserve: StateReserve<LocationPickerState>,
	dispatchers: DispatcherProvider,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

	private val logTag = "LOC_SE_PICK_BP_LS"

	private val cityType = "CITY"

	/**
	 * Holds only the newest bus pass suggestion request; handle cancels it before starting
	 * another.
	 */
	private var suggestionsJob: Job? = null

	init {
		// UNDISPATCHED runs this collector on the calling thread up to its first suspension, so it
		// is subscribed before the constructor returns, unlike the second collector.
		scope.launch(start = CoroutineStart.UNDISPATCHED) {
			actions.filterIsInstance<LocationPickerAction.GetLocationSuggestionsAction>().collect { action ->
				handle(action)
			}
		}
		scope.launch {
			actions.filterIsInstance<NetworkConnectivityMonitorAction.NetworkAvailableAction>().map {
				// A retry follows only when the stored error is an IOException; any other error,
				// or none, maps to null and filterNotNull drops it.
				if (state().suggestionsError is IOException) state() else null
			}.filterNotNull().map {
				LocationPickerAction.GetLocationSuggestionsAction(preSelectedSource = it.preSelectedSource)
			}.collect { action ->
				dispatch(action)
			}
		}
	}

	private fun handle(action: LocationPickerAction.GetLocationSuggestionsAction) {
		val preSelectedSource = action.preSelectedSource
		// False only when picking a destination with a known source and the API on; for example,
		// destination with source id 7 and the API on gives false. Recent searches are then loaded
		// only if the suggestion call throws or returns a failure variant.
		val recentSearchesLoaded = preSelectedSource == null || requestType != RequestType.DESTINATION || !isLocationSuggestionApiEnabled
		if (recentSearchesLoaded) {
			loadRecentSearches(requestType = requestType, preSelectedSource = action.preSelectedSource)
		}
		if (businessUnit == BusinessUnit.BUS_PASS && isLocationSuggestionApiEnabled) {
			// An earlier request is cancelled, so its response cannot dispatch after a newer one.
			suggestionsJob?.cancel()
			suggestionsJob = scope.launch {
				// runCatching also catches the timeout and any cancellation, so ensureActive below
				// rethrows when this job was cancelled and keeps a replaced request from
				// dispatching fallbacks or reporting.
				val result = runCatching {
					withTimeout(5000L) {
						locationPickerRepository.getBusPassLocationSuggestions(preSelectedSource?.id, 5)
					}
				}
				// On failure, fall back to recent searches and top locations, then retry once after a delay
				result.exceptionOrNull()?.also { throwable ->
					ensureActive()
					if (!recentSearchesLoaded) {
						loadRecentSearches(requestType = requestType, preSelectedSource = preSelectedSource)
					}
					// The throwable is wrapped because loadTopLocations takes an Exception.
					loadTopLocations(preSelectedSource = preSelectedSource, suggestionsError = Exception(throwable))
					reportError(throwable, preSelectedSource?.id)
				} ?: run {
					// A response of any variant ends the job here; return@launch skips the delayed
					// second attempt.
					processLocationSuggestionsNetworkResponse(result.getOrThrow(), preSelectedSource)
					return@launch
				}
				// After 3000 ms a second request runs with no timeout and a different second
				// argument. Its failure is only reported, because the fallback lists were already
				// loaded above.
				delay(3000L)
				val nextResult = runCatching {
					locationPickerRepository.getBusPassLocationSuggestions(preSelectedSource?.id, 60)
				}
				nextResult.exceptionOrNull()?.also { nextThrowable ->
					ensureActive()
					reportError(nextThrowable, preSelectedSource?.id)
				} ?: processLocationSuggestionsNetworkResponse(nextResult.getOrThrow(), preSelectedSource)
			}
		} else {
			loadTopLocations(preSelectedSource = action.preSelectedSource)
		}
	}

	private fun passGAEventsForRecentSearchView(requestType: RequestType) {
		if (requestType == RequestType.SOURCE) {
			RBAnalyticsEventDispatcher.getInstance().busScreenEvents.srcCitySelectionRecentSearchViewEvent()
		} else {
			RBAnalyticsEventDispatcher.getInstance().busScreenEvents.desCitySelectionRecentSearchViewEvent()
		}
	}

	/**
	 * Every variant dispatches something: suggestions on success, or recent searches and top
	 * locations otherwise.
	 */
	private fun processLocationSuggestionsNetworkResponse(
		networkResponse: NetworkResponse<LocationSuggestionResponse, ErrorResponse>,
		preSelectedSource: Location?,
	) {
		when (networkResponse) {
			is NetworkResponse.Success -> {
				val locationSuggestionResponse = networkResponse.body
				// A body with success false shows only top locations, with no recent searches and
				// no error.
				if (locationSuggestionResponse.success) {
					val locationItemHashMap = HashMap<String, LocationPickerState.LocationItem>()
					val locationItemStateSet = LinkedHashSet<ItemState>()
					locationSuggestionResponse.popularPoints?.also {
						// An empty or null popularPoints list still dispatches
						// LocationSuggestionsLoadedAction, with an empty map and set.
						if (it.isNotEmpty()) {
							// The header is added first so the ordered set puts it above the
							// grouped items.
							locationItemStateSet.add(
								LocationItemAndItemStateProvider.getHeaderItemState(
									requestType,
									preSelectedSource,
									cityType,
									2,
									false,
									resourceRepository
								)
							)
							LocationItemAndItemStateProvider.getGroupedItemAndItemStates(
								idPrefix = "t",
								points = it,
								requestType = requestType,
								countryCode = countryCode,
								resourceRepository = resourceRepository
							).apply {
								// first holds the items keyed by id, and second holds their
								// display states in order.
								locationItemHashMap.putAll(this.first)
								locationItemStateSet.addAll(this.second)
							}
						}
					}
					dispatch(
						LocationPickerAction.LocationSuggestionsLoadedAction(
							locationItemHashMap,
							locationItemStateSet
						)
					)
				} else {
					loadTopLocations(
						preSelectedSource = preSelectedSource
					)
				}
			}
			is NetworkResponse.ServerError -> {
				// No suggestionsError is passed here, so a later network-available event will not
				// retry after a server error.
				loadRecentSearches(requestType = requestType, preSelectedSource = preSelectedSource)
				loadTopLocations(preSelectedSource = preSelectedSource)
				val responseErrorBody = networkResponse.body?.detailedMessage ?: "NA"
				Log.e(logTag, responseErrorBody)
			}
			is NetworkResponse.NetworkError -> {
				loadRecentSearches(requestType = requestType, preSelectedSource = preSelectedSource)
				// Passing the error lets the network-available collector retry if the error is an
				// IOException.
				loadTopLocations(
					preSelectedSource = preSelectedSource,
					suggestionsError = networkResponse.error
				)
				networkResponse.error.printStackTrace()
			}
			is NetworkResponse.InternalError -> {
				loadRecentSearches(requestType = requestType, preSelectedSource = preSelectedSource)
				loadTopLocations(preSelectedSource = preSelectedSource)
				Log.e(logTag, networkResponse.throwable.message ?: "Internal error")
				networkResponse.throwable.printStackTrace()
			}
		}
	}

	/**
	 * Routes go in first, then recent locations. mutableMapOf keeps insertion order, and a
	 * duplicate key takes the location's value but keeps the route's position.
	 */
	private fun loadRecentSearches(
		requestType: RequestType,
		preSelectedSource: Location?,
	) = scope.launch {
		val result = mutableMapOf<String, LocationPickerState.LocationItem>()
		locationPickerRepository.getRecentRoutes(recentRoutesLimit, businessUnit).also { recentRoutes ->
			result.putAll(recentRoutes)
		}
		// Pilgrimage source searches read the plain bus history instead of their own.
		val businessUnitRecent = if (businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.SOURCE) {
			BusinessUnit.BUS
		} else {
			businessUnit
		}
		locationPickerRepository.getRecentLocations(
			recentSearchesLimit,
			preSelectedSource?.id,
			businessUnitRecent,
			requestType
		).also { recentSearches ->
			result.putAll(recentSearches)
		}
		// With no routes and no locations, nothing is dispatched and no analytics event is sent.
		if (result.isNotEmpty()) {
			val recentLocationItemStateSet = LinkedHashSet<LocationPickerState.LocationItemState>()
			recentLocationItemStateSet.add(
				LocationPickerState.LocationItemState.LocationHeaderItemState(
					id = "h0",
					image = R.drawable.ic_recent_search,
					title = resourceRepository.getString(R.string.recent_searches_caps)
				)
			)
			result.forEach {
				recentLocationItemStateSet.add(
					LocationItemAndItemStateProvider.getLocationSingleItemState(
						it.value,
						requestType,
						resourceRepository
					)
				)
			}
			dispatch(
				LocationPickerAction.RecentSearchesLoadedAction(
					result,
					recentLocationItemStateSet
				)
			)
			// The view event is sent only after a non-empty list has been dispatched.
			passGAEventsForRecentSearchView(requestType)
		}
	}

	private fun loadTopLocations(
		preSelectedSource: Location?,
		suggestionsError: Exception? = null,
	) = scope.launch {
		locationPickerRepository.getTopLocations(countryCode = countryCode)?.filter {
			// The already chosen source is left out by comparing its id with the first location of
			// each entry.
			preSelectedSource == null || it.value.location.first.id != preSelectedSource.id
		}.apply {
			// A null or empty result, including one emptied by the filter above, dispatches an
			// error action instead of a list.
			if (this != null && this.isNotEmpty()) {
				val topLocationsStateSet = LinkedHashSet<LocationPickerState.LocationItemState>()
				topLocationsStateSet.add(
					LocationPickerState.LocationItemState.LocationHeaderItemState(
						id = "h1",
						image = R.drawable.ic_top_cities,
						title = resourceRepository.getString(R.string.top_cities_caps)
					)
				)
				this.forEach {
					topLocationsStateSet.add(
						LocationItemAndItemStateProvider.getLocationSingleItemState(
							it.value,
							requestType,
							resourceRepository
						)
					)
				}
				dispatch(
					LocationPickerAction.TopLocationsLoadedAction(
						this,
						topLocationsStateSet,
						suggestionsError
					)
				)
			} else {
				dispatch(
					LocationPickerAction.ErrorLoadingSuggestionsLocation(
						Exception("Top cities is empty")
					)
				)
			}
		}
	}

	private fun reportError(throwable: Throwable, sourceId: Long?) {
		throwable.printStackTrace()
		// The source id is set as a custom key before recording, so the report carries it.
		sourceId?.also { firebaseCrashlytics.setCustomKey("sourceId", it) }
		firebaseCrashlytics.recordException(throwable)
	}
}

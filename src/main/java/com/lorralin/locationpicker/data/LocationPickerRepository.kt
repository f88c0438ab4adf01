/*
 * Builds the location picker's lists and passes its network calls through. Recent locations and
 * routes come from the local location store, top cities from the list given at construction, and
 * top routes from a list the caller passes in. Each list becomes an insertion-ordered map of items
 * keyed by a prefixed id. Every suspend method moves its work onto the injected dispatcher with
 * withContext, while getTopRoutes runs on the caller's thread. saveSelectedLocation writes a
 * chosen location back to the recent store, and the suggestion and search methods hand their
 * arguments straight to the network data store.
 */
package com.lorralin.locationpicker.data

import com.lorralin.LocationListProto
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.entities.poko.LocationSearchResultResponse
import com.lorralin.locationpicker.entities.poko.LocationSuggestionResponse
import com.lorralin.locationpicker.entities.poko.TopRoutesLocationPoko
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.data.repository.location.entities.Location
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * topLocations may be null, in which case getTopLocations returns null rather than an empty map.
 */
class LocationPickerRepository(
    private val networkDataStore: LocationPickerNetworkDataStore,
    private val locationDataStore: LocationDataStore,
    private val dispatcher: CoroutineContext,
    private val topLocations: List<CityData>?
) {
    /**
     * Each kept entry becomes a single-location item keyed "r<id>", with rank 0 and null as the
     * pair's second half. For example, with limit 2, excludeId 5, a DESTINATION request and stored
     * ids [5, 7, 9], the result is r7 and r9; a SOURCE request would give r5 and r7.
     */
    suspend fun getRecentLocations(
        limit: Int,
        excludeId: Long?,
        businessUnit: BusinessUnit,
        requestType: RequestType
    ): Map<String, LocationPickerState.LocationItem> {
        return withContext(dispatcher) {
            // A LinkedHashMap keeps the store's order. A duplicate id overwrites the earlier value
            // but keeps that entry's original position.
            val output = LinkedHashMap<String, LocationPickerState.LocationItem>()
            val locations = locationDataStore.getRecentLocations(businessUnit)
            // A null list from the store yields an empty map. Filtering runs before take, so an
            // excluded location does not use up one of the limit slots.
            locations?.let { list ->
                // For destination requests, leave out the location with the excluded id
                list.filter { item ->
                    if (requestType == RequestType.DESTINATION) excludeId?.let { id ->
                        item.id != id
                    } ?: true else true
                }.take(limit).map { select ->
                    LocationPickerState.LocationItem.Location(
                        select.countryCode, select.id,
                        select.locationType, select.name, select.parentLocationId,
                        select.parentLocationName, 0, select.region
                    )
                }.map { location ->
                    LocationPickerState.LocationItem("r${location.id}", location to null)
                }.forEach { item ->
                    output[item.id] = item
                }
            }
            output
        }
    }

    /**
     * Each stored route becomes a pair of locations keyed "r<sourceId>_<destinationId>", for
     * example "r3_8". Unlike recent locations, the stored rank of each end is copied through. A
     * null store result gives an empty map.
     */
    suspend fun getRecentRoutes(
        limit: Int,
        businessUnit: BusinessUnit
    ): Map<String, LocationPickerState.LocationItem> {
        return withContext(dispatcher) {
            val output = LinkedHashMap<String, LocationPickerState.LocationItem>()
            val locations = locationDataStore.getRecentRoutes(businessUnit)
            locations?.let { list ->
                list.take(limit).map { recentRoute ->
                    LocationPickerState.LocationItem.Location(
                        recentRoute.source.countryCode, recentRoute.source.id,
                        recentRoute.source.locationType, recentRoute.source.name, recentRoute.source.parentLocationId,
                        recentRoute.source.parentLocationName, recentRoute.source.rank, recentRoute.source.region
                    ) to LocationPickerState.LocationItem.Location(
                        recentRoute.destination.countryCode, recentRoute.destination.id,
                        recentRoute.destination.locationType, recentRoute.destination.name, recentRoute.destination.parentLocationId,
                        recentRoute.destination.parentLocationName, recentRoute.destination.rank, recentRoute.destination.region
                    )
                }.map { locations ->
                    LocationPickerState.LocationItem("r${locations.first.id}_${locations.second.id}", locations)
                }.forEach { item ->
                    output[item.id] = item
                }
            }
            output
        }
    }

    /**
     * Only entries whose name equals their parent location name are kept. Each one gets the passed
     * countryCode, type "CITY" and rank 0, and is keyed "o<cityId>" with no second location.
     */
    suspend fun getTopLocations(countryCode: String): Map<String, LocationPickerState.LocationItem>? {
        return withContext(dispatcher) {
            topLocations
                ?.filter { item ->
                    item.name == item.parentLocationName
                }
                ?.map { cityData ->
                    LocationPickerState.LocationItem.Location(
                        countryCode,
                        cityData.cityId,
                        "CITY",
                        cityData.name,
                        cityData.parentLocationId,
                        cityData.nullableParentLocationName,
                        0,
                        cityData.region
                    )
                }
                ?.map { location -> LocationPickerState.LocationItem("o${location.id}", location to null) }
                ?.let { items ->
                    LinkedHashMap<String, LocationPickerState.LocationItem>().apply {
                        items.forEach { item -> this[item.id] = item }
                    }
                }
        }
    }

    /**
     * This method is not suspend and does not switch dispatcher. Missing source or destination
     * fields default to "" or 0, but parentLocationName and rank stay nullable.
     */
    fun getTopRoutes(topRoutes: List<TopRoutesLocationPoko>?): Map<String, LocationPickerState.LocationItem> {
        val output = LinkedHashMap<String, LocationPickerState.LocationItem>()
        topRoutes?.map { item ->
            LocationPickerState.LocationItem.Location(
                item.source?.countryCode ?: "",
                item.source?.id ?: 0,
                item.source?.locationType ?: "",
                item.source?.name ?: "",
                item.source?.parentLocationId ?: 0,
                item.source?.parentLocationName,
                item.source?.rank,
                item.source?.region ?: ""
            ) to LocationPickerState.LocationItem.Location(
                item.destination?.countryCode ?: "",
                item.destination?.id ?: 0,
                item.destination?.locationType ?: "",
                item.destination?.name ?: "",
                item.destination?.parentLocationId ?: 0,
                item.destination?.parentLocationName,
                item.destination?.rank,
                item.destination?.region ?: ""
            )
        }?.map {
            // With a null source, the id falls back to 0 and the key becomes "r0_<destinationId>".
            // Several such items with the same destination therefore collapse into one map entry.
            LocationPickerState.LocationItem("r${it.first.id}_${it.second.id}", it)
        }?.forEach { item ->
            output[item.id] = item
        }
        // A null topRoutes list returns an empty map.
        return output
    }

    /**
     * The eight fields are copied in the same order into the store's Location.Select. Whatever
     * updateRecentLocation returns, including null, is passed back.
     */
    suspend fun saveSelectedLocation(
        location: LocationPickerState.LocationItem.Location,
        businessUnit: BusinessUnit
    ): LocationListProto? {
        return withContext(dispatcher) {
            val select = Location.Select(
                location.countryCode, location.id,
                location.locationType, location.name, location.parentLocationId,
                location.parentLocationName, location.rank, location.region
            )
            locationDataStore.updateRecentLocation(select, businessUnit)
        }
    }
    /**
     * Runs the bus pass suggestion request on the dispatcher; sourceId defaults to null when
     * omitted.
     */
    suspend fun getBusPassLocationSuggestions(
        sourceId: Long? = null,
        timeoutInSeconds: Int
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getBusPassLocationSuggestions(sourceId, timeoutInSeconds)
        }
    }
    /**
     * All four arguments, including the optional coordinate pair, go unchanged to the network data
     * store on the dispatcher.
     */
    suspend fun getLocationSuggestions(
        businessUnitCode: Long? = null,
        quiet: Int,
        contextRoute: String?,
        location: Pair<Double, Double>?
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getLocationSuggestions(businessUnitCode, quiet, contextRoute, location)
        }
    }
    /**
     * The params map is forwarded as is; this class adds or checks no keys.
     */
    suspend fun searchBusPassLocation(
        params: Map<String, Any?>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.searchBusPassLocation(params)
        }
    }
    /**
     * Like searchBusPassLocation, but calls the general location search endpoint of the network
     * data store.
     */
    suspend fun searchLocation(
        params: Map<String, Any?>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.searchLocation(params)
        }
    }
}

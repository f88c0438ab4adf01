/*
 * Wraps a network source and a local store of recent picks to feed a location picker, mostly by
 * turning their results into maps of LocationPickerState.LocationItem keyed by string ids. Network
 * calls and store reads or writes run inside withContext on the injected dispatcher, so callers
 * can invoke them from any coroutine. Top cities, recent locations, recent routes and top routes
 * are each converted into the same item shape with distinct key prefixes, so the picker can
 * combine them. The picker's own choice is written back to the local store and can also be sent to
 * the server.
 */
package com.lorralin.feature.locationpicker.repository

import com.lorralin.LocationListProtoV2
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.LocationSearchResultResponse
import com.lorralin.core.entities.locationpicker.LocationSuggestionResponse
import com.lorralin.core.entities.locationpicker.SendSelectedLocationRequestBody
import com.lorralin.core.entities.locationpicker.TopRoutesLocationPoko
import com.lorralin.core.network.locationpickerv2.LocationPickerNetworkDataStore
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.data.Location
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Each suspend function switches to dispatcher before touching either data store. topLocations is
 * fixed at construction, so getTopLocations always reads the same list.
 */
class LocationPickerRepository(
        private val networkDataStore: LocationPickerNetworkDataStore,
        private val locationDataStore: LocationDataStore,
        private val dispatcher: CoroutineContext,
        private val topLocations: List<CityData>?
) {
    /**
     * Forwards sourceId and the timeout unchanged and returns the network response as it is, with
     * no mapping.
     */
    suspend fun getBusPassLocationSuggestions(
            sourceId: Long?,
            timeoutInSeconds: Int
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        return withContext(context = dispatcher) {
            networkDataStore.getBusPassLocationSuggestions(
                    sourceId,
                    timeoutInSeconds
            )
        }
    }

    /**
     * Passes type, count, free-text query and an optional latitude/longitude pair straight to the
     * network store. A null query or point is forwarded, not replaced.
     */
    suspend fun getLocationSuggestions(
            locationTypeId: Long?,
            count: Int,
            query: String?,
            queryLatLng: Pair<Double, Double>?
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        return withContext(context = dispatcher) {
            networkDataStore.getLocationSuggestions(
                    locationTypeId,
                    count,
                    query,
                    queryLatLng
            )
        }
    }

    /**
     * Returns null when no top list was supplied, and an empty map when the list is empty or every
     * entry fails the filter.
     */
    suspend fun getTopLocations(countryCode: String): Map<String, LocationPickerState
    .LocationItem>? {
        return withContext(context = dispatcher) {
            topLocations?.run {
                // Keeps only cities whose name equals their parent location name. An entry named
                // "X" whose parent is also "X" is kept, while one whose parent is "Y" is dropped.
                this.filter {
                    it.name == it.parentLocationName
                }.map {
                    // Every kept entry is typed "CITY" with rank 0, whatever the source data
                    // holds. The countryCode argument is applied to all of them.
                    val location = LocationPickerState.LocationItem.Location(
                            countryCode = countryCode,
                            id = it.cityId,
                            locationType = "CITY",
                            name = it.name,
                            parentLocationId = it.parentLocationId,
                            parentLocationName = it.nullableParentLocationName,
                            rank = 0,
                            region = it.region
                    )
                    // Top locations are keyed "o<id>"
                    LocationPickerState.LocationItem(
                            id = "o${location.id}",
                            location = Pair(
                                    first = location,
                                    second = null
                            )
                    )
                }
            }?.let {
                // putAll keeps the last item for a repeated key, so two cities sharing an id
                // become one entry. The resulting map keeps list order.
                mutableMapOf<String, LocationPickerState.LocationItem>().apply {
                    putAll(it.map { item -> item.id to item })
                }
            }
        }
    }

    /**
     * A null result from the store becomes an empty map, never null.
     */
    suspend fun getRecentLocations(
            recentLocationsLimit: Int,
            sourceLocationId: Long?,
            businessUnit: BusinessUnit,
            requestType: RequestType
    ): Map<String, LocationPickerState.LocationItem> {
        return withContext(context = dispatcher) {
            locationDataStore
                    .getRecentLocations(businessUnit)
                    ?.filter {
                        // For destination requests, the chosen source is hidden so the same place
                        // cannot be picked at both ends. When sourceLocationId is null, or the
                        // request is not a destination, every entry passes.
                        if (requestType == RequestType.DESTINATION) {
                            // The filter runs before take, so the limit counts only kept entries.
                            // For example, recents with ids 5, 7 and 9, source 7 and limit 2 give
                            // keys "r5" and "r9".
                            sourceLocationId == null || it.id != sourceLocationId
                        } else {
                            true
                        }
                    }
                    ?.take(recentLocationsLimit)
                    ?.map {
                        // The second slot of the pair is null because a single location has no
                        // destination. Rank is reset to 0 instead of copying the stored value.
                        Pair(
                                first = LocationPickerState.LocationItem.Location(
                                        countryCode = it.countryCode,
                                        id = it.id,
                                        locationType = it.locationType,
                                        name = it.name,
                                        parentLocationId = it.parentLocationId,
                                        parentLocationName = it.parentLocationName,
                                        rank = 0,
                                        region = it.region
                                ),
                                second = null
                        )
                    }
                    ?.map { location ->
                        // Recent locations are keyed "r<id>"
                        LocationPickerState.LocationItem(
                                id = "r${location.first.id}",
                                location = location
                        )
                    }
                    ?.let {
                        // A repeated id collapses into one entry under its key. Insertion order
                        // follows the stored order.
                        mutableMapOf<String, LocationPickerState.LocationItem>().apply {
                            putAll(it.map { item -> item.id to item })
                        }
                    } ?: mutableMapOf()
        }
    }

    /**
     * Unlike recent locations, routes are not filtered by source; only the first limit stored
     * routes are used. A negative limit makes take throw IllegalArgumentException.
     */
    suspend fun getRecentRoutes(
            limit: Int,
            businessUnit: BusinessUnit
    ): Map<String, LocationPickerState.LocationItem> {
        return withContext(context = dispatcher) {
            locationDataStore
                    .getRecentRoutes(businessUnit)
                    ?.take(limit)
                    ?.map {
                        // Both ends are copied field by field, and the stored rank is kept here
                        // instead of being reset to 0.
                        Pair(
                                first = LocationPickerState.LocationItem.Location(
                                        countryCode = it.source.countryCode,
                                        id = it.source.id,
                                        locationType = it.source.locationType,
                                        name = it.source.name,
                                        parentLocationId = it.source.parentLocationId,
                                        parentLocationName = it.source.parentLocationName,
                                        rank = it.source.rank,
                                        region = it.source.region
                                ),
                                second = LocationPickerState.LocationItem.Location(
                                        countryCode = it.destination.countryCode,
                                        id = it.destination.id,
                                        locationType = it.destination.locationType,
                                        name = it.destination.name,
                                        parentLocationId = it.destination.parentLocationId,
                                        parentLocationName = it.destination.parentLocationName,
                                        rank = it.destination.rank,
                                        region = it.destination.region
                                )
                        )
                    }
                    ?.map { route ->
                        // Routes are keyed "r<sourceId>_<destinationId>"
                        LocationPickerState.LocationItem(
                                id = "r${route.first.id}_${route.second.id}",
                                location = route
                        )
                    }
                    ?.let {
                        // Route keys contain an underscore, so "r5_9" cannot clash with a single
                        // recent location key such as "r5". The same route stored twice leaves one
                        // entry.
                        mutableMapOf<String, LocationPickerState.LocationItem>().apply {
                            putAll(it.map { item -> item.id to item })
                        }
                    } ?: mutableMapOf()
        }
    }

    /**
     * Not a suspend function: it does no I/O and runs on the caller's thread. A null list gives an
     * empty map.
     */
    fun getTopRoutes(
            topRoutes: List<TopRoutesLocationPoko>?
    ): Map<String, LocationPickerState.LocationItem> {
        return topRoutes?.map {
            // A missing source or destination, or missing fields, fall back to "" for text and 0L
            // for ids, while parentLocationName, rank and region stay null. A route with no source
            // and destination id 9 gets key "r0_9".
            kotlin.Pair(
                    first = LocationPickerState.LocationItem.Location(
                            countryCode = it.source?.countryCode ?: "",
                            id = it.source?.id ?: 0L,
                            locationType = it.source?.locationType ?: "",
                            name = it.source?.name ?: "",
                            parentLocationId = it.source?.parentLocationId
                                    ?: 0L,
                            parentLocationName = it.source?.parentLocationName,
                            rank = it.source?.rank,
                            region = it.source?.region
                    ),
                    second = LocationPickerState.LocationItem.Location(
                            countryCode = it.destination?.countryCode ?: "",
                            id = it.destination?.id ?: 0L,
                            locationType = it.destination?.locationType ?: "",
                            name = it.destination?.name ?: "",
                            parentLocationId = it.destination?.parentLocationId
                                    ?: 0L,
                            parentLocationName = it.destination?.parentLocationName,
                            rank = it.destination?.rank,
                            region = it.destination?.region
                    )
            )
        }?.map { route ->
            LocationPickerState.LocationItem(
                    id = "r${route.first.id}_${route.second.id}",
                    location = route
            )
        }?.let {
            // Uses the same "r<source>_<destination>" keys as recent routes. Two top routes that
            // both lack a source and share a destination collapse into one entry.
            mutableMapOf<String, LocationPickerState.LocationItem>().apply {
                putAll(it.map { item -> item.id to item })
            }
        } ?: mutableMapOf()
    }

    /**
     * Returns whatever updateRecentLocation yields, which may be null.
     */
    suspend fun saveSelectedLocation(
            location: LocationPickerState.LocationItem.Location,
            businessUnit: BusinessUnit
    ): LocationListProtoV2? {
        return withContext(context = dispatcher) {
            // Location.Select is built from positional arguments, so their order must stay aligned
            // with that constructor's parameter order.
            locationDataStore.updateRecentLocation(
                    location = Location.Select(
                            location.countryCode,
                            location.id,
                            location.locationType,
                            location.name,
                            location.parentLocationId,
                            location.parentLocationName,
                            location.rank,
                            location.region
                    ),
                    businessUnit = businessUnit
            )
        }
    }

    /**
     * The cast changes only the declared map type to match the network store's signature. The
     * entries are forwarded as they are.
     */
    suspend fun searchBusPassLocation(
            queryParams: Map<String, Any?>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return withContext(context = dispatcher) {
            networkDataStore.searchBusPassLocation(queryParams = queryParams as Map<String, Any>)
        }
    }

    /**
     * Same flow as the bus pass search, but against the general location search call.
     */
    suspend fun searchLocation(
            queryParams: Map<String, Any?>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return withContext(context = dispatcher) {
            networkDataStore.searchLocation(queryParams = queryParams as Map<String, Any>)
        }
    }

    /**
     * Sends the picker's choice to the server with the given query parameters and body. The
     * response body type is left as Any.
     */
    suspend fun sendSelectedLocation(
            queryParams: Map<String, Any?>,
            requestBody: SendSelectedLocationRequestBody
    ): NetworkResponse<Any, ErrorResponse> {
        return withContext(context = dispatcher) {
            networkDataStore.sendSelectedLocation(
                    queryParams = queryParams as Map<String, Any>,
                    requestBody = requestBody
            )
        }
    }
}

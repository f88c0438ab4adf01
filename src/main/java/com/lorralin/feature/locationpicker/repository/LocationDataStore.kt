/*
 * Keeps recent location picks and recent routes on disk, with one Proto DataStore file per
 * business unit, and maps between the stored proto messages and the app's Location.Select and
 * RecentRoute types. Reads take one snapshot of the chosen store. Writes put the new entry at the
 * front, merge in the stored entries without duplicates, and keep at most ten. BUS_PASS has no
 * store, so its reads return null and its writes do nothing. A single shared instance built by
 * getInstance runs all work on its injected coroutine context, and the companion's legacy helpers
 * adapt older journey types and launch writes without waiting for them.
 */
package com.lorralin.feature.locationpicker.repository

import android.content.Context
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.LocationListProtoV2
import com.lorralin.LocationProtoV2
import com.lorralin.RouteListProtoV2
import com.lorralin.RouteProtoV2
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.locationpicker.repository.data.Location
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import com.lorralin.feature.locationpicker.repository.data.RecentRoute
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.lorralin.feature.locationpicker.repository.data.LocationListProtoSerializer
import com.lorralin.feature.locationpicker.repository.data.RouteListProtoSerializer

/**
 * The constructor is private and getInstance is the only way in, so every caller shares one
 * context and one dispatcher.
 */
class LocationDataStore private constructor(private val context: Context, val coroutineContext: CoroutineContext) {
    private val tag = "LocationDataStore"

    /**
     * Returns the stored recent locations for the unit, in the newest-first order
     * updateRecentLocation writes. Returns null for BUS_PASS or when the store's flow yields
     * nothing.
     */
    suspend fun getRecentLocations(businessUnit: BusinessUnit): List<Location.Select>? {
        // firstOrNull reads the current stored list once instead of watching later changes, and
        // withContext moves the disk read onto the injected context.
        return withContext(coroutineContext) {
            val list = when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusLocationListDataStore.data.firstOrNull()?.locationsList
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageLocationListDataStore.data.firstOrNull()?.locationsList
                BusinessUnit.FERRY -> context.recentFerryLocationListDataStore.data.firstOrNull()?.locationsList
                // BUS_PASS has no backing file, so null flows through and the whole call returns
                // null rather than an empty list.
                BusinessUnit.BUS_PASS -> null
                else -> TODO()
            }
            list?.map {
                // A stored empty or blank parent name is turned back into null, which undoes the
                // empty string updateRecentLocation writes in place of null. Rank is passed
                // through, so a null rank written as -1 comes back as -1.
                Location.Select(
                    countryCode = it.countryCode,
                    id = it.id,
                    locationType = it.locationType,
                    name = it.name,
                    parentLocationId = it.parentLocationId,
                    parentLocationName = it.parentLocationName.takeIf { s -> s.isNullOrBlank().not() },
                    rank = it.rank,
                    region = it.region,
                )
            }
        }
    }

    /**
     * Does the same lookup as getRecentLocations, but over the route files. Each stored route
     * becomes a RecentRoute with both ends rebuilt as Location.Select.
     */
    suspend fun getRecentRoutes(businessUnit: BusinessUnit): List<RecentRoute>? {
        return withContext(coroutineContext) {
            when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.FERRY -> context.recentFerryRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.BUS_PASS -> null
                else -> TODO()
            }?.map {
                // Unlike getRecentLocations, parent names are copied as stored, so a null name
                // saved through updateRecentRoute is read back as an empty string.
                RecentRoute(
                    source = Location.Select(
                        countryCode = it.source.countryCode,
                        id = it.source.id,
                        locationType = it.source.locationType,
                        name = it.source.name,
                        parentLocationId = it.source.parentLocationId,
                        parentLocationName = it.source.parentLocationName,
                        rank = it.source.rank,
                        region = it.source.region,
                    ),
                    destination = Location.Select(
                        countryCode = it.destination.countryCode,
                        id = it.destination.id,
                        locationType = it.destination.locationType,
                        name = it.destination.name,
                        parentLocationId = it.destination.parentLocationId,
                        parentLocationName = it.destination.parentLocationName,
                        rank = it.destination.rank,
                        region = it.destination.region,
                    ),
                    dateTimeInMilliSeconds = it.dateTimeInMilliSeconds
                )
            }
        }
    }

    /**
     * Returns the list just written in its proto form, not as Location.Select, or null for
     * BUS_PASS.
     */
    suspend fun updateRecentLocation(location: Location.Select, businessUnit: BusinessUnit): LocationListProtoV2? {
        return withContext(coroutineContext) {
            val dataStore = when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusLocationListDataStore
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageLocationListDataStore
                BusinessUnit.FERRY -> context.recentFerryLocationListDataStore
                BusinessUnit.BUS_PASS -> null
                else -> TODO()
            }

            // The insertion order of this LinkedHashMap becomes the order of the saved list.
            // Keying by location id makes each id appear once.
            val map = linkedMapOf<Long, LocationProtoV2>()
            // The new location goes in first so that it ends up at the front. A null parent name
            // or region becomes an empty string and a null rank becomes -1, because the proto
            // fields are set from non-null values.
            map[location.id] = LocationProtoV2.newBuilder()
                .setId(location.id)
                .setName(location.name)
                .setLocationType(location.locationType)
                .setParentLocationId(location.parentLocationId)
                .setParentLocationName(location.parentLocationName ?: "")
                .setCountryCode(location.countryCode)
                .setRank(location.rank ?: -1)
                .setRegion(location.region ?: "")
                .build()

            // For BUS_PASS nothing is written and null is returned; otherwise the returned list is
            // the one just saved. Stored entries come from the data updateData passes in.
            dataStore?.updateData { current ->
                current.locationsList.forEach {
                    // getOrPut leaves an existing key alone, so a stored entry with the new
                    // location's id is dropped and the fresh copy keeps the front slot. For
                    // example, stored A, B, C plus new B gives B, A, C.
                    map.getOrPut(it.id) { it }
                }
                // Only the first ten entries are written. With ten stored entries and one new id,
                // the oldest stored entry is dropped.
                LocationListProtoV2.newBuilder().addAllLocations(map.values.take(10)).build()
            }
        }
    }

    /**
     * Records a route as the most recent one for the unit and returns the list written, or null
     * for BUS_PASS.
     */
    suspend fun updateRecentRoute(recentRoute: RecentRoute, businessUnit: BusinessUnit): RouteListProtoV2? {
        return withContext(coroutineContext) {
            val dataStore = when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusRouteListDataStore
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageRouteListDataStore
                BusinessUnit.FERRY -> context.recentFerryRouteListDataStore
                BusinessUnit.BUS_PASS -> null
                else -> TODO()
            }

            // Routes are keyed by a text key built from both end ids and kept in insertion order.
            val map = linkedMapOf<String, RouteProtoV2>()

            // Both ends are converted with the same null defaults as updateRecentLocation: empty
            // strings for parent name and region, and -1 for rank.
            val sourceLocation = LocationProtoV2.newBuilder()
                .setId(recentRoute.source.id)
                .setName(recentRoute.source.name)
                .setLocationType(recentRoute.source.locationType)
                .setParentLocationId(recentRoute.source.parentLocationId)
                .setParentLocationName(recentRoute.source.parentLocationName ?: "")
                .setCountryCode(recentRoute.source.countryCode)
                .setRank(recentRoute.source.rank ?: -1)
                .setRegion(recentRoute.source.region ?: "")
                .build()

            val destinationLocation = LocationProtoV2.newBuilder()
                .setId(recentRoute.destination.id)
                .setName(recentRoute.destination.name)
                .setLocationType(recentRoute.destination.locationType)
                .setParentLocationId(recentRoute.destination.parentLocationId)
                .setParentLocationName(recentRoute.destination.parentLocationName ?: "")
                .setCountryCode(recentRoute.destination.countryCode)
                .setRank(recentRoute.destination.rank ?: -1)
                .setRegion(recentRoute.destination.region ?: "")
                .build()

            val route = RouteProtoV2.newBuilder()
                .setSource(sourceLocation)
                .setDestination(destinationLocation)
                .setDateTimeInMilliSeconds(recentRoute.dateTimeInMilliSeconds)
                .build()

            // The key depends on direction. Source 12 to destination 34 gives "12_34", while the
            // return trip gives "34_12" and is kept as a separate route. When keys match, the new
            // route's timestamp is the one stored.
            map["${route.source.id}_${route.destination.id}"] = route

            // Stored routes, from the data updateData passes in, come after the new one. A matching
            // key keeps the front slot, so the same route is never listed twice. Same cap as for
            // locations: the newest 10 distinct routes are written, and older ones fall off the end.
            dataStore?.updateData { current ->
                current.routesList.forEach {
                    map.getOrPut("${it.source.id}_${it.destination.id}") { it }
                }
                RouteListProtoV2.newBuilder().addAllRoutes(map.values.take(10)).build()
            }
        }
    }

    /**
     * Resets only the bus location and bus route files to their default messages, in that order,
     * and leaves the pilgrimage and ferry files as they are. The returned value is the bus route
     * list just written.
     */
    suspend fun clearAll(): RouteListProtoV2? {
        return withContext(coroutineContext) {
            // defaultInstanceForType gives the message with no entries, so the next read sees an
            // empty list rather than null.
            context.recentBusLocationListDataStore.updateData { it.defaultInstanceForType }
            context.recentBusRouteListDataStore.updateData { it.defaultInstanceForType }
        }
    }

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to the unlocked first check in
         * getInstance on another thread.
         */
        @Volatile
        var instance: LocationDataStore? = null

        /**
         * Uses double-checked locking: the unlocked check skips the lock once the instance exists,
         * and the second check inside synchronized stops two threads from each building one. Only
         * the first call's context and dispatcher are used, and later arguments are ignored.
         * JvmOverloads gives Java callers a form without the dispatcher.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(applicationContext: Context, dispatcher: CoroutineContext = DispatcherProviderImpl.IO): LocationDataStore =
            instance ?: synchronized(this) {
                instance ?: LocationDataStore(applicationContext, dispatcher).also {
                    instance = it
                }
            }

        /**
         * Converts a RecentJourney into a RecentRoute and saves it without waiting. The call
         * returns before the write runs, and the caller gets no result or error back.
         */
        @JvmStatic
        @DelicateCoroutinesApi
        fun updateRecentRouteLegacy(recentJourney: RecentJourney, countryCode: String, applicationContext: Context, lob: BusinessUnit = BusinessUnit.BUS) {
            val locationDataStore = LocationDataStore.getInstance(applicationContext)
            // A package destination goes to the pilgrimage route file whatever lob is passed.
            val bu = if (recentJourney.isPackageDestination) BusinessUnit.PILGRIMAGE else lob
            // GlobalScope ties the write to no lifecycle, so it keeps running after the caller is
            // gone. The write still runs on the instance's context inside updateRecentRoute.
            GlobalScope.launch {
                // Missing departure name, type and parent name become empty strings, while
                // destination fields are passed as they are. Rank is -1 on both ends, which
                // matches how a null rank is stored. The journey's date becomes the route time.
                locationDataStore.updateRecentRoute(
                    recentRoute = RecentRoute(
                        source = Location.Select(
                            countryCode = countryCode,
                            id = recentJourney.departureIdLong,
                            name = recentJourney.departureName ?: "",
                            locationType = recentJourney.depLocationType ?: "",
                            parentLocationId = recentJourney.srcParentLocationId,
                            parentLocationName = recentJourney.depParentName ?: "",
                            rank = -1,
                            region = recentJourney.srcRegion,
                        ),
                        destination = Location.Select(
                            countryCode = countryCode,
                            id = recentJourney.destinationIdLong,
                            name = recentJourney.destinationName,
                            locationType = recentJourney.destLocationType,
                            parentLocationId = recentJourney.dstParentLocationId,
                            parentLocationName = recentJourney.destParentName,
                            rank = -1,
                            region = recentJourney.dstRegion,
                        ),
                        dateTimeInMilliSeconds = recentJourney.date
                    ),
                    businessUnit = bu
                )
            }
        }

        /**
         * Does the same fire-and-forget save as the journey variant, built from two CityData
         * values. There is no pilgrimage override, and the route is stamped with the current time
         * rather than a stored date. It is not JvmStatic, so Java callers reach it through the
         * companion.
         */
        @DelicateCoroutinesApi
        fun updateRecentRouteLegacy(source: CityData, destination: CityData, businessUnit: BusinessUnit, countryCode: String, applicationContext: Context) {
            val locationDataStore = getInstance(applicationContext)
            GlobalScope.launch {
                locationDataStore.updateRecentRoute(
                    recentRoute = RecentRoute(
                        source = Location.Select(
                            countryCode = countryCode,
                            id = source.cityId,
                            name = source.name,
                            locationType = source.locationType.name,
                            parentLocationId = source.parentLocationId,
                            parentLocationName = source.parentLocationName,
                            rank = -1,
                            region = source.region,
                        ),
                        destination = Location.Select(
                            countryCode = countryCode,
                            id = destination.cityId,
                            name = destination.name,
                            locationType = destination.locationType.name,
                            parentLocationId = destination.parentLocationId,
                            parentLocationName = destination.parentLocationName,
                            rank = -1,
                            region = destination.region
                        ),
                        dateTimeInMilliSeconds = System.currentTimeMillis()
                    ),
                    businessUnit = businessUnit
                )
            }
        }

        /**
         * Launches the instance's clearAll without waiting, so the bus files may not be empty yet
         * when this returns.
         */
        @JvmStatic
        @DelicateCoroutinesApi
        fun clearAll(applicationContext: Context) {
            val locationDataStore = getInstance(applicationContext)
            GlobalScope.launch {
                locationDataStore.clearAll()
            }
        }

        /**
         * Reads the recent routes for the unit and converts them back into RecentJourney objects
         * for older callers. Returns null whenever getRecentRoutes does.
         */
        suspend fun getRecentJourneysLegacy(applicationContext: Context, businessUnit: BusinessUnit): List<RecentJourney>? {
            // Lists are saved newest first, so the final take(5) keeps the five most recent of up
            // to ten stored routes.
            return getInstance(applicationContext).getRecentRoutes(businessUnit)?.map {
                RecentJourney().apply {
                    // Ids are stored as numbers and are turned into decimal strings here.
                    departureId = it.source.id.toString()
                    departureName = it.source.name
                    depLocationType = it.source.locationType
                    srcParentLocationId = it.source.parentLocationId
                    depParentName = it.source.parentLocationName
                    destinationId = it.destination.id.toString()
                    destinationName = it.destination.name
                    destLocationType = it.destination.locationType
                    dstParentLocationId = it.destination.parentLocationId
                    destParentName = it.destination.parentLocationName
                    srcRegion = it.source.region
                    dstRegion = it.destination.region
                    date = it.dateTimeInMilliSeconds
                }
            }?.take(5)
        }
    }
}

/**
 * File names are built from a base name, a unit suffix, a version and the .pb extension; for
 * example, the bus location file is Recent_LocationList_BUS_v2.pb. Changing any piece points the
 * store at a new file, and entries saved earlier are no longer read.
 */
private const val recentLocationListFileName = "Recent_LocationList"
private const val recentRouteListFileName = "Recent_RouteList"

private const val Pilgrimage = "PILGRIMAGE"
private const val recentLocationListPilgrimage = "${recentLocationListFileName}_${Pilgrimage}"
private const val recentRouteListPilgrimage = "${recentRouteListFileName}_${Pilgrimage}"

private const val Bus = "BUS"
private const val recentLocationListBus = "${recentLocationListFileName}_${Bus}"
private const val recentRouteListBus = "${recentRouteListFileName}_${Bus}"

private const val Ferry = "FERRY"
private const val recentLocationListFerry = "${recentLocationListFileName}_${Ferry}"
private const val recentRouteListFerry = "${recentRouteListFileName}_${Ferry}"

private const val extension = ".pb"
private const val version = "_v2"

private const val recentBusLocationListFileName =
    "$recentLocationListBus$version$extension"
/**
 * The dataStore delegate creates one DataStore per file per process. Keeping these as top-level
 * properties on Context avoids opening the same file twice, which DataStore does not allow.
 * LocationListProtoSerializer converts between the file bytes and LocationListProtoV2.
 */
internal val Context.recentBusLocationListDataStore: DataStore<LocationListProtoV2>
        by dataStore(
            recentBusLocationListFileName,
            serializer = LocationListProtoSerializer
        )

private const val recentPilgrimageLocationListFileName =
    "$recentLocationListPilgrimage$version$extension"
internal val Context.recentPilgrimageLocationListDataStore: DataStore<LocationListProtoV2>
        by dataStore(
            recentPilgrimageLocationListFileName,
            serializer = LocationListProtoSerializer
        )

private const val recentFerryLocationListFileName =
    "$recentLocationListFerry$version$extension"
internal val Context.recentFerryLocationListDataStore: DataStore<LocationListProtoV2>
        by dataStore(
            recentFerryLocationListFileName,
            serializer = LocationListProtoSerializer
        )

private const val recentBusRouteListFileName =
    "$recentRouteListBus$version$extension"
/**
 * Route files use RouteListProtoSerializer, and the bus route file resolves to
 * Recent_RouteList_BUS_v2.pb.
 */
internal val Context.recentBusRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentBusRouteListFileName,
            serializer = RouteListProtoSerializer
        )


// The pilgrimage and ferry route files have no underscore before the version
private const val recentPilgrimageRouteListFileName =
    "${recentRouteListPilgrimage}v2$extension"
/**
 * This resolves to Recent_RouteList_PILGRIMAGEv2.pb and must keep that spelling to go on reading
 * the same file.
 */
internal val Context.recentPilgrimageRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentPilgrimageRouteListFileName,
            serializer = RouteListProtoSerializer
        )

private const val recentFerryRouteListFileName =
    "${recentRouteListFerry}v2$extension"
/**
 * Follows the same pattern for ferry and resolves to Recent_RouteList_FERRYv2.pb.
 */
internal val Context.recentFerryRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentFerryRouteListFileName,
            serializer = RouteListProtoSerializer
        )

/*
 * Stores recently chosen locations and routes in six Proto DataStore files: a location list and a
 * route list each for bus, pilgrimage and ferry. Reads take the current stored list and map each
 * proto into Location.Select or RecentRoute. Writes turn the new entry into a proto, put it ahead
 * of the stored entries with duplicates merged, and keep at most ten. BUS_PASS has no file, so
 * reads and writes return null for it, and any other unmatched unit throws NotImplementedError.
 * One shared instance from getInstance runs all work on its coroutine context, and companion
 * helpers adapt RecentJourney and CityData and launch writes in GlobalScope.
 */
package `in`.redbus.android.data.repository.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.lorralin.LocationListProto
import com.lorralin.RouteListProto
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.LocationProto
import com.lorralin.RouteProto
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.data.repository.location.entities.Location
import `in`.redbus.android.data.repository.location.entities.RecentRoute
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.CoroutineContext

/**
 * The dataStore delegate creates one DataStore per file name and reuses it, so any Context
 * reaching this property shares the same bus location file.
 */
private val Context.recentBusLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_BUS.pb",
    serializer = LocationListProtoSerializer
)

/**
 * Same as the bus store but for PILGRIMAGE locations, in a separate file, so units never mix
 * entries.
 */
private val Context.recentPilgrimageLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_PILGRIMAGE.pb",
    serializer = LocationListProtoSerializer
)

/**
 * FERRY locations, in their own file.
 */
private val Context.recentFerryLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_FERRY.pb",
    serializer = LocationListProtoSerializer
)

/**
 * Route lists use RouteListProtoSerializer; one file per unit, as with locations.
 */
private val Context.recentBusRouteListDataStore: DataStore<RouteListProto> by dataStore(
    fileName = "Recent_RouteList_BUS.pb",
    serializer = RouteListProtoSerializer
)

private val Context.recentPilgrimageRouteListDataStore: DataStore<RouteListProto> by dataStore(
    fileName = "Recent_RouteList_PILGRIMAGE.pb",
    serializer = RouteListProtoSerializer
)

private val Context.recentFerryRouteListDataStore: DataStore<RouteListProto> by dataStore(
    fileName = "Recent_RouteList_FERRY.pb",
    serializer = RouteListProtoSerializer
)

/**
 * The constructor is private, so instances come only from getInstance, which keeps every caller on
 * one object.
 */
class LocationDataStore private constructor(val context: Context, private val coroutineContext: CoroutineContext) {
    private val tag = this::class.java.simpleName

    // Reads the current list once through firstOrNull rather than observing changes. It returns
    // null for BUS_PASS or when the flow emits nothing. A parent name stored as blank comes back
    // as null, so a null written by updateRecentLocation (saved as "") reads back as null.
    suspend fun getRecentLocations(businessUnit: BusinessUnit) =
        withContext(coroutineContext) {
            when (businessUnit) {
                // The `?.` after firstOrNull makes a missing value yield null instead of failing;
                // a stored default proto gives an empty list, not null.
                BusinessUnit.BUS -> context.recentBusLocationListDataStore.data.firstOrNull()?.locationsList
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageLocationListDataStore.data.firstOrNull()?.locationsList
                BusinessUnit.FERRY -> context.recentFerryLocationListDataStore.data.firstOrNull()?.locationsList
                BusinessUnit.BUS_PASS -> {
                    null
                }
                else -> throw NotImplementedError()
            }?.map {
                // Keeps stored order, so the most recently added location stays first.
                Location.Select(
                    countryCode = it.countryCode,
                    id = it.id,
                    locationType = it.locationType,
                    name = it.name,
                    parentLocationId = it.parentLocationId,
                    parentLocationName = if (it.parentLocationName.isNullOrBlank()) null else it.parentLocationName,
                    rank = it.rank,
                    region = it.region
                )
            }
        }

    // Same read pattern as getRecentLocations, but for route lists. Each RouteProto becomes a
    // RecentRoute with its stored timestamp.
    suspend fun getRecentRoutes(businessUnit: BusinessUnit) =
        withContext(coroutineContext) {
            when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.FERRY -> context.recentFerryRouteListDataStore.data.firstOrNull()?.routesList
                BusinessUnit.BUS_PASS -> {
                    null
                }
                else -> throw NotImplementedError()
            }?.map {
                // Parent names and regions are copied as stored here, with no blank-to-null step,
                // so a null saved earlier reads back as "".
                RecentRoute(
                    source = Location.Select(
                        countryCode = it.source.countryCode,
                        id = it.source.id,
                        locationType = it.source.locationType,
                        name = it.source.name,
                        parentLocationId = it.source.parentLocationId,
                        parentLocationName = it.source.parentLocationName,
                        rank = it.source.rank,
                        region = it.source.region
                    ),
                    destination = Location.Select(
                        countryCode = it.destination.countryCode,
                        id = it.destination.id,
                        locationType = it.destination.locationType,
                        name = it.destination.name,
                        parentLocationId = it.destination.parentLocationId,
                        parentLocationName = it.destination.parentLocationName,
                        rank = it.destination.rank,
                        region = it.destination.region
                    ),
                    dateTimeInMilliSeconds = it.dateTimeInMilliSeconds
                )
            }?.also {
                it.toString()
            }
        }

    // Returns null for BUS_PASS without touching any file. Otherwise it returns the
    // LocationListProto that updateData produced.
    suspend fun updateRecentLocation(
        location: Location.Select,
        businessUnit: BusinessUnit,
    ) = withContext(coroutineContext) {
        // The `?: return@withContext null` after this when ends the call early for BUS_PASS.
        val dataStore = when (businessUnit) {
            BusinessUnit.BUS -> context.recentBusLocationListDataStore
            BusinessUnit.PILGRIMAGE -> context.recentPilgrimageLocationListDataStore
            BusinessUnit.FERRY -> context.recentFerryLocationListDataStore
            BusinessUnit.BUS_PASS -> null
            else -> throw NotImplementedError()
        } ?: return@withContext null
        // Keyed by id, so each location appears at most once in the merged list.
        val map = mutableMapOf<Long, LocationProto>()
        // Proto fields cannot hold null, so null parent name and region become "" and a null rank
        // becomes -1; for example, rank null is stored as -1.
        val locationProto = LocationProto.newBuilder()
            .setId(location.id)
            .setName(location.name)
            .setLocationType(location.locationType)
            .setParentLocationId(location.parentLocationId)
            .setParentLocationName(location.parentLocationName ?: "")
            .setRegion(location.region ?: "")
            .setCountryCode(location.countryCode)
            .setRank(location.rank ?: -1)
            .build()

        // mutableMapOf keeps insertion order, so the new location goes in first and lands at the
        // front of the list. If a stored entry has the same id, the new location keeps that front
        // position and its value.
        map[locationProto.id] = locationProto
        // The merged list is built from the data updateData passes to its transform. take(10) caps
        // the list at ten; for example, nine stored ids plus one new id gives ten, and eleven
        // unique ids drops the oldest last entry.
        dataStore.updateData { current ->
            current.locationsList.forEach { location ->
                map.getOrPut(location.id) { location }
            }
            // updateData writes this returned proto in place of the old one. If the transform
            // throws, the stored list is left as it was.
            LocationListProto.newBuilder()
                .addAllLocations(map.values.take(10))
                .build()
        }
    }

    // Same merge-and-cap flow as updateRecentLocation, but for routes. Routes are keyed by source
    // and destination id together.
    suspend fun updateRecentRoute(recentRoute: RecentRoute, businessUnit: BusinessUnit) =
        withContext(coroutineContext) {
            // BUS_PASS again maps to null and returns before any read or write.
            val dataStore = when (businessUnit) {
                BusinessUnit.BUS -> context.recentBusRouteListDataStore
                BusinessUnit.PILGRIMAGE -> context.recentPilgrimageRouteListDataStore
                BusinessUnit.FERRY -> context.recentFerryRouteListDataStore
                BusinessUnit.BUS_PASS -> null
                else -> throw NotImplementedError()
            } ?: return@withContext null
            // The key is "sourceId_destinationId", so direction matters: 12 to 45 gives "12_45"
            // and 45 to 12 gives "45_12", two separate entries.
            val map = mutableMapOf<String, RouteProto>()
            // Uses the same null-to-default rules as the location write: "" for missing names or
            // regions and -1 for a missing rank.
            val sourceLocationProto = LocationProto.newBuilder()
                .setId(recentRoute.source.id)
                .setName(recentRoute.source.name)
                .setLocationType(recentRoute.source.locationType)
                .setParentLocationId(recentRoute.source.parentLocationId)
                .setParentLocationName(recentRoute.source.parentLocationName ?: "")
                .setCountryCode(recentRoute.source.countryCode)
                .setRank(recentRoute.source.rank ?: -1)
                .setRegion(recentRoute.source.region ?: "")
                .build()
            // The destination is converted like the source; setter order does not affect the built
            // proto.
            val destinationLocationProto = LocationProto.newBuilder()
                .setId(recentRoute.destination.id)
                .setName(recentRoute.destination.name)
                .setLocationType(recentRoute.destination.locationType)
                .setParentLocationId(recentRoute.destination.parentLocationId)
                .setParentLocationName(recentRoute.destination.parentLocationName ?: "")
                .setCountryCode(recentRoute.destination.countryCode)
                .setRegion(recentRoute.destination.region ?: "")
                .setRank(recentRoute.destination.rank ?: -1)
                .build()
            // Bundles both ends with the route's timestamp; the timestamp is not part of the key.
            val locationProto = RouteProto.newBuilder()
                .setSource(sourceLocationProto)
                .setDestination(destinationLocationProto)
                .setDateTimeInMilliSeconds(recentRoute.dateTimeInMilliSeconds)
                .build()
            map["${locationProto.source.id}_${locationProto.destination.id}"] = locationProto
            // Stored routes from the data updateData passes in are put in stored order after the
            // new one. A repeated key keeps its front slot and the new route's value, including its
            // newer dateTimeInMilliSeconds.
            dataStore.updateData { current ->
                current.routesList.forEach { route ->
                    map.getOrPut("${route.source.id}_${route.destination.id}") { route }
                }
                // Capped at ten like the location list, so eleven unique routes drop the oldest
                // one at the end.
                RouteListProto.newBuilder()
                    .addAllRoutes(map.values.take(10))
                    .build()
            }
        }

    // Empties all six files one after another on the store's context. If one update throws, the
    // later files are not reached. The value returned is the result of the last update.
    suspend fun clearAll() =
        withContext(coroutineContext) {
            context.recentBusLocationListDataStore.updateData {
                // defaultInstanceForType is the empty list proto, the same value the serializer's
                // defaultValue gives for a missing file.
                it.defaultInstanceForType
            }
            context.recentFerryLocationListDataStore.updateData {
                it.defaultInstanceForType
            }
            context.recentPilgrimageLocationListDataStore.updateData {
                it.defaultInstanceForType
            }
            context.recentBusRouteListDataStore.updateData {
                it.defaultInstanceForType
            }
            context.recentPilgrimageRouteListDataStore.updateData {
                it.defaultInstanceForType
            }
            context.recentFerryRouteListDataStore.updateData {
                it.defaultInstanceForType
            }
        }

    companion object {
        @Volatile
        private var instance: LocationDataStore? = null

        @JvmOverloads
        @JvmStatic
        fun getInstance(
            applicationContext: Context,
            dispatcher: CoroutineContext = DispatcherProviderImpl.IO
        ): LocationDataStore {
            // Double-checked locking: the lock is taken only while instance is null, and the inner
            // check stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: LocationDataStore(applicationContext, dispatcher).also {
                    instance = it
                }
            }
        }

        /**
         * Records a route from a RecentJourney without suspending the caller; the method returns
         * before the write happens.
         */
        @DelicateCoroutinesApi
        @JvmStatic
        fun updateRecentRouteLegacy(
            recentJourney: RecentJourney,
            countryCode: String,
            applicationContext: Context
        ) {
            val locationDataStore = getInstance(applicationContext)
            // Only PILGRIMAGE or BUS can be chosen here, so this path never writes to the ferry
            // file.
            val businessUnit =
                if (recentJourney.isPackageDestination) BusinessUnit.PILGRIMAGE else BusinessUnit.BUS
            // GlobalScope ties the write to no lifecycle, so it keeps running after the calling
            // screen is gone; updateRecentRoute moves the work onto the store's context.
            GlobalScope.launch {
                val source =
                    Location.Select(
                        id = recentJourney.departureIdLong,
                        locationType = recentJourney.depLocationType,
                        name = recentJourney.departureName,
                        parentLocationId = recentJourney.srcParentLocationId,
                        parentLocationName = recentJourney.depParentName,
                        rank = -1,
                        region = recentJourney.srcRegion,
                        countryCode = countryCode
                    )
                val destination =
                    Location.Select(
                        id = recentJourney.destinationIdLong,
                        locationType = recentJourney.destLocationType,
                        name = recentJourney.destinationName,
                        parentLocationId = recentJourney.dstParentLocationId,
                        parentLocationName = recentJourney.destParentName,
                        rank = -1,
                        region = recentJourney.dstRegion,
                        countryCode = countryCode
                    )
                // Uses the journey's own date as the route timestamp, not the current time.
                val recentRoute = RecentRoute(source, destination, recentJourney.date)
                // If this write throws, the coroutine ends before the shortcut step and the caller
                // never sees the error.
                locationDataStore.updateRecentRoute(recentRoute, businessUnit)
                // The launcher shortcut repeats the latest search once it is stored.
                `in`.redbus.android.utilities.ShortcutUtils.createRecentRouteSearchesShortcuts(applicationContext)
            }
        }

        @DelicateCoroutinesApi
        fun updateRecentRouteLegacy(
            src: CityData,
            dst: CityData,
            businessUnit: BusinessUnit,
            countryCode: String,
            applicationContext: Context
        ) {
            // Both ends get the same countryCode and a rank of -1.
            val locationDataStore = getInstance(applicationContext)
            GlobalScope.launch {
                val source =
                    Location.Select(
                        countryCode = countryCode,
                        id = src.cityId,
                        locationType = src.locationType.name,
                        name = src.name,
                        parentLocationId = src.parentLocationId,
                        parentLocationName = src.parentLocationName,
                        rank = -1,
                        region = src.region
                    )
                val destination =
                    Location.Select(
                        countryCode = countryCode,
                        id = dst.cityId,
                        locationType = dst.locationType.name,
                        name = dst.name,
                        parentLocationId = dst.parentLocationId,
                        parentLocationName = dst.parentLocationName,
                        rank = -1,
                        region = dst.region
                    )
                // currentTimeMillis stamps the route at the moment the coroutine runs, which can
                // be slightly after the call.
                val recentRoute =
                    RecentRoute(
                        source,
                        destination,
                        dateTimeInMilliSeconds = System.currentTimeMillis()
                    )
                locationDataStore.updateRecentRoute(recentRoute, businessUnit)
            }
        }

        /**
         * Fire-and-forget wrapper around clearAll for callers that cannot suspend; it returns
         * before any file is emptied.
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
         * Returns null when getRecentRoutes does (BUS_PASS, or no emitted value). Otherwise it
         * returns at most five journeys, the front of the up-to-ten stored routes, for example the
         * five most recently added out of ten.
         */
        suspend fun getRecentJourneysLegacy(
            applicationContext: Context,
            businessUnit: BusinessUnit
        ): List<RecentJourney>? {
            val locationDataStore = getInstance(applicationContext)
            val recentRoutes = locationDataStore.getRecentRoutes(businessUnit) ?: return null
            // All stored routes are converted before take(5) trims the result, so order is kept
            // and only the first five are returned.
            return recentRoutes.map {
                val recentJourney =
                    RecentJourney().apply {
                        // Ids are stored as Long but RecentJourney takes strings, so 1234 becomes
                        // "1234".
                        departureId = it.source.id.toString()
                        departureName = it.source.name
                        depLocationType = it.source.locationType
                        srcParentLocationId = it.source.parentLocationId
                        depParentName = it.source.parentLocationName
                        srcRegion = it.source.region
                        dstRegion = it.destination.region
                        destinationId = it.destination.id.toString()
                        destinationName = it.destination.name
                        destLocationType = it.destination.locationType
                        dstParentLocationId = it.destination.parentLocationId
                        destParentName = it.destination.parentLocationName
                        date = it.dateTimeInMilliSeconds

                    }
                // The apply block only sets fields; this returns the filled object as the mapped
                // element.
                recentJourney
            }.take(5)
        }
    }
}

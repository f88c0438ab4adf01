package com.lorralin.feature.locationpicker.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.lorralin.LocationListProtoV2
import com.lorralin.RouteListProtoV2
import com.lorralin.feature.locationpicker.repository.data.LocationListProtoSerializer
import com.lorralin.feature.locationpicker.repository.data.RouteListProtoSerializer

/**
 * Each file name below is built from these parts, and the name picks the file on disk, so renaming
 * a part points the store at a new, empty file.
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

/**
 * "Recent_LocationList_BUS_v2.pb".
 */
private const val recentBusLocationListFileName =
    "$recentLocationListBus$version$extension"
/**
 * DataStore allows one active instance per file, so these delegates stay top-level and each has
 * its own file name.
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

/**
 * "Recent_RouteList_BUS_v2.pb".
 */
private const val recentBusRouteListFileName =
    "$recentRouteListBus$version$extension"
internal val Context.recentBusRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentBusRouteListFileName,
            serializer = RouteListProtoSerializer
        )


// The pilgrimage and ferry route files have no underscore before the version
private const val recentPilgrimageRouteListFileName =
    "${recentRouteListPilgrimage}v2$extension"
internal val Context.recentPilgrimageRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentPilgrimageRouteListFileName,
            serializer = RouteListProtoSerializer
        )

/**
 * "Recent_RouteList_FERRYv2.pb".
 */
private const val recentFerryRouteListFileName =
    "${recentRouteListFerry}v2$extension"
internal val Context.recentFerryRouteListDataStore: DataStore<RouteListProtoV2>
        by dataStore(
            recentFerryRouteListFileName,
            serializer = RouteListProtoSerializer
        )

package `in`.redbus.android.data.repository.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.lorralin.LocationListProto
import com.lorralin.RouteListProto

/**
 * Each top-level delegate keeps a single DataStore per process for its file. File names must stay
 * distinct, because two active DataStores on one file fail at runtime.
 */
private val Context.recentBusLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_BUS.pb",
    serializer = LocationListProtoSerializer
)

private val Context.recentPilgrimageLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_PILGRIMAGE.pb",
    serializer = LocationListProtoSerializer
)

private val Context.recentFerryLocationListDataStore: DataStore<LocationListProto> by dataStore(
    fileName = "Recent_LocationList_FERRY.pb",
    serializer = LocationListProtoSerializer
)

/**
 * Route lists get their own serializer and one file per travel type, like the location lists
 * above.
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

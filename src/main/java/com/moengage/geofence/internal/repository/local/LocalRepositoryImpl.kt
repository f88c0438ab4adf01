/*
 * Keeps the geofence module's local state. Sync settings live in the preference store, and
 * fence-to-campaign links live in the key-value store as one JSON string. The push token, the base
 * request and the SDK status are read through core helpers, and none of them is cached here.
 * storeFenceIdentifiers and getFenceIdentifiers work as a pair: the first writes a JSON object
 * that maps each geoId to its campaignId, and the second reads that object back into a list.
 */
package com.moengage.geofence.internal.repository.local

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.utils.getBaseRequest
import com.moengage.geofence.internal.model.GeofenceIdentifiers
import org.json.JSONObject

class LocalRepositoryImpl(
    val context: Context,
    val dataAccessor: DataAccessor,
    val sdkInstance: SdkInstance
) :
    LocalRepository {

    override val pushId: String
        get() = CoreInternalHelper.getPushTokens(context, sdkInstance).fcmToken

    override fun baseRequest(): BaseRequest {
        return getBaseRequest(context, sdkInstance)
    }

    /**
     * Returns 0 when no sync time has ever been stored.
     */
    override val lastSyncTime: Long
        get() = dataAccessor.preference.getLong("last_geo_sync_time", 0L)

    override fun storeLastSyncTime(lastSyncTime: Long) {
        dataAccessor.preference.putLong("last_geo_sync_time", lastSyncTime)
    }

    override val isSdkEnabled: Boolean
        get() = CoreInternalHelper.getSdkStatus(context, sdkInstance).isEnabled

    override fun storeIsGeofenceSyncEnabled(isGeofenceSyncEnabled: Boolean) {
        dataAccessor.preference.putBoolean("is_geo_sync_enabled", isGeofenceSyncEnabled)
    }

    /**
     * Defaults to false, so sync stays off until storeIsGeofenceSyncEnabled(true) has been called.
     */
    override val isGeofenceSyncEnabled: Boolean
        get() = dataAccessor.preference.getBoolean("is_geo_sync_enabled", false)

    override fun getFenceIdentifiers(): List<GeofenceIdentifiers> {
        // With no stored "geo_list" entry, the result is an empty list rather than an error.
        val storedGeoList = dataAccessor.keyValueStore.get("geo_list")
            ?: return emptyList()
        // A malformed stored value makes the JSONObject constructor throw, and nothing here
        // catches it.
        val json = JSONObject(storedGeoList.value)
        val result = mutableListOf<GeofenceIdentifiers>()
        (1..json.length()).forEach { _ -> json.keys() }
        // The list comes out in whatever order the JSON object iterates its keys.
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.getString(key)
            result.add(GeofenceIdentifiers(key, value))
        }
        return result
    }

    override fun storeFenceIdentifiers(identifiers: List<GeofenceIdentifiers>) {
        val json = JSONObject()
        identifiers.forEach {
            // Geo ids become JSON keys, so duplicates overwrite each other; for example, two
            // entries with geoId "g1" leave only the later campaignId.
            json.put(it.geoId, it.campaignId)
        }
        dataAccessor.keyValueStore.put(
            "geo_list", json.toString()
        )
    }
}

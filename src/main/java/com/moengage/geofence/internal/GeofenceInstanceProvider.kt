/*
 * Hands out one cache, one controller and one repository per SDK instance, keyed by instance id
 * and created on first request. Each getter first reads its map without a lock. On a miss, it
 * checks again while holding a lock on the class object before it creates and stores a value, so
 * the value stored first is the one returned after that.
 */
package com.moengage.geofence.internal

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.geofence.internal.repository.GeofenceRepository
import com.moengage.geofence.internal.repository.local.LocalRepositoryImpl
import com.moengage.geofence.internal.repository.remote.RemoteRepositoryImpl

internal object GeofenceInstanceProvider {

    /**
     * All three maps use instanceMeta.instanceId as the key, and nothing here removes an entry
     * once it is stored.
     */
    private val controllers = mutableMapOf<String, GeofenceController>()
    private val repositories = mutableMapOf<String, GeofenceRepository>()
    private val caches = mutableMapOf<String, GeofenceCache>()

    /**
     * The cache is built with no arguments, so it depends only on the instance id used as the key.
     */
    fun getCacheForInstance(sdkInstance: SdkInstance): GeofenceCache =
        caches[sdkInstance.instanceMeta.instanceId] ?: synchronized(this@GeofenceInstanceProvider.javaClass) {
            (caches[sdkInstance.instanceMeta.instanceId] ?: GeofenceCache()).also {
                caches[sdkInstance.instanceMeta.instanceId] = it
            }
        }

    fun getControllerForInstance(sdkInstance: SdkInstance): GeofenceController =
        controllers[sdkInstance.instanceMeta.instanceId] ?: synchronized(this@GeofenceInstanceProvider.javaClass) {
            (controllers[sdkInstance.instanceMeta.instanceId] ?: GeofenceController(sdkInstance)).also {
                controllers[sdkInstance.instanceMeta.instanceId] = it
            }
        }

    /**
     * The repository joins a remote part and a local part, and the local part uses the given
     * context and the core data accessor. The context is used only on the first call for an
     * instance, so a later call with another context gets the existing repository.
     */
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): GeofenceRepository =
        repositories[sdkInstance.instanceMeta.instanceId] ?: synchronized(this@GeofenceInstanceProvider.javaClass) {
            (repositories[sdkInstance.instanceMeta.instanceId] ?: GeofenceRepository(
                remoteRepository = RemoteRepositoryImpl(sdkInstance),
                localRepository = LocalRepositoryImpl(
                    context = context,
                    dataAccessor = CoreInternalHelper.getDataAccessor(context, sdkInstance),
                    sdkInstance = sdkInstance
                ),
                sdkInstance = sdkInstance
            )).also {
                repositories[sdkInstance.instanceMeta.instanceId] = it
            }
        }
}

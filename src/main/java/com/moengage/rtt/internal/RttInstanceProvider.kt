/*
 * Keeps one RttController and one RttRepository per SDK instance id, creating each on first
 * request and reusing it afterwards. Both getters share the same shape. A first lookup returns any
 * non-null result directly. Otherwise a block synchronized on the provider class rechecks the map
 * by instance id, builds a new object only if none is present, stores it and returns it.
 */
package com.moengage.rtt.internal

import android.content.Context
import com.google.android.gms.internal.firebase_auth_api.a_2
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.repository.RttCache
import com.moengage.rtt.internal.repository.RttRepository
import com.moengage.rtt.internal.repository.local.LocalRepositoryImpl
import com.moengage.rtt.internal.repository.remote.ApiManager
import com.moengage.rtt.internal.repository.remote.RemoteRepositoryImpl

internal object RttInstanceProvider {

    /**
     * Keyed by instanceMeta.instanceId. Nothing in this object removes entries, so each stays for
     * the life of the process.
     */
    private val controllerCache: LinkedHashMap<String, RttController> = LinkedHashMap()

    private val repositoryCache: LinkedHashMap<String, RttRepository> = LinkedHashMap()

    fun getControllerForInstance(sdkInstance: SdkInstance): RttController {
        return (a_2.m(sdkInstance, controllerCache) as RttController?) ?: synchronized(
            RttInstanceProvider::class.java
        ) {
            // The map is rechecked inside the lock so that two threads that both missed the first
            // lookup still end up sharing one controller.
            val instance =
                controllerCache[sdkInstance.instanceMeta.instanceId] ?: RttController(sdkInstance)
            controllerCache[sdkInstance.instanceMeta.instanceId] = instance
            return instance
        }
    }

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): RttRepository {
        return (a_2.m(sdkInstance, repositoryCache) as RttRepository?) ?: synchronized(
            RttInstanceProvider::class.java
        ) {
            // Each repository is wired with a remote source over its own ApiManager, a local
            // source over the core data accessor, and a fresh RttCache. The cache therefore lives
            // exactly as long as the repository entry.
            val instance = repositoryCache[sdkInstance.instanceMeta.instanceId] ?: RttRepository(
                RemoteRepositoryImpl(sdkInstance, ApiManager(sdkInstance)), LocalRepositoryImpl(
                    context,
                    CoreInternalHelper.getDataAccessor(context, sdkInstance),
                    sdkInstance
                ),
                RttCache(),
                sdkInstance
            )
            repositoryCache[sdkInstance.instanceMeta.instanceId] = instance
            return instance
        }
    }
}

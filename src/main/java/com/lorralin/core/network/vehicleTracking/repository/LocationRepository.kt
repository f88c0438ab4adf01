/*
 * Gives vehicle tracking one entry point for the device location, routes, tracking links, feedback
 * tags and live location sockets. The network calls delegate to LiveTrackingNetworkDataStore
 * inside withContext on the injected dispatcher, which is IO by default, so callers need not
 * switch threads themselves. The last known location comes from suspending on the fused provider's
 * task through LastLocationCompleteListener. Live updates arrive through an OkHttp WebSocket that
 * reports its events to the caller's listener.
 */
package com.lorralin.core.network.vehicleTracking.repository

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.lorralin.core.entities.livetracking.OsrmResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingFeedbackTagsResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingLinkResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LocationRepository(
    private val okHttpClient: OkHttpClient,
    private val fusedLocationProviderClient: FusedLocationProviderClient?,
    private val liveTrackingNetworkDataStore: LiveTrackingNetworkDataStore,
    context: Context?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Always uses the default IO dispatcher, and only the constructor lets a different
         * dispatcher be supplied.
         */
        fun get(
            okHttpClient: OkHttpClient,
            fusedLocationProviderClient: FusedLocationProviderClient?,
            liveTrackingNetworkDataStore: LiveTrackingNetworkDataStore,
            applicationContext: Context?
        ) = LocationRepository(
            okHttpClient, fusedLocationProviderClient, liveTrackingNetworkDataStore, applicationContext
        )
    }

    /**
     * Because the permission lint is suppressed, callers are expected to hold location permission
     * before calling this.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLastKnownLocation(): Pair<Double, Double> {
        // When fusedLocationProviderClient is null, the elvis branch resumes with
        // IllegalStateException, so the call throws at once instead of suspending forever.
        // Otherwise, the Result from the listener decides between returning the pair and throwing.
        return withContext(Dispatchers.IO) {
            // Suspends until the last-location task reports back through the listener
            return@withContext suspendCoroutine { continuation ->
                fusedLocationProviderClient?.lastLocation?.addOnCompleteListener(
                    LastLocationCompleteListener(
                        continuation
                    )
                ) ?: continuation.resumeWithException(IllegalStateException("Location client unavailable"))
            }
        }
    }

    suspend fun getRouteBetweenPoints(url: String): NetworkResponse<OsrmResponse, Error> {
        return withContext(dispatcher) {
            liveTrackingNetworkDataStore.getRouteBetweenPoints(url)
        }
    }

    suspend fun getVehicleTrackingFeedbackTags(): NetworkResponse<VehicleTrackingFeedbackTagsResponse, Error> {
        return withContext(dispatcher) {
            // A fresh map is built on each call so the header reflects the app language in effect
            // at that moment.
            val headers = mutableMapOf<String, Any>()
            headers["Accept-Language"] = AppUtils.getLanguageHeader(AppUtils.appLanguage)
            // A null ybFeedbackUrl in the cached URL config is replaced with an empty string
            // rather than skipping the call.
            liveTrackingNetworkDataStore.getVehicleTrackingFeedbackTags(
                MemCache.getURLConfig().ybFeedbackUrl ?: "",
                headers
            )
        }
    }

    suspend fun getVehicleTrackingLink(uuid: String): NetworkResponse<VehicleTrackingLinkResponse, Error> {
        return withContext(dispatcher) {
            liveTrackingNetworkDataStore.getVehicleTrackingLink(uuid)
        }
    }

    /**
     * This function is not suspending and is not moved to the dispatcher, because OkHttp's
     * newWebSocket returns immediately and connects asynchronously. The caller owns the returned
     * socket and must close or cancel it.
     */
    fun getWebSocketForVehicleLocationUpdates(
        listener: WebSocketListener,
        url: String
    ): WebSocket {
        val request = Request.Builder().url(url).build()
        return okHttpClient.newWebSocket(request, listener)
    }
}

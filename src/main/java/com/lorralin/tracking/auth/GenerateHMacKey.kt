/*
 * Builds an HMAC key for the node-info path. createHMacKey reads the clock once and uses that
 * value both as the session token text and as the token's generation time. It passes the trip id
 * as the only path parameter to TrackingAuthHMac256, and a resulting key reaches the caller only
 * through HMacCallback.
 */
package com.lorralin.tracking.auth

import android.content.Context
import com.lorralin.mapsdk.auth.TrackingAuthHMac256
import com.lorralin.tracking.provider.PublisherProvider

internal object GenerateHMacKey {

    /**
     * create session token
     */
    private fun createSessionToken(systemCurrentTime: Long): String {
        // The token is the millisecond timestamp as text, so 1700000000000 becomes
        // "1700000000000".
        return "$systemCurrentTime"
    }

    private fun createHMacPath(tripId: String): Map<String, Any> {
        return mapOf("trip_id" to tripId)
    }

    private fun getAuthKey(
        context: Context,
        sessionToken: String,
        hMacPath: Map<String, Any>,
        systemCurrentTime: Long,
        lobSecret: String,
        hMacCallback: PublisherProvider.HMacCallback,
    ) {
        TrackingAuthHMac256.getHMacKey(
            sessionToken = sessionToken,
            mapUrlPathParams = hMacPath,
            urlPath = AuthConstants.NODE_INFO_HMAC_BASE,
            sessionTokenGeneratedTime = systemCurrentTime,
            lobSecret = lobSecret
        )?.let { hMacKey ->
            hMacCallback.hMacKeyCreated(context, hMacKey, systemCurrentTime, sessionToken)
        }
    }

    /**
     * to get hmac auth key
     */
    fun createHMacKey(
        context: Context,
        tripId: String?,
        hMacCallback: PublisherProvider.HMacCallback,
    ) {
        // A null tripId leaves urlPathParams null, which skips signing and the callback entirely.
        val urlPathParams = tripId?.let { createHMacPath(it) }
        val systemCurrentTime = System.currentTimeMillis()
        val sessionToken = createSessionToken(systemCurrentTime)
        urlPathParams?.let {
            getAuthKey(
                context,
                sessionToken,
                it,
                systemCurrentTime,
                AuthConstants.driverAppData,
                hMacCallback
            )
        }
    }
}

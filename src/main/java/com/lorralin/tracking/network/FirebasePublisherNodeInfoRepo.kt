/*
 * Fetches the database collection and document that a trip's device should publish to and passes
 * them to the node provider. makeFirebaseApiCall builds a GET whose headers combine push-config
 * values with the caller's hmac, session token and timestamp, and whose only query parameter is
 * the trip id. On HTTP 200, an OK status logs the node names and calls
 * FirebaseNodeProvider.getFirebaseNodeInfo with the listener. An ERROR status logs the error code
 * and description and reports the error to the listener. Other statuses, a missing body and
 * non-200 responses produce neither a log nor a callback.
 */
package com.lorralin.tracking.network

import android.content.Context
import com.lorralin.tracking.data.FirestorePublisherNodeInfo
import com.lorralin.tracking.listener.PushNodeCreated
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.provider.FirebaseNodeProvider
import com.lorralin.tracking.provider.KibanaLogger
import com.lorralin.tracking.utility.TrackingInitParam
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.RequestPOJO

class FirebasePublisherNodeInfoRepo {

    private fun generateReqBuilder(
        URL: String,
        tripId: String,
        hMac: String,
        sessionToken: String,
        systemCurrentTime: Long
    ): RequestPOJO<FirestorePublisherNodeInfo> {
        return RequestPOJO.Builder<FirestorePublisherNodeInfo>(HTTPRequestMethod.GET, URL)
            .addResponseTypeInstance(FirestorePublisherNodeInfo::class.java)
            .addHeaders(getHeader(hMac, sessionToken, systemCurrentTime))
            .addQueryParams(getQueryParam(tripId))
            .build() as RequestPOJO<FirestorePublisherNodeInfo>
    }

    /**
     * The timestamp header is the systemCurrentTime the caller supplied, so it travels with the
     * hMac and session token given in the same call rather than being read here.
     */
    private fun getHeader(
        hMac: String,
        sessionToken: String,
        systemCurrentTime: Long
    ): Map<String, Any?> {

        // These come from the push config and are null if setPushTrackingConfig has not run yet.
        val businessUnit =
            TrackingProviderImpl.getPushTrackingConfig()?.businessUnit
        val channelName = TrackingProviderImpl.getPushTrackingConfig()?.channelName
        val os = TrackingProviderImpl.getPushTrackingConfig()?.os
        return mapOf("BusinessUnit" to businessUnit,
            "Channel_Name" to channelName,
            "sdk_version" to TrackingInitParam.initializeSkVersion(),
            "hmac" to hMac,
            "Session_Token" to sessionToken,
            "timestamp" to systemCurrentTime,
            "os" to os
        )
    }

    private fun getQueryParam(tripId: String): Map<String, Any> {
        return mapOf("trip_id" to tripId)
    }

    // Network call to get device node info
    fun makeFirebaseApiCall(
        context: Context,
        tripId: String,
        hMacKey: String,
        systemCurrentTime: Long,
        sessionToken: String,
        nodeCreatedListener: PushNodeCreated?
    ) {
        val requestBuilder = generateReqBuilder(
            "https://tracking-api.example/tracker/client/api/trip/get_trip_device_node",
            tripId,
            hMacKey,
            sessionToken,
            systemCurrentTime
        )
        HttpRequestFactory.request(
            requestBuilder
        ) { baseDTO ->
            baseDTO.run {
                if (httpStatusCode == 200) {
                    // A null response body skips both status branches.
                    getResponse()?.run {
                        when {
                            status.equals("OK", ignoreCase = true) -> {
                                KibanaLogger.pushLogToKibana(
                                    "FirebaseNodeCreation",
                                    "Firebase node has been created collection is " + this.syncNode?.colName + " and document is " + this.syncNode?.docName + " and trip id is $tripId"
                                )
                                // orEmpty turns missing collection or document names into empty
                                // strings for the provider, whereas the log above prints them as
                                // "null".
                                FirebaseNodeProvider.getFirebaseNodeInfo(
                                    context,
                                    this.syncNode?.colName.orEmpty(),
                                    this.syncNode?.docName.orEmpty(),
                                    nodeCreatedListener
                                )
                            }

                            status.equals("ERROR", ignoreCase = true) -> {
                                this.run {
                                    // With no error object in an ERROR response, neither the log
                                    // nor the listener callback happens.
                                    error?.run {
                                        KibanaLogger.pushLogToKibana(
                                            "FirebaseNodeCreationError",
                                            this.code + ", " + this.description + " and trip id is $tripId"
                                        )
                                        // The listener receives the error object from the response
                                        // itself.
                                        nodeCreatedListener?.nodeError(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

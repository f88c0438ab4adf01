/*
 * Requests a replacement Firebase auth token for a subscriber and hands it to Firebase
 * authentication. makeApiCallToGetNewAuthToken builds a GET whose headers come from the
 * database-listen config and whose query carries the subscriber id and device id. On HTTP 200 it
 * increments the shared authRetry counter and then acts on the response status. The
 * FirebaseAuthStatus passed in is forwarded to the authenticator, so a further failure returns to
 * its unableToAuthenticate, which checks that same counter.
 */
package com.lorralin.tracking.network

import android.app.Activity
import com.lorralin.tracking.data.FirebaseAuthTokenData
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.provider.FirebaseDBAuthenticator
import com.lorralin.tracking.provider.TrackingGlobalValue
import com.lorralin.tracking.utility.TrackingInitParam
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.RequestPOJO

class FetchFirebaseAuthToken {

    private fun generateReqBuilder(
        URL: String,
        subscId: String,
        context: Activity?
    ): RequestPOJO<FirebaseAuthTokenData> {
        return RequestPOJO.Builder<FirebaseAuthTokenData>(HTTPRequestMethod.GET, URL)
            .addResponseTypeInstance(FirebaseAuthTokenData::class.java)
            .addHeaders(getHeader())
            .addQueryParams(getQueryParam(subscId, context))
            .build() as RequestPOJO<FirebaseAuthTokenData>

    }

    /**
     * Header values are null when the listen config was never set; the timestamp is read at the
     * moment the request is built.
     */
    private fun getHeader(): Map<String, Any?> {
        val businessUnit =
            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.businessUnit
        val channelName = TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.channelName
        val os = TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.os
        return mapOf(
            "BusinessUnit" to businessUnit,
            "Channel_Name" to channelName,
            "sdk_version" to TrackingInitParam.initializeSkVersion(),
            "timestamp" to System.currentTimeMillis(),
            "os" to os
        )
    }

    /**
     * dev_id is null when no Activity is supplied, while id and user_type are always present.
     */
    private fun getQueryParam(subId: String, context: Activity?): Map<String, Any?> {
        return mapOf(
            "id" to subId,
            "dev_id" to context?.let { TrackingInitParam.getDeviceId(it) },
            "user_type" to "SUBSCRIBER"
        )
    }

    //This function provide fresh Auth token if user make any kind of wrong attempt
    fun makeApiCallToGetNewAuthToken(
        subscId: String?,
        firebaseAuthStatus: FirebaseSubscriberNodeInfoRepo.FirebaseAuthStatus,
        context: Activity?
    ) {
        // A null subscId gives a null request argument here instead of a built request.
        HttpRequestFactory.request(
            subscId?.let {
                generateReqBuilder(
                    "https://tracking-api.example/tracker/client/api/auth/fb_refresh_token",
                    it, context
                )
            }
        ) { baseDTO ->
            baseDTO?.run {
                if (httpStatusCode == 200) {
                    // The counter rises on any 200 response, before the status is checked, so an
                    // ERROR body also uses up the retry. Starting from 0, one refresh leaves it at
                    // 1, and a later authentication failure then takes the error branch in
                    // unableToAuthenticate instead of refreshing again.
                    TrackingGlobalValue.authRetry += 1
                    when {
                        getResponse()?.status.equals(
                            "SUCCESS",
                            ignoreCase = true
                        ) -> {
                            // The same status listener is passed on, so the outcome of
                            // authenticating with the new token is reported back to it.
                            FirebaseDBAuthenticator.callFirebaseAuth(
                                getResponse().authToken,
                                firebaseAuthStatus,
                                context
                            )
                        }
                        getResponse()?.status.equals(
                            "ERROR",
                            ignoreCase = true
                        ) -> {
                            // Only an ERROR status reaches the client callback; any other status,
                            // or a non-200 response, ends without any callback.
                            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.firebaseAuthLoginErrorMessage(
                                "Firebase authentication failed for given user"
                            )
                        }
                    }
                }
            }
        }
    }
}

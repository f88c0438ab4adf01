/*
 * Fetches the node a subscriber should listen on, authenticates with Firebase using the token
 * returned with it, and then has the node provider create the consumer node. getListenerNodeDetail
 * first stores subsId and activity on the instance, because getQueryParam and the inner
 * FirebaseAuthStatus read them from there. On an OK response it also stores the node info,
 * listener and token before calling FirebaseDBAuthenticator.callFirebaseAuth. FirebaseAuthStatus
 * reads these fields when authentication finishes; on failure it either requests one fresh token
 * through FetchFirebaseAuthToken or reports an error, depending on the shared authRetry counter.
 */
package com.lorralin.tracking.network

import android.app.Activity
import com.lorralin.tracking.data.FirebaseConsumerNodeInfo
import com.lorralin.tracking.listener.FirebaseAuthListener
import com.lorralin.tracking.listener.ListenerNodeCreated
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.provider.FirebaseDBAuthenticator
import com.lorralin.tracking.provider.FirebaseNodeProvider
import com.lorralin.tracking.provider.TrackingGlobalValue
import com.lorralin.tracking.utility.TrackingInitParam
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.RequestPOJO

// After getting subscription Id, We are making network call and getting node detail  from backend
class FirebaseSubscriberNodeInfoRepo {
    /**
     * These fields are set by getListenerNodeDetail, so a second call on the same instance
     * overwrites them, and callbacks still pending from the earlier call then see the newer
     * values.
     */
    private var subsId: String? = null
    private var nodeListener: ListenerNodeCreated? = null
    private var consumerNodeInfo: FirebaseConsumerNodeInfo? = null
    private var activity: Activity? = null
    private var authToken: String? = null

    /**
     * As an inner class it reads the outer fields when each callback fires, not when it is
     * constructed.
     */
    inner class FirebaseAuthStatus : FirebaseAuthListener {
        override fun onAuthenticated() {
            // Uses the node info and listener stored from the OK response.
            FirebaseNodeProvider.createConsumerNode(
                activity,
                consumerNodeInfo,
                nodeListener
            )
        }

        override fun unableToAuthenticate() {
            // authRetry is raised by each 200 refresh response and reset to 0 by stopPullProvider.
            // At 0 a refresh is requested with this same listener, so a second failure comes back
            // here with the counter at 1 and reports the error instead.
            if (TrackingGlobalValue.authRetry < 1)
                FetchFirebaseAuthToken().makeApiCallToGetNewAuthToken(
                    subsId,
                    this,
                    activity
                )
            else {
                TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.firebaseAuthLoginErrorMessage(
                    "Firebase authentication failed for given user"
                )
            }
        }

    }

    private fun generateReqBuilder(
        URL: String,
        context: Activity
    ): RequestPOJO<FirebaseConsumerNodeInfo> {
        return RequestPOJO.Builder<FirebaseConsumerNodeInfo>(HTTPRequestMethod.GET, URL)
            .addResponseTypeInstance(FirebaseConsumerNodeInfo::class.java)
            .addHeaders(getHeader())
            .addQueryParams(getQueryParam(context))
            .build() as RequestPOJO<FirebaseConsumerNodeInfo>
    }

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
     * subscr_id is read from the field, so subsId must already be assigned when the request is
     * built.
     */
    private fun getQueryParam(context: Activity): Map<String, Any?> {
        return mapOf(
            "subscr_id" to this.subsId,
            "dev_id" to TrackingInitParam.getDeviceId(context),
            "user_type" to "SUBSCRIBER"
        )
    }

    // Network call to get subscription node info
    fun getListenerNodeDetail(
        activity: Activity,
        subsId: String,
        nodeListener: ListenerNodeCreated?
    ) {
        // These assignments must come before generateReqBuilder, which reads subsId, and before
        // any auth callback, which reads activity.
        this.subsId = subsId
        this.activity = activity
        val requestBuilder = generateReqBuilder(
            "https://tracking-api.example/tracker/client/api/trip/get_subscr_node",
            activity
        )
        HttpRequestFactory.request(
            requestBuilder
        ) { baseDTO ->
            baseDTO?.run {
                if (httpStatusCode == 200) {
                    when {
                        getResponse()?.status.equals(
                            "OK",
                            ignoreCase = true
                        ) -> {
                            // Node info and listener are stored only for an OK response, and they
                            // are what onAuthenticated later hands to createConsumerNode.
                            this@FirebaseSubscriberNodeInfoRepo.consumerNodeInfo =
                                getResponse()
                            this@FirebaseSubscriberNodeInfoRepo.nodeListener =
                                nodeListener
                            this@FirebaseSubscriberNodeInfoRepo.authToken =
                                getResponse().token
                            // A new FirebaseAuthStatus is created for each OK response, but every
                            // one of them reads the same outer fields.
                            FirebaseDBAuthenticator.callFirebaseAuth(
                                this@FirebaseSubscriberNodeInfoRepo.authToken,
                                this@FirebaseSubscriberNodeInfoRepo.FirebaseAuthStatus(), activity
                            )
                        }
                        // An ERROR status forwards the error object to the listener when one is
                        // present; a non-200 response or any other status ends without a callback.
                        getResponse()?.status.equals("ERROR", ignoreCase = true) -> {
                            getResponse()?.run {
                                error?.let {
                                    nodeListener?.nodeError(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

/*
 * Starts and stops the location push service for a trip through a chain of callbacks.
 * startPushService stores the trip id and asks PermissionManager to check permissions, and
 * validatePermission and checkGpsEnabled then react to the results. Once permissions and GPS are
 * both confirmed, the trip is saved to preferences and an HMAC key is generated on an IO
 * coroutine. HMacCallback passes that key to FirebasePublisherNodeInfoRepo, and NodeStatus starts
 * PushLocationService as a foreground service when node creation succeeds, or forwards node errors
 * to the client callback. stopPushService clears the saved preferences and sends a stop action
 * only when the service is marked running.
 */
package com.lorralin.tracking.provider

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.lorralin.tracking.auth.GenerateHMacKey
import com.lorralin.tracking.auth.HMacKeyCreated
import com.lorralin.tracking.data.PublisherNodeError
import com.lorralin.tracking.listener.PermissionValidateListener
import com.lorralin.tracking.listener.PushNodeCreated
import com.lorralin.tracking.listener.TrackingPushCallBack
import com.lorralin.tracking.manager.PermissionManager
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.network.FirebasePublisherNodeInfoRepo
import com.lorralin.tracking.service.PushLocationService
import com.lorralin.tracking.utility.ServiceRunningStatus
import com.lorralin.tracking.utility.TrackingPreferences
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PublisherProvider : PermissionManager(), PermissionValidateListener {

    /**
     * This is set only in validatePermission, and checkGpsEnabled needs it to be true before it
     * continues, so a GPS confirmation alone cannot start the flow.
     */
    private var allPermissionGiven = false
    private var tripId: String? = null


    private fun createHMacKey(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            GenerateHMacKey.createHMacKey(context, tripId ,HMacCallback())
        }
    }

    private fun invokeServiceWithAction(context: Context, typeOfAction: String) {
        KibanaLogger.pushLogToKibana("invokeServiceWithAction","and action is $typeOfAction in OS version 26")
        val intent = Intent(context, PushLocationService::class.java)
        intent.action = typeOfAction
        // On API 26 and later the started service must call startForeground soon after it starts;
        // on older versions ContextCompat falls back to a plain startService.
        ContextCompat.startForegroundService(context, intent)
    }

    fun startPushService(context: Context, tripId: String) {
        this.tripId = tripId
        TrackingGlobalValue.tripID = tripId
        super.checkAllRequiredPermission(context, this)
    }

    fun stopPushService(context: Context) {
        TrackingPreferences().clearPushSharedPref(context)
        if (ServiceRunningStatus.isPushServiceRunning)
            invokeServiceWithAction(context, "STOP_LOCATION_PUSH_SERVICE")
    }

    override fun validatePermission(context: Context, permissionValue: Int, missingPermissionList: ArrayList<String>) {
        val callBackReference = (TrackingProviderImpl.getPushTrackingConfig()?.trackingPushCallBack)
        // Value 20 is the path where everything was granted and leads to the GPS check, and value
        // 21 passes the missing list to the client callback; any other value is ignored.
        when (permissionValue) {
            20 -> {
                allPermissionGiven = true
                isGpsLocationEnabled(context)
            }
            21 -> {
                callBackReference?.missingPermissions(missingPermissionList)
            }
        }
    }

    override fun checkGpsEnabled(context: Context, gpsEnabled: Boolean, resolveApiException: ResolvableApiException?) {
        val callBackReference: TrackingPushCallBack? = TrackingProviderImpl.getPushTrackingConfig()?.trackingPushCallBack
        when {
            allPermissionGiven && gpsEnabled -> {
                KibanaLogger.pushLogToKibana("PermissionTrackingSdk","All required permission has been granted and Gps is enabled and trip id is $tripId")
                TrackingPreferences().createPushSharedPref(this.tripId, context)
                createHMacKey(context)
            }
        }
        // This check is separate from the branch above, so a disabled GPS with a resolvable
        // exception is reported to the client whatever allPermissionGiven holds.
        if(!gpsEnabled && resolveApiException != null) {
            KibanaLogger.pushLogToKibana("PermissionTrackingSdk","All required permission not given and same requesting to Client also gps is not enabled.")
            callBackReference?.updateLocationException(resolveApiException)
        }
    }

    inner class HMacCallback : HMacKeyCreated {
        override fun hMacKeyCreated(
            context: Context,
            hmacKey: String,
            systemCurrentTime: Long,
            sessionToken: String
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // If tripId is null by the time the key arrives, no node request is made and the
                // flow stops here.
                tripId?.let {
                    FirebasePublisherNodeInfoRepo().makeFirebaseApiCall(
                        context,
                        it,
                        hmacKey,
                        systemCurrentTime,
                        sessionToken ,
                        NodeStatus()
                    )
                }
            }
        }
    }

    inner class NodeStatus : PushNodeCreated {
        override fun nodeCreated(context: Context, status: Boolean) {
            when (status) {
                true -> {
                    KibanaLogger.pushLogToKibana("NodeStatus", "Push node created and now staring the service")
                    // The running flag stops a second start intent from being sent while the
                    // service is already active.
                    if (!ServiceRunningStatus.isPushServiceRunning) {
                        invokeServiceWithAction(context, "START_LOCATION_PUSH_SERVICE")
                    }
                }
                else -> {
                }
            }
        }

        override fun nodeError(publishTripError:PublisherNodeError) {
            TrackingProviderImpl.getPushTrackingConfig()?.trackingPushCallBack?.publisherTripError(publishTripError)
        }

    }

}

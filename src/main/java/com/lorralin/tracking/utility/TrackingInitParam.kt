/*
 * Helpers run at setup: reading the device's Android ID and starting the Firestore instance.
 */
package com.lorralin.tracking.utility

import android.app.Activity
import android.provider.Settings
import com.lorralin.tracking.provider.FirestoreInstance

object TrackingInitParam {

    /**
     * Returns null when the application context or its content resolver is missing; otherwise it
     * returns Settings.Secure.ANDROID_ID.
     */
    fun getDeviceId(activity: Activity): String? {
        var deviceId: String? = null
        if (activity.applicationContext?.contentResolver != null) {
            deviceId = Settings.Secure.getString(
                activity.applicationContext?.contentResolver, Settings.Secure.ANDROID_ID
            )
        }
        return deviceId
    }

    /**
     * The version and device id results are discarded here; only the Firestore initialisation,
     * with the activity's base context, has an effect.
     */
    fun initialiseFirebase(activity: Activity) {
        initializeSkVersion()
        getDeviceId(activity)
        FirestoreInstance.initialiseFirebaseInstance(activity.baseContext)
    }

    /**
     * Returns a fixed version string.
     */
    fun initializeSkVersion(): String {
        return "2.0.0"
    }
}

/*
 * Writes a device location into one Firestore document and reports the outcome to the Kibana
 * logger. writeDataOnFireStore turns a Location into a field map. pushDataToFirebase then calls
 * update on the DocumentReference that FirebaseNodeProvider supplied when this object was first
 * initialized. Its success and failure listeners log only while loggerStatus is true.
 */
package com.lorralin.tracking.provider

import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference

internal object PublishDataToFireStore {

    /**
     * This is read once, when the object is initialized; if it is null, every later push is
     * skipped without error through the safe calls.
     */
    private var pushDBInstance:DocumentReference? = FirebaseNodeProvider.publisherDBInstance

    private fun onPushSuccess(voidData: Void?) {
        if (TrackingGlobalValue.loggerStatus == true) KibanaLogger.pushLogToKibana("addOnSuccessListener", "Data has been pushed on Firestore..")
    }

    @JvmStatic
    fun onPushFailure(exception: Exception) {
        if(TrackingGlobalValue.loggerStatus == true) {
            val localizedMessage = exception.localizedMessage.toString()
            val message = exception.message.toString()
            exception.printStackTrace()
            KibanaLogger.pushLogToKibana(
                "addOnFailureListener",
                "There is some exception while pushing data on Firestore, localized Message is $localizedMessage, Complete message is $message and Exception is $exception"
            )
        }
    }

    /**
     * Dotted keys such as "geometry.latitude" are field paths for update, so they set nested
     * fields inside a geometry map rather than top-level fields whose names contain dots.
     */
    private fun createPushDataMap(locationData: Location) = hashMapOf<String, Any>(
        "accuracy" to locationData.accuracy,
        "bearing" to locationData.bearing,
        "speed" to locationData.speed,
        "geometry.altitude" to locationData.altitude,
        "geometry.longitude" to locationData.longitude,
        "geometry.latitude" to locationData.latitude,
        "isFakeLocation" to locationData.isFromMockProvider
    )

    private fun pushDataToFirebase(updateDataMap:HashMap<String, Any>){
        val updateLogTask: Task<Void>? = pushDBInstance?.update(updateDataMap)
        updateLogTask?.addOnSuccessListener { onPushSuccess(it) }
            ?.addOnFailureListener { onPushFailure(it) }
    }

    fun writeDataOnFireStore(lastLocation: Location) {

        val updateDataMap = createPushDataMap(locationData = lastLocation)
        pushDataToFirebase(updateDataMap = updateDataMap)
    }

}

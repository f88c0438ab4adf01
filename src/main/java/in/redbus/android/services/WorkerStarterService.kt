/*
 * Handles queued intents on a worker thread and acts only on the vehicle tracking feedback action.
 * It proceeds only if the vehicleTracking split module is installed and the intent carries a
 * "body" string. It then enqueues that body through VehicleTrackingCommunicator and cancels
 * notification 113.
 */
package `in`.redbus.android.services

import android.app.IntentService
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import `in`.redbus.android.communicator.VehicleTrackingCommunicator
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

@StabilityInferred(parameters = 0)
class WorkerStarterService : IntentService("WorkerStarterService") {

    companion object {
        /**
         * Senders must set exactly this action string, or onHandleIntent does nothing.
         */
        const val ACTION_VEHICLE_TRACKING_FEEDBACK = "actionVehicleTrackingFeedback"
    }

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_VEHICLE_TRACKING_FEEDBACK -> {
                val applicationContext = this.applicationContext
                // If the module is missing, the intent is dropped without any work.
                if (SplitManagerUtils.isModuleAvailable("vehicleTracking", applicationContext)) {
                    val data = intent.extras?.getString("body")
                    if (data != null) {
                        VehicleTrackingCommunicator.enqueueWork(data, this)
                        // The notification is cancelled only after the work has been enqueued.
                        NotificationManagerCompat.from(this).cancel(113)
                    }
                }
            }
        }
    }

}

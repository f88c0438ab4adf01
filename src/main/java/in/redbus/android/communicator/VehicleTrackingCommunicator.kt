package `in`.redbus.android.communicator

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.vehicletracking.domain.SubmitVehicleTrackingFeedback

/**
 * Entry points of the vehicle tracking module used outside it: the trip feedback notification and
 * its rating actions, and the live tracking socket address.
 */
object VehicleTrackingCommunicator {

    /** Feedback notification intent built from a push payload. */
    @JvmStatic
    fun getIntent(bundle: Bundle): Intent? = SubmitVehicleTrackingFeedback.getIntent(bundle)

    @JvmStatic
    fun getContentIntent(intent: Intent, context: Context): PendingIntent =
        SubmitVehicleTrackingFeedback.getContentIntent(intent, context)

    @JvmStatic
    fun getWorkerStarterServicePendingIntent(context: Context, intent: Intent, score: Int, appVersion: String, gson: Gson): PendingIntent =
        SubmitVehicleTrackingFeedback.getWorkerStarterServicePendingIntent(context, intent, score, appVersion, gson)

    /** Queues the feedback request (JSON body) to be sent once the device is online. */
    @JvmStatic
    fun enqueueWork(requestBody: String, context: Context) =
        SubmitVehicleTrackingFeedback.enqueueWork(requestBody, context)

    /** The key is suffixed with the app country ISO code, e.g. "YOUR_BUS_WEB_SOCKET_URL_NEW_IN". */
    @JvmStatic
    fun getYourBusWebSocketUrl(): String =
        RBUrlProvider.getUrl("YOUR_BUS_WEB_SOCKET_URL_NEW_" + AppUtils.getAppCountryISO())
}

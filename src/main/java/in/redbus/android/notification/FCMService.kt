/*
 * Receives Firebase Cloud Messaging data messages and new registration tokens, and hands both off
 * to background work. onMessageReceived sends a message either to the analytics engine alone or
 * through dispatchPush. dispatchPush copies the data map into an Intent, may queue a
 * PigeonPushWorker receipt, and passes valid messages on to RBPushHandlerService. onNewToken
 * stores the token and queues a network-bound upload worker.
 */
package `in`.redbus.android.notification

import android.content.Intent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorralin.analytics.AnalyticsEngine
import `in`.redbus.android.AnalyticServant
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.SharedPreferenceManager

open class FCMService : FirebaseMessagingService() {
    val TAG = "FCM"

    /**
     * A message with an empty data map is ignored completely, so a notification-only payload does
     * nothing here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (message.data.isNotEmpty()) {
            if (AnalyticsEngine.instance.isMoEngagePushMessage(message)) {
                // An analytics-engine push is both reported as received and dispatched only when
                // inAppNotification equals "true" in any case. Any other such push goes only to
                // the engine's payload handler and never reaches RBPushHandlerService.
                if (message.data.containsKey("inAppNotification") //to check whether it contains key or not
                        && message.data["inAppNotification"].equals("true", ignoreCase = true)) {
                    message.data?.let { AnalyticsEngine.instance.sendNotificationReceivedToMoEngage(it) }
                    dispatchPush(message)
                } else {
                    AnalyticsEngine.instance.passMoEngagePayload(message)
                }
            } else {
                dispatchPush(message)
            }
        }
    }

    /**
     * An empty token is skipped, so Model, preferences and the upload worker never receive it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (token.isNotEmpty()) {
            Model.getInstance().regID = token

            AnalyticServant.initClmSdk()
            val dataBuilder = Data.Builder()
            dataBuilder.putString("token", token)
            val myConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val updateTokenWorker = OneTimeWorkRequestBuilder<SendTokenToMoEngageWorker>()
                    .setInputData(dataBuilder.build())
                    .setConstraints(myConstraints)
                    .build()
            WorkManager.getInstance(applicationContext).enqueue(updateTokenWorker)
            SharedPreferenceManager.setFcmToken(token)
        }
    }

    /**
     * Each data entry becomes a string extra under the same key, so RBPushHandlerService reads
     * payload fields by their original names.
     */
    private fun dispatchPush(remoteMessage: RemoteMessage) {
        val intent = Intent(this, RBPushHandlerService::class.java)
        for (key in remoteMessage.data.keys) {
            intent.putExtra(key, remoteMessage.data[key])
        }
        // A "RECEIVED" receipt is queued only when IsStatusRequired is exactly "1" and msgId is
        // present. It runs once the network is connected and the battery is not low.
        if (remoteMessage.data.keys.isNotEmpty() && remoteMessage.data.keys.contains("IsStatusRequired")) {
            if ("1" == remoteMessage.data["IsStatusRequired"]) {
                if (remoteMessage.data.keys.contains("msgId")) {
                    val msgId = remoteMessage.data["msgId"]
                    val inputData = Data.Builder()
                    inputData.putString("msgId", msgId.toString())
                    inputData.putString("status", "RECEIVED")

                    val myConstraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(true)
                            .build()
                    val pigeonPushWorker = OneTimeWorkRequestBuilder<PigeonPushWorker>()
                            .setInputData(inputData.build())
                            .setConstraints(myConstraints)
                            .build()
                    WorkManager.getInstance().enqueue(pigeonPushWorker)

                }
            }
        }

        // The message is valid only when the "message" extra is a non-empty string; for example
        // {"message": ""} is only logged to Crashlytics.
        val validNotification = intent.hasExtra("message") && intent.getStringExtra("message") != null && intent.getStringExtra("message")?.length!! > 0

        if (validNotification) {
            RBPushHandlerService.enqueueWork(this, intent)

        } else {
            try {
                FirebaseCrashlytics.getInstance().log("Empty Push Received in FCM Service")
            } catch (e: Exception) {
            }


        }
    }
}

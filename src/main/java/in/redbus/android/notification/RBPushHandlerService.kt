/*
 * Handles push payloads forwarded by FCMService on a JobIntentService background thread, routing
 * each by its extras. Silent rating pushes cancel local review reminders and record the rating. A
 * non-calendar payload goes next, while the feedback-local-push flag is off, to auto-sync ticket
 * updates followed by an email-checked notification. Rest-stop and amenities pushes become
 * WorkManager jobs, and any other payload is shown when isEmailMatching allows it. Notifications
 * use three fixed ids, so a new one replaces the one already shown in its slot.
 */
package `in`.redbus.android.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.JobIntentService
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.network.AutoSyncTicketHelper
import `in`.redbus.android.persistance.TicketsHelper
import `in`.redbus.android.restStopUGCCollection.AmenitiesRatingStatusWorker
import `in`.redbus.android.restStopUGCCollection.RestStopRatingStatusWorker
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.CalendarEventHandler
import `in`.redbus.android.util.Constants
import java.util.Date

internal class RBPushHandlerService : JobIntentService() {

    val TAG = "FCM"

    enum class PROJECT_MODULE_TYPE {
        BUS,
        RPOOL
    }

    /**
     * The ugc slot (20) holds amenities and rest-stop notifications and the bus slot (2) holds
     * "your_bus" ones. Each new push of a kind replaces the one already shown in its slot.
     */
    private val ugcNotificationId = 20
    private val busNotificationId = 2

    override fun onHandleWork(intent: Intent) {
        var autoSyncTicketHelper: AutoSyncTicketHelper?
        if (intent != null) {
            // sid "26" marks a calendar event, which bypasses the auto-sync branch below.
            val isCalendarEvent = intent.hasExtra("sid") && intent.getStringExtra("sid") == "26"
            val isRestStop = isUgcRestStopPush(intent)
            val isAmenities = isUgcAmenitiesPush(intent)
            val isSilentPush = isUgcRatedSilentPush(intent)

            // A silent rating push (feature_id "6") never shows a notification, and it acts only
            // when the "Tin" extra is non-empty. It then cancels the UGC and amenities reminders
            // by Tin, and the rest-stop reminder by OrderItemUUID if present. Finally it records
            // the rating, using -1 when rating is null or empty.
            if (isSilentPush){
                val tin = intent.getStringExtra("Tin")
                val orderItemUUID = intent.getStringExtra("OrderItemUUID")
                val rating = intent.getStringExtra("rating")
                if (!tin.isNullOrEmpty()){
                    LocalUgcPushHelper(App.getContext()).cancelUgcPush(tin)
                    LocalAmenitiesPushScheduler(App.getContext()).cancelAmenitiesPush(tin)
                    orderItemUUID?.let {
                        LocalRestStopPushScheduler(App.getContext()).cancelOrReceivedRestStopPush(it, null)
                    }

                    autoSyncTicketHelper = AutoSyncTicketHelper()
                    autoSyncTicketHelper.updateTicketRatedStatusInDb(App.getContext(), orderItemUUID, if (rating.isNullOrEmpty()) -1 else rating.toInt())
                }

            }
            else if (!isCalendarEvent && !MemCache.getFeatureConfig().isFeedbackLocalPushEnabled) {
                try {
                    // Auto-sync handling needs both the eventType and auto_sync extras. eventType
                    // is matched against the enum names ignoring case, so "Cancelled" matches
                    // cancelled.
                    if (intent.hasExtra("eventType") && intent.hasExtra("auto_sync")) {
                        val event_type = intent.getStringExtra("eventType")!!.toString()
                        if (event_type.equals(Constants.AutoSyncEventType.cancelled.toString(), ignoreCase = true)) {
                            val tin = intent.getStringExtra("tin")
                            // The cancelled ticket's status is updated by tin, then its calendar
                            // event is removed using the summary's destination and getBpTime(). If
                            // the summary is null, !! throws inside the inner try, which catches
                            // it, so the email check still runs.
                            AutoSyncTicketHelper.updateTicketStatusInDb(App.getContext(), tin)
                            val busTicketSummary =
                                    TicketsHelper.getBusTicketSummaryUsingTin(tin?:"", App.getContext())
                            try {
                                val calendarEventHandler = CalendarEventHandler()
                                calendarEventHandler.removeEvent(busTicketSummary!!.destination, busTicketSummary.getBpTime())
                            } catch (e: Exception) {
                                L.e(e)
                            }


                        }
                        else if(event_type.equals(Constants.AutoSyncEventType.rated.toString(), ignoreCase = true)){
                            val tin = intent.getStringExtra("tin")
                            val orderKey = intent.getStringExtra("uuid")

                            // For a rated event, the local UGC reminder is cancelled only when tin
                            // is non-empty. The rated status is updated with -1, keyed by the uuid
                            // extra.
                            if (!tin.isNullOrEmpty()){
                                LocalUgcPushHelper(App.getContext()).cancelUgcPush(tin)
                            }
                            autoSyncTicketHelper = AutoSyncTicketHelper()
                            autoSyncTicketHelper.updateTicketRatedStatusInDb(App.getContext(), orderKey, -1)
                        }
                    }
                    // After any auto-sync update, a passing email check shows the notification and
                    // ends the method. An exception anywhere above returns without showing or
                    // logging.
                    if (isEmailMatching(intent)) {
                        showNotification(intent)
                        return
                    }
                } catch (e: Exception) {
                    L.e(e)
                    return
                }
                // Reached only when isEmailMatching returned false; the payload is logged and
                // nothing is shown.
                try {
                    FirebaseCrashlytics.getInstance().log("Notification payload is empty")
                } catch (e: Exception) {
                }
            } else if (isRestStop) {
                // push_receive_time holds the moment this push was handled, in epoch milliseconds.
                // The job itself may run later, once its network constraint is met.
                val date = Date()
                val extras = intent.extras
                // The rest-stop fields are copied by name into the worker input, with feature_id
                // fixed to "1".
                val data: Data = Data.Builder()
                        .putString("feature_id", "1")
                        .putString("OrderItemUUID", extras?.getString("OrderItemUUID"))
                        .putString("RestStopName", extras?.getString("RestStopName"))
                        .putString("RestStopId", extras?.getString("RestStopId"))
                        .putString("UserName", extras?.getString("UserName"))
                        .putString("tin", extras?.getString("tin"))
                        .putString("sid", extras?.getString("sid"))
                        .putString("message", extras?.getString("message"))
                        .putString("sidmsg", extras?.getString("sidmsg"))
                        .putString("title", extras?.getString("title"))
                        .putLong("push_receive_time", date.time)
                        .build()

                val myConstraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                val updateTokenWorker =
                        OneTimeWorkRequest.Builder(RestStopRatingStatusWorker::class.java)
                                .setConstraints(myConstraints)
                                .setInputData(data)
                                .build()
                // There is no unique-work name, so each such push queues its own job.
                WorkManager.getInstance().enqueue(updateTokenWorker)
            } else if(isAmenities) {
                val extras = intent.extras
                // The amenities input uses the same copying, with feature_id fixed to "2" and no
                // receive time.
                val data: Data = Data.Builder()
                        .putString("feature_id", "2")
                        .putString("UserName", extras?.getString("UserName"))
                        .putString("tin", extras?.getString("tin"))
                        .putString("OrderItemUUID", extras?.getString("OrderItemUUID"))
                        .putString("sid", extras?.getString("sid"))
                        .putString("message", extras?.getString("message"))
                        .putString("sidmsg", extras?.getString("sidmsg"))
                        .putString("title", extras?.getString("title"))
                        .build()

                val myConstraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                val updateTokenWorker =
                        OneTimeWorkRequest.Builder(AmenitiesRatingStatusWorker::class.java)
                                .setConstraints(myConstraints)
                                .setInputData(data)
                                .build()
                WorkManager.getInstance().enqueue(updateTokenWorker)
            } else if (isEmailMatching(intent)) {
                showNotification(intent)
            }
        }
    }

    /**
     * The three feature_id checks differ only in value: "2" amenities, "6" silent rating and "1"
     * rest stop. A missing key or null value gives false.
     */
    fun isUgcAmenitiesPush(payload: Intent): Boolean {
        val bundle: Bundle? = payload.extras
        return bundle != null
                && bundle.containsKey("feature_id")
                && bundle.getString("feature_id") != null
                && bundle.getString("feature_id").equals("2", true)
    }

    fun isUgcRatedSilentPush(payload: Intent): Boolean {
        val bundle: Bundle? = payload.extras
        return bundle != null
                && bundle.containsKey("feature_id")
                && bundle.getString("feature_id") != null
                && bundle.getString("feature_id").equals("6", true)
    }

    fun isUgcRestStopPush(payload: Intent): Boolean {
        val bundle: Bundle? = payload.extras
        return bundle != null
                && bundle.containsKey("feature_id")
                && bundle.getString("feature_id") != null
                && bundle.getString("feature_id").equals("1", true)
    }

    private fun showNotification(intent: Intent) {
        // The same non-empty "message" rule as in FCMService.dispatchPush applies, and
        // RBNotificationBuilder.getBuilder builds the content from the extras.
        val validNotification = intent.hasExtra("message") && intent.getStringExtra("message") != null && intent.getStringExtra("message")?.length!! > 0

        if (validNotification) {
            val notificationManager = App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = RBNotificationBuilder.getBuilder(intent)
            // "your_bus" goes to id 2 with the builder's own icon. "amenities_push_service" or
            // "rest_stop_push_service" goes to id 20, and anything else to NOTIFICATION_ID 1, both
            // with notifications_logo_min.
            if(intent.hasExtra("your_bus")){
                notificationManager.notify(busNotificationId, builder.build())
            }
            else{
                builder.setSmallIcon(R.drawable.notifications_logo_min)
                if(intent.hasExtra("amenities_push_service") || intent.hasExtra("rest_stop_push_service")) {
                    notificationManager.notify(ugcNotificationId, builder.build())
                }
                else{
                    notificationManager.notify(NOTIFICATION_ID, builder.build())
                }
            }
        } else {
            try {
                FirebaseCrashlytics.getInstance().log("Empty Push received in redBus")
            } catch (e: Exception) {
            }

        }

    }

    companion object {
        const val NOTIFICATION_ID = 1

        fun enqueueWork(context: Context, work: Intent) {
            // 9899 is the JobIntentService job id for this service, and every enqueue for this
            // class must pass the same id.
            JobIntentService.enqueueWork(context, RBPushHandlerService::class.java, 9899, work)
        }

        /**
         * Returns false only when a user is signed in, the payload has both email_id and
         * auto_sync, and the stored email is non-null and differs from email_id ignoring case. A
         * payload without auto_sync, or a user who is signed out, always passes.
         */
        private fun isEmailMatching(intent: Intent): Boolean {
            if (AuthUtils.isUserSignedIn() && intent.hasExtra("email_id") && intent.hasExtra("auto_sync")) {
                val email = intent.getStringExtra("email_id")
                if (AuthUtils.getEmail() != null && !AuthUtils.getEmail().equals(email, ignoreCase = true)) {
                    return false
                }
            }
            return true
        }
    }
}

/*
 * Turns scheduled WorkManager input data into a local notification for a trip. doWork reads the
 * "tag" key and, when it exists, looks up the NotificationManager and hands the input to
 * handleTaggedPush. handleTaggedPush matches the tag case-insensitively, fills an Intent with
 * extras for that kind of push and builds the notification through RBNotificationBuilder. It then
 * posts the notification under an ID chosen per branch. doWork must set the notificationManager
 * field before handleTaggedPush runs, because every notify call is skipped while that field is
 * null.
 */
package `in`.redbus.android.notification.localnotifier

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.communicator.VehicleTrackingCommunicator
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.notification.RBNotificationBuilder
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.util.Calendar
import java.util.Locale

class LocalPushNotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Stays null until doWork reaches a tagged input, and it is set only on that path.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Carries the journey-reminder values into the Intent: configuration becomes the "sid" extra,
     * and only configuration 6 adds tin, uuid and isDpAlarm, which defaults to false.
     */
    data class BackgroundNotificationBuilder(
            val title: String,
            val message: String,
            val tin: String? = null,
            val uuid: String,
            val crossCountryUrl: String? = null,
            val country: String? = null,
            val configuration: Int,
            val isDpAlarm: Boolean? = false
    )

    companion object {
        /**
         * Shared by the dropping-point and journey-reminder pushes, so a later one of these
         * replaces an earlier one still showing; amenities and rest-stop pushes share ID 20, and
         * vehicle-tracking feedback uses 113.
         */
        const val NOTIFICATION_ID = 1
    }

    override fun doWork(): Result {
        try {
            val ticketId = inputData.getString("ticket_id")
            val uuid = inputData.getString("uuid")
            // Success is returned for any non-null tag, including one that matches no branch,
            // because the else branch in handleTaggedPush only logs.
            inputData.getString("tag")?.let {
                notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                handleTaggedPush(inputData, uuid, ticketId)
                return Result.success()
            } ?: run {
                FirebaseCrashlytics.getInstance().log("Background service error No tag found")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Reached when the input has no tag or when any step above throws.
        return Result.failure()
    }

    private fun handleTaggedPush(data: Data, uuid: String?, tin: String?) {
        // A missing tag becomes an empty string, which matches no branch and falls through to
        // else.
        val tag = data.getString("tag") ?: ""
        when {
            tag.equals("dropping_point_push_service", ignoreCase = true) -> {
                val ugcAlarmKey = data.getString("UgcAlarmKey")
                SharedPreferenceManager.getUGCSharedPrefs().edit().remove(ugcAlarmKey).apply()
                val intent = Intent()
                intent.putExtra("title", "User Feedback")
                intent.putExtra("message", "Rate your trip")
                intent.putExtra("sid", "40")
                intent.putExtra("UserName", data.getString("UserName"))
                intent.putExtra("ServiceProviderName", data.getString("ServiceProviderName"))
                intent.putExtra("Source", data.getString("Source"))
                intent.putExtra("Destination", data.getString("Destination"))
                intent.putExtra("Doj", data.getString("Doj"))
                intent.putExtra("OrderItemUUID", data.getString("OrderItemUUID"))
                intent.putExtra("Tin", data.getString("ticket_id"))
                intent.putExtra("UgcCountryISO", data.getString("UgcCountryISO"))
                intent.putExtra("UgcCountryLanguage", data.getString("UgcCountryLanguage"))
                // Inputs without PUSH_TYPE are treated as the first push, and the same value is
                // passed on to the notification.
                val pushType = data.getInt("PUSH_TYPE", LocalUgcPushHelper.PushType.FIRST_PUSH.value)
                intent.putExtra("PUSH_TYPE", pushType)
                val notification = RBNotificationBuilder.getBuilder(intent).build()
                notificationManager?.notify(NOTIFICATION_ID, notification)
                // The analytics label depends only on the literal value 1: "localpush" for 1, and
                // "secondpush" for every other value.
                if (pushType == 1)
                    RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendPushNotificationReceivedEvent("localpush")
                else
                    RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendPushNotificationReceivedEvent("secondpush")
            }
            tag.equals("amenities_push_service", ignoreCase = true) -> {
                val intent = Intent()
                intent.putExtra("title", applicationContext.getString(R.string.help_amenities_title))
                // arrayOf(...).single() just yields the one user name, which fills the format
                // placeholders of the localized string.
                intent.putExtra("message", String.format(applicationContext.getString(R.string.how_was_your_amenities), arrayOf(data.getString("UserName")).single()))
                intent.putExtra("sid", "32")
                intent.putExtra("OrderItemUUID",data.getString("OrderItemUUID"))
                intent.putExtra("tin",data.getString("Tin"))
                intent.putExtra("ROUTE_ID",data.getString("ROUTE_ID"))
                val notification = RBNotificationBuilder.getBuilder(intent).build()
                // Shares ID 20 with the rest-stop push, so the two replace each other.
                notificationManager?.notify(20,notification)
                RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendAmenitiesPushNotificationReceivedEvent("amenitiespush")
            }
            tag.equals("rest_stop_push_service", ignoreCase = true) -> {
                val intent = Intent()
                intent.putExtra("title", applicationContext.getString(R.string.help_rest_stop_title))
                intent.putExtra("message", String.format(applicationContext.getString(R.string.how_was_your_rest_stop), arrayOf(data.getString("UserName")).single()))
                intent.putExtra("sid", "36")
                intent.putExtra("tin",data.getString("Tin"))
                intent.putExtra("OrderItemUUID",data.getString("OrderItemUUID"))
                intent.putExtra("RestStopId",data.getString("RestStopId"))
                val notification = RBNotificationBuilder.getBuilder(intent).build()
                notificationManager?.notify(20,notification)
                RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendRestStopPushNotificationReceivedEvent("reststoppush")
            }
            tag.equals("journey_reminder_service", ignoreCase = true) -> {
                // The reminder needs uuid, but a missing ticket id, source or destination only
                // becomes an empty string.
                if(uuid !=null) {
                    val tin = tin ?: ""
                    val source = data.getString("Source") ?: ""
                    val destination = data.getString("Destination") ?: ""
                    val boardingPointItem: String? = data.getString("boarding_point_data")
                    boardingPointItem?.let { item ->
                        val date = Calendar.getInstance()
                        // The boarding point string is converted to epoch millis by Utils.getDate,
                        // and the title and message below read their date and time from that
                        // value.
                        val dateTimeInMillis = Utils.getDate(item)
                        date.timeInMillis = dateTimeInMillis
                        // For example, a destination "Pune" boarding on 5 March gives the trip_to
                        // text, " Pune ", the on text and " 5 Mar", with the month name short in
                        // the default locale.
                        val title = applicationContext.getString(R.string.trip_to) + " " + destination + " " + applicationContext.getString(R.string.on) + " " + (date.get(Calendar.DAY_OF_MONTH)) + " " +
                                date.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                        // Calendar.HOUR reports 12 o'clock as 0
                        val message = applicationContext.getString(R.string.boarding_point_subtext) + " " + source + " " + applicationContext.getString(R.string.at) + " " + (date.get(Calendar.HOUR).let { if (it == 0) 12 else it }.let { if (it <= 9) "0" + it else it.toString() }) +
                                ":" + (date.get(Calendar.MINUTE).let { if (it <= 9) "0" + it else it.toString() }) + " " + (if (date.get(Calendar.AM_PM) == 1) "pm" else "am")

                        // Positional arguments leave crossCountryUrl and country null and set
                        // configuration to 6, so the "sid" extra becomes "6".
                        val rbBackgroundNotificationBuilder = BackgroundNotificationBuilder(
                                title, message, tin, uuid, null, null, 6
                        )
                        if (rbBackgroundNotificationBuilder.message.isNotEmpty()) {
                            val intent = Intent().apply {
                                putExtra("title", rbBackgroundNotificationBuilder.title)
                                putExtra("message", rbBackgroundNotificationBuilder.message)
                                putExtra("sid", rbBackgroundNotificationBuilder.configuration.toString())
                                // Only configuration 6 gets the ticket extras, and fromDpAlarmPush
                                // is false because isDpAlarm keeps its default.
                                if (rbBackgroundNotificationBuilder.configuration == 6) {
                                    putExtra("tin", rbBackgroundNotificationBuilder.tin)
                                    putExtra("uuid", rbBackgroundNotificationBuilder.uuid)
                                    putExtra("fromDpAlarmPush", rbBackgroundNotificationBuilder.isDpAlarm)
                                }
                            }
                            val notification = RBNotificationBuilder.getBuilder(intent).build()
                            notificationManager?.notify(NOTIFICATION_ID, notification)
                        }
                    } ?: L.e("No ticket found for the tin")
                }else{
                    // Reached when uuid is null, and no notification is posted.
                    L.e("JOURNEY REMINDER TIN NOT FOUND")
                    FirebaseCrashlytics.getInstance().log("JOURNEY REMINDER TIN NOT FOUND JOURNEY REMINDER TIN NOT FOUND")
                }
            }
            tag.equals("vehicle_tracking_feedback", ignoreCase = true) -> {
                val bundle = Bundle()
                // Copies every input entry into the Bundle as text through toString, so numeric or
                // boolean values arrive as their string forms.
                for ((key, value) in data.keyValueMap) {
                    bundle.putString(key, value.toString())
                }
                // If this returns null, nothing is posted for the feedback push.
                val intent = VehicleTrackingCommunicator.getIntent(bundle)
                intent?.let {
                    it.putExtra("vehicleTrackingFeedback", true)
                    val notification = RBNotificationBuilder.getBuilder(it).build()
                    // Auto-cancel is added to the built notification's existing flags, so tapping
                    // it also dismisses it.
                    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                    notificationManager?.notify(113, notification)
                }
            }
            else -> {
                // An unknown or empty tag is only logged, and doWork still reports success.
                FirebaseCrashlytics.getInstance().log("Background service error No matching tag")
                L.e("DOES NOT MATCH WITH ANY TAG")
            }
        }
    }
}

/*
 * Turns a rider's vehicle-tracking feedback into a JSON request body and hands it to WorkManager,
 * which uploads it in the background once a network connection exists. The processor's execute
 * path then logs an analytics event and asks the caller to show a thank-you toast and close the
 * screen. The companion builds the same body from Intent extras for feedback given from a
 * notification, where only a score is known. getIntent writes extras under the keys that
 * buildRequestJson and getContentIntent later read, so those keys must stay in step.
 */
package `in`.redbus.android.vehicletracking.domain

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.CloseScreenAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.services.WorkerStarterService
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingSubmitFeedbackRequestBody
import `in`.redbus.android.vehicletracking.ui.feedback.VehicleTrackingFeedbackActivity
import `in`.redbus.android.vehicletracking.worker.SubmitVehicleTrackingFeedbackWorker
import kotlin.Result

/**
 * Dependencies come in through the constructor; the processor keeps no state between calls to
 * execute.
 */
class SubmitVehicleTrackingFeedback(
    private val resourceRepository: ResourceRepository,
    private val applicationContext: Context,
    private val appVersion: String,
    private val gson: Gson,
    val analytics: FirebaseAnalytics
) : BaseProcessor<Action>() {

    /**
     * Params are positional: 0 Ticket, 1 vehicle number, 2 EmojiFeedback, 3 optional item list, 4
     * optional message; fewer than five params, or a null or wrong type in the first three, throws
     * before anything is enqueued.
     */
    override fun execute(vararg params: Any?, callback: (Result<Action>) -> Unit) {
        val ticket = params[0] as VehicleTrackingScreenState.Ticket
        val vehicleNumber = params[1] as String
        @Suppress("UNCHECKED_CAST") val feedbackScore = params[2] as VehicleTrackingFeedbackScreenState.EmojiFeedback
        @Suppress("UNCHECKED_CAST") val feedbackItems =
            params[3] as? List<VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState>
        val feedbackMessage = params[4] as? String
        // The when covers every EmojiFeedback value with no else branch, so adding a new enum
        // value will not compile until it is mapped here.
        var score = when(feedbackScore) {
            VehicleTrackingFeedbackScreenState.EmojiFeedback.BAD -> 1
            VehicleTrackingFeedbackScreenState.EmojiFeedback.OKAY -> 3
            VehicleTrackingFeedbackScreenState.EmojiFeedback.GOOD -> 5
        }
        // With items c1 selected, c2 unselected and c3 selected this gives "c1,c3"; a null list
        // gives null, and a list with nothing selected gives an empty string.
        val selectedTagsAsString = feedbackItems?.filter { it.selected }?.joinToString(",") { it.code }
        val selectedTagsAsText = feedbackItems?.filter { it.selected }?.joinToString(",") { it.text }

        // The time field is the submission moment in epoch milliseconds, and a missing phone
        // number is sent as an empty string instead of null.
        val vehicleTrackingSubmitFeedbackRequestBody = VehicleTrackingSubmitFeedbackRequestBody(
            appVersion = appVersion,
            dateOfJourney = ticket.dateOfJourney,
            time = System.currentTimeMillis().toString(),
            serviceId = ticket.serviceId,
            operatorId = ticket.operatorId,
            ybOperatorId = ticket.ybOperatorId,
            ticketId = ticket.ticketId,
            serviceNumber = vehicleNumber,
            userMobilePhoneNumber = ticket.userMobilePhoneNumber ?: "",
            score = "$score",
            tagCodes = selectedTagsAsString,
            tagTexts = selectedTagsAsText,
            comment = feedbackMessage
        )
        val json = gson.toJson(vehicleTrackingSubmitFeedbackRequestBody)
        // Enqueueing returns at once, so the screen can close without waiting for the upload.
        enqueueWork(json, applicationContext)

        analytics.setUserProperty("deviceModel", Build.MODEL)
        val bundle: Bundle = Bundle().also { bundle ->
            bundle.putString("ticketId", ticket.ticketId)
            bundle.putString("travelsName", ticket.travelsName)
            bundle.putInt("score", score)
        }
        analytics.logEvent("VehicleTrackingFeedback", bundle)

        // The callback fires twice, toast first and then close, so the message is emitted before
        // the screen goes away.
        callback(Result.success(ShowToastAction(resourceRepository.getString(R.string.thank_you_for_your_feedback))))
        callback(Result.success(CloseScreenAction))
    }

    companion object {
        const val NOTIFICATION_ID = 113
        const val TRAVELS_NAME = "travelsName"
        const val DESTINATION = "destination"
        const val SOURCE = "source"
        const val DATE_OF_JOURNEY = "dateOfJourney"
        const val OPERATOR_ID = "operatorId"
        const val YB_OPERATOR_ID = "ybOperatorId"
        const val SERVICE_ID = "serviceId"
        const val USER_MOBILE_PHONE_NUMBER = "userMobilePhoneNumber"
        const val NOTIFICATION_TITLE = "title"
        const val NOTIFICATION_CONTENT = "message"
        const val NOTIFICATION_TYPE = "vehicleTrackingFeedback"

        @JvmStatic
        fun getIntent(bundle: Bundle): Intent {
            val intent = Intent()
            intent.putExtra("tin", bundle.getString("tin"))
            intent.putExtra("serviceNumber", bundle.getString("serviceNumber"))
            intent.putExtra(SOURCE, bundle.getString(SOURCE))
            intent.putExtra(DESTINATION, bundle.getString(DESTINATION))
            intent.putExtra(DATE_OF_JOURNEY, bundle.getString(DATE_OF_JOURNEY))
            intent.putExtra(TRAVELS_NAME, bundle.getString(TRAVELS_NAME))
            intent.putExtra(SERVICE_ID, bundle.getString(SERVICE_ID))
            intent.putExtra(OPERATOR_ID, bundle.getString(OPERATOR_ID))
            intent.putExtra(YB_OPERATOR_ID, bundle.getString(YB_OPERATOR_ID))
            intent.putExtra(USER_MOBILE_PHONE_NUMBER, bundle.getString(USER_MOBILE_PHONE_NUMBER))
            intent.putExtra(NOTIFICATION_TITLE, bundle.getString(NOTIFICATION_TITLE))
            intent.putExtra(NOTIFICATION_CONTENT, bundle.getString(NOTIFICATION_CONTENT))
            return intent
        }

        /**
         * Creates a json for http request
         */
        private fun buildRequestJson(intent: Intent, feedbackScore: Int, appVersion: String, gson: Gson): String {
            // Feedback from a notification carries no tags or comment, so those go as empty
            // strings.
            val vehicleTrackingSubmitFeedbackRequestBody = VehicleTrackingSubmitFeedbackRequestBody(
                appVersion = appVersion,
                dateOfJourney = intent.getStringExtra(DATE_OF_JOURNEY) ?: "",
                time = System.currentTimeMillis().toString(),
                serviceId = intent.getStringExtra(SERVICE_ID) ?: "",
                operatorId = intent.getStringExtra(OPERATOR_ID) ?: "",
                ybOperatorId = intent.getStringExtra(YB_OPERATOR_ID),
                ticketId = intent.getStringExtra("tin") ?: "",
                serviceNumber = intent.getStringExtra("serviceNumber") ?: "",
                userMobilePhoneNumber = intent.getStringExtra(USER_MOBILE_PHONE_NUMBER) ?: "",
                score = "$feedbackScore",
                tagCodes = "",
                tagTexts = "",
                comment = ""
            )
            return gson.toJson(vehicleTrackingSubmitFeedbackRequestBody)
        }

        /**
         * Returns a [PendingIntent] for sending rating and feedback
         */
        @JvmStatic
        fun getWorkerStarterServicePendingIntent(context: Context, intent: Intent, score: Int, appVersion: String, gson: Gson): PendingIntent {
            // The body is serialized now and travels as a string extra, so later changes to the
            // source intent do not reach it.
            val vehicleTrackingSubmitFeedbackRequestBody = buildRequestJson(intent, score, appVersion, gson)
            val pushIntent = Intent(context, WorkerStarterService::class.java)
            pushIntent.action = "actionVehicleTrackingFeedback"
            pushIntent.putExtra("body", vehicleTrackingSubmitFeedbackRequestBody)
            // The score is the request code, so each score gets its own PendingIntent, for example
            // 1 and 5 stay separate, while FLAG_UPDATE_CURRENT makes a later call with the same
            // score overwrite that one's body.
            return PendingIntent.getService(context, score, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Returns a [PendingIntent] for showing VehicleTrackingFeedbackActivity
         */
        @JvmStatic
        fun getContentIntent(intent: Intent, context: Context): PendingIntent {
            val contentIntent = Intent(context, VehicleTrackingFeedbackActivity::class.java)
            contentIntent.putExtra("tin", intent.getStringExtra("tin"))
            contentIntent.putExtra("serviceNumber", intent.getStringExtra("serviceNumber"))
            // With request code 0 every call shares one PendingIntent for this activity, and
            // FLAG_UPDATE_CURRENT replaces its tin and serviceNumber with the latest values.
            return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        }

        /**
         * Enqueues a [SubmitVehicleTrackingFeedbackWorker] object with [vehicleTrackingSubmitFeedbackRequestBody] json string
         */
        fun enqueueWork(vehicleTrackingSubmitFeedbackRequestBody: String, context: Context) {
            // The JSON goes under "body", the same key the service intent in
            // getWorkerStarterServicePendingIntent uses for it.
            val data: Data = Data.Builder().also { builder ->
                builder.putString("body", vehicleTrackingSubmitFeedbackRequestBody)
            }.build()
            // The work does not start until the device reports a connected network, so feedback
            // given offline waits in WorkManager instead of failing.
            val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(SubmitVehicleTrackingFeedbackWorker::class.java)
                .setInputData(data)
                .setConstraints(constraint).build()
            // This is a plain enqueue, not unique work, so each call adds its own request and two
            // submissions of the same feedback upload twice.
            WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)
        }
    }
}

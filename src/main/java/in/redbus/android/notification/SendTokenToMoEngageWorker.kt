/*
 * Runs as a WorkManager job that reads the string stored under the token key and, if it is
 * non-blank, passes it to AnalyticsEngine.sendPushToken; a missing or blank token still ends as
 * success.
 */
package `in`.redbus.android.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.analytics.AnalyticsEngine

class SendTokenToMoEngageWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        const val token = "token"
    }

    override fun doWork(): Result {
        return try {
            val pushToken = inputData.getString(token)
            if (! pushToken.isNullOrBlank()) {
                AnalyticsEngine.getInstance().sendPushToken(pushToken)
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any exception is printed, recorded to Crashlytics and ends the run as failure, which
            // WorkManager does not retry.
            Result.failure()
        }
    }

}

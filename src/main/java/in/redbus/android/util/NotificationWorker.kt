/*
 * Runs as a WorkManager job that copies its input data into a notification intent, posts the
 * notification and logs a "Payatbus_push" event with action "Delivered" to the GA source.
 */
package `in`.redbus.android.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import `in`.redbus.android.notification.RBNotificationBuilder

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {

        val intent = Intent()
        intent.putExtra("sid", "38")
        // Keys absent from inputData become null extras.
        intent.putExtra("order_id", inputData.getString("order_id"))
        intent.putExtra("offline_voucher_code", inputData.getString("offline_voucher_code"))
        intent.putExtra("title", inputData.getString("title"))
        intent.putExtra("message", inputData.getString("message"))

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notificationBuilder = RBNotificationBuilder.getBuilder(intent)
        // With the fixed id 1, each run replaces an earlier notification this app posted under
        // that id; if the service is null, posting is skipped but the event is still logged and
        // success returned.
        notificationManager?.notify(1, notificationBuilder.build())

        val attributes = HashMap<String, String>()
        attributes["action"] = "Delivered"
        AnalyticsEngine.getInstance().pushEvent(EventSource.GA, "Payatbus_push", attributes)

        return Result.success()
    }
}

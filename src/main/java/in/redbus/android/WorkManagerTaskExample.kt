/*
 * Builds a periodic WorkManager request for UserDataUploadWorker with a 30-second repeat interval,
 * asks WorkManager to cancel work under that request's own id, then enqueues the request.
 */
package `in`.redbus.android

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

object WorkManagerTaskExample {
    fun startWorkManager() {
        val mWorkRequest: WorkRequest =
            PeriodicWorkRequest.Builder(
                UserDataUploadWorker::class.java, 30L, TimeUnit.SECONDS
            ).build()
        WorkManager.getInstance().cancelWorkById((mWorkRequest as PeriodicWorkRequest).id)
        WorkManager.getInstance().enqueue(mWorkRequest)
    }
}

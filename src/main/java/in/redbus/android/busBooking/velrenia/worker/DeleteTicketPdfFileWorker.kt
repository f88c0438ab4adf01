/*
 * Deletes a ticket PDF named by the "fileName" input from the app cache directory as background
 * WorkManager work.
 */
package `in`.redbus.android.busBooking.velrenia.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File

class DeleteTicketPdfFileWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result  {
        // Without a name the work fails outright and is not retried.
        val fileName = inputData.getString("fileName") ?: return Result.failure()
        val file = File(appContext.cacheDir, fileName)
        // A file that is already gone counts as success, and only a failed delete asks for a
        // retry.
        return if (!file.exists() || file.delete()){
            Result.success()
        }else{
            Result.retry()
        }
    }
}

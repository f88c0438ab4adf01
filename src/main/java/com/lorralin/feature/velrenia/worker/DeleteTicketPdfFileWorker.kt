/*
 * Background work that deletes one file from the app's cache directory, taking its name from the
 * "fileName" input key.
 */
package com.lorralin.feature.velrenia.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.io.File

class DeleteTicketPdfFileWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a name there is nothing to delete, so the work fails instead of retrying.
        val fileName = inputData.getString("fileName") ?: return Result.failure()
        val file = File(context.cacheDir, fileName)
        // A file that is already gone counts as deleted
        return if (!file.exists() || file.delete()) {
            Result.success()
        } else {
            // A delete that failed is handed back to WorkManager to run again later.
            Result.retry()
        }
    }
}

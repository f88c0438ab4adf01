/*
 * Deletes a cache-directory file named by the worker's input data, failing when no name is given.
 */
package com.lorralin.feature.ondcAuto.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File

class DeleteTicketPdfFileWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val fileName = inputData.getString("fileName") ?: return Result.failure()

        val file = File(context.cacheDir, fileName)

        // An already-absent file counts as success; only a failed delete requests a retry.
        return if (file.exists().let { if (it) file.delete() else true }) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}

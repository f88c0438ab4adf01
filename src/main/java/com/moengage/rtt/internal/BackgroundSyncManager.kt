/*
 * Schedules a one-shot JobScheduler job that drives background trigger sync, and hands the job's
 * work to a shared executor. scheduleBackgroundSync reads all SDK instances and returns early if
 * either of the two checks over them fails. Otherwise it derives an interval from the instances
 * and schedules the job. onBackgroundSync builds an ActionClickListener task from the job
 * parameters and submits it, so the caller is not blocked.
 */
package com.moengage.rtt.internal

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.MoEJobParameters
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.currentMillis
import com.moengage.pushamp.internal.ActionClickListener

internal object BackgroundSyncManager {
    private const val tag = "RTT_2.2.1_BackgroundSyncManager"

    private val syncLock = Any()

    fun scheduleBackgroundSync(context: Context) {
        // The lock serialises concurrent scheduling attempts so the instance checks and the
        // scheduling happen as one step.
        synchronized(syncLock) {
            try {
                val instances = SdkInstanceManager.getAllInstances()
                if (!isFeatureEnabledForAnyInstance(
                        context,
                        instances
                    ) || !isBackgroundDataSyncEnabled(instances)
                ) {
                    Logger.print { "$tag scheduleBackgroundSync() : Not scheduling background sync." }
                    return
                }
                val interval: Long =
                    getBackgroundSyncInterval(instances)
                scheduleFetchJob(interval, context)
            } catch (e: Exception) {
                // Failures are only logged, so a failed attempt leaves no job scheduled and
                // reports nothing to the caller.
                Logger.print(LogLevel.ERROR, e) { "$tag scheduleBackgroundSync() : " }
            }
        }
    }

    fun onBackgroundSync(context: Context, jobParameters: MoEJobParameters) {
        val task: ActionClickListener =
            ActionClickListener(
                context,
                jobParameters,
                1
            )
        GlobalResources.getExecutor().submit(task)
    }

    private fun scheduleFetchJob(interval: Long, context: Context) {
        val componentName = ComponentName(context, RttSyncJob::class.java)
        // The job id is fixed, so scheduling again replaces any pending job with the same id
        // instead of adding another.
        val jobInfoBuilder: JobInfo.Builder = JobInfo.Builder(91001, componentName).apply {
            // deadline is one hour after the minimum latency
            setOverrideDeadline(interval + 3600000L)
            // Example: with an interval of 900000 ms, the job may run after 15 minutes and must
            // run by 4500000 ms.
            setMinimumLatency(interval)
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // JobScheduler rejects persisted jobs without RECEIVE_BOOT_COMPLETED, so the job
            // survives reboots only when that permission is held.
            if (CoreUtils.hasPermission(
                    context,
                    android.Manifest.permission.RECEIVE_BOOT_COMPLETED
                )
            ) {
                setPersisted(true)
            }
        }
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The Int result is only logged and does not change what this method does.
        val result: Int = jobScheduler.schedule(jobInfoBuilder.build())
        Logger.print { "$tag scheduleFetchJob() : Scheduling result: $result" }
    }
}

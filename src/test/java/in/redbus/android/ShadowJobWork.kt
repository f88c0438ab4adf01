/*
 * Runs work enqueued with a job on the main looper, as a device's scheduler would. The first
 * enqueue for a job id creates that id's queue and posts the job's start. Later enqueues only add
 * to the queue while the job is still draining it. The started service takes items through the
 * callback's dequeueWork, and an empty poll drops the queue and cancels the job. The map of queues
 * is shared state, guarded by synchronizing on the map itself.
 */
package `in`.redbus.android

import android.app.Notification
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowJobScheduler
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * What a device's job scheduler does with enqueued work (JobScheduler.enqueue, as androidx's JobIntentService uses it)
 * and Robolectric's scheduler leaves out: it binds the job's service and starts the job, whose service then takes the
 * queued work items one by one (JobParameters.dequeueWork). Registered for every run in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class ShadowJobWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    companion object {
        /**
         * Keyed by JobInfo id; an entry exists only from a job's first enqueue until its service
         * finds the queue empty.
         */
        private val queues = HashMap<Int, ConcurrentLinkedQueue<JobWorkItem>>()

        /**
         * Cleared between tests, so a queue left by one test can't absorb the next test's first
         * enqueue without starting its job.
         */
        @JvmStatic
        @Resetter
        fun resetWork() = queues.clear()
    }

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        val result = super.enqueue(job, work)
        // An existing queue means the job is already running and will dequeue the new item itself,
        // so this returns without a second start.
        val started = synchronized(queues) {
            val queue = queues[job.id]
            if (queue != null) {
                queue.add(work)
                return result
            }
            ConcurrentLinkedQueue<JobWorkItem>().also { it.add(work); queues[job.id] = it }
        }
        // Posted, so the service is created and started when the main looper next runs, not inside
        // the caller's enqueue call.
        Handler(Looper.getMainLooper()).post { startJob(job, started) }
        return result
    }

    private fun startJob(job: JobInfo, work: ConcurrentLinkedQueue<JobWorkItem>) {
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(job.service.className) as Class<out Service>
        val service = Robolectric.buildService(serviceClass).create().get()
        val callback = object : IJobCallback.Stub() {
            // An empty queue ends the job, as the system does when its service asks for more work.
            override fun dequeueWork(jobId: Int): JobWorkItem? = synchronized(queues) {
                // Removing the queue under the same lock as enqueue means an item enqueued after
                // this starts the job afresh rather than joining a queue nobody reads.
                work.poll() ?: null.also { queues.remove(jobId); cancel(jobId) }
            }
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {}
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, down: Long, up: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: Notification?, policy: Int) {}
        }
        // Built around the callback above, so the service's dequeueWork and completeWork calls on
        // these parameters reach this shadow's queue.
        val params = JobParameters(callback, null, job.id, job.extras, job.transientExtras, null, 0,
            false, false, false, null, null, null)
        // Binds the service with the job's component and hands the job to the IJobService binder
        // it returns.
        IJobService.Stub.asInterface(service.onBind(Intent().setComponent(job.service))).startJob(params)
    }
}

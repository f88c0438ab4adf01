@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.wrapInConstraintTrackingWorkerIfNeeded

/** Replaces a stored work spec with an updated one that keeps the old run state, then refreshes its tags. */
class e(@JvmField val b: WorkDatabase, @JvmField val c: WorkSpec, @JvmField val d: WorkSpec, @JvmField val e: List<Scheduler>, @JvmField val f: String, @JvmField val g: Set<String>, @JvmField val h: Boolean) : Runnable {
    override fun run() {
        val workSpecDao = b.workSpecDao()
        val workTagDao = b.workTagDao()
        // Keeps the stored run state, attempt count and enqueue time, and bumps generation by one
        // to mark the spec as changed.
        workSpecDao.updateWorkSpec(wrapInConstraintTrackingWorkerIfNeeded(e, c.copy(state = d.state, runAttemptCount = d.runAttemptCount, lastEnqueueTime = d.lastEnqueueTime, generation = d.generation + 1)))
        // Old tags are removed first, so the new set fully replaces them.
        workTagDao.deleteByWorkSpecId(f)
        workTagDao.insertTags(f, g)
        if (!h) {
            // When h is false, the spec is marked unscheduled and its progress cleared.
            workSpecDao.markWorkSpecScheduled(f, -1L)
            b.workProgressDao().delete(f)
        }
    }
}

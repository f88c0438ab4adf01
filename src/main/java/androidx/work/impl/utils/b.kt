/*
 * Callable that returns the job scheduler id read under "next_job_scheduler_id" and resets the
 * stored value whenever the id falls outside the configured bounds.
 */
package androidx.work.impl.utils

import java.util.concurrent.Callable

class b(val idGenerator: IdGenerator,
        val jobSchedulerIdMin: Int,
        val jobSchedulerIdMax: Int) :
    Callable<Int> {
    override fun call(): Int {
        var id: Int = nextId(idGenerator.a, "next_job_scheduler_id")
        // Out of range: restart from the lower bound
        if (!(jobSchedulerIdMin <= id && id <= jobSchedulerIdMax)) {
            // With min 0, max 100 and a read of 150, this stores 1 and returns 0, so the next call
            // starts from 1.
            updatePreference(
                idGenerator.a,
                "next_job_scheduler_id",
                jobSchedulerIdMin + 1
            )
            id = jobSchedulerIdMin
        }
        return id
    }
}

package com.lorralin.core.utils.flywheelUtils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each scheduler is resolved on first use. AndroidSchedulers is not touched until main is
 * read. Open so tests can override the getters.
 */
open class SchedulerProvider(scheduler: Scheduler) {
    private val currentScheduler = lazy { scheduler }
    private val ioScheduler = lazy { Schedulers.io() }
    private val computationScheduler = lazy { Schedulers.computation() }
    private val mainScheduler = lazy { AndroidSchedulers.mainThread() }

    open val io: Scheduler get() = ioScheduler.value
    open val computation: Scheduler get() = computationScheduler.value
    open val main: Scheduler get() = mainScheduler.value
    /**
     * Returns the scheduler passed to the constructor.
     */
    open val current: Scheduler get() = currentScheduler.value
}

/*
 * Adapts a java.util.concurrent.Executor to ThreadExecutor by submitting each block to that
 * executor.
 */
package com.lorralin.core.utils.flywheelUtils

import java.util.concurrent.RejectedExecutionException

abstract class ThreadExecutorService(open val executorService: java.util.concurrent.Executor) : ThreadExecutor {
    override fun execute(block: () -> Unit) {
        try {
            executorService.execute { block() }
        } catch (e: RejectedExecutionException) {
            // A rejected block is dropped after printing, and the caller gets no exception.
            e.printStackTrace()
        }
    }
}

/*
 * Runs each task synchronously on the calling thread, before execute returns.
 */
package com.lorralin.core.utils.flywheelUtils

import java.util.concurrent.Executor

class CurrentThreadExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}

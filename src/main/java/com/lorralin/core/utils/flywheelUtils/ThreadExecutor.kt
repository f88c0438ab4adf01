/*
 * A single-method contract for running a no-argument block, where implementations choose where it
 * runs.
 */
package com.lorralin.core.utils.flywheelUtils

interface ThreadExecutor {
    fun execute(block: () -> Unit)
}

/*
 * Shared executors created on first use: a single thread runs store tasks one at a time in
 * submission order, and a work-stealing pool runs side effects.
 */
package com.lorralin.core.utils.flywheelUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorServices {
    val store: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    val sideEffect: ExecutorService by lazy { Executors.newWorkStealingPool() }
}

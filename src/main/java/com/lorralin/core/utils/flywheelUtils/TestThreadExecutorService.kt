/*
 * A ThreadExecutorService whose executor defaults to a CurrentThreadExecutor but can be swapped
 * for any Executor.
 */
package com.lorralin.core.utils.flywheelUtils

import java.util.concurrent.Executor

class TestThreadExecutorService(executorService: Executor = CurrentThreadExecutor()) : ThreadExecutorService(executorService)

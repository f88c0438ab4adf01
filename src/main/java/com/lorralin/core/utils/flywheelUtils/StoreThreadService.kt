/*
 * Binds the ThreadExecutorService wrapper to the ExecutorServices.store executor.
 */
package com.lorralin.core.utils.flywheelUtils

class StoreThreadService : ThreadExecutorService(ExecutorServices.store)

/*
 * Binds the ThreadExecutorService wrapper to the ExecutorServices.sideEffect executor.
 */
package com.lorralin.core.utils.flywheelUtils

class SideEffectThreadService : ThreadExecutorService(ExecutorServices.sideEffect)

package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Minimal [DisposableEffectResult] that removes [observer] from [owner]'s
 * lifecycle when the enclosing [DisposableEffect] leaves composition.
 */
class ObserverDisposable(
    private val owner   : LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change, so the observer never outlives
     * it.
     */
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

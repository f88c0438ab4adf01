package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lightweight [DisposableEffectResult] that removes the registered lifecycle observer when disposed.
 */
class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Detaches the observer so it gets no further lifecycle events once the effect is disposed.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/*
 * Serves as the result of a DisposableEffect and removes the given observer from the owner's
 * lifecycle when the effect leaves composition or restarts.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

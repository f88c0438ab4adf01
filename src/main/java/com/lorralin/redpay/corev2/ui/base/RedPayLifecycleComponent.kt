/*
 * Bridges the current lifecycle owner to the action stream. A DisposableEffect keyed on the owner
 * registers an observer that turns each Lifecycle event into the matching LifecycleAction, and
 * removes it when the effect is disposed.
 */
package com.lorralin.redpay.corev2.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

/**
 * Dispatches the host's lifecycle events as [RedPayUiAction.LifecycleAction]s for as long as this
 * composable is in the composition.
 */
@Composable
fun RedPayLifecycleComponent(dispatch: (Action) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        // ON_ANY falls to the else branch and dispatches nothing.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> dispatch(RedPayUiAction.LifecycleAction.OnCreateAction())
                Lifecycle.Event.ON_START -> dispatch(RedPayUiAction.LifecycleAction.OnStartAction)
                Lifecycle.Event.ON_RESUME -> dispatch(RedPayUiAction.LifecycleAction.OnResumeAction)
                Lifecycle.Event.ON_PAUSE -> dispatch(RedPayUiAction.LifecycleAction.OnPauseAction)
                Lifecycle.Event.ON_STOP -> dispatch(RedPayUiAction.LifecycleAction.OnStopAction)
                Lifecycle.Event.ON_DESTROY -> dispatch(RedPayUiAction.LifecycleAction.OnDestroyAction)
                else -> Unit
            }
        }
        // Lifecycle replays events up to the current state on addObserver, so joining while
        // resumed dispatches create, start and resume at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without this, events would keep being dispatched after the composable leaves the
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

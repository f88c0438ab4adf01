/*
 * Compose helpers: one collects an action Flow only while the lifecycle is at least a given state;
 * the other picks between two modifier chains by a flag.
 */
package com.lorralin.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrovex.flywheel.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun <T : Action> Flow<T>.collectActionsLifecycleAware(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    collect: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow only, so a new flow instance restarts collection but a changed lifecycle
    // owner does not.
    LaunchedEffect(this) {
        launch {
            // Collection is cancelled when the lifecycle drops below lifecycleState and starts
            // again with a fresh collect when it returns, so this collector misses anything
            // emitted in between.
            lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
                this@collectActionsLifecycleAware.collect { collect(it) }
            }
        }
    }
}

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier {
    // Each lambda builds on a fresh Modifier and the result is appended to this chain, so neither
    // branch can read or drop earlier modifiers.
    return if (condition) then(ifTrue(Modifier)) else then(ifFalse(Modifier))
}

/*
 * Wraps Compose's clickable so that every click passes through a cutter that is remembered once
 * per use of the modifier, and drops clicks that come too soon after the previous one. The cutter
 * records the time on every click, including dropped ones, so steady rapid tapping keeps being
 * suppressed.
 */
package com.lorralin.feature.velrenia.utilities

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

// Clickable that passes clicks through a MultipleEventsCutter so rapid repeats are ignored.
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // Without remember, each recomposition would create a fresh cutter and reset its timestamp, so
    // no click would ever be throttled.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    Modifier.clickable(
        indication = LocalIndication.current,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { multipleEventsCutter.processEvent { onClick() } }
    )
}

/**
 * Each call builds a new cutter with its own timestamp; instances never share state.
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()

private class MultipleEventsCutterImpl : MultipleEventsCutter {
    // Starting at 0 means the first click always runs, since the current time minus 0 is far above
    // 1000.
    private var lastEventTime: Long = 0L

    // Runs the event only if at least a second has passed since the previous event.
    override fun processEvent(event: () -> Unit) {
        if ((System.currentTimeMillis() - lastEventTime) >= 1000) {
            event.invoke()
        }
        // Example: a click at 5000 runs, one at 5600 is dropped and moves the mark to 5600, one at
        // 6400 is dropped (gap 800), and one at 7500 runs.
        lastEventTime = System.currentTimeMillis()
    }
}

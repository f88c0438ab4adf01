/*
 * Exposes whether the soft keyboard is open as Compose state, which a global layout listener
 * registered on the current view updates.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

enum class Keyboard {
    Opened,
    Closed
}

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    // Keyed on the view, so a new view registers a fresh listener, and onDispose removes the
    // listener so none outlives the composition.
    DisposableEffect(view) {
        val onGlobalListener = KeyboardVisibilityListener(view, keyboardState)

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }
    return keyboardState
}

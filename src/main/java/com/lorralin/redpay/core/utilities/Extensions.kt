/*
 * Holds small shared helpers: an unsynchronized lazy delegate, and a Compose modifier that links a
 * text field's focus to keyboard visibility by tracking focus events and IME insets.
 */
package com.lorralin.redpay.core.utilities

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Uses LazyThreadSafetyMode.NONE, which takes no lock, so the value must be read from only one
 * thread, such as the main thread.
 */
fun <T> lazyAndroid(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Clears the focus of this field when the keyboard closes while the field is focused, so the
 * cursor does not stay in a field whose keyboard the user has dismissed.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    // This is set only after the keyboard shows during the current focus. A field that gains focus
    // while the keyboard is still hidden is therefore not cleared at once.
    var keyboardAppearedSinceFocused by remember { mutableStateOf(false) }
    if (isFocused) {
        val isImeVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        // Restarts on each change in keyboard visibility. The insets are read only while the field
        // is focused.
        LaunchedEffect(isImeVisible) {
            if (isImeVisible) {
                keyboardAppearedSinceFocused = true
            } else if (keyboardAppearedSinceFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) keyboardAppearedSinceFocused = false
        }
    }
}

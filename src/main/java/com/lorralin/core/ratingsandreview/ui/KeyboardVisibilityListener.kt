/*
 * Decides whether the soft keyboard is showing on every global layout pass, using the space below
 * the visible window frame, and publishes Opened or Closed through a Compose state.
 */
package com.lorralin.core.ratingsandreview.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<Keyboard>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()

        view.getWindowVisibleDisplayFrame(rect)

        val screenHeight = view.rootView.height

        val keypadHeight = screenHeight - rect.bottom

        // The keyboard counts as open when that space is over 15% of the root height, e.g. root
        // 2000 px and visible bottom 1200 gives 800 > 300, so Opened.
        val isKeyboardVisible = keypadHeight > screenHeight * 0.15

        keyboardState.value = when (isKeyboardVisible) {
            true -> Keyboard.Opened
            else -> Keyboard.Closed
        }
    }
}

/*
 * Runs on each global layout pass of a view and writes into a Compose MutableState whether the
 * keyboard is open and how tall it is. It does nothing until it is added to the view's
 * ViewTreeObserver. Every pass overwrites the state, even when the value is unchanged.
 */
package com.lorralin.profile.mobileVerification

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

class KeyboardVisibilityListener(private val view: View, private val keyboardState: MutableState<Pair<Keyboard, Int>>) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // the keyboard counts as open when it hides more than 15% of the root view height
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = view.rootView.height
        // The keyboard height is the part of the root view below the visible frame, e.g. root
        // height 2000 and visible bottom 1400 give 600.
        val keyboardHeight = screenHeight - rect.bottom
        // In that example the threshold is 2000 * 0.15 = 300, so 600 counts as open; a closed
        // keyboard always reports height 0.
        keyboardState.value = if (keyboardHeight > screenHeight * 0.15) {
            Keyboard.Opened to keyboardHeight
        } else {
            Keyboard.Closed to 0
        }
    }
}

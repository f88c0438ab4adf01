/*
 * Detects whether the soft keyboard is open on each global layout pass. It compares the window's
 * visible frame with the root view's height and writes either Opened with the hidden height or
 * Closed with 0 into a Compose state.
 */
package com.lorralin.profile.appRating

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import com.lorralin.profile.mobileVerification.Keyboard

class KeyboardLayoutListener constructor(
    private val view: View,
    private val keyboardState: MutableState<Pair<Keyboard, Int>>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rootView = view.rootView
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        // For example, a screen height of 2000 and a frame bottom of 1200 leave 800 hidden. That
        // is more than 300, so the state becomes Opened with 800.
        val invisibleBottomArea = screenHeight - r.bottom
        // The keyboard counts as open when more than 15% of the screen is hidden at the bottom
        keyboardState.value =
            if (invisibleBottomArea > screenHeight * 0.15) Pair(Keyboard.Opened, invisibleBottomArea)
            else Pair(Keyboard.Closed, 0)
    }
}

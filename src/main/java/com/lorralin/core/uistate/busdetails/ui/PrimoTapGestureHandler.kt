/*
 * Listens for presses on a pointer input and hands each one to a fresh PrimoSwipeGestureHandler,
 * which decides from the press length whether to report a swipe.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class PrimoTapGestureHandler(
    private val onSwipe: (Any) -> Unit
) {
    suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { tapOffset ->
                PrimoSwipeGestureHandler(onSwipe).run {
                    invoke(tapOffset)
                }
            }
        )
    }
}

/*
 * A function object that ignores the padding it receives and sets the shared flag to false.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private class AnimatedPaddingListener(private val state: MutableState<Boolean>) : (Dp) -> Unit {
    override fun invoke(padding: Dp) {
        state.value = false
    }
}

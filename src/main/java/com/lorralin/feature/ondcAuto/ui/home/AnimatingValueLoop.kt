/*
 * Cycles a shared Compose string state through the list every three seconds, wrapping to the first
 * entry; run never returns, so cancelling its coroutine is the only way to stop it.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AnimatingValueLoop(
    private val list: List<String>,
    private val state: MutableState<String>
) {
    suspend fun run() {
        delay(3000L)
        var i = 1
        while (true) {
            if (i < list.size) {
                state.value = list[i]
                i++
            } else {
                // Needs a non-empty list, or this index throws.
                state.value = list[0]
                i = 1
            }
            delay(3000L)
        }
    }
}

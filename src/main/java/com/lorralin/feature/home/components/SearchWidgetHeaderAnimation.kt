package com.lorralin.feature.home.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Cycles through the header texts every three seconds, wrapping back to the first one.
internal suspend fun runSearchHeaderAnimation(
    headerStates: List<String>,
    searchWidgetKey: MutableState<String>
) {
    // Starts at 1, so the first change after three seconds shows the second text.
    var index = 1
    delay(3000)
    // Loops until the calling coroutine is cancelled; each delay is where cancellation takes
    // effect.
    while (true) {
        if (index < headerStates.size) {
            searchWidgetKey.value = headerStates[index]
            index++
        } else {
            // headerStates must not be empty, because this branch always reads index 0.
            searchWidgetKey.value = headerStates[0]
            index = 1
        }
        delay(3000)
    }
}

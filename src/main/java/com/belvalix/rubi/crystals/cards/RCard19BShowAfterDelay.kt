/*
 * Suspends for 1800 milliseconds, then sets the given flag to true.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showAfterDelay(state: MutableState<Boolean>) {
    delay(1800)
    state.value = true
}

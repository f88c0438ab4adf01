/*
 * After a 2.5-second delay, forwards the current tab item keys with the callback to
 * eventForCardsDisplayedOnLoad.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.State
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.delay

private suspend fun cardsDisplayedOnLoad(
    onCardsDisplayed: (List<String>) -> Unit,
    screenState: State<VelreNiaScreenState>
) {
    delay(2500L)
    // The state is read after the delay, so tab changes made meanwhile are included.
    eventForCardsDisplayedOnLoad(screenState.value.tabItems.map {
        it.key
    }, onCardsDisplayed)
}

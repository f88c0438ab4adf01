/*
 * Draws the wake-up alarm card in a lazy list row from the screen-wide state and passes the card's
 * events to onResult.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

/**
 * Holds a Compose State rather than a plain value, so the screen state is read when the item
 * composes.
 */
internal class VelreNiaWakeUpAlarmItem(
    private val onResult: (Any?) -> Unit,
    private val state: State<VelreNiaScreenState>
) {
    @Composable
    fun invoke(item: LazyItemScope) = with(item){
        // Reading state.value inside the composable makes this row recompose when the screen state
        // is replaced.
        val wakeUpItemData =
            state.value.wakeUpItemData

        WakeUpAlarmUIComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            wakeUpItemData = wakeUpItemData,
            dispatch = onResult
        )
    }

}

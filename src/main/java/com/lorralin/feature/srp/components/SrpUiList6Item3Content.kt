/*
 * Draws an SrpTupleCard with 16 dp of horizontal padding from a tuple state. It forwards both
 * callbacks and passes the nudge flag's current value.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiList6Item3Content(
    private val state: SearchUiItemState,
    private val content: (SearchUiItemState, Int) -> Unit,
    private val onAction: (CommonUiEvents) -> Unit,
    private val showPrimoNudge: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // The cast smart-casts state, so tuplePos can read tupleItemState directly. Reading
        // showPrimoNudge.value here makes this composable recompose when that state changes.
        SrpTupleCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = state as SearchUiItemState.TupleUiItemState,
            callback = content,
            onAction = onAction,
            showPrimoNudge = showPrimoNudge.value,
            tuplePos = state.tupleItemState.tuplePos,
        )

    }
}

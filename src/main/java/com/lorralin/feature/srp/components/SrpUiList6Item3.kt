/*
 * Renders a tuple card row. It decides once whether to show the primo nudge, using the tuple
 * position, map and changed value. That decision is handed as a MutableState to
 * SrpUiList6Item3Content inside a colored SRPListItem.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import java.util.HashMap

class SrpUiList6Item3(
    private val color: RColor,
    private val state: SearchUiItemState,
    private val map: HashMap<String, String>,
    private val changed: Int,
    private val content: (SearchUiItemState, Int) -> Unit,
    private val onAction: (CommonUiEvents) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val context = LocalContext.current
        // remember has no keys, so shouldShowPrimoNudge runs only on this item's first
        // composition, and later changes to map, changed or state do not recompute it. The cast
        // inside throws unless the state is TupleUiItemState.
        val showPrimoNudge = remember {
            mutableStateOf(
                shouldShowPrimoNudge(
                    context,
                    (state as SearchUiItemState.TupleUiItemState).tupleItemState.tuplePos,
                    map,
                    changed
                )
            )
        }
        SRPListItem(color = color) {
            SrpUiList6Item3Content(state, content, onAction, showPrimoNudge).invoke()
        }
    }
}

/*
 * Renders one tuple card row of the Indonesian search results, padded 16 dp horizontally inside an
 * SRPListItem of the given color. Tuple and repeat-session actions go straight to the caller's
 * callbacks, and the card also receives the tuple's position from its state. When the row enters
 * composition, it may report a repeat-session display through onRepeatSession.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.indonesia.components.IdnTupleCard
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.TupleUiItemState

internal class IdnTupleItemContent(
    val color: RColor,
    val state: SearchUiItemState,
    val onTupleAction: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    val onRepeatSession: ((Action) -> Unit)?,
    val isRepeatSessionTracked: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SRPListItem(backgroundColor = color) {
            val modifier = Modifier.padding(horizontal = 16.dp)

            IdnTupleCard(
                modifier,
                state as TupleUiItemState,
                onTupleAction,
                onRepeatSession,
                (state as TupleUiItemState).tupleItemState.tuplePos
            )

            // Reports the repeat-session display once, when the tuple carries repeat personalization data
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once each time this row enters composition, not on
                // recomposition. The flag is read only at that moment, and nothing is sent when
                // onRepeatSession is null.
                if (!isRepeatSessionTracked) {

                    (state as TupleUiItemState).tupleItemState.repeatPersonalizationData?.let {
                        onRepeatSession?.invoke(SrpAnalyticsAction.RepeatSessionDisplayedEvent)
                    }
                }
            }
        }
    }
}

/*
 * Wraps programme feature content in a colored SRPListItem for a lazy list and passes the row
 * index on as the card position.
 */
package com.lorralin.feature.srp.components

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * The first row (index 0) gets no top padding, and every later row (for example index 3) gets
 * 8.dp, so space appears only between rows.
 */
internal fun ProgrammeFeatureListItem(
    index: Int,
    color: RColor,
    state: SearchUiItemState,
    onAction: (Action) -> Unit
): @Composable (LazyItemScope.() -> Unit) = {
    SRPListItem(
        topPadding = if (index == 0) 0.dp else 8.dp,
        color = color,
        content = ProgrammeFeatureContent(index, state, onAction)
    )
}

/*
 * Wraps the streaks carousel as a lazy list entry, drawing the shared SRP list item in the given
 * colour and composing StreakCarouselContent inside it.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class StreakCarouselListItem(
    private val color: RColor,
    private val state: SearchUiItemState,
    private val onAction: ((Action) -> Unit)?,
    private val index: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        SRPListItem(backgroundColor = color) {
            // The argument order differs from this class's constructor: here index comes first.
            StreakCarouselContent(index, state, onAction).Content()
        }
    }
}

/*
 * Renders one lazy-list row that pads by position and hands its content to
 * ProgrammeFeatureSection, along with the row's state, click callback and index. The state is
 * passed on without any subtype check.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class SrpListItemWrapper(
    private val index: Int,
    private val color: RColor,
    private val state: SearchUiItemState,
    private val onItemClick: ((Action) -> Unit)?,
    private val scope: BoxScope
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The first row gets no bottom spacing, every later row 8dp.
        SRPListItem(
            endPadding = if (index == 0) 0.dp else 8.dp,
            backgroundColor = color
        ) {
            // ProgrammeFeatureSection is called with the stored BoxScope as its receiver, so it
            // runs in the caller's box scope.
            with(scope) { ProgrammeFeatureSection(state, onItemClick, index) }
        }
    }
 }

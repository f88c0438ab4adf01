/*
 * Renders a programme feature card with the state's header as its title and its feature list as
 * its entries. Feature clicks become OpenGroupDetailsScreen actions through
 * OpenGroupDetailsHandler, which is remembered per onAction. The raw onAction is also passed to
 * the card.
 */
package com.lorralin.feature.srp.components

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * The cast throws if state is any other SearchUiItemState subtype.
 */
internal fun ProgrammeFeatureContent(
    position: Int,
    state: SearchUiItemState,
    onAction: (Action) -> Unit
): @Composable () -> Unit = {
    val state = state as SearchUiItemState.ProgrammeFeatureUiItemState
    ProgrammeFeatureCard(
        modifier = Modifier,
        title = state.header,
        listOfFeatures = state.listOfProgrammeFeatures,
        click = remember(onAction) { OpenGroupDetailsHandler(onAction) },
        index = position,
        onAction = onAction
    )
}

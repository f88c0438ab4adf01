/*
 * Shows a programme feature section as a ProgrammeFeatureCard built from the state's header and
 * feature list, handing it a ProgrammeFeatureOpenHandler that wraps the click callback the card
 * also receives directly.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lorralin.feature.srp.components.ProgrammeFeatureCard
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class ProgrammeFeatureSectionContent(
    private val state: SearchUiItemState,
    private val onClick: (Action) -> Unit,
    private val position : Int
) {
    @Composable
    fun Content() {
        // Any state other than ProgrammeFeatureUiItemState makes this cast throw.
        val uiState = state as SearchUiItemState.ProgrammeFeatureUiItemState
        val programmeFeatureCardModifier = Modifier.testTag("SrpProgramFeatureUiId")
        // Keyed on onClick, remember reuses the handler until the callback changes.
        ProgrammeFeatureCard(
            programmeFeatureCardModifier,
            uiState.header,
            uiState.listOfProgrammeFeatures,
            remember(onClick) { ProgrammeFeatureOpenHandler(onAction = onClick) },
            index = position,
            onAction = onClick
        )
    }
}

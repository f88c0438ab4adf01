/*
 * Shows a campaign tuple item as a ProgrammeFeatureCard, handing the card a
 * CampaignGroupDetailsHandler so its item callbacks become OpenGroupDetailsScreen actions on the
 * shared click callback.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lorralin.feature.srp.components.ProgrammeFeatureCard
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class CampaignTupleContent(
    private val state: SearchUiItemState,
    private val onClick: (Action) -> Unit,
    private val position : Int
) {
    @Composable
    fun Content() {
        // The cast throws for any state other than CampaignTupleFilterCardUiItemState.
        val uiState =
            state as SearchUiItemState.CampaignTupleFilterCardUiItemState
        val programmeFeatureCardModifier = Modifier.testTag("SrpCamgTupleUiId")
        // The handler is remembered per onClick, so recompositions reuse it until the callback
        // changes.
        ProgrammeFeatureCard(
            programmeFeatureCardModifier,
            uiState.header,
            uiState.listOfProgrammeFeatures,
            remember(onClick) { CampaignGroupDetailsHandler(onAction = onClick) },
            index = position,
            onAction = onClick
        )
    }
}

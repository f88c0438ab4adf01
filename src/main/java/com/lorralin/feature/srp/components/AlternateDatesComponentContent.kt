package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.states.AlternateItemState

/**
 * Holds the arguments so the component can be composed later through a no-argument invoke.
 */
class AlternateDatesComponentContent(
    private val modifier: Modifier,
    private val items: List<AlternateItemState>,
    private val dateOfJourney: DateOfJourneyData,
    private val onAction: (Any) -> Unit,
) {
    @Composable
    operator fun invoke() {
        AlternateDatesComponent(modifier, items, dateOfJourney, onAction)
    }
}

/*
 * Bundles a modifier, a list of alternate date items, the current journey date and an action
 * callback, so that AlternateDatesComponent can be drawn later by calling this object.
 */
package com.lorralin.feature.srp.components

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.states.AlternateItemState

class AlternateDatesComponentContent(
    private val modifier: Modifier,
    private val items: List<AlternateItemState.AlternateDateItemState?>,
    private val dateOfJourney: DateOfJourneyData,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Entries in items may be null, and they are passed on unchanged.
        AlternateDatesComponent(modifier, items, dateOfJourney, onAction)
    }
}

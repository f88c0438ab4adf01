/*
 * Casts the item state to SrpOffersUiItemState and passes its offer card, the showDetails flag and
 * the action callback to SrpOfferSection.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.components.SrpOfferSection
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class SrpOfferContent(
    private val state: SearchUiItemState,
    private val showDetails : Boolean,
    private val onAction: (Action) -> Unit,
) {
    @Composable
    fun Content() {
        // Throws for any other state subtype.
        val uiState =
            state as SearchUiItemState.SrpOffersUiItemState
        SrpOfferSection(uiState.srpOfferCard , showDetails, onAction)
    }
}

/*
 * Passes a picked location to onSelect along with the screen state's current destination and a
 * false flag. It does this only when that destination already has a non-blank address and the
 * destination query text is non-blank. Otherwise the pick is dropped without any action.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails

internal class DestinationSelectionCallback(
    private val destinationQuery: MutableState<String>,
    private val onSelect: (OndcLocationDetails, OndcLocationDetails?, Boolean) -> Unit,
    private val searchState: State<OndcAutoLocationSearchScreenState>
) : (OndcLocationDetails) -> Unit {
    override fun invoke(locationDetail: OndcLocationDetails) {
        if (!searchState.value.destinationText.address.isNullOrBlank() && destinationQuery.value.isNotBlank()) {
            onSelect(
                locationDetail,
                searchState.value.destinationText,
                false
            )
        }
    }
}

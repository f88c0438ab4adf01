package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails

/**
 * Update source text label and check if destination is ready to select both.
 *
 * @param sourceTextState internal source text
 * @param destinationTextState internal destination text
 * @param onSelected final callback to return selected source and destination places details
 * @param screenState current screen state
 */
internal class CurrentLocationSelectedCallback(
    private val sourceTextState: MutableState<String>,
    private val destinationTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
) : (OndcLocationDetails) -> Unit {
    override fun invoke(locationDetail: OndcLocationDetails) {
        // The label is the fixed text "Current Location", not the address held in locationDetail.
        sourceTextState.value = "Current Location"
        // onSelected waits until the destination has both a stored address and non-blank visible
        // text.
        if (screenState.value.destinationText.address
                .isNullOrBlank()
                .not() &&
            destinationTextState.value.isNotBlank()
        ) {
            onSelected(
                locationDetail,
                screenState.value.destinationText,
                false,
            )
        }
    }
}

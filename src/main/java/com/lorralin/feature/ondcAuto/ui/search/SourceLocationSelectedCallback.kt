/*
 * Builds the source result once a picked place passes the serviceability check. Coordinates from
 * the geocode data and labels from the prediction are merged into one OndcLocationDetails. That
 * object is dispatched to the screen and, when the destination side is complete, handed to
 * onSelected together with the stored destination. The prediction and geocode data are fixed when
 * SourceServiceabilityCheck creates this object. The text states and screenState are read only at
 * invoke time.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcGeoDecodeFinalData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.Prediction
import com.lorralin.feature.ondcAuto.helper.OndcHelper

/**
 * Invoked once the selected source prediction has been checked for serviceability.
 * Updates the source text, dispatches [OndcAutoLocationSearchActions.UpdateSourceLocationAction]
 * and, if a destination is already chosen, triggers [onSelected].
 */
internal class SourceLocationSelectedCallback(
    private val sourceTextState: MutableState<String>,
    private val prediction: Prediction,
    private val data: OndcGeoDecodeFinalData,
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val destinationTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
) : (String?) -> Unit {
    /**
     * selectedAddress from the serviceability step is stored unchanged as the last field; a null
     * stays null.
     */
    override fun invoke(selectedAddress: String?) {
        // A null description leaves the field empty, which later makes the non-blank source test
        // in DestinationLocationSelectedCallback fail.
        sourceTextState.value = prediction.description ?: ""
        val sourceLocationDetails =
            OndcLocationDetails(
                "${OndcHelper.decimalFormattedForLocation(data.location.lat)},${OndcHelper.decimalFormattedForLocation(
                    data.location.lng,
                )}",
                prediction.description,
                OndcHelper.decimalFormattedForLocation(data.location.lat).toDoubleOrNull(),
                OndcHelper.decimalFormattedForLocation(data.location.lng).toDoubleOrNull(),
                "${data.adminArea}_${data.locality}",
                prediction.structuredFormatting?.mainText,
                selectedAddress,
            )
        // Dispatched before the destination test, so the source is recorded even when no
        // destination exists yet.
        onAction(
            OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                sourceLocationDetails,
                "user search",
            ),
        )
        // Requires both a stored destination address and non-blank destination text. A cleared
        // field or an unresolved typed destination stops onSelected.
        if (screenState.value.destinationText.address
                .isNullOrBlank()
                .not() &&
            destinationTextState.value.isNotBlank()
        ) {
            // The destination comes from screen state, meaning the resolved details last stored,
            // not the text field contents.
            onSelected(sourceLocationDetails, screenState.value.destinationText, false)
        }
    }
}

/*
 * Builds the destination result once a picked place passes the serviceability check. Coordinates
 * from the geocode data and labels from the prediction are merged into one OndcLocationDetails.
 * That object is dispatched to the screen and, when the source side is complete, handed to
 * onSelected together with the stored source. The prediction and geocode data are fixed when
 * DestinationServiceabilityCheck creates this object. The text states and screenState are read
 * only at invoke time, so the pairing uses whatever source is set at that moment.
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
 * Invoked once the selected destination prediction has been checked for serviceability.
 * Updates the destination text, dispatches [OndcAutoLocationSearchActions.UpdateDestinationLocationAction]
 * and, if a source is already chosen, triggers [onSelected].
 */
internal class DestinationLocationSelectedCallback(
    private val destinationTextState: MutableState<String>,
    private val prediction: Prediction,
    private val data: OndcGeoDecodeFinalData,
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val sourceTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
) : (String?) -> Unit {
    /**
     * selectedAddress comes from the serviceability step and is stored unchanged as the last
     * field; a null stays null rather than falling back to the description.
     */
    override fun invoke(selectedAddress: String?) {
        // A null description leaves the field empty, which later makes the non-blank destination
        // test in SourceLocationSelectedCallback fail.
        destinationTextState.value = prediction.description ?: ""
        val destinationLocationDetails =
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
        // Dispatched before the source test below, so the destination is recorded even when no
        // source is chosen yet and onSelected is not called.
        onAction(
            OndcAutoLocationSearchActions.UpdateDestinationLocationAction(
                destinationLocationDetails,
                "user search",
            ),
        )
        // Both the stored source address and the visible source text must be non-blank. A source
        // kept in state but cleared from the field blocks the callback, and so does typed text
        // without a resolved address.
        if (screenState.value.sourceText.address
                .isNullOrBlank()
                .not() &&
            sourceTextState.value.isNotBlank()
        ) {
            // The source is taken from screen state rather than the text field, so it is the
            // resolved details last stored, paired with the freshly built destination.
            onSelected(screenState.value.sourceText, destinationLocationDetails, false)
        }
    }
}

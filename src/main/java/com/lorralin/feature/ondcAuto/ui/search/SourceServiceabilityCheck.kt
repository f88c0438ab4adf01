/*
 * Bridges geocoding and the serviceability check for a source pick. When geocoding of the clicked
 * prediction succeeds, it sends the description and formatted coordinates as a pickup request
 * through onAction. Its constructor values and the geocode result are passed into a new
 * SourceLocationSelectedCallback, and no state is read or changed here. Recording the source
 * happens only if the serviceability handler calls that onSuccess.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcGeoDecodeFinalData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.Prediction
import com.lorralin.feature.ondcAuto.helper.OndcHelper

/**
 * Invoked by [PredictionActionHandler] after the source location is geocoded.
 * Dispatches [OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction]
 * with [SourceLocationSelectedCallback] as the follow-up callback.
 */
internal class SourceServiceabilityCheck(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val prediction: Prediction,
    private val sourceTextState: MutableState<String>,
    private val destinationTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
) : (OndcGeoDecodeFinalData) -> Unit {
    /**
     * address is the geocode result for the prediction's placeId; its location and area fields
     * supply the coordinates and city key.
     */
    override fun invoke(address: OndcGeoDecodeFinalData) {
        // isPickup is true because this path fills the source; the destination variant differs
        // only in sending false and in its follow-up callback. The gps and cityName strings use
        // the same format as the stored SourceLocationSelectedCallback details, and a null
        // description is sent as an empty address.
        onAction(
            OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
                location =
                    OndcLocationRequestData(
                        address = (prediction.description ?: ""),
                        gps =
                            "${OndcHelper.decimalFormattedForLocation(address.location.lat)},${OndcHelper.decimalFormattedForLocation(
                                address.location.lng,
                            )}",
                    ),
                isPickup = true,
                cityName = "${address.adminArea}_${address.locality}",
                onSuccess =
                    SourceLocationSelectedCallback(
                        onAction = onAction,
                        prediction = prediction,
                        sourceTextState = sourceTextState,
                        destinationTextState = destinationTextState,
                        data = address,
                        onSelected = onSelected,
                        screenState = screenState,
                    ),
            ),
        )
    }
}

/*
 * Bridges the geocoding step and the serviceability step for a destination pick. When geocoding of
 * the clicked prediction succeeds, it packs the description and formatted coordinates into a
 * request, marks it as not a pickup, and dispatches the check through onAction. Its constructor
 * values and the geocode result are passed into a new DestinationLocationSelectedCallback, and
 * nothing is stored or changed here. The next step runs only when the serviceability handler calls
 * that onSuccess.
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
 * Invoked by [PredictionActionHandler] after the destination location is geocoded.
 * Dispatches [OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction]
 * with [DestinationLocationSelectedCallback] as the follow-up callback.
 */
internal class DestinationServiceabilityCheck(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val prediction: Prediction,
    private val destinationTextState: MutableState<String>,
    private val sourceTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
) : (OndcGeoDecodeFinalData) -> Unit {
    /**
     * address is the geocode result for the prediction's placeId, so its location and area fields,
     * not the prediction text, supply the coordinates and city sent for checking.
     */
    override fun invoke(address: OndcGeoDecodeFinalData) {
        // isPickup is false because this path handles the destination; the source variant sends
        // true with the same shape otherwise. The gps string and cityName are built as in
        // DestinationLocationSelectedCallback, so the checked location and the stored one agree. A
        // null description is sent as an empty address.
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
                isPickup = false,
                cityName = "${address.adminArea}_${address.locality}",
                onSuccess =
                    DestinationLocationSelectedCallback(
                        onAction = onAction,
                        prediction = prediction,
                        destinationTextState = destinationTextState,
                        sourceTextState = sourceTextState,
                        data = address,
                        onSelected = onSelected,
                        screenState = screenState,
                    ),
            ),
        )
    }
}

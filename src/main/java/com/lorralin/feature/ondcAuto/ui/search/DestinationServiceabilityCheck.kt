package com.lorralin.feature.ondcAuto.ui.search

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
    private val screenState: State<OndcAutoSearchState>,
) : (OndcGeoDecodeFinalData) -> Unit {
    /**
     * Called after geocoding. The "lat,lng" string and "adminArea_locality" city code match what
     * DestinationLocationSelectedCallback later stores for this address.
     */
    override fun invoke(address: OndcGeoDecodeFinalData) {
        // isSource = false marks this as the destination check, even though the callback still
        // goes in the parameter named sourceLocationSelectedCallback.
        onAction(
            OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
                locationRequestData =
                    OndcLocationRequestData(
                        formattedAddress = (prediction.description ?: ""),
                        formattedLongLat =
                            "${OndcHelper.decimalFormattedForLocation(address.location.lat)},${OndcHelper.decimalFormattedForLocation(
                                address.location.lng,
                            )}",
                    ),
                isSource = false,
                cityCode = "${address.adminArea}_${address.locality}",
                sourceLocationSelectedCallback =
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

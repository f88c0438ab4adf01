package com.lorralin.feature.ondcAuto.ui.home

import android.location.Address

import androidx.compose.runtime.MutableState

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions

/**
 * @param onAction   Dispatcher for UI-level actions.
 * @param addressState Supplies the state currently holding the detected address;
 *   read on every click because the holder may be replaced.
 * @param onDone     Called after the nudge click has been reported.
 */
class LocationNudgeClickHandler(
    private val onAction: (OndcAutoHomeActions) -> Unit,
    private val addressState: () -> MutableState<Address?>,
    private val onDone: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isCorrectLocation: Boolean) {
        // A false answer is ignored entirely: nothing is reported and onDone is not called.
        if (isCorrectLocation) {
            val address = addressState().value
            // Each missing part becomes "NA": a null locality with admin area "State" gives
            // "State_NA", and a null address gives "NA_NA".
            onAction(
                OndcAutoCommonAction.LocationNudgeClicked(
                    fromHome = true,
                    cityName = "${address?.adminArea ?: "NA"}_${address?.locality ?: "NA"}"
                )
            )
            onDone()
        }
    }
}

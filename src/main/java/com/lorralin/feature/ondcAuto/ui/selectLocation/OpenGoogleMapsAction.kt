/*
 * Opens external map directions from the start to the end point of the pubsub response, reading
 * both from their gps strings, and does nothing unless both split into at least two parts.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import android.content.Context
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

internal class OpenGoogleMapsAction(
    private val context: Context,
    private val screenState: State<OndcAutoBookingFlowScreenState>,
) : () -> Unit {
    override fun invoke() {
        // gps holds "latitude,longitude"
        val start = screenState.value.pubsubResponse?.start?.gps?.split(",") ?: emptyList()
        val end = screenState.value.pubsubResponse?.end?.gps?.split(",") ?: emptyList()
        if (start.size > 1 && end.size > 1) {
            OndcAutoNavigator.openGoogleMapsForLatLong(
                context,
                start.first().toDouble(),
                start[1].toDouble(),
                end.first().toDouble(),
                end[1].toDouble()
            )
        }
    }
}

package com.lorralin.feature.seatlayout.entities.states.extensions

import android.content.Intent
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

fun Intent.getStartDestination(): String {
    // A missing or empty extra falls back to "seat_layout_screen", so the !! below only runs on a
    // non-empty value.
    return if (this.getStringExtra(SeatLayoutUtils.START_DESTINATION).isNullOrEmpty()) {
        "seat_layout_screen"
    } else
        this.getStringExtra(SeatLayoutUtils.START_DESTINATION)!!
}

// The seat layout opened from bus tracking (BTT), the flag the analytics side effect reads for its BTT events.
fun SeatLayoutScreenState.isBTTLiveTrackingFlow(): Boolean = vehicleTrackingData.isBTTFlow

// Convenience fee of a seat on a layout without seats: the first seat of the current service carries it, as in the seat reducer.
fun SeatLayoutScreenState.getSelectedSeatConvenienceFee(): Float? =
    seatDataResponse?.services?.getOrNull(selectedConnectedServiceIndex)?.seats?.firstOrNull()?.fareBreakUp?.convenienceFee

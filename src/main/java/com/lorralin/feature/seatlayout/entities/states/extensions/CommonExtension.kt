package com.lorralin.feature.seatlayout.entities.states.extensions

import android.content.Intent
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

fun Intent.getStartDestination(): String {
    // A missing or empty extra falls back to "seat_layout_screen", so the !! below only runs on a
    // non-empty value.
    return if (this.getStringExtra(SeatLayoutUtils.START_DESTINATION).isNullOrEmpty()) {
        "seat_layout_screen"
    } else
        this.getStringExtra(SeatLayoutUtils.START_DESTINATION)!!
}

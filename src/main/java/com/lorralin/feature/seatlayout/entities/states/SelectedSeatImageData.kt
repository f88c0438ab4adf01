package com.lorralin.feature.seatlayout.entities.states

import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Type: State class
 * Purpose: Mapped model object to hold UI data for selected seat image
 * Usage:
 *  data class in a immutable state class to hold the mapped UI data
 * Dependencies: None
 * Location: Immutable data class in com.lorralin.feature.seatlayout.entities.states
 */
data class SelectedSeatImageData(
    val id: Any,
    val thumbnail : RContent,
    val title : String,
    val subtitle : String,
    val seatInfoDescription: SeatInfoDescriptionData
)

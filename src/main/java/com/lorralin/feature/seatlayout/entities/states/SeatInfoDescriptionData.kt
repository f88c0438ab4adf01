/*
 * Describes one seat through its price, optional properties, images and text, and its seat type.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType

/**
 * Price and seatType must always be supplied, and discountPrice is the only field that can change
 * after construction.
 */
data class SeatInfoDescriptionData(
    val price: Double,
    val seatProperties: List<String>?,
    val busSeatImageLink: String?,
    val description: String?,
    val seatColor: Int = -1,
    val position: Int = 0,
    var discountPrice: Double? = null,
    val seatType: SeatType,
    val seatImageList: List<String>? = null,
)

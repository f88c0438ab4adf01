/*
 * Bundles how a seat is drawn: a seat image set, a vector image and an optional amenities icon.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable

import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeatImage
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData

/**
 * Each default is built by its call whenever that argument is omitted.
 */
@Stable
data class SeatDesign(
    val seatImages: SeatImages = SeatImageDefaults.defaultSleeperSeatImages(),
    val imageVectorData: RImageVectorData = SeaterImage().getSeatImage(),
    val amenitiesIcon: Int? = null
) : Design

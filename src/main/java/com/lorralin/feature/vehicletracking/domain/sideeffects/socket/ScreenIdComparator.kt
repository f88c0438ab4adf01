/*
 * Orders carousel items by ascending screenId using compareValues; equal ids compare as zero.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData

internal class ScreenIdComparator : Comparator<CarouselData> {

    override fun compare(
        o1: CarouselData,
        o2: CarouselData,
    ): Int = compareValues(o1.screenId, o2.screenId)
}

/*
 * Builds the vector image for a sleeper-type seat as an ordered list of path layers, returned in
 * an RImageVectorData sized by the design properties. Every call adds a base layer, a stroke layer
 * and a stand layer. All three start from getPathColor with selectedColor, or the reservation
 * colour when selectedColor is null. Two flags derived from seatState steer the styling: one
 * changes how the stand is drawn for selected seats, and the other adds a fourth badge layer for
 * filtered seats. So the result holds three or four paths.
 */
package com.belvalix.rubi.common.gems.seatlayout.seatImages

import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatTypeDesignProperties
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImagePathDetails
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.belvalix.rubi.ions.ui.theme.color.grey0
import com.belvalix.rubi.ions.ui.theme.color.red400
import com.belvalix.rubi.ions.ui.theme.color.transparent

class SleeperImage: SeatImage() {
    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        selectedColor: Color?
    ): RImageVectorData {
        val seatImage = mutableListOf<RImagePathDetails>()
        // True for FILTERED_AVAILABLE_SEAT and FILTERED_SELECTED_SEAT, despite the name also
        // covering the available case. It controls only whether the badge layer is appended.
        val isFilterSelectedSeat = (seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT)
        // True for SELECTED_SEAT and FILTERED_SELECTED_SEAT. FILTERED_SELECTED_SEAT therefore sets
        // both flags, so it gets the selected stand styling and the badge.
        val isSelectedSeat = (seatState == SeatState.SELECTED_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT)

        // selectedColor, when present, replaces the reservation colour for the base, stroke and
        // stand layers.
        val seatColor = getPathColor(
            seatState = seatState,
            color = selectedColor ?: getReservationColor(reservationType)
        )
        seatImage.add(
            RImagePathDetails(
                path = "M2.75,17.6C2.75,15.908 2.751,14.683 2.829,13.72C2.907,12.766 3.058,12.135 3.322,11.616C3.826,10.629 4.629,9.826 5.617,9.322C6.135,9.058 6.766,8.907 7.72,8.829C8.683,8.751 9.907,8.75 11.6,8.75H24.4C26.093,8.75 27.317,8.751 28.28,8.829C29.234,8.907 29.865,9.058 30.383,9.322C31.371,9.826 32.174,10.629 32.678,11.616C32.942,12.135 33.093,12.766 33.171,13.72C33.249,14.683 33.25,15.908 33.25,17.6V62.4C33.25,64.092 33.249,65.317 33.171,66.28C33.093,67.234 32.942,67.865 32.678,68.383C32.174,69.371 31.371,70.174 30.383,70.678C29.865,70.942 29.234,71.093 28.28,71.171C27.317,71.249 26.093,71.25 24.4,71.25H11.6C9.907,71.25 8.683,71.249 7.72,71.171C6.766,71.093 6.135,70.942 5.617,70.678C4.629,70.174 3.826,69.371 3.322,68.383C3.058,67.865 2.907,67.234 2.829,66.28C2.751,65.317 2.75,64.092 2.75,62.4V17.6Z",
                imageVectorData = seatColor.copy(fillColor = null)
            )
        )

        // The stroke layer reuses the base layer's path string with a fresh getPathColor result,
        // overriding only the stroke colour (transparent) and width (1.5f).
        val canvaStroke = getPathColor(
            seatState = seatState,
            color = selectedColor ?: getReservationColor(reservationType)
        ).copy(strokeColor = transparent, strokeLineWidth = 1.5f)
        seatImage.add(
            RImagePathDetails(
                path = "M2.75,17.6C2.75,15.908 2.751,14.683 2.829,13.72C2.907,12.766 3.058,12.135 3.322,11.616C3.826,10.629 4.629,9.826 5.617,9.322C6.135,9.058 6.766,8.907 7.72,8.829C8.683,8.751 9.907,8.75 11.6,8.75H24.4C26.093,8.75 27.317,8.751 28.28,8.829C29.234,8.907 29.865,9.058 30.383,9.322C31.371,9.826 32.174,10.629 32.678,11.616C32.942,12.135 33.093,12.766 33.171,13.72C33.249,14.683 33.25,15.908 33.25,17.6V62.4C33.25,64.092 33.249,65.317 33.171,66.28C33.093,67.234 32.942,67.865 32.678,68.383C32.174,69.371 31.371,70.174 30.383,70.678C29.865,70.942 29.234,71.093 28.28,71.171C27.317,71.249 26.093,71.25 24.4,71.25H11.6C9.907,71.25 8.683,71.249 7.72,71.171C6.766,71.093 6.135,70.942 5.617,70.678C4.629,70.174 3.826,69.371 3.322,68.383C3.058,67.865 2.907,67.234 2.829,66.28C2.751,65.317 2.75,64.092 2.75,62.4V17.6Z",
                imageVectorData = canvaStroke
            )
        )

        // Canva Stand
        val standColor = getPathColor(
            seatState = seatState,
            color = selectedColor ?: getReservationColor(reservationType)
        )
        // The stand never gets a fill colour and its stroke alpha is zeroed. Selected seats switch
        // its stroke colour to grey0 and its fill alpha to 1f; every other state keeps
        // getPathColor's stroke colour and drops fill alpha to 0.1f. Example: SELECTED_SEAT gives
        // grey0 and 1f, while AVAILABLE-style states give 0.1f.
        seatImage.add(
            RImagePathDetails(
                path = "M10,60L26,60A2,2 0,0 1,28 62L28,64A2,2 0,0 1,26 66L10,66A2,2 0,0 1,8 64L8,62A2,2 0,0 1,10 60z",
                imageVectorData = standColor.copy(
                    fillColor = null,
                    strokeColor = if (isSelectedSeat) grey0 else standColor.strokeColor,
                    fillAlpha = if (isSelectedSeat) 1f else 0.1f,
                    strokeAlpha = 0f
                )
            )
        )

        if (isFilterSelectedSeat) {
            // The badge always starts from the reservation colour, even when selectedColor is
            // given. It is then forced to full fill alpha, a red400 stroke 1.5f wide and a grey0
            // fill. Its path string differs from the seater badge only in its starting point.
            val filterFrameStroke = getPathColor(
                seatState = seatState,
                color = getReservationColor(reservationType)
            ).copy(
                fillAlpha = 1f,
                strokeColor = red400,
                strokeLineWidth = 1.5f,
                fillColor = grey0
            )
            seatImage.add(
                RImagePathDetails(
                    path = "M18,9m-5.25,0a5.25,5.25 0,1 1,10.5 0a5.25,5.25 0,1 1,-10.5 0",
                    imageVectorData = filterFrameStroke
                )
            )
        }

        // Dimensions come unchanged from designProperties. toList returns a separate read-only
        // list, so later use of the mutable builder list cannot alter the returned image.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = seatImage.toList()
        )
    }
}

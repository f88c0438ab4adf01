/*
 * Builds the vector image for a seater-type seat as a list of path layers and returns it wrapped
 * in an RImageVectorData sized by the given design properties. Every call adds a base path and a
 * stroke path. Both take their colours from the inherited getPathColor, using the caller's
 * selectedColor when one is given and the reservation colour otherwise. A third, badge path is
 * added only for the two filtered seat states, so the result holds two or three paths in that
 * order.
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

class SeaterImage : SeatImage() {
    /**
     * The result is rebuilt on each call from the arguments alone. No state is kept between calls,
     * so the same inputs give an equal image.
     */
    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        selectedColor: Color?
    ): RImageVectorData {
        val seatImage = mutableListOf<RImagePathDetails>()
        // Only FILTERED_AVAILABLE_SEAT and FILTERED_SELECTED_SEAT count as filtered. This flag
        // alone decides whether the badge layer is added at the end.
        val isFilteredSeat = (seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT)

        // A non-null selectedColor takes precedence over the colour derived from reservationType.
        // For example, passing a colour for a booked seat tints it with that colour instead of the
        // reservation colour.
        val seatColor = getPathColor(
            seatState = seatState,
            color = selectedColor ?: getReservationColor(reservationType)
        )
        // The base layer keeps everything getPathColor produced except fillColor, which this copy
        // sets to null.
        seatImage.add(
            RImagePathDetails(
                path = "M30.3,15.1H30.5V9.2C30.5,6.8 28.6,4.9 26.2,4.9H9.8C7.4,4.9 5.5,6.8 5.5,9.2V15.1C4,15.2 2.8,16.4 2.8,17.9V30.8C2.8,33.2 4.7,35.1 7.1,35.1H28.8C31.2,35.1 33.1,33.2 33.1,30.8V18C33.2,16.4 31.9,15.1 30.3,15.1Z",
                imageVectorData = seatColor.copy(fillColor = null)
            )
        )


        // getPathColor is called again with the same arguments rather than reusing seatColor. This
        // layer then overrides only the stroke colour (transparent) and the stroke width (1.5f).
        val canvaStroke = getPathColor(
            seatState = seatState,
            color = selectedColor ?: getReservationColor(reservationType)
        ).copy(
            strokeColor = transparent, strokeLineWidth = 1.5f
        )

        seatImage.add(
            RImagePathDetails(
                path = "M5.5,16.1V9.8C5.5,7.6 7.3,5.8 9.5,5.8H26.5C28.7,5.8 30.5,7.6 30.5,9.8V16.1M30.3,16.1H29.4C28.6,16.1 28,16.8 28,17.5V26.2C28,28.6 26.1,30.5 23.7,30.5H12.4C10,30.5 8.1,28.6 8.1,26.2V17.5C8.1,16.7 7.5,16.1 6.7,16.1H5.7C4.1,16.1 2.9,17.4 2.9,18.9V32.1C2.9,34.3 4.7,36.1 6.9,36.1H29.2C31.4,36.1 33.2,34.3 33.2,32.1V19C33.2,17.4 31.9,16.1 30.3,16.1Z",
                imageVectorData = canvaStroke
            ),
        )

        if (isFilteredSeat) {
            // Unlike the two layers above, the badge ignores selectedColor and starts from the
            // reservation colour. It then forces full fill alpha, a red400 stroke and a grey0
            // fill.
            val filterFrameStroke = getPathColor(
                seatState = seatState,
                color = getReservationColor(reservationType)
            ).copy(
                fillAlpha = 1f, strokeColor = red400,
                strokeLineWidth = 1.5f, fillColor = grey0
            )
            seatImage.add(
                RImagePathDetails(
                    path = "M18,6m-5.25,0a5.25,5.25 0,1 1,10.5 0a5.25,5.25 0,1 1,-10.5 0",
                    imageVectorData = filterFrameStroke
                )
            )
        }

        // Sizes and viewport come straight from designProperties. toList hands back a separate
        // read-only copy of the layers built here.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = seatImage.toList()
        )
    }
}

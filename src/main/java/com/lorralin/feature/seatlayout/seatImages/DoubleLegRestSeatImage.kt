/*
 * Builds a seat's vector image from three fixed SVG path strings: a body, an outline and a
 * highlight ring. Unlike the star-bearing variants, the body colour here always comes from the
 * reservation status, and only the outline takes the optional override colour. Both pass through
 * getPathColor with the seat state. The ring is appended only for the two filtered states, giving
 * the order body, outline, then ring.
 */
package com.lorralin.feature.seatlayout.seatImages

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatTypeDesignProperties
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeatImage
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImagePathDetails
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.belvalix.rubi.ions.ui.theme.color.grey0
import com.belvalix.rubi.ions.ui.theme.color.red400

@StabilityInferred(parameters = 0)
class DoubleLegRestSeatImage : SeatImage() {

    /**
     * Body path, filled with the reservation-derived colour exactly as getPathColor returns it.
     */
    private val seatFill = "M12.5,4.516C11.896,4.956 11.638,5.705 11.413,6.417L10.022,10.834C9.103,11.637 8.53,12.814 8.53,14.188V19.796C7.034,20.215 6,21.618 6,23.19V31.292C6,33.884 8.083,36 10.63,36H29.37C31.917,36 34,33.884 34,31.292V23.289C34,21.619 32.885,20.212 31.372,19.795V14.188C31.372,12.931 30.872,11.84 30.067,11.048L28.727,6.511C28.498,5.736 28.228,4.917 27.559,4.463C27.122,4.166 26.602,4 26.058,4H14.076C13.501,4 12.952,4.186 12.5,4.516Z"
    /**
     * Repeats the body's outer contour and adds inner subpaths. It is drawn with even-odd filling,
     * so regions enclosed an even number of times are left unfilled.
     */
    private val seatOutline = "M12.5,4.516C11.896,4.956 11.638,5.705 11.413,6.417L10.022,10.834C9.103,11.637 8.53,12.814 8.53,14.188V19.796C7.034,20.215 6,21.618 6,23.19V31.292C6,33.884 8.083,36 10.63,36H29.37C31.917,36 34,33.884 34,31.292V23.289C34,21.619 32.885,20.212 31.372,19.795V14.188C31.372,12.931 30.872,11.84 30.067,11.048L28.727,6.511C28.498,5.736 28.228,4.917 27.559,4.463C27.122,4.166 26.602,4 26.058,4H14.076C13.501,4 12.952,4.186 12.5,4.516ZM14.076,5.501C13.642,5.501 13.241,5.733 13.019,6.112L12.759,6.849H27.375L27.115,6.112C26.893,5.733 26.492,5.501 26.058,5.501H14.076ZM27.904,8.35H12.23L11.892,9.708H12.986C13.03,9.707 13.073,9.706 13.117,9.706H26.698C26.742,9.706 26.785,9.707 26.828,9.708H28.273L27.904,8.35ZM10.006,14.188C10.006,12.464 11.324,11.259 13.006,11.209H26.808C28.494,11.259 29.897,12.464 29.897,14.188V19.669H29.564C28.345,19.669 27.464,20.732 27.464,21.805V26.433C27.464,27.389 27.109,27.968 26.57,28.341C25.988,28.744 25.111,28.959 24.017,28.959H15.983C14.889,28.959 14.012,28.744 13.43,28.341C12.891,27.968 12.536,27.389 12.536,26.433V21.805C12.536,20.598 11.621,19.669 10.436,19.669H10.006V14.188ZM9.463,21.17C8.329,21.17 7.475,22.104 7.475,23.19V31.292C7.475,33.054 8.896,34.499 10.63,34.499H29.37C31.104,34.499 32.525,33.054 32.525,31.292V23.289C32.525,22.121 31.59,21.17 30.44,21.17H29.564C29.226,21.17 28.94,21.493 28.94,21.805V26.433C28.94,27.851 28.37,28.911 27.4,29.582C26.474,30.223 25.259,30.46 24.017,30.46H15.983C14.741,30.46 13.526,30.223 12.6,29.582C11.63,28.911 11.061,27.851 11.061,26.433V21.805C11.061,21.429 10.807,21.17 10.436,21.17H9.463Z"

    /**
     * Added only in priority states, with fixed grey0, red400 and 1.5f stroke settings.
     */
    private val highlightRing = "M20.5,5.453m-4.25,0a4.25,4.25 0,1 1,8.5 0a4.25,4.25 0,1 1,-8.5 0"

    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        color: Color?
    ): RImageVectorData {

        // Only FILTERED_AVAILABLE_SEAT and FILTERED_SELECTED_SEAT count; this image has no
        // selection-dependent star, so no isSelected flag is needed.
        val isPriority = seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT
        val imagePathDetails = mutableListOf<RImagePathDetails>()

        // The color argument is deliberately left out here, so the body keeps the reservation
        // colour even when an override is given.
        val fillColor = getPathColor(seatState, getReservationColor(reservationType))
        imagePathDetails.add(RImagePathDetails(seatFill, fillColor))
        
        // Here a non-null color replaces the reservation colour. With no override, the outline and
        // body start from the same reservation colour.
        val outlinePathColor = getPathColor(seatState, color ?: getReservationColor(reservationType))
        // The copy passes null first and the outline colour's own stroke colour second, sets
        // stroke width 0 and uses even-odd filling. Everything else is kept from outlinePathColor.
        val seatOutlineColor = outlinePathColor.copy(null, outlinePathColor.strokeColor, strokeLineWidth = 0f, pathFillType = PathFillType.EvenOdd)

        imagePathDetails.add(RImagePathDetails(seatOutline, seatOutlineColor))

        if (isPriority) {
            // This gives the same value as fillColor, since both come from the reservation colour
            // through seatState. The copy then overrides the colours, the third argument and the
            // stroke width.
            val ringColor = getPathColor(seatState, getReservationColor(reservationType))
            imagePathDetails.add(RImagePathDetails(highlightRing, ringColor.copy(grey0, red400, 1.0f, strokeLineWidth = 1.5f)))
        }

        // Dimensions pass through unchanged from designProperties. toList copies the builder list
        // into the returned data.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = imagePathDetails.toList(),
        )
    }
}

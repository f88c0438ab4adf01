/*
 * Produces a seat's vector image from four fixed SVG path strings, with colours chosen per path
 * from the seat state, the reservation status and an optional override colour. getSeatImage works
 * out one base colour and copies it with different settings for the body, outline and star, in
 * that order. The head circle is appended last, only when the state is one of the two filtered
 * states. Its colour ignores the override and comes from the reservation status through
 * getPathColor.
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
class CaptainLegRestSeatImage : SeatImage() {

    /**
     * Body path, drawn with the base colour unchanged.
     */
    private val seatFill = "M12.087,7.346C11.49,7.801 11.238,8.554 11.013,9.27L10.522,10.834C9.603,11.637 9.03,12.814 9.03,14.188V19.796C7.534,20.215 6.5,21.618 6.5,23.19V31.292C6.5,33.884 8.583,36 11.13,36H29.87C32.417,36 34.5,33.884 34.5,31.292V23.289C34.5,21.619 33.385,20.212 31.872,19.795V14.188C31.872,12.931 31.372,11.84 30.567,11.048L30.071,9.364C29.842,8.586 29.583,7.758 28.927,7.283C28.541,7.004 28.084,6.848 27.558,6.848H13.576C13.011,6.848 12.507,7.027 12.087,7.346Z"
    /**
     * Holds several subpaths and is drawn with even-odd filling, so regions enclosed an even
     * number of times are left unfilled.
     */
    private val seatOutline = "M11.013,9.27C11.238,8.554 11.49,7.801 12.087,7.346C12.507,7.027 13.011,6.848 13.576,6.848H27.558C28.084,6.848 28.541,7.004 28.927,7.283C29.583,7.758 29.842,8.586 30.071,9.364L30.567,11.048C31.372,11.84 31.872,12.931 31.872,14.188V19.795C33.385,20.212 34.5,21.619 34.5,23.289V31.292C34.5,33.884 32.417,36 29.87,36H11.13C8.583,36 6.5,33.884 6.5,31.292V23.19C6.5,21.618 7.534,20.215 9.03,19.796V14.188C9.03,12.814 9.603,11.637 10.522,10.834L11.013,9.27ZM13.506,11.209C11.824,11.259 10.506,12.464 10.506,14.188V19.669H10.936C12.121,19.669 13.036,20.598 13.036,21.805V26.433C13.036,27.389 13.391,27.968 13.93,28.341C14.512,28.744 15.389,28.958 16.483,28.958H24.517C25.611,28.958 26.488,28.744 27.07,28.341C27.609,27.968 27.964,27.389 27.964,26.433V21.805C27.964,20.732 28.845,19.669 30.064,19.669H30.397V14.188C30.397,12.464 28.994,11.259 27.308,11.209H13.506ZM7.975,23.19C7.975,22.104 8.829,21.17 9.963,21.17H10.936C11.307,21.17 11.561,21.429 11.561,21.805V26.433C11.561,27.851 12.13,28.911 13.1,29.582C14.026,30.223 15.241,30.46 16.483,30.46H24.517C25.759,30.46 26.974,30.223 27.9,29.582C28.87,28.911 29.44,27.851 29.44,26.433V21.805C29.44,21.493 29.726,21.17 30.064,21.17H30.94C32.09,21.17 33.025,22.121 33.025,23.289V31.292C33.025,33.054 31.604,34.499 29.87,34.499H11.13C9.396,34.499 7.975,33.054 7.975,31.292V23.19ZM13.217,8.459C13.367,8.394 13.531,8.359 13.7,8.359H27.491C27.66,8.359 27.824,8.394 27.974,8.459C28.439,8.661 28.626,9.191 28.795,9.672L28.808,9.707H12.383C12.387,9.695 12.391,9.684 12.395,9.672C12.565,9.191 12.752,8.661 13.217,8.459Z"

    /**
     * Used only in priority states, where it is given a fixed red400 and grey0 colour pair with a
     * 1.5f stroke.
     */
    private val headCircle = "M20.5,6.453m-4.25,0a4.25,4.25 0,1 1,8.5 0a4.25,4.25 0,1 1,-8.5 0"

    /**
     * Drawn in every state; only its colour varies, switching on isSelected.
     */
    private val starIcon = "M20.5,22.184L22.575,23.439C22.955,23.669 23.42,23.329 23.32,22.899L22.77,20.539L24.605,18.949C24.94,18.659 24.76,18.109 24.32,18.074L21.905,17.869L20.96,15.639C20.79,15.234 20.21,15.234 20.04,15.639L19.095,17.864L16.68,18.069C16.24,18.104 16.06,18.654 16.395,18.944L18.23,20.534L17.68,22.894C17.58,23.324 18.045,23.664 18.425,23.434L20.5,22.184Z"

    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        color: Color?
    ): RImageVectorData {

        // The two flags overlap only for FILTERED_SELECTED_SEAT, which gets both the grey0 star
        // and the circle. SELECTED_SEAT alone gets just the grey0 star.
        val isPriority = seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT
        val isSelected = seatState == SeatState.FILTERED_SELECTED_SEAT || seatState == SeatState.SELECTED_SEAT
        val imagePathDetails = mutableListOf<RImagePathDetails>()

        // The fill, outline and star are all derived from color, or the reservation colour when it
        // is null, as mapped through seatState.
        val fillColor = getPathColor(seatState, color ?: getReservationColor(reservationType))
        imagePathDetails.add(RImagePathDetails(seatFill, fillColor))

        // The copy passes null first and the fill's stroke colour second, sets stroke width 0 and
        // uses even-odd filling. Anything not passed keeps fillColor's value.
        val seatOutlineColor = fillColor.copy(null, fillColor.strokeColor, strokeLineWidth = 0f, pathFillType = PathFillType.EvenOdd)
        imagePathDetails.add(RImagePathDetails(seatOutline, seatOutlineColor))

        // For SELECTED_SEAT or FILTERED_SELECTED_SEAT the star is grey0; for any other state it
        // reuses fillColor's stroke colour. The third argument is fixed at 1.0f.
        val starColor = fillColor.copy(null, if (isSelected) grey0 else fillColor.strokeColor, 1.0f, strokeLineWidth = 0f)
        imagePathDetails.add(RImagePathDetails(starIcon, starColor))

        if (isPriority) {
            // Recomputed without color, so a caller's override changes the body, outline and star
            // but never this circle.
            val ringColor = getPathColor(seatState, getReservationColor(reservationType))
            imagePathDetails.add(RImagePathDetails(headCircle, ringColor.copy(grey0, red400, 1.0f, strokeLineWidth = 1.5f)))
        }

        // Sizes come straight from designProperties. The list is copied with toList, so the
        // returned data does not share the local mutable list.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = imagePathDetails.toList(),
        )
    }
}

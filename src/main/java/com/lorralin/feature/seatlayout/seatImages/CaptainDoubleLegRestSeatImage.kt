/*
 * Builds the vector image for one seat from four fixed SVG path strings, colouring each path from
 * the seat state, the reservation status and an optional override colour. getSeatImage takes one
 * base colour from the inherited getPathColor and getReservationColor and reuses it for the body,
 * outline and star, giving each a different copy of its settings. The highlight ring is added only
 * for the two filtered states, and its colour comes from the reservation status alone. Paths go
 * into the list in a fixed order: body, outline, star, then ring.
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
class CaptainDoubleLegRestSeatImage : SeatImage() {

    /**
     * Body path, drawn with the base colour exactly as getPathColor returns it.
     */
    private val seatFill = "M12.788,5.347L10.513,10.836C9.595,11.639 9.022,12.816 9.022,14.19V19.798C7.526,20.217 6.491,21.62 6.491,23.192V31.294C6.491,33.886 8.574,36.002 11.122,36.002H29.861C32.409,36.002 34.492,33.886 34.492,31.294V23.291C34.492,21.621 33.377,20.214 31.864,19.797V14.19C31.864,12.933 31.364,11.841 30.558,11.05L28.195,5.347C27.708,4.513 26.824,4.002 25.871,4.002H15.112C14.159,4.002 13.275,4.513 12.788,5.347Z"

    /**
     * Holds several subpaths and is drawn with even-odd filling, so any region enclosed an even
     * number of times stays unfilled.
     */
    private val seatOutline = "M13,4.516C12.396,4.956 12.138,5.705 11.913,6.417L10.522,10.834C9.603,11.637 9.03,12.814 9.03,14.188V19.796C7.534,20.215 6.5,21.618 6.5,23.19V31.292C6.5,33.884 8.583,36 11.13,36H29.87C32.417,36 34.5,33.884 34.5,31.292V23.289C34.5,21.619 33.385,20.212 31.872,19.795V14.188C31.872,12.931 31.372,11.84 30.567,11.048L29.227,6.511C28.998,5.736 28.728,4.917 28.059,4.463C27.622,4.166 27.102,4 26.558,4H14.576C14.001,4 13.452,4.186 13,4.516ZM14.576,5.501C14.142,5.501 13.741,5.733 13.519,6.112L13.259,6.849H27.875L27.615,6.112C27.393,5.733 26.992,5.501 26.558,5.501H14.576ZM28.404,8.35H12.73L12.392,9.708H13.486C13.53,9.707 13.573,9.706 13.617,9.706H27.198C27.242,9.706 27.285,9.707 27.328,9.708H28.773L28.404,8.35ZM10.506,14.188C10.506,12.464 11.824,11.259 13.506,11.209H27.308C28.994,11.259 30.397,12.464 30.397,14.188V19.669H30.064C28.845,19.669 27.964,20.732 27.964,21.805V26.433C27.964,27.389 27.609,27.968 27.07,28.341C26.488,28.744 25.611,28.959 24.517,28.959H16.483C15.389,28.959 14.512,28.744 13.93,28.341C13.391,27.968 13.036,27.389 13.036,26.433V21.805C13.036,20.598 12.121,19.669 10.936,19.669H10.506V14.188ZM9.963,21.17C8.829,21.17 7.975,22.104 7.975,23.19V31.292C7.975,33.054 9.396,34.499 11.13,34.499H29.87C31.604,34.499 33.025,33.054 33.025,31.292V23.289C33.025,22.121 32.09,21.17 30.94,21.17H30.064C29.726,21.17 29.44,21.493 29.44,21.805V26.433C29.44,27.851 28.87,28.911 27.9,29.582C26.974,30.223 25.759,30.46 24.517,30.46H16.483C15.241,30.46 14.026,30.223 13.1,29.582C12.13,28.911 11.561,27.851 11.561,26.433V21.805C11.561,21.429 11.307,21.17 10.936,21.17H9.963Z"

    /**
     * Drawn in every state; only its colour changes with selection.
     */
    private val starIcon = "M20.5,21.76L22.575,23.015C22.955,23.245 23.42,22.905 23.32,22.475L22.77,20.115L24.605,18.525C24.94,18.235 24.76,17.685 24.32,17.65L21.905,17.445L20.96,15.215C20.79,14.81 20.21,14.81 20.04,15.215L19.095,17.44L16.68,17.645C16.24,17.68 16.06,18.23 16.395,18.52L18.23,20.11L17.68,22.47C17.58,22.9 18.045,23.24 18.425,23.01L20.5,21.76Z"

    /**
     * Added only for priority states, and always last, after the star.
     */
    private val highlightRing = "M20.5,5.453m-4.25,0a4.25,4.25 0,1 1,8.5 0a4.25,4.25 0,1 1,-8.5 0"

    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        color: Color?
    ): RImageVectorData {

        // FILTERED_SELECTED_SEAT sets both flags. SELECTED_SEAT gives a grey0 star and no ring,
        // while FILTERED_AVAILABLE_SEAT gives a ring and a star in the stroke colour.
        val isPriority = seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT
        val isSelected = seatState == SeatState.FILTERED_SELECTED_SEAT || seatState == SeatState.SELECTED_SEAT
        val imagePathDetails = mutableListOf<RImagePathDetails>()

        // A non-null color replaces the reservation colour before getPathColor maps it through
        // seatState.
        val fillColor = getPathColor(seatState, color ?: getReservationColor(reservationType))
        imagePathDetails.add(RImagePathDetails(seatFill, fillColor))

        // The copy passes null first and fillColor's own stroke colour second, sets stroke width 0
        // and switches to even-odd filling. Every other setting stays as in fillColor.
        val seatOutlineColor = fillColor.copy(null, fillColor.strokeColor, strokeLineWidth = 0f, pathFillType = PathFillType.EvenOdd)
        imagePathDetails.add(RImagePathDetails(seatOutline, seatOutlineColor))

        // Selection swaps the star to grey0; otherwise it keeps the stroke colour. The third
        // argument is forced to 1.0f and the stroke width to 0.
        val starColor = fillColor.copy(null, if (isSelected) grey0 else fillColor.strokeColor, 1.0f, strokeLineWidth = 0f)
        imagePathDetails.add(RImagePathDetails(starIcon, starColor))

        if (isPriority) {
            // The ring colour is recomputed from the reservation colour only, so an override color
            // never reaches it. The copy then fixes grey0, red400, 1.0f and a 1.5f stroke width.
            val ringColor = getPathColor(seatState, getReservationColor(reservationType))
            imagePathDetails.add(RImagePathDetails(highlightRing, ringColor.copy(grey0, red400, 1.0f, strokeLineWidth = 1.5f)))
        }

        // Dimensions pass through unchanged from designProperties. toList returns a new list, so
        // the result does not share the local mutable list.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = imagePathDetails.toList(),
        )
    }
}

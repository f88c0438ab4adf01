/*
 * Builds the vector image for a leg-rest seat from constant path strings, colored by seat state
 * and reservation status. getSeatImage stacks a fill path and an outline path. In the two filtered
 * states it also adds a dot path. Each path is paired with color details from the inherited
 * getPathColor and getReservationColor. The paths are then wrapped with the size and viewport
 * taken from designProperties. Nothing is kept between calls except the constant path strings, so
 * each call builds a fresh list.
 */
package com.lorralin.feature.seatlayout.seatImages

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

/**
 * Declared open, so subclasses inherit getSeatImage, while the private path strings stay hidden
 * from them.
 */
open class LegRestSeatImage : SeatImage() {
    /**
     * Constant path data in SVG path syntax, shared by every call; the fill, outline and dot
     * strings become separate layers in the returned image.
     */
    private val legRestFillPath = "M11.587,7.346C10.99,7.801 10.738,8.554 10.513,9.27L10.022,10.834C9.103,11.637 8.53,12.814 8.53,14.188V19.796C7.034,20.215 6,21.618 6,23.19V31.292C6,33.884 8.083,36 10.63,36H29.37C31.917,36 34,33.884 34,31.292V23.289C34,21.619 32.885,20.212 31.372,19.795V14.188C31.372,12.931 30.872,11.839 30.067,11.048L29.571,9.364C29.342,8.586 29.083,7.758 28.427,7.282C28.041,7.003 27.584,6.848 27.058,6.848H13.076C12.511,6.848 12.007,7.027 11.587,7.346Z"
    private val legRestOutlinePath = "M10.513,9.27C10.738,8.554 10.99,7.801 11.587,7.346C12.007,7.027 12.511,6.848 13.076,6.848H27.058C27.584,6.848 28.041,7.003 28.427,7.282C29.083,7.758 29.342,8.586 29.571,9.364L30.067,11.048C30.872,11.839 31.372,12.931 31.372,14.188V19.795C32.885,20.212 34,21.619 34,23.289V31.292C34,33.884 31.917,36 29.37,36H10.63C8.083,36 6,33.884 6,31.292V23.19C6,21.618 7.034,20.215 8.53,19.796V14.188C8.53,12.814 9.103,11.637 10.022,10.834L10.513,9.27ZM13.006,11.209C11.324,11.259 10.006,12.464 10.006,14.188V19.669H10.436C11.621,19.669 12.536,20.598 12.536,21.805V26.433C12.536,27.389 12.891,27.968 13.43,28.341C14.012,28.744 14.889,28.958 15.983,28.958H24.017C25.111,28.958 25.988,28.744 26.57,28.341C27.109,27.968 27.464,27.389 27.464,26.433V21.805C27.464,20.732 28.345,19.669 29.564,19.669H29.897V14.188C29.897,12.464 28.494,11.259 26.808,11.209H13.006ZM7.475,23.19C7.475,22.104 8.329,21.17 9.463,21.17H10.436C10.807,21.17 11.061,21.428 11.061,21.805V26.433C11.061,27.851 11.63,28.91 12.6,29.582C13.526,30.223 14.741,30.46 15.983,30.46H24.017C25.259,30.46 26.474,30.223 27.4,29.582C28.37,28.91 28.94,27.851 28.94,26.433V21.805C28.94,21.493 29.226,21.17 29.564,21.17H30.44C31.59,21.17 32.525,22.121 32.525,23.289V31.292C32.525,33.053 31.104,34.499 29.37,34.499H10.63C8.896,34.499 7.475,33.053 7.475,31.292V23.19ZM12.717,8.459C12.867,8.394 13.031,8.358 13.2,8.358H26.991C27.16,8.358 27.324,8.394 27.474,8.459C27.939,8.661 28.126,9.191 28.295,9.672L28.308,9.706H11.883C11.887,9.695 11.891,9.684 11.895,9.672C12.065,9.191 12.252,8.661 12.717,8.459Z"
    private val legRestDotPath =
        "M20.5,6.453m-4.25,0a4.25,4.25 0,1 1,8.5 0a4.25,4.25 0,1 1,-8.5 0"

    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        color: Color?,
    ): RImageVectorData {
        // True only for FILTERED_AVAILABLE_SEAT and FILTERED_SELECTED_SEAT, so a seat in either
        // filtered state gets three paths and a seat in any other state gets two.
        val showCenterDot =
            seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT
        val pathData = mutableListOf<RImagePathDetails>()
        // The fill always takes its color from the reservation status and never from the caller's
        // color, so here a non-null color changes only the outline.
        pathData.add(
            RImagePathDetails(
                legRestFillPath,
                getPathColor(seatState, getReservationColor(reservationType))
            )
        )
        // The caller's color wins when it is non-null; with color = null the outline falls back to
        // the same reservation color the fill uses.
        val outlinePathColor = getPathColor(seatState, color ?: getReservationColor(reservationType))
        // The outline's copy clears the fill, keeps the stroke color and sets the stroke width to
        // 0. It also sets the even-odd rule, so the subpaths started after each Z count as holes
        // where they nest inside another.
        pathData.add(
            RImagePathDetails(
                legRestOutlinePath,
                outlinePathColor
                    .copy(
                        fillColor = null,
                        strokeColor = outlinePathColor.strokeColor,
                        strokeLineWidth = 0F,
                        pathFillType = PathFillType.EvenOdd
                    )
            )
        )
        // Added last, so the dot comes after fill and outline in the list. It gets a grey0 fill, a
        // red400 stroke of width 1.5 and full fill alpha whatever the reservation status, while
        // its other settings still come from getPathColor.
        if (showCenterDot) {
            pathData.add(
                RImagePathDetails(
                    legRestDotPath,
                    getPathColor(seatState, getReservationColor(reservationType)).copy(
                        fillAlpha = 1F,
                        strokeLineWidth = 1.5F,
                        fillColor = grey0,
                        strokeColor = red400
                    )
                )
            )
        }
        // Size and viewport are copied straight from designProperties, and toList hands out a
        // read-only copy of the local list.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = pathData.toList()
        )
    }
}

/*
 * Builds the vector image for a standard seater seat, resolving one color per call and sharing it
 * across every layer. That color comes from getPathColor, applied to the caller's color or, when
 * that is null, to the reservation color. The fill path and the outline path are always added,
 * plus a dot path in the two filtered states. The result carries the size and viewport from
 * designProperties. Unlike the leg-rest image, the fill here also follows the caller's color, and
 * the outline keeps whatever stroke width getPathColor returned.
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

class SeaterImageV2 : SeatImage() {
    /**
     * Constant SVG-syntax path data reused unchanged by every call; only the colors attached to it
     * vary.
     */
    private val seaterFillPath =
        "M31.864,16.044V19.998C33.382,20.422 34.5,21.58 34.5,23.277V31.427C34.5,34.061 32.411,36.052 29.855,36.052L11.145,36.053C8.589,36.053 6.5,34.061 6.5,31.427V23.177C6.5,21.579 7.538,20.407 9.038,19.981V16.044C9.038,13.41 9.582,10.052 13.639,10.052L27.174,10.052C31.243,10.052 31.864,13.41 31.864,16.044Z"
    private val seaterOutlinePath =
        "M31.864,19.867V16.044C31.864,13.41 31.243,9.74 27.174,9.74L13.639,9.74C9.582,9.74 9.038,13.41 9.038,16.044V19.85C7.538,20.276 6.5,21.448 6.5,23.046V31.427C6.5,34.061 8.589,36.053 11.145,36.053L29.855,36.052C32.411,36.052 34.5,34.061 34.5,31.427V23.146C34.5,21.449 33.382,20.291 31.864,19.867ZM13.639,11.266C10.519,11.266 10.519,14.254 10.519,16.044V19.721H10.95C12.139,19.721 13.057,20.665 13.057,21.892V26.489C13.057,27.46 13.413,28.049 13.954,28.428C14.538,28.838 15.418,29.056 16.515,29.056L24.485,29.056C25.582,29.056 26.462,28.838 27.046,28.428C27.587,28.049 27.943,27.46 27.943,26.489V21.91C27.943,20.82 28.827,19.739 30.05,19.739H30.384V16.044C30.384,14.254 30.384,11.266 27.174,11.266L13.639,11.266ZM9.974,21.247C8.837,21.247 7.98,21.942 7.98,23.046V31.427C7.98,33.217 9.406,34.527 11.145,34.527L29.855,34.527C31.594,34.527 33.02,33.217 33.02,31.427V23.146C33.02,21.959 32.083,21.265 30.929,21.265H30.05C29.711,21.265 29.423,21.592 29.423,21.91V26.489C29.423,27.93 28.852,29.007 27.879,29.689C26.95,30.341 25.731,30.581 24.485,30.581L16.515,30.581C15.269,30.581 14.05,30.341 13.121,29.689C12.148,29.007 11.577,27.93 11.577,26.489V21.892C11.577,21.509 11.323,21.247 10.95,21.247H9.974Z"
    private val seaterDotPath =
        "M20.5,9.453m-4.25,0a4.25,4.25 0,1 1,8.5 0a4.25,4.25 0,1 1,-8.5 0"

    override fun getSeatImage(
        reservationType: SeatData.SeatReservationStatus,
        seatState: SeatState,
        designProperties: SeatTypeDesignProperties,
        color: Color?,
    ): RImageVectorData {
        // Same test as the leg-rest image; for example FILTERED_SELECTED_SEAT yields three paths,
        // and any other state yields two.
        val showCenterDot =
            seatState == SeatState.FILTERED_AVAILABLE_SEAT || seatState == SeatState.FILTERED_SELECTED_SEAT
        val pathData = mutableListOf<RImagePathDetails>()
        // Resolved once and reused by every layer, so a non-null color tints the fill as well as
        // the outline and the base of the dot.
        val pathColor = getPathColor(seatState, color ?: getReservationColor(reservationType))
        pathData.add(
            RImagePathDetails(
                seaterFillPath,
                pathColor
            )
        )
        // Only the fill color is cleared and the even-odd rule set, so the inner subpaths count as
        // holes. The stroke color is carried over, and the stroke width is left as getPathColor
        // gave it.
        pathData.add(
            RImagePathDetails(
                seaterOutlinePath,
                pathColor
                    .copy(
                        fillColor = null,
                        strokeColor = pathColor.strokeColor,
                        pathFillType = PathFillType.EvenOdd
                    )
            )
        )
        // The dot comes after the outline in the list. Its grey0 fill, red400 stroke of width 1.5
        // and full fill alpha replace the seat's own colors for that layer.
        if (showCenterDot) {
            pathData.add(
                RImagePathDetails(
                    seaterDotPath,
                    pathColor.copy(
                        fillAlpha = 1F,
                        strokeLineWidth = 1.5F,
                        fillColor = grey0,
                        strokeColor = red400
                    )
                )
            )
        }
        // Dimensions come from designProperties unchanged, and toList copies the list before it is
        // returned.
        return RImageVectorData(
            defaultWidth = designProperties.defaultWidth,
            defaultHeight = designProperties.defaultHeight,
            viewportWidth = designProperties.viewportWidth,
            viewportHeight = designProperties.viewportHeight,
            imagePathDetails = pathData.toList()
        )
    }
}

/*
 * Computes pixel geometry for drawing a deck. getCanvasDetails sizes the layout from the seat grid
 * plus paddings and an optional heading, turns each seat's grid position into a rectangle, and
 * attaches the header geometry from getHeaderCanvasDetails. Positions are worked out in dp and
 * converted to pixels with the given Density.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun getCanvasDetails(
    density: Density,
    rowCount: Int,
    columnCount: Int,
    deckName: String,
    isHeadingRequire: Boolean,
    displayDriverIcon: Boolean,
    seats: MutableMap<Any, SeatDetails>,
    isLeftHandDrive: Boolean = false
): CanvasDetails {

    // The heading height is added only to the vertical extent, so seats sit below the title.
    val height = if (isHeadingRequire) deckHeadingHeight else 0.dp

    // Additional padding to fit rows and columns in container
    val additionalVerticalPadding = (deckPadding * 2)
    val verticalPaddings = additionalVerticalPadding + height

    // Additional padding to fit rows and columns in container
    val horizontalPaddings = (deckPadding * 2)
    // rowCount spans the horizontal axis and columnCount the vertical one, and each seat's data.y
    // sets its horizontal place while data.x sets its vertical place.
    val canvasWidth = seatWidth * rowCount
    val seatLayoutDetailList = arrayListOf<SeatCanvasDetails>()
    val padding = deckPadding
    val canvasHeight = seatHeight * columnCount
    val layoutHeight = canvasHeight + verticalPaddings
    val layoutWidth = canvasWidth + horizontalPaddings

    // The header is measured against the full layout width, paddings included.
    val headerDetails = getHeaderCanvasDetails(
        density,
        deckName,
        displayDriverIcon,
        layoutWidth,
        rowCount,
        isLeftHandDrive
    )


    return with(density) {
        seats.forEach { value ->
            var xPos = layoutWidth - (seatWidth * value.value.data.y) - padding - seatWidth
            var yPos = padding + (seatHeight * value.value.data.x) + height
            // Width and height count grid cells, so a seat with width 1 and height 2 spans one
            // seatWidth across and two seatHeights down.
            var toX = (seatWidth * value.value.data.width) + xPos
            var toY = (seatHeight * value.value.data.height) + yPos
            // Seats wider than tall (and not amenities) are laid out rotated
            if (value.value.data.height < value.value.data.width && value.value.data.seatType != SeatType.AMENITY) {
                // Rotated seats step horizontally by seatHeight and are offset by two seatHeights
                // from the right, while their vertical span uses seatWidth per height unit.
                xPos = layoutWidth - (seatHeight * value.value.data.y) - padding - (seatHeight * 2)
                yPos = padding + (seatHeight * value.value.data.x) + height
                toX = (seatHeight * value.value.data.width) + xPos
                toY = (seatWidth * value.value.data.height) + yPos
            }
            val rect = Rect(xPos.toPx(), yPos.toPx(), toX.toPx(), toY.toPx())
            // The rectangle's top-left corner is also stored on its own as the seat's pixel
            // origin.
            val seatDetail = SeatCanvasDetails(xPos.toPx(), yPos.toPx(), rect, value.value)
            seatLayoutDetailList.add(seatDetail)
        }

        CanvasDetails(
            layoutHeight.toPx(),
            layoutWidth.toPx(),
            seatLayoutDetailList,
            headerDetails
        )
    }
}

fun getHeaderCanvasDetails(
    density: Density,
    deckName: String,
    displayDriverIcon: Boolean,
    canvasWidth: Dp,
    rowCount: Int,
    isLeftHandDrive: Boolean = false
): HeaderDetails? {
    // An empty deckName gives no header at all, so null is returned and no driver icon is placed
    // even when displayDriverIcon is true.
    if (deckName.isNotEmpty()) {
        return with(density) {
            var xPos = deckPadding
            val yPos = titleVerticalSpace + deckPadding
            val textSize: Size = Size.Unspecified
            val driverIconPos =
                canvasWidth - deckPadding - driverSeatWidth
            var driverIconPoint: Offset? = null
            if (displayDriverIcon) {
                // For left-hand drive the icon sits at the top-left padding corner; otherwise its
                // left edge is driverSeatWidth in from the right padding.
                driverIconPoint = if (isLeftHandDrive) {
                    Offset(deckPadding.toPx(), deckPadding.toPx())
                } else {
                    Offset(driverIconPos.toPx(), deckPadding.toPx())
                }
            }
            val textRectSize: Size
            // For right-hand drive the title runs from deckPadding to the driver icon's left edge.
            // For left-hand drive it starts at calculateXPos and ends deckPadding before the right
            // edge. The width is converted from dp, while titleHeightSize is used as given.
            if (isLeftHandDrive) {
                xPos = calculateXPos(canvasWidth, rowCount)
                textRectSize =
                    Size(
                        (canvasWidth - xPos - deckPadding).toPx(),
                        titleHeightSize
                    )
            } else {
                textRectSize = Size((driverIconPos - deckPadding).toPx(), titleHeightSize)
            }


            HeaderDetails(
                deckName,
                Offset(
                    xPos.toPx(),
                    yPos.toPx()
                ),
                displayDriverSeat = displayDriverIcon,
                driverSeatPosition = driverIconPoint,
                titleSize = textRectSize
            )
        }

    }

    return null
}

/**
 * For more than two rows, 80.dp / rowCount * rowCount comes back to about 80 dp, so the result is
 * canvasWidth minus 80 dp whatever the count. For one or two rows it moves back 25 dp per row: two
 * rows give canvasWidth minus 50 dp, and zero rows give canvasWidth.
 */
private fun calculateXPos(canvasWidth: Dp, rowCount: Int): Dp {
    if (rowCount > 2) {
        return canvasWidth - (80.dp / rowCount * rowCount)
    }
    return canvasWidth - (25.dp * rowCount)
}

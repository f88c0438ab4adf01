/*
 * Builds a closed outline of the given size: straight top, right and bottom edges, then a
 * half-ellipse on the left that starts at the bottom and ends at the top.
 */
package com.example.composeshapeexample

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

fun drawSideArch(size: Size): Path = Path().apply {
    reset()
    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)

    // The rect is height/2 wide, so the radius across is height/4. Starting at 90° (the bottom)
    // and sweeping 180° passes through (0, height/2) and ends at (height/4, 0). Because
    // forceMoveTo is false, a straight line joins it from (0, height).
    arcTo(
        rect = Rect(
            offset = Offset(0f, 0f),
            size = Size(size.height / 2, size.height),
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 180f,
        forceMoveTo = false,
    )
    close()
}

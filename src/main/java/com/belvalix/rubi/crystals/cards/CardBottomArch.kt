/*
 * Shapes a card whose bottom edge is a downward half-ellipse; BottomRoundedArcShape turns
 * drawArcPath's path into a Compose outline for each size it is given.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

fun drawArcPath(size: Size) = Path().apply {
  reset()
  lineTo(size.width, 0f)
  lineTo(size.width, size.height)
  // The oval fills the lower half of the bounds, and with y pointing down, a sweep from 0 to 180
  // degrees runs right to left through the bottom; for example, 100x80 goes from (100,60) through
  // (50,80) to (0,60).
  arcTo(
    rect = Rect(
      offset = Offset(
        x = 0f,
        y = size.height / 2
      ),
      size = Size(
        width = size.width,
        height = size.height / 2
      )
    ),
    startAngleDegrees = 0.0f,
    sweepAngleDegrees = 180.0f,
    forceMoveTo = false
  )
  lineTo(0f, 0f)
  close()
}

/**
 * Card shape whose bottom edge is the half-ellipse traced by drawArcPath.
 */
class BottomRoundedArcShape : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
    Outline.Generic(drawArcPath(size))
}

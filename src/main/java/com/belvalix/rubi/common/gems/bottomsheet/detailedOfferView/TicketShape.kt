package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A ticket outline with rounded corners and a semicircular notch cut into each side edge.
 */
class TicketShape(private val cornerRadius: Float) : Shape {

  /**
   * These helpers return the square box, 2 * cornerRadius wide, that holds one quarter-circle
   * corner and touches the given edges.
   */
  private fun getBottomLeftCornerRoundedArc(left: Float, bottom: Float): Rect {
    return Rect(
      left = left,
      bottom = bottom,
      right = left + 2 * cornerRadius,
      top = bottom - 2 * cornerRadius
    )
  }

  private fun getBottomRightCornerRoundedArc(bottom: Float, right: Float): Rect {
    return Rect(
      left = right - 2 * cornerRadius,
      bottom = bottom,
      right = right,
      top = bottom - 2 * cornerRadius
    )
  }

  private fun getTopLeftCornerRoundedArc(top: Float, left: Float): Rect {
    return Rect(
      left = left,
      bottom = top + 2 * cornerRadius,
      right = left + 2 * cornerRadius,
      top = top
    )
  }

  private fun getTopRightCornerRoundedArc(top: Float, right: Float): Rect {
    return Rect(
      left = right - 2 * cornerRadius,
      bottom = top + 2 * cornerRadius,
      right = right,
      top = top
    )
  }

  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline {
    // Only size is used, so the shape is not mirrored for right-to-left layouts, and radii are raw
    // pixels, not dp.
    return Outline.Generic(drawTicketPath(size, cornerRadius))
  }

  /**
   * The path runs clockwise from the top-left corner. Each arcTo with forceMoveTo false draws a
   * straight line from the previous point to its start, which forms the straight edges.
   */
  fun drawTicketPath(size: Size, cornerRadius: Float): Path {
    return Path().apply {
      reset()

      val width: Float = size.width
      val height: Float = size.height
      // Shape Configs
      val spacing = 20f // Side hole arc radius
      // This is the top of each notch box. For example, height 200 gives 80, so the notches span
      // y 80 to 120.
      val arcYaxis = (size.height / 2) - spacing // Arc y-Axis Offset
      // Notch boxes straddle the side edge, so only half of each circle falls inside the shape.
      // The negative sweeps below bend the notches inward.
      val arcSize = 2 * spacing // Side hole arc height

      // 1. Draw top left rounded corner arc
      val topLeftCornerArcAngle = 180f
      val topLeftCornerArcSweepAngle = 90f
      arcTo(
        rect = getTopLeftCornerRoundedArc(top = 0f, left = 0f),
        startAngleDegrees = topLeftCornerArcAngle,
        sweepAngleDegrees = topLeftCornerArcSweepAngle,
        forceMoveTo = false
      )
      lineTo(x = 0f + cornerRadius, y = 0f)

      // 2. Draw horizontal line to top right corner
      lineTo(x = width - cornerRadius, y = 0f)

      // 3. Draw top right corner arc
      arcTo(
        rect = getTopRightCornerRoundedArc(top = 0f, right = width),
        startAngleDegrees = -90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )

      // 4. Draw vertical line to right hole arc
      arcTo(
        rect = Rect(
          left = width - spacing,
          top = 0f + arcYaxis,
          right = width + spacing,
          bottom = 0f + arcYaxis + arcSize
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false
      )

      // 5. Draw vertical line to bottom right corner arc
      arcTo(
        rect = getBottomRightCornerRoundedArc(bottom = height, right = width),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )

      // 6. Draw horizontal line to bottom left corner
      lineTo(x = width - cornerRadius, y = height)
      lineTo(x = 0f + cornerRadius, y = height)

      // 7. Draw bottom left corner arc
      arcTo(
        rect = getBottomLeftCornerRoundedArc(left = 0f, bottom = height),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )

      // 8. Draw vertical line to left hole arc
      arcTo(
        rect = Rect(
          left = -spacing,
          top = 0f + arcYaxis,
          right = 0f + spacing,
          bottom = 0f + arcYaxis + arcSize
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false
      )
      // This closes from the top of the left notch back to (0, cornerRadius), drawing the upper
      // left edge.
      close()
    }
  }
}

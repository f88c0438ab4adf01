/*
 * Builds a closed parallelogram path whose bottom edge runs from (0, height) to (width, height)
 * and whose top edge is shifted right by height·tan(angle in degrees). For example, height 10 and
 * angle 45 give a shift of 10.
 */
package com.belvalix.rubi.crystals

import androidx.compose.ui.graphics.Path
import kotlin.math.PI
import kotlin.math.tan

fun getParallelogramPath(
    width: Float,
    height: Float,
    angle: Float
): Path {
    val path = Path()

    val xA = (height * tan(angle * PI / 180f)).toFloat()
    val yA = height
    path.moveTo(0f, yA)

    path.lineTo(xA, 0f)

    val xB = xA + width
    val yB = 0f
    path.lineTo(xB, yB)

    val xC = width
    val yC = height
    path.lineTo(xC, yC)

    path.lineTo(0f, yA)
    path.close()
    return path
}

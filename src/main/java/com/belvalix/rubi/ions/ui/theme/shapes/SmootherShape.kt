/*
 * Builds a rounded-rectangle outline whose corners blend from the straight edges into a circular
 * arc through cubic Bézier segments, with smoothness setting how far that blend spreads.
 * createOutline converts the radius to pixels and clamps it, gets the segment lengths and arc
 * angles from calculateSmoothRadius, then traces one closed path clockwise from the top edge. At
 * each corner a cubic leads in, an arc covers the middle, and a mirrored cubic leads out, with
 * straight lines joining the corners.
 */
package com.belvalix.rubi.ions.ui.theme.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 根据smoothness参数使角更加平滑，其中radius是圆角半径，smoothness是平滑度，0表示不平滑，1表示完全平滑
 */
class SmootherShape(
    private val radius: Dp = 13.dp,
    private val smoothness: Float = 1f,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height

        // Converts the dp radius to pixels and caps it at half the shorter side so opposite arcs
        // cannot overlap; 13dp at density 3 gives 39px, which becomes 20 on a 60×40 size.
        val cornerR = min(density.density * radius.value, min(width, height) / 2f)

        val data = calculateSmoothRadius(width, height, cornerR, smoothness)

        val p = data.a
        val q = data.b
        val m = data.c
        val n = data.d
        val r = data.p
        val a = data.angleTheta
        // The arc keeps what remains of the quarter circle after trimming angleTheta from each
        // end; smoothing 0.5 gives theta 22.5 and a 45 degree sweep, while smoothing 1 gives a
        // zero sweep.
        val b = 90 - 2 * a


        val path = Path()
        // The transition spans r along each edge, so the top-right blend starts r before the
        // corner.
        path.moveTo(max(width / 2f, width - r), 0f)  // TR
        // Control points sit 2b and 3b along the edge, and the curve ends where the arc begins, d
        // in from the edge.
        path.cubicTo(width - r + p, 0f, width - r + p + q, 0f, width - (r - p - q - m), n)
        // The arc lies on the corner's inscribed circle; with forceMoveTo false it stays joined to
        // the current point.
        path.arcTo(Rect(width - 2 * cornerR, 0f, width, 2 * cornerR), 270 + a, b, false)
        path.cubicTo(width, r - p - q, width, r - p, width, min(height / 2f, r))
        path.lineTo(width, max(height / 2f, height - r))  // RIGHT
        path.cubicTo(width, height - r + p, width, height - r + p + q, width - n, height - (r - p - q - m))
        path.arcTo(
            Rect(
                width - 2 * cornerR,
                height - 2 * cornerR,
                width,
                height
            ), 0 + a, b, false
        )
        path.cubicTo(width - r + p + q, height, width - r + p, height, max(width / 2f, width - r), height)
        path.lineTo(min(width / 2f, r), height)  // BOTTOM
        path.cubicTo(r - p, height, r - p - q, height, r - p - q - m, height - n)
        path.arcTo(Rect(0f, height - 2 * cornerR, 2 * cornerR, height), 90 + a, b, false)
        path.cubicTo(0f, height - r + p + q, 0f, height - r + p, 0f, max(height / 2f, height - r))
        path.lineTo(0f, min(height / 2f, r))  // LEFT
        path.cubicTo(0f, r - p, 0f, r - p - q, n, r - p - q - m)
        path.arcTo(Rect(0f, 0f, 2 * cornerR, 2 * cornerR), 180 + a, b, false)
        path.cubicTo(r - p - q, 0f, r - p, 0f, min(width / 2f, r), 0f)
        // Closing joins the top-left transition back to the starting point.
        path.close()

        return Outline.Generic(path)
    }
}

/**
 * 根据宽高、圆角半径和平滑度计算平滑圆角曲线所需的各段参数
 */
fun calculateSmoothRadius(width: Float, height: Float, cornerRadius: Float, smoothing: Float): SmoothRadius {
    // Half the shorter side caps how long one corner's transition may run along an edge.
    val budget = min(width, height) / 2f
    // The transition length grows with smoothing, so R 20 and smoothing 0.6 give 32 unless the cap
    // is smaller.
    val p = min((1f + smoothing) * cornerRadius, budget)
    val halfBudget = budget / 2f
    val angleAlpha: Float
    val angleBeta: Float
    // Large radii scale smoothing down; with budget 40 and R 30, ratio is 0.5, which halves the
    // blend.
    if (cornerRadius <= halfBudget) {
        angleAlpha = (1f - smoothing) * 90f
        angleBeta = smoothing * 45f
    } else {
        val ratio = 1f - (cornerRadius - halfBudget) / halfBudget
        angleAlpha = (1f - smoothing * ratio) * 90f
        angleBeta = smoothing * 45f * ratio
    }
    val angleTheta = (90f - angleAlpha) / 2f
    // The factor 0.017453292 is π/180 and converts degrees to radians.
    val tangentLength = tan(angleTheta / 2f * 0.017453292f) * cornerRadius
    val circularSectionLength = sin(angleAlpha / 2f * 0.017453292f) * cornerRadius * sqrt(2f)
    val betaRadians = angleBeta * 0.017453292f
    val c = tangentLength * cos(betaRadians)
    val d = c * tan(betaRadians)
    // After the arc chord and the c and d offsets, the rest of p is split into thirds for the two
    // Bézier handles.
    val b = (p - circularSectionLength - c - d) / 3
    return SmoothRadius(2f * b, b, c, d, p, angleTheta, circularSectionLength)
}

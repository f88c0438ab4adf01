package `in`.redbus.android.common.uicomponents

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * An [EdgeTreatment] that cuts a rounded cradle of the given size into the edge.
 */
class RoundedCutEdgeTreatment(
    private val fabDiameter: Float,
    private val fabCradleMargin: Float = 0f,
    private val fabCradleRoundedCornerRadius: Float = 0f,
    cradleVerticalOffset: Float = 0f
) :
    EdgeTreatment(), Cloneable {
    /**
     * -1 means no size was set, and it counts as the default corner below.
     */
    private var fabCornerSize = -1f

    var cradleVerticalOffset: Float
        private set

    init {
        // Zero is accepted, and the negated comparison also rejects NaN.
        if (!(cradleVerticalOffset >= 0f)) {
            throw IllegalArgumentException("cradleVerticalOffset must be positive.")
        }
        this.cradleVerticalOffset = cradleVerticalOffset
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getEdgePath(
        length: Float, center: Float, interpolation: Float, shapePath: ShapePath
    ) {
        // A zero diameter means no cradle, so the edge is a straight line.
        if (fabDiameter == 0f) {
            shapePath.lineTo(length, 0f)
            return
        }

        // For example, a diameter of 56 and a margin of 8 give a cradle radius of 36.
        val cradleSize = (fabCradleMargin * 2 + fabDiameter) / 2f
        val roundedCornerRadius = interpolation * fabCradleRoundedCornerRadius
        val middle = center + 0f
//        determine the cradle depth
        var verticalOffset = (1 - interpolation) * cradleSize + cradleVerticalOffset * interpolation
        // At interpolation 0 the offset equals cradleSize. With radius 36, interpolation 0.5 and
        // offset 0 it is 18. This check also keeps the sqrt argument below positive.
        if (verticalOffset / cradleSize >= 1f) {
            // Draw a straight line if the vertical offset reaches the cradle size
            shapePath.lineTo(length, 0f)
            return
        }

//        the fab cradle rounded corner radius at the bottom, scaled by the interpolation
        val defaultRoundedCornerRadius = fabCornerSize * interpolation
//        check if cradle bottom corner is default size
        val isDefaultRoundedCornerRadius = fabCornerSize == -1f || abs(
            fabCornerSize * 2 - fabDiameter
        ) < 0.1f

//        a custom corner size draws the cradle at zero offset and extends its angle slightly
        val roundedCornerExtendedAngle = if (isDefaultRoundedCornerRadius) {
            0f
        } else {
            // A custom corner size draws the cradle at zero depth and widens its angle by 1.75
            // degrees.
            verticalOffset = 0f
            1.75f
        }

        val horizontalOffset = cradleSize + roundedCornerRadius

        val verticalOffset1 = verticalOffset + roundedCornerRadius

        // Calculate the start and end X on the specified circle radius
//    Circle Equation: x*x + y*y = r*r
        val halfChord = sqrt(horizontalOffset * horizontalOffset - verticalOffset1 * verticalOffset1)
        // With radius 36, depth 18 and no corner radius, halfChord is sqrt(1296 - 324), about
        // 31.2.
        val startX = middle - halfChord
        val endX = middle + halfChord

        // Calculate the left cradle curve angle, relative to the horizontal at the cradles center of fab.
        // tan(θ) = opposite / adjacent = height / width
        val insideAngleToStartX = Math.toDegrees(
            Math.atan((halfChord / verticalOffset1).toDouble())
        ).toFloat()
        // Continuing the example, atan(31.2 / 18) is about 60 degrees, so this angle is 30.
        val cradleAngleFromHeightRatio: Float = 180f / 2 - insideAngleToStartX + roundedCornerExtendedAngle
        shapePath.lineTo(startX, 0f)

        // This is the left corner arc, starting at 270 (straight up) and sweeping
        // insideAngleToStartX.
        shapePath.addArc(
            startX - roundedCornerRadius,
            0f,
            startX + roundedCornerRadius,
            roundedCornerRadius * 2,
            270f,
            insideAngleToStartX
        )

        if (isDefaultRoundedCornerRadius) {
            // The circle is centred cradleSize above the depth. With angle 30 it starts at 150 and
            // sweeps -120 through 90, the lowest point.
            shapePath.addArc(
                middle - cradleSize,
                -cradleSize - verticalOffset,
                middle + cradleSize,
                cradleSize - verticalOffset,
                (180 - cradleAngleFromHeightRatio),
                (cradleAngleFromHeightRatio * 2 - 180)
            )
        } else {
            shapePath.addArc(
                middle - cradleSize,
                -(defaultRoundedCornerRadius + fabCradleMargin),
                middle - cradleSize + (fabCradleMargin + defaultRoundedCornerRadius * 2f),
                (fabCradleMargin + defaultRoundedCornerRadius),
                (180 - cradleAngleFromHeightRatio),
                ((2 * cradleAngleFromHeightRatio - 180) / 2f)
            )
            shapePath.lineTo(
                middle + cradleSize - (fabCradleMargin / 2f + defaultRoundedCornerRadius),
                defaultRoundedCornerRadius + fabCradleMargin
            )
            shapePath.addArc(
                middle + cradleSize - (defaultRoundedCornerRadius * 2f + fabCradleMargin),
                -(defaultRoundedCornerRadius + fabCradleMargin),
                middle + cradleSize,
                (fabCradleMargin + defaultRoundedCornerRadius),
                90f,
                (-90 + cradleAngleFromHeightRatio)
            )
        }

        // This mirrors the left corner arc and ends back at 270.
        shapePath.addArc(
            endX - roundedCornerRadius,
            0f,
            endX + roundedCornerRadius,
            roundedCornerRadius * 2,
            270 - insideAngleToStartX,
            insideAngleToStartX
        )

        shapePath.lineTo(length, 0f)
    }

    /**
     * Passing -1 restores the default cradle shape.
     */
    fun setFabCornerSize(size: Float) {
        fabCornerSize = size
    }

    companion object
}

/*
 * Groups a theme's corner shapes: eight fixed radii from 0 to 24 dp plus full, which rounds each
 * corner by 50 percent of the shape's size and so gives a pill or circle. Each slot is typed as
 * CornerBasedShape, so a caller may pass another corner style in place of any default. Like
 * RShadow, it is @Immutable and writes copy, equals, hashCode and toString by hand.
 */
package com.belvalix.rubi.ions.ui.theme.shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

@Immutable
class RShapes(
    val shape_0dp: CornerBasedShape = RoundedCornerShape(0.dp),
    val shape_4dp: CornerBasedShape = RoundedCornerShape(4.dp),
    val shape_6dp: CornerBasedShape = RoundedCornerShape(6.dp),
    val shape_8dp: CornerBasedShape = RoundedCornerShape(8.dp),
    val shape_12dp: CornerBasedShape = RoundedCornerShape(12.dp),
    val shape_16dp: CornerBasedShape = RoundedCornerShape(16.dp),
    val shape_20dp: CornerBasedShape = RoundedCornerShape(20.dp),
    val shape_24dp: CornerBasedShape = RoundedCornerShape(24.dp),
    val full: CornerBasedShape = RoundedCornerShape(50),
) {
    // shape_6dp is always carried over from this instance.
    fun copy(
        shape_0dp: CornerBasedShape = this.shape_0dp,
        shape_4dp: CornerBasedShape = this.shape_4dp,
        shape_8dp: CornerBasedShape = this.shape_8dp,
        shape_12dp: CornerBasedShape = this.shape_12dp,
        shape_16dp: CornerBasedShape = this.shape_16dp,
        shape_20dp: CornerBasedShape = this.shape_20dp,
        shape_24dp: CornerBasedShape = this.shape_24dp,
        full: CornerBasedShape = this.full,
    ): RShapes =
        RShapes(
            shape_0dp,
            shape_4dp,
            shape_6dp,
            shape_8dp,
            shape_12dp,
            shape_16dp,
            shape_20dp,
            shape_24dp,
            full,
        )

    /**
     * Returns true at once for the same instance, then compares all nine shapes in declaration
     * order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RShapes) return false
        if (shape_0dp != other.shape_0dp) return false
        if (shape_4dp != other.shape_4dp) return false
        if (shape_6dp != other.shape_6dp) return false
        if (shape_8dp != other.shape_8dp) return false
        if (shape_12dp != other.shape_12dp) return false
        if (shape_16dp != other.shape_16dp) return false
        if (shape_20dp != other.shape_20dp) return false
        if (shape_24dp != other.shape_24dp) return false
        if (full != other.full) return false
        return true
    }

    /**
     * Folds the nine shape hashes in declaration order with the multiply-by-31 scheme; it hashes
     * the same fields equals compares, so equal RShapes hash the same.
     */
    override fun hashCode(): Int {
        var result = shape_0dp.hashCode()
        result = 31 * result + shape_4dp.hashCode()
        result = 31 * result + shape_6dp.hashCode()
        result = 31 * result + shape_8dp.hashCode()
        result = 31 * result + shape_12dp.hashCode()
        result = 31 * result + shape_16dp.hashCode()
        result = 31 * result + shape_20dp.hashCode()
        result = 31 * result + shape_24dp.hashCode()
        result = 31 * result + full.hashCode()
        return result
    }

    /**
     * Lists all nine fields in declaration order under the label Shapes.
     */
    override fun toString(): String =
        "Shapes(shape_0dp=$shape_0dp, shape_4dp=$shape_4dp, shape_6dp=$shape_6dp, shape_8dp=$shape_8dp, shape_12dp=$shape_12dp, shape_16dp=$shape_16dp,shape_20dp=$shape_20dp, shape_24dp=$shape_24dp, full=$full)"
}

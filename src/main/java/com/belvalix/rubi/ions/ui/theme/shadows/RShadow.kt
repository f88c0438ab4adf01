/*
 * Holds a set of named shadow levels as ShadowProperties values, each built by default from zero
 * horizontal offset, a vertical offset, a blur radius and the RColor.PRIMARYTEXT color. Offsets
 * and blur grow from level_1 to level_4, and level_3_inverted mirrors level_3 with its vertical
 * offset negated, so that shadow falls upward. Only level_2 sets an alpha in its defaults; the
 * others leave alpha at the ShadowProperties default. The class is marked @Immutable for Compose
 * and writes copy, equals, hashCode and toString by hand.
 */
package com.belvalix.rubi.ions.ui.theme.shadows

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

// level_0 takes no part in copy, equals, hashCode or toString.
@Immutable
class RShadow(
    val level_0: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = 0.dp,
            blurRadius = 0.dp,
            shadowColor = RColor.PRIMARYTEXT,
        ),
    val level_1: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = 0.5.dp,
            blurRadius = 2.dp,
            shadowColor = RColor.PRIMARYTEXT,
        ),
    val level_2: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = 1.dp,
            blurRadius = 12.dp,
            shadowColor = RColor.PRIMARYTEXT,
            alpha = .1f,
        ),
    val level_3: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = 4.dp,
            blurRadius = 11.dp,
            shadowColor = RColor.PRIMARYTEXT,
        ),
    val level_3_inverted: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = (-4).dp,
            blurRadius = 11.dp,
            shadowColor = RColor.PRIMARYTEXT,
        ),
    val level_4: ShadowProperties =
        ShadowProperties(
            offsetX = 0.dp,
            offsetY = 5.5.dp,
            blurRadius = 16.dp,
            shadowColor = RColor.PRIMARYTEXT,
        ),
) {
    /**
     * Builds a new RShadow, defaulting each level to this instance's value; because level_0 is not
     * passed, the result always gets the constructor's default level_0 even if this instance had
     * another.
     */
    fun copy(
        level_1: ShadowProperties = this.level_1,
        level_2: ShadowProperties = this.level_2,
        level_3: ShadowProperties = this.level_3,
        level_3_inverted: ShadowProperties = this.level_3_inverted,
        level_4: ShadowProperties = this.level_4,
    ): RShadow =
        RShadow(
            level_1 = level_1,
            level_2 = level_2,
            level_3 = level_3,
            level_3_inverted = level_3_inverted,
            level_4 = level_4,
        )

    /**
     * Returns true at once for the same instance, then compares the five levels one by one and
     * returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RShadow) return false
        if (level_1 != other.level_1) return false
        if (level_2 != other.level_2) return false
        if (level_3 != other.level_3) return false
        if (level_4 != other.level_4) return false
        if (level_3_inverted != other.level_3_inverted) return false
        return true
    }

    /**
     * Folds the five level hashes with the multiply-by-31 scheme; it covers exactly the fields
     * equals compares, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = level_1.hashCode()
        result = 31 * result + level_2.hashCode()
        result = 31 * result + level_3.hashCode()
        result = 31 * result + level_3_inverted.hashCode()
        result = 31 * result + level_4.hashCode()
        return result
    }

    /**
     * The text is labelled Shapes and lists level_4 before level_3_inverted.
     */
    override fun toString(): String =
        "Shapes(level_1=$level_1, level_2=$level_2, level_3=$level_3, level_4=$level_4, level_3_inverted=$level_3_inverted)"
}

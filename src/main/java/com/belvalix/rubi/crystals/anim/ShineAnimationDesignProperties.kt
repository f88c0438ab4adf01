/*
 * Two path widths and a gap width for a shine effect, carried as a Design.
 */
package com.belvalix.rubi.crystals.anim

import com.belvalix.rubi.crystals.foundation.crystal.Design

data class ShineAnimationDesignProperties(
    val pathOneWidth: Float = 70f,
    val pathTwoWidth: Float = 40.0f,
    val gapWidth: Float = 60f
): Design

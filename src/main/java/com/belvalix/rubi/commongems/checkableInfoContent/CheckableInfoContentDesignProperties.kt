/*
 * Design settings: Lottie iteration count and alpha, each defaulting to one.
 */
package com.belvalix.rubi.commongems.checkableInfoContent

import com.belvalix.rubi.crystals.foundation.crystal.Design

data class CheckableInfoContentDesignProperties(
    val lottieIteration: Int = 1,
    val alpha: Float = 1f
) : Design

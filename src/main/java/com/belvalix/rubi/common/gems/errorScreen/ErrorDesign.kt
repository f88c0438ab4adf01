/*
 * Design settings for the error view, where lottieIteration defaults to 1 when not given.
 */
package com.belvalix.rubi.common.gems.errorScreen

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class ErrorDesign(
    val lottieIteration: Int = 1
): Design

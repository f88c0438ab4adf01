/*
 * Holds a divider's optional label; RBaseDivider draws a plain line when it is null.
 */
package com.belvalix.rubi.crystals.divider

import androidx.compose.runtime.Stable

@Stable
data class DividerDataProperties(
    val dividerText: String? = null,
)

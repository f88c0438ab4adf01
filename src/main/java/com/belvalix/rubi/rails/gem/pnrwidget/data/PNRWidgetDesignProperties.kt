/*
 * Visual-state flags for the PNR widget, implementing Design; only isError has a default (false).
 */
package com.belvalix.rubi.rails.gem.pnrwidget.data

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class PNRWidgetDesignProperties(
    val isError: Boolean = false,
    val shouldShowRefresh: Boolean,
    val isLoading: Boolean,
    val isEnabled: Boolean,
): Design

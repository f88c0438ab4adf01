/*
 * Carries the PNR widget's visual state flags as a stable Design value.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * Only isError defaults, to false.
 */
@Stable
data class PNRWidgetDesignProperties(val isError:Boolean = false, val shouldShowRefresh:Boolean, val isLoading:Boolean, val isEnabled: Boolean): Design

/*
 * Holds a required circle design and an optional line design, null by default, together as one
 * stable Design value.
 */
package com.belvalix.rubi.common.gems.steps

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class RGuidedStepsDesignProperties(
    val circleParameters: CircleDesignProperties,
    val lineParameters : LineDesignProperties? = null,
) : Design

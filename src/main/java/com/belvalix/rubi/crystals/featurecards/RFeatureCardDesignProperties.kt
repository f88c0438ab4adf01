/*
 * Feature card design properties: one light-pattern flag, false by default.
 */
package com.belvalix.rubi.crystals.featurecards

import com.belvalix.rubi.crystals.foundation.crystal.Design

data class RFeatureCardDesignProperties(
    val isLightPattern: Boolean = false,

) : Design

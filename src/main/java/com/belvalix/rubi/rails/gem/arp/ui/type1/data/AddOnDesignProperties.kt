/*
 * Design value for an add-on card, with a required background color and a shadow that defaults to
 * null, matching ArpDesignProperties without tag colors.
 */
package com.belvalix.rubi.rails.gem.arp.ui.type1.data

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.ShadowProperties

@Stable
data class AddOnDesignProperties(
    val cardBackground: Color,
    val shadow: ShadowProperties? = null,
) : Design

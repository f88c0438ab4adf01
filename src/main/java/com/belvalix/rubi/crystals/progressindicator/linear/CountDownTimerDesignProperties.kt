/*
 * Count-down timer colors, given as RColor theme tokens for the progress indicator, its background
 * and the text.
 */
package com.belvalix.rubi.crystals.progressindicator.linear

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class CountDownTimerDesignProperties(
    val progressIndicatorColor: RColor,
    val backgroundColor: RColor,
    val textColor: RColor,
) : Design

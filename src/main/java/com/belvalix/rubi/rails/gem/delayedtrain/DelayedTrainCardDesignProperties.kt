/*
 * Design value for the delayed-train card, pairing RColor colors with Compose TextStyles for the
 * title and subtitle; every field is required.
 */
package com.belvalix.rubi.rails.gem.delayedtrain

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class DelayedTrainCardDesignProperties(
    val bgColor: RColor,
    val titleTextColor: RColor,
    val subTitleTextColor: RColor,
    val titleTextStyle: TextStyle,
    val subTitleTextStyle: TextStyle,
) : Design

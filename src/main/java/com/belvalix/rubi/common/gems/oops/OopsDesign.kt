/*
 * Styling for the oops view, covering the Lottie iteration count, description typography and
 * description color, each with a default so callers override only what they need.
 */
package com.belvalix.rubi.common.gems.oops

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Stable
data class OopsDesign(
    val lottieIteration:Int = 1,
    val descriptionStyle: RLocalTypography = RLocalTypography.subhead_r,
    val descriptionColor : RColor = RColor.SECONDARYTEXT
): Design

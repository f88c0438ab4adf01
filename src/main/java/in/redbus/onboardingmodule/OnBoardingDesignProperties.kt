/*
 * Bundles a selected color, an unselected color, a 4 dp indicator height and a skip button text
 * color as a Design; only the skip color has no default and must be passed.
 */
package `in`.redbus.onboardingmodule

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class OnBoardingDesignProperties(
    val selectedColor: RColor = RColor.PRIMARY,
    val unselectedColor: RColor = RColor.DIVIDER,
    val indicatorHeight: Dp = 4.dp,
    val skipButtonTextColor:RColor
) : Design

/*
 * Holds one composable lambda that draws the swap icon, tinted with the SURFACE1 color and given
 * an empty content description.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.buspass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal object ComposableSingletonsBusPassBottomSheetKt {
    var lambda1: @Composable () -> Unit = {
        RIcon(
            painter = painterResource(id = R.drawable.rubi_ic_swap_icon),
            color = RColor.SURFACE1,
            contentDescription = ""
        )
    }
}

/*
 * Holds one reusable composable lambda that draws the swap icon through RIcon, loading the
 * drawable with painterResource and passing an empty content description.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Silences the composable naming lint check for the lowercase lambda property.
 */
@Suppress("ComposableNaming")
internal object ComposableSingletonsRSearchWidgetHeaderKt {

    /**
     * Swap icon tinted with the theme surface color.
     */
    val lambda1: @Composable () -> Unit = {
        RIcon(
            painter = painterResource(id = R.drawable.rubi_ic_swap_icon),
            contentDescription = "",
            color = RColor.SURFACE1 // Apply theme color
        )
    }
}

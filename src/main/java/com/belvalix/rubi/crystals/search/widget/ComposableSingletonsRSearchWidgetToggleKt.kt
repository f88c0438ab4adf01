/*
 * Holds one composable lambda, built once with the object and exposed as a static field, that
 * draws a drawable resource through IconView.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.ions.R

internal object ComposableSingletonsRSearchWidgetToggleKt {
    // Swap icon shown by the toggle search widget
    @JvmField
    val lambda: @Composable () -> Unit = {
        IconView(icon = painterResource(R.drawable.rubi_ic_swap_call_icon), contentDescription = "")
    }
}

/*
 * Default RCounterColors built from fixed colors; each getter wraps its pick in
 * rememberUpdatedState, so the returned State holds the latest value on every recomposition.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal class RDefaultCounterColors(
    val backgroundColor: RColor,
    val disabledBackgroundColor: Color,
    val contentColor: Color,
    val disabledContentColor: Color
) : RCounterColors {

    /**
     * When enabled, the background token is resolved via getColor(); when disabled,
     * disabledBackgroundColor is used, which is already a plain Color.
     */
    @Composable
    override fun actionItemBackgroundColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) backgroundColor.getColor() else disabledBackgroundColor
        )
    }

    /**
     * Returns the token unresolved and takes no enabled flag, so callers resolve it themselves.
     */
    @Composable
    override fun backgroundColor(): State<RColor> {
        return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) contentColor else disabledContentColor
        )
    }
}

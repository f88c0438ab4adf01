/*
 * Gathers the app's design tokens behind one object whose getters each return the current value of
 * a composition local. Results therefore depend on the providers enclosing the calling composable,
 * so every getter works only during composition.
 */
package com.belvalix.rubi.ions.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.belvalix.rubi.ions.ui.theme.color.RColors
import com.belvalix.rubi.ions.ui.theme.color.localColor
import com.belvalix.rubi.ions.ui.theme.shadows.RShadow
import com.belvalix.rubi.ions.ui.theme.shadows.LocalCustomShadow
import com.belvalix.rubi.ions.ui.theme.shapes.RShapes
import com.belvalix.rubi.ions.ui.theme.shapes.LocalCustomShapes
import com.belvalix.rubi.ions.ui.theme.typography.RTypography

object RTheme{
    /**
     * ReadOnlyComposable marks these getters as only reading composition locals, so Compose can
     * skip creating a group for each call.
     */
    val colors: RColors
        @Composable
        @ReadOnlyComposable
        get() = localColor.current

    val dimensions: RDimens
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    val typography: RTypography
        @Composable
        @ReadOnlyComposable
        get() = customTypography.current

    val shapes: RShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomShapes.current

    val shadow: RShadow
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomShadow.current
}

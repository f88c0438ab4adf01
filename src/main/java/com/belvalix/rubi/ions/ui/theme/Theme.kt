/*
 * Wraps composable content in the app theme. It picks a dark or light color scheme, caps the font
 * scale and recolors the system bars after composition. It then provides the colors, typography,
 * dimensions, density, shapes, shadow and a default theme color to the content through composition
 * locals. The two MaterialTheme extensions below read the provided colors back.
 */
package com.belvalix.rubi.ions.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvalix.rubi.ions.ui.theme.color.localColor
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.RColors
import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor
import com.belvalix.rubi.ions.ui.theme.shadows.LocalCustomShadow
import com.belvalix.rubi.ions.ui.theme.shadows.RShadow
import com.belvalix.rubi.ions.ui.theme.shapes.LocalCustomShapes
import com.belvalix.rubi.ions.ui.theme.shapes.RShapes
import com.belvalix.rubi.ions.ui.theme.typography.RTypography

@Composable
fun RubiconTheme(
    statusBarColor: Color = RColor.FULLWHITE.getColor(),
    navigationBarColor: Color = RColor.SURFACE1.getColor(),
    lightStatusBar: Boolean = false,
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: RColors = RTheme.colors,
    typography: RTypography = RTheme.typography,
    dimens: RDimens = RTheme.dimensions,
    shapes: RShapes = RTheme.shapes,
    shadow: RShadow = RTheme.shadow,
    content: @Composable () -> Unit
) {

    // The chosen scheme is what content later reads through localColor and localColors.
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme
    // Font scale is capped while pixel density is kept, so a system font scale of 1.5 becomes 1.3
    // and 1.15 stays 1.15; text sized in sp grows at most 1.3 times.
    val density = LocalContext.current.resources.configuration.fontScale.let {
        LocalDensity.current.density.let { density ->
            Density(density, if (it > 1.3f) 1.3f else it)
        }
    }

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the bar colors follow the current
    // arguments.
    SideEffect {
        // Icon darkness is the inverse of lightStatusBar, so the default false gives dark icons on
        // both bars.
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = lightStatusBar.not()
        )
        systemUiController.setNavigationBarColor(
            color = navigationBarColor,
            darkIcons = lightStatusBar.not()
        )
    }

    // Reads the current background color; the result is unused
    localColor.current.background.toString()

    // Providing LocalDensity here makes the capped font scale apply to everything inside content.
    CompositionLocalProvider(
        localColor provides colorScheme,
        customTypography provides typography,
        LocalDimensions provides dimens,
        LocalDensity provides density,
        LocalCustomShapes provides shapes,
        LocalCustomShadow provides shadow,
        LocalThemeColor provides RColor.PRIMARYTEXT,
    ) {
        // This passes on the enclosing Material color scheme unchanged. The Rubicon colors reach
        // content only through localColor.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme,
            content = content,
        )
    }
}

/**
 * Resolves to the scheme provided by the nearest enclosing RubiconTheme at the call site.
 */
val MaterialTheme.localColors: RColors
    @Composable
    get() = localColor.current

/**
 * The JvmName keeps this function from clashing on the JVM with the getter of localColors, which
 * would also be named getLocalColors.
 */
@Composable
@JvmName("localColorsOf")
fun MaterialTheme.getLocalColors(): RColors = localColors

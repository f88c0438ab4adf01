/*
 * Defines the brand colours and the Compose theme that applies them, with Montserrat in every text
 * style. RedBusTheme picks the dark or the light scheme, by default following the system setting,
 * and wraps the content in MaterialTheme.
 */
package `in`.redbus.android.base.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import `in`.redbus.android.base.theme.montserratFontFamily

/**
 * These are public, so screens can use the colours directly, outside MaterialTheme.
 */
val primaryColor = Color(0xFFD84E55)
val textColor = Color(0xFF3E3E52)
val greyColor = Color(0xFFBDBDBD)

/**
 * Roles not set here keep the Material 3 light defaults.
 */
private val lightColors = lightColorScheme(
    primary = primaryColor,
    onPrimary = Color.White,
    onBackground = textColor,
    onSurface = textColor,
    outline = greyColor
)

/**
 * Text colours keep the dark defaults, so text stays readable on dark backgrounds; only primary,
 * onPrimary and outline match the light scheme.
 */
private val darkColors = darkColorScheme(
    primary = primaryColor,
    onPrimary = Color.White,
    outline = greyColor
)

/**
 * The app's Material 3 theme for Compose screens: brand colours and Montserrat text.
 */
@Composable
fun RedBusTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Every style starts from the Material default and only its font family is swapped, so sizes,
    // weights and spacing stay as Material defines them.
    val defaultTypography = Typography()
    MaterialTheme(
        colorScheme = if (darkTheme) darkColors else lightColors,
        typography = Typography(
            displayLarge = defaultTypography.displayLarge.copy(fontFamily = montserratFontFamily),
            displayMedium = defaultTypography.displayMedium.copy(fontFamily = montserratFontFamily),
            displaySmall = defaultTypography.displaySmall.copy(fontFamily = montserratFontFamily),
            headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = montserratFontFamily),
            headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = montserratFontFamily),
            headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = montserratFontFamily),
            titleLarge = defaultTypography.titleLarge.copy(fontFamily = montserratFontFamily),
            titleMedium = defaultTypography.titleMedium.copy(fontFamily = montserratFontFamily),
            titleSmall = defaultTypography.titleSmall.copy(fontFamily = montserratFontFamily),
            bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = montserratFontFamily),
            bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = montserratFontFamily),
            bodySmall = defaultTypography.bodySmall.copy(fontFamily = montserratFontFamily),
            labelLarge = defaultTypography.labelLarge.copy(fontFamily = montserratFontFamily),
            labelMedium = defaultTypography.labelMedium.copy(fontFamily = montserratFontFamily),
            labelSmall = defaultTypography.labelSmall.copy(fontFamily = montserratFontFamily)
        ),
        content = content
    )
}

/*
 * Parses a color string with Android's parser into a Compose Color, throwing
 * IllegalArgumentException when it cannot parse.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.ui.graphics.Color

fun Color.Companion.parse(colorString: String): Color {
    return Color(android.graphics.Color.parseColor(colorString))
}

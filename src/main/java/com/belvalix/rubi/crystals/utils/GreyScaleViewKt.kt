/*
 * Greys out content by removing its color and drawing it at 40% opacity.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

fun Modifier.greyScale(): Modifier{
    return then(GreyScaleView()).then(Modifier.alpha(0.4f))
}

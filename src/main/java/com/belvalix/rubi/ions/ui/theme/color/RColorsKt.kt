/*
 * Declares two reassignable composition locals; any composable outside a matching provider reads
 * their defaults, lightColorScheme and RColor.FULLWHITE.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.belvalix.rubi.ions.ui.theme.lightColorScheme

var localColor: ProvidableCompositionLocal<RColors> = compositionLocalOf { lightColorScheme }
var LocalThemeColor: ProvidableCompositionLocal<RColor> = compositionLocalOf { RColor.FULLWHITE }

@file:JvmName("RTypographyKt")

package com.belvalix.rubi.ions.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.belvalix.rubi.ions.ui.theme.typography.RTypography

/**
 * Static local: with no provider, reads get the default RTypography scale. RubiconTheme provides
 * its typography here.
 */
val customTypography: ProvidableCompositionLocal<RTypography> = staticCompositionLocalOf { RTypography() }

/**
 * Reads the RTypography from the nearest provider of customTypography.
 */
val MaterialTheme.localTypography: RTypography
    @Composable
    @ReadOnlyComposable
    get() = customTypography.current

@Composable
@ReadOnlyComposable
@JvmName("localTypographyOf")
fun MaterialTheme.getLocalTypography(): RTypography = localTypography

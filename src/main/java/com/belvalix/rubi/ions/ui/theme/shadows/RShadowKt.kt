/*
 * Exposes the current RShadow from composition through a MaterialTheme extension property and a
 * function wrapper, both reading one static composition local.
 */
@file:JvmName("RShadowKt")

package com.belvalix.rubi.ions.ui.theme.shadows

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val MaterialTheme.localShadow: RShadow
    @Composable get() = LocalCustomShadow.current

@Composable
@JvmName("localShadowOf")
fun MaterialTheme.getLocalShadow(): RShadow = localShadow

/**
 * Without a provider, readers get RShadow() with its default levels; being static, a change in the
 * provided value recomposes the whole subtree under the provider.
 */
val LocalCustomShadow: ProvidableCompositionLocal<RShadow> = staticCompositionLocalOf { RShadow() }

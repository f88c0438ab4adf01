/*
 * Exposes the current RShapes from composition through a MaterialTheme extension property and a
 * function wrapper, both reading one static composition local.
 */
@file:JvmName("RShapesKt")

package com.belvalix.rubi.ions.ui.theme.shapes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val MaterialTheme.localShapes: RShapes
    @Composable get() = LocalCustomShapes.current

@Composable
@JvmName("localShapesOf")
fun MaterialTheme.getLocalShapes(): RShapes = localShapes

/**
 * Without a provider, readers get RShapes() with its default radii; being static, a change in the
 * provided value recomposes the whole subtree under the provider.
 */
val LocalCustomShapes: ProvidableCompositionLocal<RShapes> = staticCompositionLocalOf { RShapes() }

/*
 * Creates a ZoomState on first composition and keeps it across recompositions; remember has no
 * keys, so later changes to maxScale, size or spec are ignored.
 */
@file:JvmName("ZoomStateKt")

package com.belvalix.rubi.common.gems.gallery

import androidx.annotation.FloatRange
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size

/**
 * Defaults are a max scale of 5, a zero size and exponential decay; maxScale must be at least 1.
 */
@Composable
fun rememberZoomState(
    @FloatRange(from = 1.0) maxScale: Float = 5f,
    size: Size = Size.Zero,
    spec: DecayAnimationSpec<Float>? = exponentialDecay()
): ZoomState =
    remember { ZoomState(maxScale, size, spec) }

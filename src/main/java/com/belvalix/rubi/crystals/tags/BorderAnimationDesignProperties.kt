/*
 * Bundles settings for a repeating float animation that by default runs from 0 to 360 and then
 * restarts.
 */
package com.belvalix.rubi.crystals.tags

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween

data class BorderAnimationDesignProperties(
    val animationSpec: DurationBasedAnimationSpec<Float> = tween(durationMillis = 7000, easing = LinearEasing),
    val initialValue: Float = 0f,
    val targetValue: Float = 360.0f,
    val repeatMode: RepeatMode = RepeatMode.Restart,
)

/*
 * Bundles a subtitle's marquee scroll settings, each defaulting to the Compose MarqueeDefaults
 * value.
 */
package com.belvalix.rubi.crystals.topappbar

import androidx.compose.foundation.MarqueeDefaults
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * The delay is in milliseconds, as its RepeatDelayMillis default shows.
 */
data class SubTitleMarqueeProperties(
    val iterations: Int = MarqueeDefaults.Iterations,
    val delay: Int = MarqueeDefaults.RepeatDelayMillis,
    val spacing: MarqueeSpacing = MarqueeDefaults.Spacing,
    val velocity: Dp = MarqueeDefaults.Velocity
) : Design

package com.belvalix.rubi.crystals.topappbar

import androidx.compose.foundation.DefaultMarqueeDelayMillis
import androidx.compose.foundation.DefaultMarqueeIterations
import androidx.compose.foundation.DefaultMarqueeSpacing
import androidx.compose.foundation.DefaultMarqueeVelocity
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * Each default is the Compose foundation marquee default, so unset fields keep the stock
 * behaviour; delay counts milliseconds.
 */
data class SubTitleMarqueeProperties(
    val iterations: Int = DefaultMarqueeIterations,
    val delay: Int = DefaultMarqueeDelayMillis,
    val spacing: MarqueeSpacing = DefaultMarqueeSpacing,
    val velocity: Dp = DefaultMarqueeVelocity
) : Design

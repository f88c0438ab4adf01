/*
 * Pairs a nudge card type with the color applied to its subtitle.
 */
package com.belvalix.rubi.crystals.nudge

import androidx.compose.ui.graphics.Color

data class RNudgeDesignProperties(
    val nudgeCardType: NudgeContentType,
    val subtitleColor: Color
)

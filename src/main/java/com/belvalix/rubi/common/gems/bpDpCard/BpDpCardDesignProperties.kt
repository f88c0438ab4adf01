package com.belvalix.rubi.common.gems.bpDpCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * The design sets up the configurations related to design of the crystal.
 */
@Stable
data class BpDpCardDesignProperties(
    val isFeedbackSectionAvailable: Boolean = false,
    val is360ImageViewAvailable: Boolean = false,
    val showAsCard: Boolean = true,
    val showDivider: Boolean = true,
    val isBpFeedbackFormAvailable: Boolean = false,
) : Design

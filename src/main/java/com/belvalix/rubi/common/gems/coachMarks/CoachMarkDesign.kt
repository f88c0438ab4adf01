/*
 * Design settings for a coach mark; lottieIteration defaults to 1.
 */
package com.belvalix.rubi.common.gems.coachMarks

import com.belvalix.rubi.crystals.foundation.crystal.Design

data class CoachMarkDesign(
    val lottieIteration : Int = 1
) : Design

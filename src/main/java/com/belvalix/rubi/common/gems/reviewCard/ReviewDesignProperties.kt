/*
 * Visual settings for a review card, defaulting the rating colour to RColor.SUCCESS and the tag
 * design to a plain FloatingTagDesign().
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class ReviewDesignProperties(
    val ratingColor: RColor = RColor.SUCCESS,
    val floatingTagDesign: FloatingTagDesign = FloatingTagDesign()
)

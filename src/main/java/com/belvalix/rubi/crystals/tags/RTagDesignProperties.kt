/*
 * Groups a tag's look: a text style defaulting to tagDefaultStyle, an optional border brush, and
 * an optional animation for it that is off by default.
 */
package com.belvalix.rubi.crystals.tags

import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.crystals.titles.RTextDesignProperties

data class RTagDesignProperties(
    val tagTextStyle: RTextDesignProperties = tagDefaultStyle,
    val borderBrush: Brush? = null,
    val isBrushAnimationEnabled: Boolean = false,
    val borderAnimationProperties: BorderAnimationDesignProperties? = null,
)

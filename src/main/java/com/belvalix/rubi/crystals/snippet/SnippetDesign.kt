/*
 * Visual settings for a snippet: colours, padding, icon-to-text gap, text alignment and content
 * alignment, each with a default.
 */
package com.belvalix.rubi.crystals.snippet

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Title and subtitle colours both default to PRIMARYTEXT, so copy(subTitleTextColor = ...) changes
 * one and keeps the rest.
 */
@Stable
data class SnippetDesign(
    val background: RColor = RColor.INFOSURFACE,
    val padding: Dp = 8.dp,
    val textColor: RColor = RColor.PRIMARYTEXT,
    val subTitleTextColor: RColor = RColor.PRIMARYTEXT,
    val descriptionTextAlign: TextAlign = TextAlign.Start,
    val iconTextSpace: Dp = 4.dp,
    val contentAlignment: SnippetAlignment = SnippetAlignment.LEFT,
) : Design

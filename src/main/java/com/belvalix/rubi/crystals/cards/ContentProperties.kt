/*
 * Holds the size, content and colour settings for a card's body, header and footer as one
 * immutable value that implements Design.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class ContentProperties(
    val height: Dp = CARD_DEFAULT_SIZE,
    val width: Dp = CARD_DEFAULT_SIZE,
    val aspectRatio: Float = -1f,
    val content: RContent = RContent(),
    val footerBackgroundColor: RColor = RColor.PRIMARYCONTAINER,
    val footerTextColor: RColor = RColor.PRIMARYTEXT,
    val headerTextColor: RColor = RColor.PRIMARYTEXT,
    val headerBackgroundColor: RColor = RColor.PRIMARYCONTAINER
) : Design

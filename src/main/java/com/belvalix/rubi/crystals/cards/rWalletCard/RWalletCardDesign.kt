/*
 * Stable styling options for a wallet card: the tag and background-vector flags are off by
 * default, the card color defaults to RColor.FULLWHITE, and the brush and shadow stay null unless
 * given.
 */
package com.belvalix.rubi.crystals.cards.rWalletCard

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class RWalletCardDesign(
    val tagVisibility:Boolean = false,
    val isBackGroundVectorEnabled:Boolean = false,
    val cardBackgroundColor: RColor  = RColor.FULLWHITE,
    val backgroundBrush: Brush? = null,
    val shadowProperties: ShadowProperties? = null,

    )

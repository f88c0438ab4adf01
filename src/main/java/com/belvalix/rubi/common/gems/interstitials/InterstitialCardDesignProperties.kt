/*
 * Holds a card's colours as a Design; bgColor and textColor must be given, button and expand icon
 * colours default to hex strings parsed at construction, and subTitleTextColor defaults to null.
 */
package com.belvalix.rubi.common.gems.interstitials

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.parse

@Stable
data class InterstitialCardDesignProperties(
    val bgColor: Color,
    val textColor: Color,
    val btnBgColor: Color = Color.parse("#FFFFFF"),
    val btnTextColor: Color = Color.parse("#1D1D1D"),
    val expandIconColor: Color = Color.parse("#FFFFFF"),
    val subTitleTextColor: Color? = null,
) : Design

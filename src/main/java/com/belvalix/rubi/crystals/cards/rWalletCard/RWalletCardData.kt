/*
 * Content for a wallet card: title, subtitle and icon are required, while date and background are
 * optional and null by default.
 */
package com.belvalix.rubi.crystals.cards.rWalletCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class RWalletCardData(val date: String? = null, val title:String,
                           val subTitle:String, val walletIcon:RContent,
                           val background: RContent? = null
)

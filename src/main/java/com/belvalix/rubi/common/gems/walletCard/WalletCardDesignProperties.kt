/*
 * Holds a wallet card's styling options, each with a default, so WalletCardDesignProperties()
 * alone gives a bordered card with currency points disabled.
 */
package com.belvalix.rubi.common.gems.walletCard

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

data class WalletCardDesignProperties(
    val titleTextStyle: RLocalTypography = RLocalTypography.title2_b,
    val subTitleStyle: RLocalTypography = RLocalTypography.footnote_m,
    val bottomSnippetColor: RColor = RColor.ALERT,
    val showBorder: Boolean = true,
    val isCurrencyPointsEnabled: Boolean = false,
)

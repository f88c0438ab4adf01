@file:JvmName("WalletCardTypeKt")

package com.belvalix.rubi.common.gems.walletCard

import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

public fun WalletCardDesignProperties.applyBasicProperties(): WalletCardDesignProperties = copy(
  primaryTextStyle = RLocalTypography.title2_b,
  secondaryTextStyle = RLocalTypography.footnote_m,
  hasTextTruncation = true,
)

/**
 * This is the only variant that turns truncation off.
 */
public fun WalletCardDesignProperties.applyInfoProperties(): WalletCardDesignProperties = copy(
  primaryTextStyle = RLocalTypography.title1_b,
  secondaryTextStyle = RLocalTypography.subhead_r,
  hasTextTruncation = false,
)

/**
 * This leaves secondaryTextStyle untouched, so the result depends on what the caller set.
 */
public fun WalletCardDesignProperties.applyUnverifiedProperties(): WalletCardDesignProperties = copy(
  primaryTextStyle = RLocalTypography.subhead_m,
  hasTextTruncation = true,
)

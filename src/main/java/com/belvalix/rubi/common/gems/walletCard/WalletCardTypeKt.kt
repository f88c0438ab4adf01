/*
 * Returns copies of the card design properties with each card variant's typography filled in; the
 * WalletCardType variants call these before rendering.
 */
@file:JvmName("WalletCardTypeKt")

package com.belvalix.rubi.common.gems.walletCard

import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Both text styles are replaced, so any the caller set are dropped for basic cards.
 */
public fun WalletCardDesignProperties.applyBasicProperties(): WalletCardDesignProperties = copy(
  titleTextStyle = RLocalTypography.title2_b,
  subTitleStyle = RLocalTypography.footnote_m,
)

/**
 * Both styles are overridden here too; all other design fields keep the caller's values.
 */
public fun WalletCardDesignProperties.applyInfoProperties(): WalletCardDesignProperties = copy(
  titleTextStyle = RLocalTypography.title1_b,
  subTitleStyle = RLocalTypography.subhead_r,
)

/**
 * This leaves subTitleStyle untouched, so the result depends on what the caller set.
 */
public fun WalletCardDesignProperties.applyUnverifiedProperties(): WalletCardDesignProperties = copy(
  titleTextStyle = RLocalTypography.subhead_m,
)

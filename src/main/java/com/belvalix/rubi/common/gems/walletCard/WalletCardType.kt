package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.runtime.Composable

/**
 * Each variant sets its own typography, so the titleTextStyle passed in design is always replaced
 * before rendering.
 */
public sealed class WalletCardType {
  @Composable
  public abstract fun GetWalletCard(
    data: WalletCardDataProperties,
    design: WalletCardDesignProperties,
    actions: (ProfileWalletCardActions.() -> Unit)?,
  )

  public object BASIC : WalletCardType() {
    @Composable
    override fun GetWalletCard(
      data: WalletCardDataProperties,
      design: WalletCardDesignProperties,
      actions: (ProfileWalletCardActions.() -> Unit)?,
    ) {
      BasicWalletCard(
        data = data,
        design = design.applyBasicProperties(),
        actions = actions,
      )
    }
  }

  public object INFO : WalletCardType() {
    @Composable
    override fun GetWalletCard(
      data: WalletCardDataProperties,
      design: WalletCardDesignProperties,
      actions: (ProfileWalletCardActions.() -> Unit)?,
    ) {
      InfoWalletCard(
        data = data,
        design = design.applyInfoProperties(),
        actions = actions,
      )
    }
  }

  public object UNVERIFIED : WalletCardType() {
    @Composable
    override fun GetWalletCard(
      data: WalletCardDataProperties,
      design: WalletCardDesignProperties,
      actions: (ProfileWalletCardActions.() -> Unit)?,
    ) {
      // Only the title style is overridden here, so the caller's subTitleStyle reaches
      // UnverifiedWalletCard as given.
      UnverifiedWalletCard(
        data = data,
        design = design.applyUnverifiedProperties(),
        actions = actions,
      )
    }
  }
}

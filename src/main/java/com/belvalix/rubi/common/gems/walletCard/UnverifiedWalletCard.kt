/*
 * Shows an unverified wallet card by passing its data, design and optional action callback
 * unchanged to RBaseWalletCard.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.runtime.Composable

@Composable
internal fun UnverifiedWalletCard(
    data : WalletCardDataProperties,
    design: WalletCardDesignProperties,
    actions: ((ProfileWalletCardActions)-> Unit)?
) {
    RBaseWalletCard(
        data = data,
        design = design,
        actions = actions
    )
}

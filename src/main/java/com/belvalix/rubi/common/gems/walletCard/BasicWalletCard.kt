/*
 * Composable wallet card that hands its data, design and nullable action callback unchanged to
 * RBaseWalletCard.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.runtime.Composable

@Composable
fun BasicWalletCard(
    data: WalletCardDataProperties,
    design: WalletCardDesignProperties,
    actions: ((ProfileWalletCardActions) -> Unit)?
) {
    RBaseWalletCard(
        data = data,
        design = design,
        actions = actions,
    )
}

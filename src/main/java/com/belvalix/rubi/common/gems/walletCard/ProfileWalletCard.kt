/*
 * Renders a profile wallet card by passing its data, design and optional action callback to the
 * chosen WalletCardType. Two previews show the BASIC and INFO variants with identical inputs.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Keeps no state of its own, so every visual difference between cards comes from cardType and the
 * two property objects.
 */
@Composable
fun ProfileWalletCard(
    cardType: WalletCardType,
    data: WalletCardDataProperties,
    design: WalletCardDesignProperties,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
) {
    // actions may be null, as in both previews, so the card type receives null rather than a no-op
    // lambda when no clicks are handled.
    cardType.GetWalletCard(data, design, actions)
}

@Preview
@Composable
private fun BasicWalletCardPreview() {
    // A padded column on the component background color shows the card on that surface.
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.getColor())
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Default WalletCardDesignProperties show the BASIC layout with its default styling.
        ProfileWalletCard(
            cardType = WalletCardType.BASIC,
            data = WalletCardDataProperties(
                title = "Wallet balance",
                subTitle = "₹200 expires by 5 Jun, 2024",
                additionalInfoText = arrayListOf(
                    AnnotatedString("Your cash: ₹200 \n Offer cash: ₹800")
                )
            ),
            design = WalletCardDesignProperties()
        )
    }
}


@Preview
@Composable
private fun InfoWalletCardPreview() {
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.getColor())
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same data and design as the BASIC preview, so only the card type differs.
        ProfileWalletCard(
            cardType = WalletCardType.INFO,
            data = WalletCardDataProperties(
                title = "Wallet balance",
                subTitle = "₹200 expires by 5 Jun, 2024",
                additionalInfoText = arrayListOf(
                    AnnotatedString("Your cash: ₹200 \n Offer cash: ₹800")
                )
            ),
            design = WalletCardDesignProperties()
        )
    }
}

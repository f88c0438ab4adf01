package com.belvalix.rubi.bus.gems.srp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties

@Composable
fun RSrpCard(
    cardType: RSrpCardType,
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onAction: ((SrpCardActions) -> Unit)? = null,
    design: SRPCardDesign? = SRPCardDesign()
) {
    // The card type picks which card is drawn; a null design gives the default design.
    cardType.GetSrpCard(modifier = modifier, dataProperties = dataProperties, design = design ?: SRPCardDesign(), onAction = onAction)
}

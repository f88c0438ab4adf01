/*
 * Renders a card with a header, a subheader and a full-width tonal button, stacked in a column on
 * the primary-container background. All three texts come from PrivateBusesCardDataProperties. A
 * tap on the button is reported as ExploreBusesCTA. A preview shows the card with sample text.
 */
package com.belvalix.rubi.bus.gems.srp.privateBusesCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The whole card is the content lambda passed to RBaseCardStructure under the id
 * "PrivateBusesCard", and the function returns whatever that call returns.
 */
@Composable
fun PrivateBusesCard(
    dataProperties: PrivateBusesCardDataProperties,
    onClickAction: ((PrivateBusesCardAction) -> Unit)? = null
) = RBaseCardStructure(id = "PrivateBusesCard") {
    // Background comes before padding, so the colour also fills the padded area; children sit 12dp
    // apart.
    Column(
        modifier = Modifier
            .background(RColor.PRIMARYCONTAINER.color)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // This 4dp top padding adds to the column's 12dp vertical padding, leaving 16dp above the
        // header.
        RText(
            text = dataProperties.header,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.localTypography.title2_b
        )
        RText(
            text = dataProperties.subHeader,
            style = MaterialTheme.localTypography.subhead_r
        )
        // onClickAction is checked for null at tap time, so a card built without a callback, as in
        // the preview, ignores taps.
        RTonalButton(
            modifier = Modifier
                .fillMaxWidth(),
            colors = RButtonDefaults.tonalButtonDefaultColors(
                backgroundColor = RColor.COMPONENT
            ),
            buttonText = dataProperties.btnText,
            onClick = { onClickAction?.invoke(PrivateBusesCardAction.ExploreBusesCTA) }
        )
    }
}

@Preview
@Composable
private fun PrivateBusesCardPreview() {
    PrivateBusesCard(
        PrivateBusesCardDataProperties(
            header = "We have more bus options for you!",
            subHeader = "24 Buses from Sunrise Coaches, Meadow Lines, Harbor Transit, Sunrise Coaches",
            btnText = "Explore Private Buses"
        )
    )
}

/*
 * Previews ImportantMessage inside RubiconTheme with a sample departure label and value, a
 * lastSaturdayTravelDate string, and card margins of 8 dp at the start and top, all passed
 * explicitly.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

//region Preview
@Preview
@Composable
private fun ImportantMessagePreview() {
    RubiconTheme {
        ImportantMessage(
            label = "Scheduled to depart",
            value = "11:50 pm yesterday night",
            lastSaturdayTravelDate = "23 Aug",
            cardMarginStart = 8.dp,
            cardMarginTop = 8.dp,
        )
    }
}
//endregion

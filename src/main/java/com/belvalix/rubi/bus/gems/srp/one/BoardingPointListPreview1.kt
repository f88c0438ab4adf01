/*
 * Renders BoardingPointList in the preview pane inside RubiconTheme, with fixed section labels and
 * six pickup entries, two of which repeat an earlier stop name.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

//region Preview
@Preview(showBackground = true)
@Composable
private fun BoardingPointListPreview() {
    RubiconTheme {
        // The count of 6 in the label is typed by hand to match the six pickupList entries, and
        // nothing derives one from the other.
        BoardingPointList(
            pickupPointsLabel = "BOARDING POINTS (6)",
            cityPickupPointsLabel = "CITY'S BOARDING POINTS",
            boardingPointTimings = "Times",
            pickupList = listOf("Silk Board (5:10 PM)", "Lalbagh (6:15 PM)", "Jayanagar 4th Block (6:45 PM)", "Jayanagar 9th Block (6:55 PM)", "Lalbagh (5:00 PM)", "Silk Board (5:10 PM)"),
        )
    }
}
//endregion

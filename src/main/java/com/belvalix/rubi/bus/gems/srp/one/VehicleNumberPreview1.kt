/*
 * Previews VehicleNumber inside RubiconTheme with a sample registration string and a plain
 * Modifier, drawn over a background.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

//region Preview
@Preview(showBackground = true)
@Composable
private fun VehicleNumberPreview() {
    RubiconTheme {
        VehicleNumber(
            modifier = Modifier,
            vehicleNumber = "KA02 AB 1234",
        )
    }
}
//endregion

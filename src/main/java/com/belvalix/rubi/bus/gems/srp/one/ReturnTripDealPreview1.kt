/*
 * Previews ReturnTripDealSection with mockReturnTripDeal, a fixed ReturnTripDeal holding the round
 * trip label, discount code, fare and savings texts.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

//region Preview
@Preview
@Composable
private fun ReturnTripDealPreview() {
    RubiconTheme {
        // The trailing lambda is an empty callback, so taps in the preview have no effect.
        ReturnTripDealSection(properties = mockReturnTripDeal) {}
    }
}
//endregion

//region Mocks
private val mockReturnTripDeal = ReturnTripDeal(
    labelText = "ROUND TRIP",
    discountCode = "RTSRPBUS20",
    discountedFareText = "₹1000/seat",
    totalSavingAmountText = "₹75 total savings",
)
//endregion

/*
 * Previews RedDealSection inside RubiconTheme and ProvideWindowInfo, passing a RedDealProperties
 * with only the applyable offer text and price set.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun RedDealPreview() {
    RubiconTheme {
        ProvideWindowInfo {
            // The state is remembered and never written, so setupProperties.value stays the same
            // object on every recomposition.
            val setupProperties = remember {
                mutableStateOf(
                    RedDealProperties(
                        applyableOfferText = "Apply at ",
                        applyableOfferPrice = "Rs899",
                    ),
                )
            }
            RedDealSection(setupProperties = setupProperties.value, onTapRedDealPrice = {})
        }
    }
}

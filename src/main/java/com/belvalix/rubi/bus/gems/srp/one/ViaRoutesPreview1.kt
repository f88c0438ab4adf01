/*
 * Previews ViaRoutes in light and dark themes inside RubiconTheme, using one long comma-separated
 * via string.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

//region Preview
@PreviewLightDark
@Composable
private fun ViaRoutesPreview() {
    RubiconTheme {
        ViaRoutes("via Osmanabad, Latur, Aurad, Dharwad, Yamunanagar")
    }
}
//endregion

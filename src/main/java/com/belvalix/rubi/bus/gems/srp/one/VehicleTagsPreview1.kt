/*
 * Previews VehicleTags in light and dark themes with two tags, one with an icon and one with text
 * only, so both forms appear side by side.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

//region Preview
@PreviewLightDark
@Composable
private fun VehicleTagsPreview() {
    RubiconTheme {
        // icon and borderBrush default to null, so the second tag has neither.
        VehicleTags(data = listOf(
            VehicleTagDataProperties(
                icon = RedDSDrawables.ic_hbd_reg_check,
                tag = "Reg. Check",
            ),
            VehicleTagDataProperties(
                tag = "Interstate",
            ),
        ))
    }
}
//endregion

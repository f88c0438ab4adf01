/*
 * Maps each VehicleTagStyle to a bold theme typography entry: LARGE to the subhead style and
 * STANDARD to the caption style.
 */
package com.belvalix.rubi.crystals.tags.vehicletag

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun getVehicleTagStyle(style: VehicleTagStyle): TextStyle {
    return when (style) {
        VehicleTagStyle.LARGE -> MaterialTheme.localTypography.subhead_b
        VehicleTagStyle.STANDARD -> MaterialTheme.localTypography.caption_b
    }
}

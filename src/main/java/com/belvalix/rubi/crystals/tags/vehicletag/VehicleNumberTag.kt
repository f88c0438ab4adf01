/*
 * Renders a vehicle number as a yellow tag with a thin black 4dp rounded outline, with a small
 * black dot on each side of the text. VehicleNumberTag lays these out in one row, turns the chosen
 * VehicleTagStyle into a text style through getVehicleTagStyle, and places an OuterView before and
 * after the text.
 */
package com.belvalix.rubi.crystals.tags.vehicletag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun VehicleNumberTag(vehicleNumber: String, style: VehicleTagStyle = VehicleTagStyle.STANDARD) {
    Row(modifier = Modifier
        .borderAndClip(
            1.dp,
            RColor.ALWAYSBLACK.getColor(),
            MaterialTheme.localShapes.shape_4dp
        )
        .background(RColor.ALWAYSYELLOW.getColor()),
        verticalAlignment = Alignment.CenterVertically) {
        OuterView()
        // This is resolved during composition because getVehicleTagStyle reads the theme
        // typography.
        val tagStyle = getVehicleTagStyle(style)
        RText(text = vehicleNumber, color = RColor.ALWAYSBLACK.getColor(), style = tagStyle)
        OuterView()
    }
}

@Preview
@Composable
fun VehicleNumberTagPreview() {
    VehicleNumberTag(vehicleNumber = "DL 8SCG 3327", VehicleTagStyle.STANDARD)
}

// Small round dot drawn on each side of the vehicle number.
@Composable
fun OuterView() {
    Box(modifier = Modifier.padding(horizontal = 4.dp)) {
        val dotSize = 2.dp
        // Clip comes before background so the black fill is drawn only inside the full shape,
        // which makes the 2dp square a circle.
        Spacer(
            modifier = Modifier
                .size(dotSize)
                .clip(MaterialTheme.localShapes.full)
                .background(RColor.ALWAYSBLACK.getColor())
        )
    }
}

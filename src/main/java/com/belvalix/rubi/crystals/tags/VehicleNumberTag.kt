/*
 * Draws a vehicle number as a small plate-style tag with a yellow fill, a 1dp black border and
 * black text in the caption_b style. The row centres its children vertically so the text lines up
 * with the black dot that OuterView draws on each side. A preview renders a sample number.
 */
package com.belvalix.rubi.crystals.tags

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
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun VehicleNumberTag(vehicleNumber: String) {
  // The yellow background comes after borderAndClip in the chain, so it is drawn within whatever
  // bounds that modifier sets.
  Row(
    modifier = Modifier.borderAndClip(1.dp, RColor.ALWAYSBLACK.getColor(), MaterialTheme.localShapes.shape_4dp).background(
      RColor.ALWAYSYELLOW.getColor(),
    ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    OuterView()
    RText(text = vehicleNumber, color = RColor.ALWAYSBLACK.getColor(), style = MaterialTheme.localTypography.caption_b)
    OuterView()
  }
}

@Preview
@Composable
fun VehicleNumberTagPreview() {
  VehicleNumberTag("DL 8SCG 3327")
}

/** Small round dot shown on each side of the vehicle number. */
@Composable
fun OuterView() {
  // The 4dp horizontal padding around the 2dp dot makes each side element 10dp wide (4 + 2 + 4).
  Box(
    modifier = Modifier.padding(horizontal = 4.dp),
  ) {
    Spacer(
      modifier =
      Modifier.size(2.dp).clip(MaterialTheme.localShapes.full).background(color = RColor.ALWAYSBLACK.getColor()),
    )
  }
}

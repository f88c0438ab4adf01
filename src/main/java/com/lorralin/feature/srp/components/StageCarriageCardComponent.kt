/*
 * Renders a full-width white card, centered horizontally, from a StageCarriageCardUIState. It
 * shows only the title, subtitle and image whose values are non-null, so any of the three can be
 * left out independently.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun StageCarriageCardComponent(stageCarriageCardUIState: SearchUiItemState.StageCarriageCardUIState) {
    // Modifier order matters here. The first padding (8dp top, 16dp bottom) sits outside the white
    // background and acts as a margin. The second padding (16dp on all sides) sits inside it and
    // insets the content.
    Column(
        modifier = Modifier
            .testTag("SrpPerBookingTrackingUiId")
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp)
            .background(color = RColor.ALWAYSWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        stageCarriageCardUIState.title?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.title2_b
            )
        }
        // This 4dp gap is emitted unconditionally, so it remains even when the title is null.
        Spacer(modifier = Modifier.height(4.dp))
        stageCarriageCardUIState.subTitle?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
        }
        // The 16dp spacer lives inside the let block, so the gap above the image appears only when
        // imgId is non-null. The image is always drawn at a fixed 360x108dp size.
        stageCarriageCardUIState.imgId?.let {
            Spacer(modifier = Modifier.height(16.dp))
            RImageView(
                imageModel = it,
                modifier = Modifier
                    .width(360.dp)
                    .height(108.dp),
            )
        }
    }

}

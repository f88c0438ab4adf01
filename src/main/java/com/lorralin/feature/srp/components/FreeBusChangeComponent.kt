/*
 * Shows a centered white promo block for a free bus change: a bold title, a subtitle, an optional
 * green line and a fixed-size image, all read from the given FreeBusChangeUIState. The block spans
 * the full width, with uncolored space above and below it.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun FreeBusChangeComponent(freeBusChangeUIState: SearchUiItemState.FreeBusChangeUIState) {
    // Modifier order matters: the first padding sits outside the background, so its 8dp top and
    // 16dp bottom stay uncolored and act as a margin. The padding(16.dp) after background insets
    // the content inside the white area.
    Column(
        modifier = Modifier
            .testTag("SrpFreeBusChangeUiId")
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 8.dp,
                bottom = 16.dp
            )
            .background(RColor.ALWAYSWHITE.color)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            freeBusChangeUIState.title,
            style = MaterialTheme.localTypography.title2_b
        )
        Spacer(modifier = Modifier.height(4.dp))
        RText(
            freeBusChangeUIState.subtitle,
            style = MaterialTheme.localTypography.footnote_r
        )
        // The extra line is drawn only when subtitleOptional is non-null, in the success color. No
        // spacer precedes it, so it sits directly under the subtitle.
        freeBusChangeUIState.subtitleOptional?.let { subtitleOptional ->
            RText(
                subtitleOptional,
                color = RColor.SUCCESS.color,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The image always has a fixed size of 360dp by 108dp, whatever the width of the column.
        RImageView(
            freeBusChangeUIState.imgId,
            modifier = Modifier
                .width(360.dp)
                .height(108.dp),
        )
    }
}

package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun OfferTextComponent(offerText: String, top: Dp = 0.dp, bottom: Dp = 12.dp, start : Dp = 16.dp, end : Dp = 16.dp) {
    // Padding before the rounded background acts as an outer margin, and the 8.dp after it is
    // inner spacing, so swapping them changes the layout. The fixed 35.dp includes that inner
    // padding, leaving 19.dp for the text.
    Box(
        Modifier
            .padding(start = start, top = top, end = end, bottom = bottom)
            .fillMaxWidth()
            .height(35.dp)
            .withRoundedBackground(12, color =  RColor.SUCCESSCONTAINER.color)
            .padding(8.dp)
        ,
        contentAlignment = Alignment.Center
    ) {
        // Capped at one line so the text stays within the fixed-height box.
        RText(
            text = offerText,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = 1,
            textAlign = TextAlign.Center
        )

    }
}

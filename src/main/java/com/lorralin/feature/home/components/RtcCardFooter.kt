/*
 * Draws a one-line footer strip for an RTC travel item: a logo followed by the item's trustMaker
 * text, centred as a group on the theme background. The ColumnScope receiver means it can only be
 * called inside a Column's content.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.RtcTravelV2Item
import com.lorralin.feature.home.R

@Composable
fun ColumnScope.RtcCardFooter(
    item: RtcTravelV2Item
){
    // The row spans the full width with 4 dp padding, and Center arrangement keeps logo and text
    // together in the middle rather than spread to the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.localColors.background)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted, and the null
        // contentDescription marks the logo as decorative for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.logo_redbus),
            contentDescription = null,
            modifier = Modifier.height(16.dp),
            tint = Color.Unspecified
        )
        // The text is limited to one line and starts 8 dp after the logo; its colour comes from
        // RColor rather than the theme.
        RText(
            text = item.trustMaker,
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 1,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 8.dp),
            color = RColor.PRIMARYTEXT.getColor()
        )
    }
}

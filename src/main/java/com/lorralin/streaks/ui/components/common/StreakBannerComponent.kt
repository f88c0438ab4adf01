/*
 * Draws a full-width, 24dp-tall banner that centres a small active badge and a claim-ticket
 * message, both styled by the given streakOpIdCollection. The collection picks the gradient
 * painted behind the row, is handed on to the badge, and decides which string resource the text
 * shows. A preview renders the PRIMO case on white.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection

@Composable
fun StreakBannerComponent(
    modifier: Modifier = Modifier,
    streakOpIdCollection: StreakOpIdCollection
) {
    // Modifier order matters: the white fill is painted first and the gradient is drawn on top, so
    // any transparent parts of the gradient show white rather than whatever lies behind the
    // banner.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.ALWAYSWHITE.color)
            .background(StreaksBrush.gradient(0, 0, streakOpIdCollection))
            .height(24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size, character and active state are fixed here; only the collection varies, and it
        // is the same one passed to the gradient.
        StreakBadge(
            sizeCategory = StreakComponentVariant.SizeCategory.XS,
            character = '*',
            isActive = true,
            streakOpIdCollection = streakOpIdCollection
        )

        Spacer(Modifier.width(4.dp))

        // Only PRIMO gets the primo string; every other collection value falls through to the
        // generic claim-ticket string.
        RText(
            text = if (streakOpIdCollection == StreakOpIdCollection.PRIMO) AppUtils.getStringResource(
                R.string.claim_free_ticket_primo
            ) else AppUtils.getStringResource(
                R.string.claim_free_ticket
            ),
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_r
        )
    }
}

@Composable
@Preview
fun StreakBannerComponentPreview() {
    // The white Box gives the preview a solid backdrop.
    Box(modifier = Modifier.background(Color.White)) {
        StreakBannerComponent(streakOpIdCollection = StreakOpIdCollection.PRIMO)
    }
}

/*
 * Draws the bottom part of a train ticket card: a full-width white column with a dashed separator
 * and an optional tonal button below it. The button is shown only when the ticket data has footer
 * button text, and tapping it calls the caller's onClick, which does nothing by default.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.ticketcard.components.dashedLine
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.TrainTicketDataProperties

@Composable
fun TrainFooterComponent(
    ticketDetail: TrainTicketDataProperties,
    onClick: () -> Unit = {}
) {
    // Only the bottom corners get a 16dp radius, so the top edge stays square. Clipping comes
    // before background so the white fill follows the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 16.dp,
                    bottomEnd = 16.dp
                )
            )
            .background(RColor.FULLWHITE.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Spacer's look comes from the dashedLine modifier. It is applied after the 32dp
        // horizontal padding, so it works inside that inset while the background spans the full
        // width.
        Spacer(
            modifier = Modifier
                .background(RColor.ALWAYSWHITE.color)
                .padding(horizontal = 32.dp)
                .dashedLine()
        )

        // When footerBtnTxt is null nothing is emitted here and only the separator remains.
        // Otherwise its toString() becomes the label of a centred, transparent, link-coloured
        // button with a refresh icon.
        ticketDetail.footerBtnTxt?.let {
            RTonalButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 8.dp),
                colors = RButtonDefaults.tonalButtonDefaultColors(
                    backgroundColor = RColor.TRANSPARENT,
                    contentColor = RColor.LINK
                ),
                style = MaterialTheme.localTypography.subhead_b,
                buttonText = it.toString(),
                leadingIcon = ImageVector.vectorResource(id = R.drawable.rubi_refresh_icon),
                onClick = onClick
            )
        }
    }
}

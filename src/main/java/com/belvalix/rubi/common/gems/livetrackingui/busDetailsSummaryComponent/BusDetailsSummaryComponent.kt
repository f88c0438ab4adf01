/*
 * Renders a bus summary card in Compose: an optional vehicle number tag, then a row with the
 * operator name, optional bus type and seat text beside an optional tonal button, then an optional
 * text button. BusDetailsSummaryComponent builds the outer column and hands the middle row to the
 * private BusDetails, passing it the design's icon id and the same action callback. Clicks reach
 * the caller only through that callback, as PrimaryCtaClicked or SecondaryCtaClicked. With a null
 * callback, clicks do nothing. A null optional field simply leaves out its element.
 */
package com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleNumberTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
private fun BusDetails(
    data: BusDetailsSummaryData,
    iconId: Int?,
    actions: ((BusDetailsSummaryAction) -> Unit)? = null
) {

    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width the button leaves, so long operator names
        // wrap instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            RText(text = data.operatorName, style = MaterialTheme.localTypography.body_b)
            data.busType?.let {
                RText(
                    text = it,
                    color = MaterialTheme.localColors.secondaryText,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
            data.seatNumberText?.let {
                RText(
                    text = it,
                    color = MaterialTheme.localColors.secondaryText,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
        // Without primaryCtaText there is no button and the text fills the row; iconId is used
        // only here, and a null iconId gives a button without a trailing icon.
        data.primaryCtaText?.let {
            RTonalButton(
                buttonText = it,
                trailingIcon = iconId?.let { id -> ImageVector.vectorResource(id) },
                onClick = {
                    actions?.invoke(BusDetailsSummaryAction.PrimaryCtaClicked)
                },
            )
        }
    }
}

@Composable
fun BusDetailsSummaryComponent(
    data: BusDetailsSummaryData,
    design: BusDetailsSummaryDesign,
    actions: ((BusDetailsSummaryAction) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.color)
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The tag row's 12dp bottom padding is the only gap between tag and details; without a
        // vehicle number the details start right after the column's 8dp top padding.
        data.vehicleNumber?.let {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                VehicleNumberTag(vehicleNumber = it)
            }
        }
        BusDetails(data, design.primaryCtaIcon, actions)
        // This button gets no horizontal padding from the column, unlike the rows above, which
        // each add their own 16dp.
        data.secondaryCtaText?.let {
            RTextButton(
                buttonText = it,
                onClick = {
                    actions?.invoke(BusDetailsSummaryAction.SecondaryCtaClicked)
                }
            )
        }
    }
}

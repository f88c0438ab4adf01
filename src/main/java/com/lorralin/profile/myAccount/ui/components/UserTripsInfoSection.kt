/*
 * Shows a row of three trip statistics (total trips, distance and carbon saving) chosen from a
 * GenericUIState. UserTripsInfoSectionView shows a loader while loading and the stats row on
 * success when a trip count exists; other states, including errors, show nothing.
 * UserTripInfoContent formats each number and lays out equal-weight TripInfoItem columns separated
 * by VerticalDivider lines. formatCompactNumber shortens large distance and carbon values.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.states.UserTripsInfoData
import com.lorralin.profile.myAccount.ui.UserTripInfoLoader

@Composable
fun UserTripsInfoSectionView(uiState: GenericUIState) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // The success payload is cast to a nullable UserTripsInfoData; a null payload skips
            // the safe call below and draws nothing.
            val data = uiState.successData as UserTripsInfoData?

            // Content is only shown once the total trip count is known
            data?.totalTrips?.let {
                UserTripInfoContent(data)
            }
        }

        is GenericUIState.Error<*> -> {
            // Nothing is shown on error
        }

        GenericUIState.Loading -> {
            UserTripInfoLoader()
        }

        else -> {
            // Other states show nothing
        }
    }
}

@Composable
fun TripInfoItem(modifier: Modifier, value: String, label: String) {
    // Stacks the bold value above the secondary-coloured label, both centred, so each column reads
    // as a number over its caption.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            text = value, style = MaterialTheme.localTypography.subhead_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = label, color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center
        )
    }
}


@Composable
fun UserTripInfoContent(data: UserTripsInfoData) {
    // Java DecimalFormat groups by the last interval in the pattern, so integers print in groups
    // of three, e.g. 1234567 as "1,234,567".
    val formatter = java.text.DecimalFormat("##,##,##,###")
    // IntrinsicSize.Min makes the row as tall as its tallest item, which gives the dividers'
    // fillMaxHeight a bounded height to fill.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Equal 0.33 weights split the width left after the two 1 dp dividers evenly among the
        // three items.
        TripInfoItem(
            modifier = Modifier.weight(0.33f),
            value = formatter.format(data.totalTrips),
            label = AppUtils.getStringResource(R.string.total_trips_text)
        )
        VerticalDivider()
        // A null distance makes formatCompactNumber return null, so the text falls back to "0 km".
        TripInfoItem(
            modifier = Modifier.weight(0.33f),
            value = (formatCompactNumber(data.totalDistance) ?: 0).toString() + " km",
            label = AppUtils.getStringResource(R.string.travelled_text)
        )
        VerticalDivider()
        // As with distance, a null carbon value shows as "0 kg".
        TripInfoItem(
            modifier = Modifier.weight(0.33f),
            value = (formatCompactNumber(data.totalCarbonSaving) ?: 0).toString() + " kg",
            label = AppUtils.getStringResource(R.string.carbon_saving_text)
        )
            data.totalCarbonSaving
    }
}

@Composable
fun VerticalDivider() {
    // A 1 dp wide spacer in the divider colour that stretches to the row's height.
    Spacer(
        Modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(RColor.DIVIDER.color)
            .padding(horizontal = 8.dp)
    )
}

/**
 * Returns null for a null input so each caller picks its own fallback.
 */
fun formatCompactNumber(num: Double?): String? {
    val formatter = java.text.DecimalFormat("#,##,###")

    if (num == null) return null

    return when {
        // Values below 100000 print whole with grouping, e.g. 2500.4 as "2,500". Larger ones are
        // divided by 1000 and suffixed with K, e.g. 250000 as "250K" and 1234567 as "1,235K",
        // because the pattern keeps no fraction digits.
        num < 100000 -> formatter.format(num)
        else -> formatter.format(num / 1000) + "K"
    }
}

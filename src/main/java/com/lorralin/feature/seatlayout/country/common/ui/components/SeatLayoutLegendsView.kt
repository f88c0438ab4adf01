/*
 * Shows the seat-type legend block: a centered title read from string resources, followed by the
 * legends list built from the given data. With no data, nothing is composed, and legend clicks go
 * to an optional caller callback.
 */
package com.lorralin.feature.seatlayout.country.common.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegends
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties

import com.lorralin.core.resource.R

@Composable
fun SeatLayoutLegendsView(
    properties: SeatLayoutLegendDataProperties? = null, callBacks: ((Any?) -> Unit)? = null
) {
    val modifier = Modifier
    // Null properties skip the whole block, title included, so callers can pass null to hide the
    // legend section.
    if (properties != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title text is centered even though the column aligns its children to the start.
            RTitle(
                properties = TitleContentProperties(
                    title = TextDesignProperties(textAlign = TextAlign.Center)
                ),
                dataProperties = RTitleDataProperties(stringResource(R.string.know_your_seat_type)),
            )
            // The legends get 16dp of horizontal and bottom padding but none on top, so they sit
            // directly beneath the title.
            SeatLayoutLegends(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                dataProperties = properties,
                // Always hand a non-null callback down; it forwards to the optional one
                onClick = remember(callBacks) { { action: Any? -> callBacks?.invoke(action) } }
            )
        }
    }
}

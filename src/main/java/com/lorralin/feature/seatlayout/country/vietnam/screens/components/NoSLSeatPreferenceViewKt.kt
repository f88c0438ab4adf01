/*
 * Shows an optional seat-preference section, a divider, a centred heading and footnote, then one
 * selectable chip per entry, and draws nothing when the list is null or empty.
 */
package com.lorralin.feature.seatlayout.country.vietnam.screens.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.states.SeatPrefData

/**
 * Each chip's selected state is read from its entry's isSelected, so a chip only changes look when
 * the caller supplies an updated list after onChipClick fires.
 */
@Composable
internal fun NoSLSeatPreferenceView(
    seatPrefData: List<SeatPrefData>? = null,
    onChipClick: ((SeatPrefData, Int) -> Unit)? = null
) {
    // The null and empty checks share one branch, so the divider and headings are skipped as well
    // as the chips.
    if (!seatPrefData.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Divider(
                thickness = 1.dp,
                color = RColor.DIVIDER.color
            )
            Spacer(modifier = Modifier.height(16.dp))
            RText(
                text = stringResource(id = R.string.seat_pref_text),
                style = MaterialTheme.localTypography.body_b,
                textAlign = TextAlign.Center
            )
            RText(
                text = stringResource(id = R.string.optional_),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Chips wrap onto new rows, start-aligned, with a 10dp gap between neighbours on a
            // row.
            RFlowLayout(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalSpacing = 10.dp,
                alignment = RFlowAlignment.START
            ) {
                // The index passed to onChipClick is the entry's position in seatPrefData; for
                // example, tapping the third chip reports 2.
                seatPrefData.forEachIndexed { index: Int, prefer ->
                    val colorStates = RChipDefaults.chipsDefaultColors(
                        backgroundColor = RColor.PRIMARYCONTAINER,
                        textColor = RColor.PRIMARYTEXT
                    )
                    RChip(
                        selected = prefer.isSelected,
                        text = prefer.textToShow,
                        enabled = true,
                        colors = colorStates,
                        onClick = remember(onChipClick, prefer, index) {
                            { onChipClick?.invoke(prefer, index) }
                        }
                    )
                }
            }
        }
    }
}

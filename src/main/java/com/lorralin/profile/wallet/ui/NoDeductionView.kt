/*
 * Renders the empty state for deductions: two resource strings stacked in a centred, full-width
 * column, with a bold headline over a secondary-coloured subheading.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun NoDeductionView() {
    // fillMaxWidth lets CenterHorizontally centre each text across the whole parent width, and the
    // 16dp side and 24dp vertical padding keep the texts clear of the parent's edges.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.no_deductions_text1),
            style = MaterialTheme.localTypography.body_b
        )
        // The secondary colour and subhead style mark this line as supporting detail under the
        // body_b headline.
        RText(
            text = AppUtils.getStringResource(R.string.no_deductions_text2),
            color = MaterialTheme.localColors.secondaryText,
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}

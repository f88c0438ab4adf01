/*
 * Draws one full-width row with a centred 24 dp progress spinner in the theme's primary colour.
 * The row has 16 dp of padding above and below the spinner.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The row under the list while the next page of buses loads.
 */
@Composable
fun SRPLoadingItemUI() {
    // The Box spans the full width and centres its only child. The test tag gives UI tests a fixed
    // id for finding this row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("SrpLoadingMoreUiId"),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the indicator is indeterminate and keeps spinning for as
        // long as the row is composed.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = RColor.PRIMARY.getColor())
    }
}

/*
 * Shows an error state for the wallet's recent transactions: an error image, a bold headline and a
 * regular subtitle, both from string resources, and a refresh icon button.
 * RecentTransactionErrorScreen stacks these centered in a full-width column with 16dp gaps and
 * hands the two text lines to ErrorTextContent. The screen keeps no state of its own, so any retry
 * is left to the caller through onRefreshClick.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
internal fun RecentTransactionErrorScreen(onRefreshClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.wallet_history_error_image
            ),
        )
        ErrorTextContent()
        RIconButton(onClick = onRefreshClick) {
            Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
        }
    }
}

@Composable
private fun ErrorTextContent() {
    // Spacing of 2dp, against the 16dp of the outer column, groups the headline and subtitle as
    // one block.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.uh_oh_error_text),
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = AppUtils.getStringResource(R.string.something_went_wrong_text),
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun RecentTransactionErrorScreenPreview() {
    // An empty lambda is passed, so tapping refresh in the preview does nothing.
    RecentTransactionErrorScreen(onRefreshClick = {})
}

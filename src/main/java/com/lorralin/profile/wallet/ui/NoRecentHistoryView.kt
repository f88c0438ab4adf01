/*
 * Renders the empty state for recent wallet history: a local illustration above two centred lines
 * of text. An outer full-width column centres the image, and a nested padded column holds the
 * headline and the secondary message, so the text gets side margins that the image does not.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun NoRecentHistoryView() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.no_recent_transaction_image)
        )
        // Padding sits on this inner column only, so the text keeps 16dp side margins while the
        // image above gets just the outer column's 8dp top offset.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // TextAlign.Center centres wrapped lines within each text, while the column alignment
            // only centres each text block as a whole.
            RText(
                text = AppUtils.getStringResource(R.string.no_recent_activity_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.body_b
            )
            RText(
                text = AppUtils.getStringResource(R.string.earn_wallet_money_text),
                textAlign = TextAlign.Center,
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

/*
 * Shows a link-coloured line under the ride details. Each tap starts an ACTION_VIEW intent for the
 * fixed terms PDF address held on OndcAutoTicketDetailsDataStore, and the system picks the app
 * that opens it.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.repository.OndcAutoTicketDetailsDataStore
import com.lorralin.ondcAuto.R

/**
 * The terms-and-conditions link under a ride: a tap opens the ONDC terms PDF (ONDC_TNC_PDF_URL) in the
 * viewer the device offers.
 */
@Composable
fun TermsAndConditions(context: Context) {
    // Padding comes before clickable, so the 16dp margin around the text is outside the tap
    // target.
    RText(
        text = stringResource(id = R.string.terms_conditions_auto),
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                // A new intent is built and the address parsed on every tap, with no extra flags
                // set on the intent.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OndcAutoTicketDetailsDataStore.ONDC_TNC_PDF_URL)))
            },
        color = MaterialTheme.localColors.link,
        style = MaterialTheme.localTypography.subhead_r
    )
}

/*
 * Renders a white card with a heading and up to two tappable rows, one for the support number and
 * one for the bus operator's number. Tapping a row opens the phone dialer with that number filled
 * in.
 */
package com.lorralin.feature.payment.payatbus

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.NeedHelpCardUIState

/**
 * Help card of the pay-at-bus screen: the support number and the operator's contact, each opening
 * the dialer when tapped. Rows without a number are left out.
 */
@Composable
fun PayAtBusNeedHelpCard(state: NeedHelpCardUIState?, context: Context) {
    Column(
        modifier = Modifier
            .background(color = RColor.FULLWHITE.color)
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RText(text = stringResource(R.string.need_help), style = MaterialTheme.localTypography.title2_b)
        // A null state, or a null or blank support value, leaves this row out. Because the support
        // row uses the default number, it shows and dials the same string.
        state?.support?.takeIf { it.isNotBlank() }?.let {
            NeedHelpRow(ComposableSingletonsPayAtBusNeedHelpCard.lambda1, it, context)
        }
        state?.busOperator?.takeIf { it.isNotBlank() }?.let {
            // The operator row shows the label and the number, so busOperator "1800" displays as
            // the label followed by ": 1800". It passes the bare "1800" as number, so the label
            // and colon never reach the dialer.
            NeedHelpRow(ComposableSingletonsPayAtBusNeedHelpCard.lambda2, "${stringResource(R.string.bus_operator)}: $it", context, it)
        }
    }
}

@Composable
private fun NeedHelpRow(icon: @Composable () -> Unit, text: String, context: Context, number: String = text) {
    Row(
        modifier = Modifier.clickable {
            // ACTION_DIAL only prefills the dialer and places no call. The new-task flag lets
            // startActivity work when context is not an Activity.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        RText(text = text, style = MaterialTheme.localTypography.body_r)
    }
}

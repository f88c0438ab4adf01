/*
 * Shows a title and a description centered one above the other across the full width, starting
 * 48dp down from the top of the column.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun AdditionalContentComponent(title: String, desc: String) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This fixed gap is the only spacing in the column, so the title and description sit
        // directly against each other with nothing between them.
        Spacer(modifier = Modifier.height(48.dp))
        RText(
            text = title,
            color = RColor.ALERT.color,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )
        // No color is passed here, so only the title is tinted with the alert color and the
        // description keeps RText's own default.
        RText(
            text = desc,
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = TextAlign.Center
        )
    }

}

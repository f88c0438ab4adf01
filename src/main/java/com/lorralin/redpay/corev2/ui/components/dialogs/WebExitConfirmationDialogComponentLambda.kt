/*
 * Renders the dialog's text body as a full-width column holding a bold cancel-transaction question
 * over a description, both centered horizontally and read from string resources; it draws no
 * buttons or dialog frame.
 */
package com.lorralin.redpay.corev2.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R

// Title and description content of the web exit confirmation dialog.
object WebExitConfirmationDialogComponentLambda {
    /**
     * As an operator invoke on an object, this is called as
     * WebExitConfirmationDialogComponentLambda() and, being composable, only from within a
     * composition.
     */
    @Composable
    operator fun invoke() {
        // The 16dp top padding spaces the texts from whatever sits above them, and Arrangement.Top
        // keeps them at the top if the column gets extra height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = stringResource(R.string.cancel_transaction_question_v2),
                style = MaterialTheme.getLocalTypography().title2_b
            )
            // The 8dp top padding sets the gap below the title; only this text sets an explicit
            // color, so the title keeps RText's default.
            RText(
                stringResource(R.string.cancel_transaction_description_v2),
                modifier = Modifier.padding(top = 8.dp),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.getLocalTypography().body_r
            )
        }
    }

}

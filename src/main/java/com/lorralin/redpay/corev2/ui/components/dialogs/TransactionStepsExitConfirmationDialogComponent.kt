/*
 * Renders a confirmation dialog body that asks whether to leave the transaction steps flow. A
 * centred title and description sit above two full-width buttons. The filled button only calls
 * onDismiss. The outlined button first dispatches the exit-confirmation action and then calls
 * onDismiss. The component keeps no state of its own, so the caller decides when the dialog is
 * shown.
 */
package com.lorralin.redpay.corev2.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction

@Composable
internal fun TransactionStepsExitConfirmationDialogComponent(
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.cancel_transaction_question_v2)
    val body = stringResource(R.string.cancel_transaction_description_v2)

    // The background is applied before the padding, so the 16dp inset falls inside the
    // surface-coloured shape. Reversing the order would put the padding outside the background.
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.large
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = title,
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            RText(
                text = body,
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.body_r
            )
        }

        // This top padding adds to the text column's 16dp bottom padding, giving 32dp between text
        // and buttons. spacedBy adds 16dp between the two buttons.
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This button only closes the dialog and sends no action, so the user stays in the
            // flow.
            RButton(
                buttonText = stringResource(R.string.cancel_v2),
                onClick = { onDismiss() },
                modifier = Modifier.fillMaxWidth()
            )
            ROutlineButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.okayv2),
                onClick = {
                    dispatch(TransactionStepsAction.ConfirmTransactionStepsScreenExitAction)
                    onDismiss()
                }
            )
        }
    }
}

@Preview
@Composable
private fun TransactionStepsExitConfirmationDialogComponentPreview() {
    // The no-op lambdas make both buttons inert in the preview.
    TransactionStepsExitConfirmationDialogComponent(
        dispatch = {},
        onDismiss = {}
    )
}

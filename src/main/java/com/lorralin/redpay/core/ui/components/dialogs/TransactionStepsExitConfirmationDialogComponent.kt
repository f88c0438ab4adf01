/*
 * Shows a confirmation panel for leaving the transaction steps, with its title and message picked
 * from the `transactionSessionExpiringIn` value. The panel stacks the title, the message and a
 * right-aligned row holding a No button and a Yes button. No only calls `onDismiss`. Yes
 * dispatches the exit-confirmation action and then calls `onDismiss`. The panel draws only its own
 * surface, so the caller must host it in a dialog or overlay.
 */
package com.lorralin.redpay.core.ui.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction

@Composable
fun TransactionStepsExitConfirmationDialogComponent(
    transactionSessionExpiringIn: Int?,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    // These vals are declared without values and assigned exactly once in each branch below, so
    // Kotlin's definite-assignment check makes sure both are always set.
    val dialogTitle: String
    val dialogMessage: String
    // Only the exact value 20 chooses the cancel-transaction texts. Null or any other number, such
    // as 19 or 21, falls to the generic exit texts.
    if (transactionSessionExpiringIn == 20) {
        dialogTitle = stringResource(id = R.string.cancel_transaction_question)
        dialogMessage = stringResource(id = R.string.cancel_transaction_description)
    } else {
        dialogTitle = stringResource(id = R.string.close_web_title)
        dialogMessage = stringResource(R.string.exit_to_home_screen_messge)
    }

    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.large,
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = dialogTitle,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = dialogMessage,
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )
        // The End arrangement pushes both buttons to the right edge, with No before Yes.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = {
                    onDismiss()
                },
            ) {
                Text(text = stringResource(id = R.string.no))
            }
            // The action is dispatched before `onDismiss`, so the exit is requested before the
            // host hides the dialog.
            TextButton(
                onClick = {
                    dispatch(TransactionStepsAction.ConfirmTransactionStepsScreenExitAction)
                    onDismiss()
                },
            ) {
                Text(text = stringResource(id = R.string.yes))
            }
        }
    }
}

/*
 * Renders a stateless bottom-sheet body that reports a card error and offers two choices by radio
 * button. The caller owns the selection: it passes selectedOption in and gets index changes
 * through onSelected, so a radio button only moves when the caller recomposes with a new value.
 * The header's back action calls onClickClose. The OK button calls onClickProceed without passing
 * the selection, so the caller must read the index it stored.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader

/**
 * selectedOption defaults to 0, so the first option shows as chosen unless the caller passes
 * another value; any value other than 0 or 1, such as 2 or -1, leaves both radio buttons
 * unselected.
 */
@Composable
fun PgOfferErrorDialogComponent(
    modifier: Modifier = Modifier,
    errorMessage: String,
    selectedOption: Int = 0,
    onSelected: (Int) -> Unit,
    onClickProceed: () -> Unit,
    onClickClose: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomDialogHeader(
            text = stringResource(R.string.card_not_valid),
            onBackClick = onClickClose
        )
        // The caller supplies the error text, which is shown as given under the fixed header
        // title.
        Text(
            text = errorMessage,
            style = MaterialTheme.typography.bodyMedium,
            color = Colors.tangerine,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
        Text(
            text = stringResource(R.string.select_any_one),
            style = MaterialTheme.typography.bodySmall,
            color = Colors.duskyBlue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each button compares the caller's index with its own fixed index, so at most one of
            // the two is marked; a click only reports that index back and changes nothing locally.
            RadioButton(
                selected = selectedOption == 0,
                onClick = {
                    onSelected(0)
                },
            )
            Text(text = stringResource(R.string.pg_offer_error_option_0))
        }
        Row(modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            RadioButton(
                selected = selectedOption == 1,
                onClick = {
                    onSelected(1)
                },
            )
            Text(text = stringResource(R.string.pg_offer_error_option_1))
        }
        Button(
            onClick = onClickProceed,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}

@Preview
@Composable
fun PgOfferErrorDialogComponentPreview() {
    // The preview passes no-op callbacks, so clicking a radio button in it never changes the
    // selection.
    PgOfferErrorDialogComponent(
        errorMessage = "Hello",
        selectedOption = 0,
        onSelected = {},
        onClickProceed = {},
        onClickClose = {}
    )
}

/*
 * Renders a padded bottom-sheet body with a title, an explanatory message and a full-width "Okay"
 * button. The button does nothing but invoke the caller's dismiss callback, so actually closing
 * the sheet is left to whoever hosts it.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.caldroid.R

@Composable
fun ErrorWftBottomSheetComponent(
    dismiss: () -> Unit
) {
    Column(modifier = Modifier
        .padding(16.dp)) {
        // Both texts add a 16dp top gap on top of the column's own 16dp padding, so the title sits
        // 32dp below the sheet's top edge.
        Text(
            text = stringResource(id = R.string.select_payment_option),
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium,
        )

        Text(
            text = stringResource(id = R.string.recommended_pi),
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium,
        )

        // The button's 16dp vertical padding adds to the column's 16dp padding, leaving 32dp below
        // the button.
        Button(
            { dismiss() },
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(
                text = "Okay",
            )
        }

    }
}

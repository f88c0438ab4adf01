/*
 * Builds the content of a bottom sheet that explains the card security code: a header whose back
 * action calls the caller's close callback, a row with an icon and a description, and a small note
 * below it. The sheet stacks these top to bottom and holds no state, so the caller decides when it
 * shows and what closing does.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader

@Composable
fun CvvInfoComponent(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The content description is null, so screen readers skip the icon and the text beside it
        // carries the meaning.
        Icon(
            painterResource(id = R.drawable.ic_cvv), null,
            modifier = Modifier.size(28.dp),
            tint = Colors.duskyBlue
        )
        // weight(1f) gives the text all the width left after the 28dp icon, so a long description
        // wraps.
        Text(
            stringResource(id = R.string.cvv_desc), modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = Colors.duskyBlue,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun WhatIsCvvBottomSheetComponent(
    modifier: Modifier = Modifier,
    onClickClose: () -> Unit
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back control only invokes onClickClose and does not dismiss the sheet itself.
        BottomDialogHeader(
            text = stringResource(id = R.string.what_is_cvv),
            onBackClick = onClickClose
        )

        // Padding comes before fillMaxWidth, so the row fills the width inset by 16dp on each
        // side.
        CvvInfoComponent(modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth())

        Text(
            text = stringResource(id = R.string.store_not_stored),
            modifier = Modifier.padding(16.dp),
            color = Colors.duskyBlue,
            style = MaterialTheme.typography.labelSmall
        )
    }

}

/*
 * Provides a delete action for the drag item components: a single text button with a localized
 * label, centered in a column at least 76dp wide. Taps are forwarded to the caller's onClick
 * lambda. The caller's modifier comes first in the chain, with the height and width rules added
 * after it.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils

/**
 * Delete action button, implemented as a text button.
 */
@Composable
fun DeleteAction(
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The 76dp minimum width keeps the button's column from shrinking to the label's width when
    // the text is short.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .widthIn(min = 76.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The enabled state passes straight to the button.
        RTextButton(
            style = RLocalTypography.subhead_b.textStyle,
            buttonText = AppUtils.getStringResource(com.lorralin.core.resource.R.string.delete),
            enabled = enabled,
            onClick = { onClick() }
        )
    }
}

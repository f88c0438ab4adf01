/*
 * Draws a snackbar by giving RBaseSnackBarView the host state, data, design and action callback,
 * plus a body built by RSnackbarBarWithLongAction. The body is one padded row holding an optional
 * leading icon, the description and then the trailing actions. Both the body and the trailing
 * actions read the same data and callback.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun RSnackBarTwoRow(
    snackbarHostState: SnackbarHostState,
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onAction: ((SnackBarAction) -> Unit)? = null
) {
    // The same onAction goes to the base view and to the body, so events from either end up in one
    // callback.
    RBaseSnackBarView(snackbarHostState, data, design, onAction) {
        RSnackbarBarWithLongAction(data, design, onAction)
    }
}

@Composable
fun RSnackbarBarWithLongAction(
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onAction: ((SnackBarAction) -> Unit)? = null
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When leadingIcon is null, no icon slot is laid out. The text then starts at the 16
            // dp padding, and no 8 dp gap is added before it.
            data.leadingIcon?.let {
                RImageView(imageModel = it, modifier = Modifier.size(24.dp))
            }
            // weight(1f) gives the description the width left after the icon and trailing actions
            // are measured. Long text is then limited by design's line count and overflow rather
            // than pushing the actions out.
            RText(
                text = data.description,
                modifier = Modifier.weight(1f),
                color = RColor.INVERSETEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = design.textProperties.numLines.value,
                overflow = design.textProperties.textOverflow
            )

            // The trailing actions sit in their own row, so they stay grouped at the end after the
            // weighted text.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TrailingActions(data = data, onAction = onAction)
            }
        }
    }
}

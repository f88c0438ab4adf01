package com.belvalix.rubi.crystals.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun RSnackBar(
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onClick: ((SnackBarAction) -> Unit)? = null,
) {
    // End padding is only needed when there is no trailing icon or CTA
    val iconEndPadding = remember(data.trailingIcon, data.ctaText) {
        // Recomputed whenever trailingIcon or ctaText changes, because both are keys of remember,
        // so this padding follows the current content.
        mutableStateOf(
            if (data.trailingIcon == null && data.ctaText == null) {
                16.dp
            } else {
                0.dp
            }
        )
    }

    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = (0).dp,
            end = iconEndPadding.value
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        /* Leading icon */
        data.leadingIcon?.let {
            // The icon has a fixed 24dp size, and a tint is passed only when the content defines
            // one.
            RImageView(
                it,
                modifier = Modifier.size(24.dp),
                color = it.tint?.getColor()
            )
        }

        // Weight 1f gives the text whatever width the icon and trailing actions leave, so a long
        // description wraps instead of pushing the actions out.
        RText(
            text = data.description,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 14.dp, horizontal = 0.dp),
            color = RColor.INVERSETEXT.getColor(),
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = design.textProperties.numLines.value,
            overflow = design.textProperties.textOverflow
        )
        // This must stay after the weighted text so the actions sit at the end of the row.
        TrailingActions(data, onClick)
    }
}

/**
 * **RSnackbarSingleRow**
 * Composable function to display a Snackbar with a single row of content.
 *
 * @param snackbarHostState [SnackbarHostState] to handle the Snackbar state.
 * @param data [SnackBarDataProperties] containing the data of the Snackbar.
 * @param design [SnackBarDesignProperties] containing the design properties of the Snackbar.
 * @param onClick Optional callback function to handle the Snackbar action.
 */
@Composable
fun RSnackBarSingleRow(
    snackbarHostState: SnackbarHostState,
    data: SnackBarDataProperties,
    design: SnackBarDesignProperties,
    onClick: ((SnackBarAction) -> Unit)? = null,
) {
    RBaseSnackBarView(
        snackbarHostState,
        data,
        design,
        onClick,
    ) {
        // The same data, design and onClick go to both the base view and this row content.
        RSnackBar(data = data, design = design, onClick)
    }
}

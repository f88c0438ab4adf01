/*
 * Describes a snackbar to show: a required string resource, with type, optional leading icon,
 * bottom padding and duration defaulting to destructive, none, 64dp and 4000.
 */
package com.lorralin.profile.taxDetails.entities.states

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class SnackBarUiState(
    @StringRes val resourceId: Int,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    @DrawableRes val leadingIcon: Int? = null,
    val bottomPadding: Dp = 64.dp,
    val duration: Long = 4000,
)

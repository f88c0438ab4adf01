/*
 * One snackbar, given by a resource id; if not passed, its type is DESTRUCTIVE and its bottom
 * padding is zero.
 */
package com.lorralin.profile.accountSettings.entities.states

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class SnackbarUiState(
    val resourceId: Int,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    val bottomPadding: Dp = 0.dp
)

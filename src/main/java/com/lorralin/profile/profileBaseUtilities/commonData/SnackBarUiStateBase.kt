/*
 * Holds the settings for one snackbar: a message resource id, plus type, optional leading icon,
 * bottom padding and duration, defaulting to destructive, no icon, 64 dp and 4000.
 */
package com.lorralin.profile.profileBaseUtilities.commonData

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

data class SnackBarUiStateBase(
    val resourceId: Int,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    val leadingIcon: RContent? = null,
    val bottomPadding: Dp = 64.dp,
    val duration: Long = 4000
)

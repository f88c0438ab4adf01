/*
 * Describes a snackbar nudge by resource id; defaults are a duration of 4000, the DESTRUCTIVE
 * snackbar type and dismissActivityOnClose false.
 */
package com.lorralin.profile.notificationPermission.entities.states

import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class NudgeUiState(
    val resourceId: Int,
    val dismissActivityOnClose: Boolean = false,
    val duration: Long = 4000L,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
)

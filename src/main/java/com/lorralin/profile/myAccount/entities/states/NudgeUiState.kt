/*
 * Describes a nudge snackbar by resource id, defaulting to the DESTRUCTIVE snackbar type.
 */
package com.lorralin.profile.myAccount.entities.states

import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class NudgeUiState(
    val resourceId: Int,
    val snackBarType: SnackBarType = SnackBarType.DESTRUCTIVE
)
